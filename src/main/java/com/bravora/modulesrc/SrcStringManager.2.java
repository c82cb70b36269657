package com.bravora.modulesrc;

/**
 * Maps Android string resource IDs from R.string to SRC_-prefixed names, so callers can name
 * strings through this class. Each field holds an int resource ID, not text. Resolve it with
 * Context.getString or a setText(int) overload before showing it. Every value is read from
 * R.string, so renaming or deleting a resource stops this class from compiling until the matching
 * field is changed. Most field names repeat the resource key after SRC_ exactly, including its
 * case and spelling. The few fields that don't are marked where they appear.
 */
public final class SrcStringManager {

    /**
     * SIM-card status and unlock strings for 4G devices. Several later entries in this group carry
     * multi-step help text in a single resource, with the line breaks inside the string rather
     * than split across fields.
     */
    public final static int SRC_devicesetting_4G_card_sim_card_offline = R.string.devicesetting_4G_card_sim_card_offline;

    public final static int SRC_devicesetting_4G_card_sim_card_device_no_electricity = R.string.devicesetting_4G_card_sim_card_device_no_electricity;// 设备没电

    public final static int SRC_devicesetting_4G_card_sim_card_battery_low = R.string.devicesetting_4G_card_sim_card_battery_low;// 设备电量低

    public final static int SRC_devicesetting_4G_card_sim_card_no_signal = R.string.devicesetting_4G_card_sim_card_no_signal;// 设备信号弱

    public final static int SRC_devicesetting_4G_card_sim_card_how_to_unlock = R.string.devicesetting_4G_card_sim_card_how_to_unlock;// 怎么解锁？

    public final static int SRC_devicesetting_4G_card_sim_card_unlock_way = R.string.devicesetting_4G_card_sim_card_unlock_way;// SIM卡解锁方式

    public final static int SRC_devicesetting_4G_card_sim_card_not_unlock_reason = R.string.devicesetting_4G_card_sim_card_not_unlock_reason;

    public final static int SRC_devicesetting_4G_card_sim_card_normal = R.string.devicesetting_4G_card_sim_card_normal;// SIM卡功能正常

    public final static int SRC_devicesetting_4G_card_sim_card_locked = R.string.devicesetting_4G_card_sim_card_locked;// SIM卡已加锁

    public final static int SRC_devicesetting_4G_card_sim_card_no_flow_unlock = R.string.devicesetting_4G_card_sim_card_no_flow_unlock;// 该SIM卡暂无流量，可使用 “输锁屏密码解锁”：

    public final static int SRC_devicesetting_4G_card_sim_card_unlock_time = R.string.devicesetting_4G_card_sim_card_unlock_time;// 连续输入5次错误密码后，SIM卡会被锁住，24小时后自动解锁。

    public final static int SRC_devicesetting_4G_card_sim_card_activated_success = R.string.devicesetting_4G_card_sim_card_activated_success;// 该SIM卡已成功激活。可使用 “输锁屏密码解锁” 解锁：

    public final static int SRC_devicesetting_4G_card_sim_card_unlock_fail_detail = R.string.devicesetting_4G_card_sim_card_unlock_fail_detail;// 解锁失败,请尝试以下方法：\n 1.充电并连接信号较好的地方使用；\n 2.对着摄像机，连续拍几次照片；\n 3.也可能该摄像机不支持此SIM卡解锁。

    public final static int SRC_devicesetting_4G_card_sim_card_activated_fail = R.string.devicesetting_4G_card_sim_card_activated_fail;// 激活失败,请尝试以下方法：\n 1.充电并连接信号较好的地方使用；\n 2.对着摄像机，连续拍几次照片；\n 3.也可能该摄像机不支持此SIM卡激活或解锁

    public final static int SRC_devicesetting_4G_card_sim_card_recharge_now_page = R.string.devicesetting_4G_card_sim_card_recharge_now_page;

    /**
     * The add-device keys use three prefixes, addDevice_, adddevice_ and addevice_, and they are
     * not interchangeable. Look a key up by its exact prefix and case.
     */
    public final static int SRC_addDevice_Operation_instructions = R.string.addDevice_Operation_instructions;//操作说明

    public final static int SRC_addDevice_device_sacn_steps = R.string.addDevice_device_sacn_steps;//设备扫码步骤

    public final static int SRC_addDevice_qr_code_distance = R.string.addDevice_qr_code_distance;//保持镜头和二维码的距离

    public final static int SRC_adddevice_face_device_lens = R.string.adddevice_face_device_lens;//镜头对准设备的二维码，等待扫码

    public final static int SRC_adddevice_backlight_environment = R.string.adddevice_backlight_environment;// 如果是在逆光环境，建议更换扫码的角度，保证手机可以清晰拍摄二维码

    /**
     * This is a different resource from SRC_adddevice_backlight_environment above. The two names
     * differ by one letter and by the case of Backlight, so check which one a screen needs before
     * swapping them.
     */
    public final static int SRC_addevice_Backlight_environment = R.string.addevice_Backlight_environment;// 逆光环境

    public final static int SRC_addevice_Backlight_environment_description = R.string.addevice_Backlight_environment_description;// 点击拍照按钮，若提示识别失败，尝试更换扫码时角度或环境，只要保证手机后置摄像头可以清晰拍摄二维码即可

    public final static int SRC_addDevice_scan_success_sound = R.string.addDevice_scan_success_sound;//扫码成功会听到"嘀"的一声

    public final static int SRC_adddevice_select_add_mode = R.string.adddevice_select_add_mode;//选择添加方式

    public final static int SRC_adddevice_device_password_can_be_empty = R.string.adddevice_device_password_can_be_empty;//设备密码可为空也可重新设定

    public final static int SRC_adddevice_add_to_device_list = R.string.adddevice_add_to_device_list;//将设备加入到设备列表了

    public final static int SRC_adddevice_network_configure_success = R.string.adddevice_network_configure_success;//网络配置成功了

    public final static int SRC_adddevice_initial_device = R.string.adddevice_initial_device;//初始化设备

    public final static int SRC_adddevice_check_indicator = R.string.adddevice_check_indicator;//重置过程请持续检查指示灯

    public final static int SRC_adddevice_reset_help_2 = R.string.adddevice_reset_help_2;//若无法重置，请尝试长按更多按钮约5秒

    public final static int SRC_addDevice_connect_work_WiFi = R.string.addDevice_connect_work_WiFi;//将设备连接至工作路由器的WiFi

    public final static int SRC_addDevice_WiFi_rule = R.string.addDevice_WiFi_rule;//提示：设备仅支持2.4GHz,WiFi不能含有‘：’、‘，’、‘;’三种符号。

    public final static int SRC_addDevice_WiFi_name = R.string.addDevice_WiFi_name;//WiFi名称

    public final static int SRC_addDevice_to_connect = R.string.addDevice_to_connect;//可连接至2.4GHz WiFi网络后进行设备连接操作。

    public final static int SRC_addDevice_WiFi_password_empty = R.string.addDevice_WiFi_password_empty;//WiFi账号及密码如果为空，可以将WiFi密码输入框清空或输入任意字符后连接。

    public final static int SRC_addDevice_switch_WiFi = R.string.addDevice_switch_WiFi;//切换WiFi

    public final static int SRC_adddevice_connect_device_hotspot = R.string.adddevice_connect_device_hotspot;//将手机连接到设备热点

    public final static int SRC_addDevice_device_scan_code = R.string.addDevice_device_scan_code;//设备扫码配网

    public final static int SRC_addDevice_scan_code_success_prompt = R.string.addDevice_scan_code_success_prompt;//扫码提示音发出成功了

    public final static int SRC_addDevice_no_sound = R.string.addDevice_no_sound;//扫码时，没有听到提示音

    public final static int SRC_addDevice_no_sound_help_1 = R.string.addDevice_no_sound_help_1;//扫码时，没有听到提示音时：

    public final static int SRC_addDevice_no_sound_help_2 = R.string.addDevice_no_sound_help_2;//1.查看电源线是否连接良好。如果电源线良好，请尝试重新配网。
    /**
     * This field sits directly under the no-sound help entries but uses the adddevice_battey_ key.
     * Its field name keeps that spelling so that it matches the resource.
     */
    public final static int SRC_adddevice_battey_prompt_3 = R.string.adddevice_battey_prompt_3;//3.如果以上步骤操作后仍然无法识别二维码，请尝试更换扫码时的光照环境、角度或远近。

    public final static int SRC_addDevice_use_other_method = R.string.addDevice_use_other_method;//使用其他添加方式

    /**
     * The field name ends in _wifi but points at addDevice_switch_wifi_other. It is also a
     * separate resource from SRC_addDevice_switch_WiFi, even though the two field names differ
     * only by case.
     */
    public final static int SRC_addDevice_switch_wifi = R.string.addDevice_switch_wifi_other;//切换WiFi

    public final static int SRC_addDevice_device_connect = R.string.addDevice_device_connect;//设备之间连接

    public final static int SRC_addDevice_connecting_wifi = R.string.addDevice_connecting_wifi;//正在连接Wi-Fi...

    public final static int SRC_addDevice_connecting_help_1 = R.string.addDevice_connecting_help_1;//1.设备开启后，会持续充电。如果锂电池没电，长时间连接不上，请摘下来放在手机旁进行充电。

    public final static int SRC_addDevice_connecting_help_2 = R.string.addDevice_connecting_help_2;//2.添加设备时，请保持设备安装在3米范围内，如果重试配置碰到问题，再试一次。

    public final static int SRC_addDevice_device_connect_WiFi = R.string.addDevice_device_connect_WiFi;//设备连接WiFi……

    public final static int SRC_addDevice_regist_cloud_service = R.string.addDevice_regist_cloud_service;//设备注册到云端服务器

    public final static int SRC_adddevice_device_initial = R.string.adddevice_device_initial;//设备初始化

    public final static int SRC_adddevice_the_store = R.string.adddevice_the_store;//商店

    /**
     * The white-light alarm entries run from here to the flash-purpose string. They are labels for
     * one settings area, and nothing in this class links them beyond their shared prefix.
     */
    public final static int SRC_devicesetting_white_light_alarm = R.string.devicesetting_white_light_alarm;//白光报警灯

    public final static int SRC_devicesetting_alarm_flash_time = R.string.devicesetting_alarm_flash_time;//警报闪的时间

    public final static int SRC_devicesetting_set_flash_time = R.string.devicesetting_set_flash_time;//设置闪的时间

    public final static int SRC_devicesetting_single_flash_time = R.string.devicesetting_single_flash_time;//闪灯时间，0代表一致单次闪烁

    public final static int SRC_devicesetting_flash_alarm_purpose = R.string.devicesetting_flash_alarm_purpose;//闪光报警的目的

    public final static int SRC_adddevice_5G_prompt = R.string.adddevice_5G_prompt;//1.该设备WIFI为双频设备，可以通过切换路由器WIFI频段进行连接。

    public final static int SRC_devicesetting_4G_card_multi_use_package = R.string.devicesetting_4G_card_multi_use_package;//多功能流量套餐功能：

    public final static int SRC_alarm_baby_ox_blood = R.string.alarm_baby_ox_blood;// 婴儿血氧

    public final static int SRC_alarm_baby_heart = R.string.alarm_baby_heart;// 婴儿心跳

    public final static int SRC_alarm_heart_rate_times_min = R.string.alarm_heart_rate_times_min;// 心率：次/min

    public final static int SRC_devicelist_dormancy = R.string.devicelist_dormancy;// 休眠

    public final static int SRC_playback_camera_dormant = R.string.playback_camera_dormant;// 摄像机休眠中

    public final static int SRC_cloud_buy_storage = R.string.cloud_buy_storage;// 购买云存储

    public final static int SRC_cloud_start_use = R.string.cloud_start_use;// 开启使用

    public final static int SRC_alarm_battery_too_low = R.string.alarm_battery_too_low;// 设备电量较低

    public final static int SRC_devicesetting_4G_device_Activability = R.string.devicesetting_4G_device_Activability;// 设备可激活性

    public final static int SRC_devicesetting_4G_device_invalid = R.string.devicesetting_4G_device_invalid;// 设备无效

    public final static int SRC_devicesetting_4G_device_testable = R.string.devicesetting_4G_device_testable;// 设备可检测

    public final static int SRC_devicesetting_4G_device_sim_car_invalid = R.string.devicesetting_4G_device_sim_car_invalid;// SIM卡信息无效

    public final static int SRC_devicesetting_4G_device_sim_card_testable = R.string.devicesetting_4G_device_sim_card_testable;// SIM卡可检测

    public final static int SRC_devicesetting_4G_device_can_be_activated = R.string.devicesetting_4G_device_can_be_activated;// 设备可激活

    public final static int SRC_devicesetting_4G_device_sim_card_unknown = R.string.devicesetting_4G_device_sim_card_unknown;// SIM卡未知

    public final static int SRC_devicesetting_4G_device_unknown = R.string.devicesetting_4G_device_unknown;// 设备未知

    /**
     * The field name keeps the resource's spelling, descriptinon. Changing one without the other
     * breaks the reference.
     */
    public final static int SRC_cloud_validity_descriptinon = R.string.cloud_validity_descriptinon;// 有效期说明

    public final static int SRC_cloud_recording_service_description = R.string.cloud_recording_service_description;// 录制服务说明

    /**
     * Both this field and SRC_cloud_expire_renew_pop carry expiry pop-up text, but they are two
     * separate resources.
     */
    public final static int SRC_cloud_expire_pop = R.string.cloud_expire_pop;// 您当前的流量有效期已过期，请重新购买流量使用。

    /**
     * Unlike its field name, the resource key is cloud_expired_renew_pop, with "expired". Search
     * for that key when editing the text.
     */
    public final static int SRC_cloud_expire_renew_pop = R.string.cloud_expired_renew_pop;// 您当前的流量有效期已过期，请重新充值使用。

    public final static int SRC_person_picture_video = R.string.person_picture_video;

    public final static int SRC_Service_map_Auditing_record = R.string.Service_map_Auditing_record;// 审核记录

    public final static int SRC_Service_map_select_city = R.string.Service_map_select_city;// 选择城市

    public final static int SRC_devicesetting_timing_cruise = R.string.devicesetting_timing_cruise;//定时巡航

    public final static int SRC_devicesetting_select_cruise_mode = R.string.devicesetting_select_cruise_mode;//请选择巡航模式

    public final static int SRC_devicesetting_Panoramic_cruise = R.string.devicesetting_Panoramic_cruise;//全景巡航

    public final static int SRC_devicesetting_Camera_horizontal_360_shot = R.string.devicesetting_Camera_horizontal_360_shot;//摄像机会自动左右转动，从而拍摄水平方向360度画面

    public final static int SRC_devicesetting_fixed_point = R.string.devicesetting_fixed_point;//定点

    public final static int SRC_devicesetting_preset_position = R.string.devicesetting_preset_position;//摄像机会自动轮流转至各个预置位

    public final static int SRC_devicesetting_need_set_preset = R.string.devicesetting_need_set_preset;// 至少添加三个预置位才能使用该功能

    public final static int SRC_preview_ptz_adjustment = R.string.preview_ptz_adjustment;

    public final static int SRC_cloud_free_experience_traffic = R.string.cloud_free_experience_traffic;

    public final static int SRC_devicelist_pop_4G_traffic = R.string.devicelist_pop_4G_traffic;

    public final static int SRC_devicelist_connecting_device_pop = R.string.devicelist_connecting_device_pop;

    public final static int SRC_playback_times_the_speed = R.string.playback_times_the_speed;//倍速播放无声音

    public final static int SRC_playback_fast_forward = R.string.playback_fast_forward;//快进

    public final static int SRC_playback_fast_forward_does_not_open_sound = R.string.playback_fast_forward_does_not_open_sound;//快进时设备有声音的因素导致无法打开声音

    /**
     * 服务网点
     */
    public final static int SRC_Service_map_Site_map = R.string.Service_map_Site_map;

    public final static int SRC_Service_map_Investment_promotion = R.string.Service_map_Investment_promotion;

    public final static int SRC_service_map_go_to_settle = R.string.service_map_go_to_settle;

    public final static int SRC_Service_map_Search_outlets = R.string.Service_map_Search_outlets;

    /**
     * This is a different resource from SRC_Service_map_no_service_point further down. Pick the
     * one whose key matches the screen.
     */
    public final static int SRC_Service_map_no_service_point_here = R.string.Service_map_no_service_point_here;


    public final static int SRC_Service_map_Service_outlets = R.string.Service_map_Service_outlets;


    public final static int SRC_Service_map_Operating_hours = R.string.Service_map_Operating_hours;


    public final static int SRC_Service_map_Addresss = R.string.Service_map_Addresss;//地址

    public final static int SRC_person_feedback_submit_button = R.string.person_feedback_submit_button;//提交按钮

    public final static int SRC_Service_map_Telephone = R.string.Service_map_Telephone;//电话

    public final static int SRC_Service_map_Service_Content = R.string.Service_map_Service_Content;

    public final static int SRC_Service_map_Go_to_here = R.string.Service_map_Go_to_here;

    public final static int SRC_Service_map_make_a_reservation = R.string.Service_map_make_a_reservation;

    /**
     * This is a separate resource from SRC_Service_map_Operating_hours above. Editing one text
     * does not change the other.
     */
    public final static int SRC_Service_map_Business_hours = R.string.Service_map_Business_hours;

    /**
     * 申请页面。
     */
    public final static int SRC_Service_map_Select_registration_type = R.string.Service_map_Select_registration_type;// 请选择申请类型

    public final static int SRC_Service_map_select_a_registration_type = R.string.Service_map_select_a_registration_type;

    public final static int SRC_Service_map_Service_provider = R.string.Service_map_Service_provider;

    public final static int SRC_Service_map_Users_with_physical_stores = R.string.Service_map_Users_with_physical_stores;// 有实体店用户

    public final static int SRC_Service_map_Repairman = R.string.Service_map_Repairman;// 维修工

    public final static int SRC_Service_map_Technical_users = R.string.Service_map_Technical_users; // 有技术用户

    public final static int SRC_Service_map_get_what_provider = R.string.Service_map_get_what_provider;

    public final static int SRC_Service_map_Join_as_an_agent = R.string.Service_map_Join_as_an_agent;

    public final static int SRC_Service_map_local_agent = R.string.Service_map_local_agent; // 本地代理

    public final static int SRC_Service_map_Increase_exposure_rate = R.string.Service_map_Increase_exposure_rate;

    public final static int SRC_Service_map_displayed_store = R.string.Service_map_displayed_store;

    public final static int SRC_Service_map_Get_more_revenue = R.string.Service_map_Get_more_revenue;

    public final static int SRC_Service_map_provide_installation = R.string.Service_map_provide_installation;

    public final static int SRC_Service_map_latest_industry_news = R.string.Service_map_latest_industry_news;

    public final static int SRC_Service_map_push_information = R.string.Service_map_push_information;

    public final static int SRC_Service_map_Sign_up_now = R.string.Service_map_Sign_up_now;// 立即报名

    public final static int SRC_Service_map_Service_provider_registration = R.string.Service_map_Service_provider_registration;// 服务商家注册

    public final static int SRC_Service_map_Store_name = R.string.Service_map_Store_name;// 客户名称

    public final static int SRC_Service_map_Enter_store_name = R.string.Service_map_Enter_store_name;// 请输入您的店铺名称

    public final static int SRC_Service_map_Store_Address = R.string.Service_map_Store_Address;// 客户地址

    public final static int SRC_Service_map_select_store_address = R.string.Service_map_select_store_address;// 请选择您的店铺地址

    public final static int SRC_Service_map_time_demand = R.string.Service_map_time_demand;// 来访时间

    public final static int SRC_Service_map_type_your_phone_number = R.string.Service_map_type_your_phone_number;// 请输入您的电话号码

    public final static int SRC_Service_map_select_service_content = R.string.Service_map_select_service_content;// 请选择服务内容

    public final static int SRC_Service_map_Retail_experience = R.string.Service_map_Retail_experience;// 零售经验

    public final static int SRC_Service_map_On_site_installation = R.string.Service_map_On_site_installation;// 现场安装

    public final static int SRC_Service_map_Equipment_Repair = R.string.Service_map_Equipment_Repair;// 设备维修

    public final static int SRC_Service_map_security_experience = R.string.Service_map_security_experience;// 安防经验

    public final static int SRC_Service_map_select_years = R.string.Service_map_select_years;// 请选择年份

    public final static int SRC_Service_map_promise = R.string.Service_map_promise;

    public final static int SRC_Service_map_agreement = R.string.Service_map_agreement;// 协议

    public final static int SRC_Service_map_Search_place = R.string.Service_map_Search_place;// 搜索地点

    /**
     * 审核状态
     */
    public final static int SRC_Service_map_wait_Auditing = R.string.Service_map_wait_Auditing;

    public final static int SRC_Service_map_Under_review = R.string.Service_map_Under_review;

    public final static int SRC_Service_map_pass = R.string.Service_map_pass;

    public final static int SRC_Service_map_View_store_info = R.string.Service_map_View_store_info;

    public final static int SRC_Service_map_not_pass = R.string.Service_map_not_pass;

    public final static int SRC_Service_map_go_to_edit = R.string.Service_map_go_to_edit;

    /**
     * To Repairman registration
     */
    public final static int SRC_Service_map_Repairman_registration = R.string.Service_map_Repairman_registration;// 维修工注册

    public final static int SRC_Service_map_name = R.string.Service_map_name;// 名称

    public final static int SRC_Service_map_Example = R.string.Service_map_Example;

    public final static int SRC_Service_map_select_address = R.string.Service_map_select_address;// 选择地址

    public final static int SRC_Service_map_select_work_time = R.string.Service_map_select_work_time;

    public final static int SRC_Service_map_select_security_industry = R.string.Service_map_select_security_industry;

    public final static int SRC_Service_map_no_service_point = R.string.Service_map_no_service_point;

    /**
     * SRC_Service_map_solve_question further down has the same note but points at a different
     * resource key.
     */
    public final static int SRC_Service_map_solve_your_problem = R.string.Service_map_solve_your_problem;//解决您的问题

    public final static int SRC_Service_map_edit_info = R.string.Service_map_edit_info;

    public final static int SRC_Service_map_get_what_repairman = R.string.Service_map_get_what_repairman;

    /**
     * 服务网点---城市列表
     */
    public final static int SRC_service_map_enter_city_name = R.string.service_map_enter_city_name;

    /**
     * 申请成功页面
     */
    public final static int SRC_service_increase_order = R.string.service_increase_order;// 增加门店订单

    public final static int SRC_service_map_display_info = R.string.service_map_display_info;// 门店展示

    public final static int SRC_service_map_lowest_price = R.string.service_map_lowest_price; // 采购价格最低

    public final static int SRC_service_map_contact_sales = R.string.service_map_contact_sales; // 售后联系人

    public final static int SRC_service_map_train = R.string.service_map_train; // 培训

    public final static int SRC_service_map_improve = R.string.service_map_improve; // 持续提升

    public final static int SRC_service_map_about = R.string.service_map_about; // 其他：更多好处期待您的洽谈

    public final static int SRC_service_map_contact_phone_number = R.string.service_map_contact_phone_number; // 联系人电话

    public final static int SRC_service_map_location_permission = R.string.service_map_location_permission;// 位置权限已开启

    public final static int SRC_service_map_Immediately_open = R.string.service_map_Immediately_open;// 立即打开

    public final static int SRC_service_map_city_locate = R.string.service_map_city_locate;// 定位城市

    public final static int SRC_cloud_purchase_switch = R.string.cloud_purchase_switch;// 选择套餐

    /**
     * 已申请 -- 根据条目状态，出现待审核，已通过，未通过按钮
     */
    public final static int SRC_service_map_modify_outlet_info = R.string.service_map_modify_outlet_info;// 修改网点信息

    public final static int SRC_service_map_review_progress = R.string.service_map_review_progress;// 审核进度

    public final static int SRC_service_map_year_experience = R.string.service_map_year_experience;// 年经验

    public final static int SRC_service_map_baidu = R.string.service_map_baidu;// 百 度 地 图

    public final static int SRC_service_map_gaode = R.string.service_map_gaode;// 高德地图

    public final static int SRC_service_map_baidu_not_install = R.string.service_map_baidu_not_install;// 未安装百度地图

    public final static int SRC_service_map_gaode_not_install = R.string.service_map_gaode_not_install;// 未安装高德地图

    public final static int SRC_service_map_security_experience_number = R.string.service_map_security_experience_number; // 10年安防行业经验

    public final static int SRC_Official_Company_switchboard = R.string.Official_Company_switchboard;

    public final static int SRC_Official_Technical_support = R.string.Official_Technical_support;//技术支持

    public final static int SRC_Official_brand_recruit = R.string.Official_brand_recruit;//品牌招商

    /**
     * This is a different resource from SRC_Service_map_solve_your_problem, despite the shared
     * note. Both must be translated separately.
     */
    public final static int SRC_Service_map_solve_question = R.string.Service_map_solve_question;//解决您的问题

    public final static int SRC_person_Intelligent_speakers = R.string.person_Intelligent_speakers;//智能音箱

    public final static int SRC_person_Tmall_Sprite = R.string.person_Tmall_Sprite;//天猫精灵

    public final static int SRC_person_revoke_authorization = R.string.person_revoke_authorization;//撤销授权

    public final static int SRC_person_Unbundling_failure = R.string.person_Unbundling_failure;//解绑失败，请重试

    public final static int SRC_person_query_fails = R.string.person_query_fails;//查询失败，请重试

    public final static int SRC_person_Have_authorized = R.string.person_Have_authorized;//已授权

    public final static int SRC_person_To_authorize = R.string.person_To_authorize;//去授权

    public final static int SRC_person_taobao_authorization = R.string.person_taobao_authorization;//淘宝授权

    public final static int SRC_devicesetting_4G_no_signal = R.string.devicesetting_4G_no_signal;//无信号

    public final static int SRC_devicesetting_purchase_time_fail = R.string.devicesetting_purchase_time_fail;//获取剩余时间失败，是否重新获取？

    /**
     * The resource key capitalizes Device, as in playback_Device_storage, while the field name
     * does not. Resource keys are case-sensitive, so the key must be written exactly like this in
     * R.string.
     */
    public final static int SRC_playback_device_storage = R.string.playback_Device_storage;//设备存储空间已满，不能使用本地录像存储录制

    public final static int SRC_cloud_manage_package_data = R.string.cloud_manage_package_data;//您当前尚未购买流量、请购买流量后进行流量管理

    public final static int SRC_devicesetting_remain_available_capacity = R.string.devicesetting_remain_available_capacity;//剩余可用容量

    public final static int SRC_devicesetting_turn_off_cruise_4 = R.string.devicesetting_turn_off_cruise_4;//夜视模式下无法启动巡航

    /**
     * Same full-storage message as SRC_playback_device_storage but for TF-card recording, kept as
     * its own resource.
     */
    public final static int SRC_devicesetting_TF_card_storage = R.string.devicesetting_TF_card_storage;//设备存储空间已满，不能使用TF卡存储录像

    public final static int SRC_cloud_storage = R.string.cloud_storage;//您尚未开启云存储服务

    /**
     * The field name keeps the resource's spelling, devicelisit, unlike the devicelist_ fields
     * around it.
     */
    public final static int SRC_devicelisit_not_built_in_4G_prompt = R.string.devicelisit_not_built_in_4G_prompt;//抱歉，该设备未内置4G模块，不能使用。

    public final static int SRC_adddevice_device_not_support_direct_connect = R.string.adddevice_device_not_support_direct_connect;//该设备暂不支持直连，请耐心等待设备上线

    public final static int SRC_devicelist_my_camera = R.string.devicelist_my_camera;

    public final static int SRC_cloud_confirm_wechat_pay_question = R.string.cloud_confirm_wechat_pay_question;

    /**
     * Line 推送
     */
    public final static int SRC_alarm_line_push = R.string.alarm_line_push;// Line推送

    public final static int SRC_alarm_line_push_prompt = R.string.alarm_line_push_prompt;// 解绑请访问LINE官方账号，并进入到菜单栏选择

    public final static int SRC_alarm_message_push = R.string.alarm_message_push;// 消息推送

    public final static int SRC_alarm_go_to_bind = R.string.alarm_go_to_bind;// 去绑定

    public final static int SRC_alarm_unbind_prompt = R.string.alarm_unbind_prompt;// 确定要解除与Line账号的绑定吗？

    public final static int SRC_login_line = R.string.login_line;// Line登录

    public final static int SRC_cloud_video_cycle = R.string.cloud_video_cycle; // 录像周期

    /**
     * The field name keeps the resource's spelling, migarate. Changing one without the other
     * breaks the reference.
     */
    public final static int SRC_cloud_migarate_one_at_a_time = R.string.cloud_migarate_one_at_a_time; // 请一次迁移一个设备套餐

    public final static int SRC_cloud_will_expire = R.string.cloud_will_expire; // 即将过期

    public final static int SRC_cloud_newly_add_migrate = R.string.cloud_newly_add_migrate; // 新增成功，是否立即免费迁移套餐

    public final static int SRC_cloud_select_device_channel = R.string.cloud_select_device_channel; // 请为待转换周期流量套餐设备选择通道

    public final static int SRC_devicesetting_human_alarm = R.string.devicesetting_human_alarm; // 人形报警

    public final static int SRC_devicesetting_camera_calibration = R.string.devicesetting_camera_calibration; //对准设备的人脸，保持手机距离人脸8-15厘米进行检测

    public final static int SRC_cloud_remain_time = R.string.cloud_remain_time; //AI服务剩余 %d 天

    public final static int SRC_devicesetting_4G_traffic = R.string.devicesetting_4G_traffic;// 流量信息

    public final static int SRC_cloud_payment_paid = R.string.cloud_payment_paid;// 支付已成功，正在处理请求。。。

    public final static int SRC_person_line_bind = R.string.person_line_bind;// 绑定成功

    public final static int SRC_devicesetting_calibrate = R.string.devicesetting_calibrate;// 校准

    /**
     * The linkvisual key and its note refer to one device family. Keep them matched if the
     * resource is renamed.
     */
    public final static int SRC_adddevice_linkvisual_device = R.string.adddevice_linkvisual_device;//该设备是靈視系列设备

    public final static int SRC_devicelist_recharge = R.string.devicelist_recharge;// 充值

    public final static int SRC_devicesetting_humanoid_detection_prompt = R.string.devicesetting_humanoid_detection_prompt;//该设备不支持人形侦测

    public final static int SRC_devicesetting_face_detection_prompt = R.string.devicesetting_face_detection_prompt;

    public final static int SRC_devicesetting_usage_scenarios = R.string.devicesetting_usage_scenarios;// 使用场景

    public final static int SRC_devicesetting_indoor = R.string.devicesetting_indoor;// 室内

    public final static int SRC_devicesetting_outdoor = R.string.devicesetting_outdoor;// 户外

    public final static int SRC_verify_overdue = R.string.verify_overdue;// 验证失效:

    public final static int SRC_cloud_cloud_service_management = R.string.cloud_cloud_service_management;// 云服务管理

    /**
     * These clear-area confirmations each have their own resource, one per kind of region. Callers
     * choose the one for the area being cleared rather than sharing a single prompt.
     */
    public final static int SRC_devicesetting_onclick_clearance = R.string.devicesetting_onclick_clearance;//该区域的人脸数据已存在，是否点击清除？

    public final static int SRC_devicesetting_clear_all_detection_area = R.string.devicesetting_clear_all_detection_area;//是否清除全部检测区域？

    public final static int SRC_devicesetting_clear_all_cordon = R.string.devicesetting_clear_all_cordon;// 是否清除全部警戒区域？

    public final static int SRC_devicesetting_clear_all_privacy_zone = R.string.devicesetting_clear_all_privacy_zone;//是否清除全部遮蔽区域？

    public final static int SRC_Service_map_not_support_map_function = R.string.Service_map_not_support_map_function;

    public final static int SRC_buy_now = R.string.buy_now;// 立即购买

    public final static int SRC_person_Personal_push = R.string.person_Personal_push;// 个人推送

    public final static int SRC_person_Announcement_message = R.string.person_Announcement_message;// 公告消息

    public final static int SRC_person_no_push_message = R.string.person_no_push_message;// 当前没有推送消息哦

    public final static int SRC_cloud_network_weakness_prompt = R.string.cloud_network_weakness_prompt;//网络信号弱，请多连接一会网络后在进行操作
}
