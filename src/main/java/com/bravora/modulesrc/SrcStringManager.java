package com.bravora.modulesrc;

/**
 * Constant ids that map source-string keys to their matching string resources.
 */
public final class SrcStringManager {
	/**
	 * Every value here is read from this package's R class. Renaming or deleting a string resource
	 * therefore breaks compilation in this file. Resource ids are assigned by the build and can
	 * change from one build to the next. If a chosen message must outlive the process, store the
	 * key name, not one of these numbers.
	 */
	public static final int SRC_share_device_NVR_set_password = R.string.share_device_NVR_set_password;																//添加设备时，添加NVR设置密码
	public static final int SRC_share_device_friend_device = R.string.share_device_friend_device;																		//分享的设备
	public static final int SRC_adddevice_network_configuration = R.string.adddevice_network_configuration;															//网络配置

	public static final int SRC_devicelist_nvr_firmware_update = R.string.devicelist_nvr_firmware_update;															//NVR固件更新
	public static final int SRC_devicelist_firmware_update_prompt = R.string.devicelist_firmware_update_prompt;													    //固件更新
	public static final int SRC_devicelist_firmware_updating = R.string.devicelist_firmware_updating;																	//正在更新固件
	public static final int SRC_devicelist_firmware_update_success = R.string.devicelist_firmware_update_success;													//固件更新成功
	public static final int SRC_devicelist_firmware_update_failure = R.string.devicelist_firmware_update_failure;													//固件更新失败
	/**
	 * Search for these names as spelled, sucess included. The resource names use the same letters.
	 */
	public static final int SRC_devicelist_firmware_update_all_sucess_prompt = R.string.devicelist_firmware_update_all_sucess_prompt;								//所有设备升级成功提示
	public static final int SRC_devicelist_firmware_update_fail_sucess_prompt = R.string.devicelist_firmware_update_fail_sucess_prompt;							//部分设备升级失败，部分设备升级成功
	public static final int SRC_devicelist_firmware_update_all_fail_prompt = R.string.devicelist_firmware_update_all_fail_prompt;								//所有设备升级失败提示
	public static final int SRC_devicelist_setting_help = R.string.devicelist_setting_help;																			//请先到设置中帮助中查看详细升级说明
	public static final int SRC_devicelist_fail_help = R.string.devicelist_fail_help;																					//您有未完成固件升级，请前往设置帮助栏目查看详细升级说明
	public static final int SRC_devicelist_firmware_fail_again = R.string.devicelist_firmware_fail_again;															//返回	继续升级
    public static final int SRC_devicelist_firmware_close_update_prompt = R.string.devicelist_firmware_close_update_prompt;							//关闭升级提示
    public static final int SRC_devicelist_firmware_fail_copy = R.string.devicelist_firmware_fail_copy;																//复制
    public static final int SRC_devicelist_firmware_fail_copy_prompt = R.string.devicelist_firmware_fail_copy_prompt;												//复制文本到已复制一系列
    public static final int SRC_copy_success = R.string.copy_success;                                                                                                   //复制成功
    public static final int SRC_devicelist_upgrade = R.string.devicelist_upgrade;
    public static final int SRC_devicelist_firmware_upgrade = R.string.devicelist_firmware_upgrade;
    public static final int SRC_devicesetting_4G_card_operator_not_dock = R.string.devicesetting_4G_card_operator_not_dock;
    public static final int SRC_cloud_purchase_video_open_fail = R.string.cloud_purchase_video_open_fail;
    public static final int SRC_cloud_purchase_go_to = R.string.cloud_purchase_go_to;
    public static final int SRC_cloud_purchase_cloud_video_open_success = R.string.cloud_purchase_cloud_video_open_success;
    public static final int SRC_cloud_purchase_payment_fail_network = R.string.cloud_purchase_payment_fail_network;

	/**
	 * Each constant is a plain int copy of the id, so two constants mapped to the same resource
	 * would compare equal. The constants in this class all point at different keys.
	 */
	public static final int SRC_deviceSetting_videoBackup_download = R.string.deviceSetting_videoBackup_download;								        //下载

	public static final int SRC_cloud_migration_cannot_promotion_package = R.string.cloud_migration_cannot_promotion_package;						//不能迁移试用套餐

	public static final int SRC_cloud_package_promotion = R.string.cloud_package_promotion;																				//套餐推广
	public static final int SRC_cloud_package_promotion_condition = R.string.cloud_package_promotion_condition;										    //该业务为云空间推广业务，云空间需要为付费云空间方可加入
	public static final int SRC_cloud_package_promotion_join_success = R.string.cloud_package_promotion_join_success;								//加入成功
	public static final int SRC_cloud_package_promotion_join_fail = R.string.cloud_package_promotion_join_fail;												//加入失败

	public static final int SRC_devicelist_alarm_push_channel_Renewal_fee = R.string.devicelist_alarm_push_channel_Renewal_fee;					//推送通道续费

	public static final int SRC_preview_ptz_data_control = R.string.preview_ptz_data_control;

	/**
	 * Resources in this group begin with a capital C, and the constants keep the same case.
	 */
	public static final int SRC_Cloud_storage_service_select_channel = R.string.Cloud_storage_service_select_channel;									//请选择通道
	public static final int SRC_cloud_is_about_expire = R.string.cloud_is_about_expire;																			        //将到期
	public static final int SRC_cloud_migration = R.string.cloud_migration;																									        //迁移
	public static final int SRC_Cloud_storage_service_video_switch = R.string.Cloud_storage_service_video_switch;												//设备云视频开关

	public static final int SRC_Cloud_storage_service_video_switch_prompt = R.string.Cloud_storage_service_video_switch_prompt;				//设备所有通道云视频已开启，\n请在通道设置界面单通道开启。
	public static final int SRC_Cloud_storage_service_service_time = R.string.Cloud_storage_service_service_time;													//云服务使用时间
	public static final int SRC_Cloud_storage_service_to = R.string.Cloud_storage_service_to;																			//至
	public static final int SRC_Cloud_storage_service_order_record = R.string.Cloud_storage_service_order_record;
	public static final int SRC_Cloud_storage_service_order_record_prompt = R.string.Cloud_storage_service_order_record_prompt;				//请至云服务-云服务订单界面查看
	public static final int SRC_Cloud_storage_service_channel_purchase_prompt = R.string.Cloud_storage_service_channel_purchase_prompt;  //商城购买其他通道的云视频方式与当前一致。

	public static final int SRC_cloud_help_retention_period = R.string.cloud_help_retention_period;																		    //云共享：套餐保留期 套餐保留期 是指：  将购买的套餐可以在保留期内重新启用恢复到之前的状态。 保留期单位为天，最长可设为60天，设为0天则不保留。 保留期内计时不恢复，保留期到期后可继续计时。 如果保留期内重复购买云服务，那么以新购买的为准，原套餐将销毁不做保留。
	public static final int SRC_cloud_in_use = R.string.cloud_in_use;																									            //使用中
	public static final int SRC_cloud_not_used = R.string.cloud_not_used;																									        //未使用
	/**
	 * The resource is cloud_Video_corrupt, with a capital V. Resource names are case sensitive, so
	 * the right side must keep that case even though the constant is lower case.
	 */
	public static final int SRC_cloud_video_corrupt = R.string.cloud_Video_corrupt;																								//视频已损坏或读取异常，请重新打开
	/**
	 * The same case rule applies here: the resource is cloud_Order_paid, with a capital O.
	 */
	public static final int SRC_cloud_order_paid = R.string.cloud_Order_paid;																								    //该订单已支付
	public static final int SRC_cloud_video_play_over = R.string.cloud_video_play_over;

	public static final int SRC_devicelist_cloud_success_prompt = R.string.devicelist_cloud_success_prompt;

	public static final int SRC_devicelist_cloud_failed_channel_prompt = R.string.devicelist_cloud_failed_channel_prompt;

	public static final int SRC_devicelist_cloud_video = R.string.devicelist_cloud_video;

	public static final int SRC_cloud_obtain_connect = R.string.cloud_obtain_connect;
	public static final int SRC_cloud_Open_success = R.string.cloud_Open_success;
	public static final int SRC_cloud_Open_failed = R.string.cloud_Open_failed;
	public static final int SRC_cloud_manually_open = R.string.cloud_manually_open;
	public static final int SRC_cloud_offline_device_not_buy = R.string.cloud_offline_device_not_buy;
	public static final int SRC_cloud_enter_code = R.string.cloud_enter_code;
	public static final int SRC_cloud_scan_code = R.string.cloud_scan_code;
	public static final int SRC_cloud_put_in_scan_box = R.string.cloud_put_in_scan_box;
	public static final int SRC_cloud_phone_status = R.string.cloud_phone_status;
	public static final int SRC_cloud_payment_unpaid = R.string.cloud_payment_unpaid;
	public static final int SRC_cloud_insufficient = R.string.cloud_insufficient;
	public static final int SRC_cloud_removed = R.string.cloud_removed;
	/**
	 * This maps to the network_anomalies resource, which has no cloud prefix. Its text is not
	 * specific to cloud screens, and editing it changes every use of that key.
	 */
	public static final int SRC_cloud_network_anomalies = R.string.network_anomalies;
	public static final int SRC_enter_again = R.string.enter_again;																											                        //再次输入
	public static final int SRC_cloud_install_now = R.string.cloud_install_now;																											//立即安装
	
	public static final int SRC_get_serviceList_failed = R.string.get_serviceList_failed;																									//获取云服务列表失败
	/**
	 * The resource is binding_failure. The _retry suffix exists only on the constant.
	 */
	public static final int SRC_binding_failure_retry = R.string.binding_failure;																										                    //绑定失败
	public static final int SRC_device_bound_unbindAndRetry = R.string.device_bound_unbindAndRetry;																			            //设备已绑定，请先在机主账号中解绑后重试
	
	public static final int SRC_day= R.string.day;																																	                //天
	/**
	 * day_plural is a plain string resource, not an Android plurals resource. Nothing here picks
	 * between it and SRC_day by count, so the code that formats a number has to choose. Both carry
	 * the same gloss because the Chinese word does not change with number.
	 */
	public static final int SRC_day_plural= R.string.day_plural;																																	                //天
	public static final int SRC_months= R.string.months;																																	                //个月
	/**
	 * This is the same arrangement as the day pair: two plain string resources, chosen by the
	 * caller.
	 */
	public static final int SRC_months_plural= R.string.months_plural;																																	                //个月
	/**
	 * This constant has no SRC_ prefix, and its name is all lower case, while the resource is
	 * cloud_Renewal_fee_hour. A search for the SRC_ pattern will not find it.
	 */
	public static final int cloud_renewal_fee_hour= R.string.cloud_Renewal_fee_hour;																																	                //小时
	public static final int SRC_cloud_immediately_renewal= R.string.cloud_immediately_renewal;																				                      //立即续费
	public static final int SRC_cloud_connection_failed_upload_video= R.string.cloud_connection_failed_upload_video;																				                      //连接失败，该图片视频将会在设备联网后自动上传。
	public static final int SRC_cloud_auto_upload_failure= R.string.cloud_auto_upload_failure;																				                      //自动连接失败，请在任务管理页面手动重新连接
	public static final int SRC_cloud_suspended_auto_upload_video= R.string.cloud_suspended_auto_upload_video;
	public static final int SRC_cloud_suspended_auto_upload_video_try_again= R.string.cloud_suspended_auto_upload_video_try_again;
	public static final int SRC_help_cloud_storage_textTips_1= R.string.help_cloud_storage_textTips_1;

	public static final int SRC_help_cloud_storage_textTips_2= R.string.help_cloud_storage_textTips_2;
	public static final int SRC_help_cloud_storage_textTips_3= R.string.help_cloud_storage_textTips_3;
	public static final int SRC_help_cloud_storage_textTips_4= R.string.help_cloud_storage_textTips_4;
	public static final int SRC_help_cloud_storage_textTips_5= R.string.help_cloud_storage_textTips_5;
	public static final int SRC_help_cloud_storage_textTips_6= R.string.help_cloud_storage_textTips_6;
	public static final int SRC_help_cloud_storage_textTips_7= R.string.help_cloud_storage_textTips_7;
	/**
	 * The numbered help tips mapped here are 1 to 7 and 9. There is no constant for 8.
	 */
	public static final int SRC_help_cloud_storage_textTips_9= R.string.help_cloud_storage_textTips_9;
	public static final int SRC_help_cloud_storage_function= R.string.help_cloud_storage_function;

	/**
	 * The cloud_tips_text constants cover only 2, 3, 4, 5, 8 and 10, and 2 is declared after the
	 * others.
	 */
	public static final int SRC_cloud_tips_text_3= R.string.cloud_tips_text_3;
	public static final int SRC_cloud_tips_text_4= R.string.cloud_tips_text_4;
	public static final int SRC_cloud_tips_text_5= R.string.cloud_tips_text_5;
	public static final int SRC_cloud_tips_text_8= R.string.cloud_tips_text_8;
	public static final int SRC_cloud_tips_text_10= R.string.cloud_tips_text_10;
	public static final int SRC_binding_success= R.string.binding_success;																												                    //绑定成功
	public static final int SRC_cloud_service= R.string.cloud_service;																												                //云服务
	public static final int SRC_cloud_tips_text_2= R.string.cloud_tips_text_2;
	public static final int SRC_person_feedback_shut_down= R.string.person_feedback_shut_down;
	public static final int SRC_devicesetting_4G_card_management= R.string.devicesetting_4G_card_management;																										//4G卡管理
	public static final int SRC_devicesetting_signal_strength= R.string.devicesetting_signal_strength;																										//信号强度
	public static final int SRC_devicesetting_number= R.string.devicesetting_number;															//号码
	public static final int SRC_devicesetting_Carrier_information= R.string.devicesetting_Carrier_information;															//运营商信息
	public static final int SRC_devicesetting_refresh= R.string.devicesetting_refresh;															//刷新
	public static final int SRC_devicesetting_no_traffic= R.string.devicesetting_no_traffic;															//无流量
	public static final int SRC_devicesetting_see_details= R.string.devicesetting_see_details;															//查看详情
	public static final int SRC_devicesetting_no= R.string.devicesetting_no;															//无
	public static final int SRC_cloud_refresh_fail= R.string.cloud_refresh_fail;															//请检查网络设置后重试
	public static final int SRC_devicesetting_remaining= R.string.devicesetting_remaining;															//剩余
	public static final int SRC_devicelist_Insufficient_traffic_less_100= R.string.devicelist_Insufficient_traffic_less_100;															//流量不足
	public static final int SRC_devicelist_Insufficient_traffic_out= R.string.devicelist_Insufficient_traffic_out;															//已超出
	public static final int SRC_preview_sd_mode_switch_success= R.string.preview_sd_mode_switch_success;															//SD卡模式切换成功
	public static final int SRC_devicelist_cloud_motion_prompt= R.string.devicelist_cloud_motion_prompt;													//1）注意：若之前开启过移动侦测，需在设备侧分别开启每个通道，本手机端将不再做详细通道支持；2）每天只要有一次侦测到移动，该天就会对所有的云服务通道录制；3）如果设备时间与当地时间不一致会导致出现错误的云录像情况。温馨提示：点击说明，查看本页面【说明】标签页
	public static final int SRC_devicelist_cloud_detecte_prompt= R.string.devicelist_cloud_detecte_prompt;													//普通模式：当设备侦测到画面有变动时，并且已开启云服务的情况下，就会开始录制7秒钟的视频作为云录像。只要设备侦测到有画面变动，就会立即开始录制7秒钟的视频。普通模式录制，需要设备时间与当地时间要保持一致，否则可能会出现没有录制到所有云录像的情况。点击说明，查看本页面【说明】标签页
	public static final int SRC_devicelist_cloud_channel_detecte_prompt= R.string.devicelist_cloud_channel_detecte_prompt;						//在设备侧需要每个通道手动开启移动侦测，本手机端不再支持通道级别的支持。点击说明，查看本页面【说明】标签页
	public static final int SRC_devicelist_cloud_device_detecte_prompt= R.string.devicelist_cloud_device_detecte_prompt;																			//全天侦测：为避免通过移动侦测的确规避漏录，提供模式2全天候侦测录制视频。该模式，设备侦测到画面有变动，就持续录制24小时。录制后的视频会拼接成10分钟的小视频。在套餐有效期内，当天有录制到视频，就会对当天的视频进行上传，该天不再做回放支持。云录像查看入口，设备单通道回放列表，已经购买到有效期内套餐，且当天有录制到视频，那么回放列表会增加云录像文件夹，到该天的时候，显示已备份至云服务回看列表，整天连续的视频会拼接成10分钟一个的视频，方便查找。点击说明，查看本页面【说明】标签页
	public static final int SRC_cloud_recording_expired= R.string.cloud_recording_expired;																									//已录制完成，但属于超出所选套餐有效期的视频，该部分视频将不会被上传到云服务上。
	public static final int SRC_person_32_compatible_download= R.string.person_32_compatible_download;																									//32位系统兼容版下载
	public static final int SRC_person_get_last_32_bit= R.string.person_get_last_32_bit;																									//获取最后一个支持32位的APP版本
	public static final int SRC_person_get_last_32_bit_detail= R.string.person_get_last_32_bit_detail;																									//132/64位的手机设备可以用这个版本；\n该版本无法在64位的系统上运行
	/**
	 * The gloss ends with a comma, so this text expects more to follow it.
	 */
	public static final int SRC_cloud_payment_be_completed= R.string.cloud_payment_be_completed;																									//已支付完成，

	public static final int SRC_playback_cloud_video_purchase= R.string.playback_cloud_video_purchase;																									//请前往购买云服务
	public static final int SRC_cloud_unknow= R.string.cloud_unknow;																									//未知

	public static final int SRC_playback_not_found_TFcard= R.string.playback_not_found_TFcard;																									//未找到存储卡
	/**
	 * This is an upper-case constant for the lower-case resource cloud_no_purchase.
	 */
	public static final int SRC_CLOUD_NO_PURCHASE= R.string.cloud_no_purchase;																									//未购买

	public static final int SRC_person_unbundle_phone_number= R.string.person_unbundle_phone_number;

	public static final int SRC_person_unbundle_phone_number_description= R.string.person_unbundle_phone_number_description;																									//请确認輸入解綁的手機號碼正確無誤，且解綁后將無返回，請謹慎操作。

	public static final int SRC_person_unbundle= R.string.person_unbundle;

	public static final int SRC_person_unbundle_success= R.string.person_unbundle_success;																									//解綁成功

	public static final int SRC_person_unbundle_fail= R.string.person_unbundle_fail;																									    //解綁失敗
	public static final int SRC_adddevice_ready= R.string.adddevice_ready;																									                //准备工作

	public static final int SRC_adddevice_step_1= R.string.adddevice_step_1;																									          //第一步
	public static final int SRC_adddevice_prompt= R.string.adddevice_prompt;																									          //提示
	public static final int SRC_adddevice_turn_on_mobile_WiFi= R.string.adddevice_turn_on_mobile_WiFi;																					      //请打开手机WIFI
	public static final int SRC_adddevice_note_network= R.string.adddevice_note_network;																									//注意被连接网络图标
	public static final int SRC_adddevice_deecription_local_use= R.string.adddevice_deecription_local_use;																			      //本地使用：与手机连接同个WIFI
	public static final int SRC_adddevice_deecription_remote_use= R.string.adddevice_deecription_remote_use;																			  //远程使用：需要连接WIFI
	/**
	 * This label and the local-use label both end in a colon, so each reads as a prefix with a
	 * description after it. The deecription_ keys above hold the full sentences.
	 */
	public static final int SRC_adddevice_remote_use= R.string.adddevice_remote_use;																													  //远程使用：
	public static final int SRC_adddevice_local_use= R.string.adddevice_local_use;																													  //本地使用：
	public static final int SRC_adddevice_local_use_alone= R.string.adddevice_local_use_alone;
    public static final int SRC_adddevice_remote_use_alone = R.string.adddevice_remote_use_alone;																		//仅远程使用：
    public static final int SRC_adddevice_power_device= R.string.adddevice_power_device;																												//给设备通电
    public static final int SRC_adddevice_check_device_network= R.string.adddevice_check_device_network;																					//检查设备网络
	public static final int SRC_adddevice_device_indicator_light_on= R.string.adddevice_device_indicator_light_on; 													        //设备指示灯常亮
	public static final int SRC_adddevice_click_configure_mode= R.string.adddevice_click_configure_mode;																					//请点击配置模式
	public static final int SRC_adddevice_device_light_flahing= R.string.adddevice_device_light_flahing;																					//设备灯闪烁
	public static final int SRC_adddevice_reset_device= R.string.adddevice_reset_device;																								//重置设备
	public static final int SRC_adddevice_check_WiFi_correct= R.string.adddevice_check_WiFi_correct;																					//检查WIFI名是否正确
	public static final int SRC_adddevice_make_sure_connect_network_detail= R.string.adddevice_make_sure_connect_network_detail;														//请确保连接网络为路由器提供
	public static final int SRC_adddevice_return_APP_icon= R.string.adddevice_return_APP_icon;																			//返回APP图标
	public static final int SRC_adddevice_go_to_set= R.string.adddevice_go_to_set;																										//开始设置
	public static final int SRC_adddevice_has_set_password= R.string.adddevice_has_set_password;																							//设备已设置好密码
	public static final int SRC_adddevice_reset_help= R.string.adddevice_reset_help;																									//重置帮助
	public static final int SRC_adddevice_reseted_success= R.string.adddevice_reseted_success;																							//我已经重置成功
	public static final int SRC_adddevice_password_reset= R.string.adddevice_password_reset;																							//忘记密码？设备重置
	public static final int SRC_adddevice_WiFi_select_IPC= R.string.adddevice_WiFi_select_IPC;		  																		        //拓展WIFI选择IPC
	public static final int SRC_adddevice_prompt_step_1= R.string.adddevice_prompt_step_1;																								//1、请确保已经有版本2.0.1或以上
	public static final int SRC_adddevice_prompt_step_2= R.string.adddevice_prompt_step_2;																								//2、请确保设备已经安装并且网络指示灯正常，如果不确保，请重启设备供电后，确保设备从头到尾网络指示灯都是慢闪的状态

	public static final int SRC_adddevice_check_device_reset= R.string.adddevice_check_device_reset;																					//确认设备重置
	public static final int SRC_adddevice_cloud_IDIP= R.string.adddevice_cloud_IDIP;																									//云添加
	public static final int SRC_adddevice_Isolation_equipment= R.string.adddevice_Isolation_equipment;																					//隔离设备
	public static final int SRC_adddevice_has_been_set_retry= R.string.adddevice_has_been_set_retry;																					//该设备已被设置或重试成功
	public static final int SRC_adddevice_need_network= R.string.adddevice_need_network;																								//需要网络配置
	public static final int SRC_addevice_input= R.string.addevice_input;																												//请输入
	public static final int SRC_addevice_tip_5G= R.string.addevice_tip_5G;																												//5G网络无法连接
	public static final int SRC_addevice_input_router_WiFi= R.string.addevice_input_router_WiFi;																						//输入路由器WI-FI
	public static final int SRC_addevice_select_router_WiFi= R.string.addevice_select_router_WiFi;																				//	选择路由器WIFI

	public static final int SRC_devicelist_add_guide = R.string.devicelist_add_guide;																									//看过引导页

	/**
	 * The firmware update constants here continue the group near the top of the class. All of them
	 * sit in one class, so the order of declarations has no effect on their values.
	 */
	public static final int SRC_devicelist_firmware_update_send_agreement = R.string.devicelist_firmware_update_send_agreement;         //发送协议
	public static final int SRC_devicelist_firmware_update_IPC = R.string.devicelist_firmware_update_IPC;																//IPC升级
	public static final int SRC_devicelist_firmware_update_wait = R.string.devicelist_firmware_update_wait;																//升级等待

	public static final int SRC_addevice_input_phone_set = R.string.addevice_input_phone_set;																			//请输入手机相机设置的连接WI-FI名称

	public static final int SRC_addevice_wireless_network = R.string.addevice_wireless_network;																	//	无线网络

	public static final int SRC_devicesetting_unloack= R.string.devicesetting_unloack;																									//解锁卡
	public static final int SRC_devicesetting_lock_card= R.string.devicesetting_lock_card;																							    	//锁卡
	public static final int SRC_playback_cloud_service_no_enable= R.string.playback_cloud_service_no_enable;																			//云服务暂时无法开通
	public static final int SRC_devicesetting_locking= R.string.devicesetting_locking;																							    				//锁卡中
	public static final int SRC_person_set_clean_cache= R.string.person_set_clean_cache;																									//应用缓存
	public static final int SRC_person_set_clean_cache_influences= R.string.person_set_clean_cache_influences;																							//	清理缓存后无法离线观看或重新推送截图内容，是否确认清理?
	public static final int SRC_person_set_clean_cache_immediately= R.string.person_set_clean_cache_immediately;																							//立即清理
	public static final int SRC_person_set_cleaning_cache= R.string.person_set_cleaning_cache;																							//正在清理
	public static final int SRC_login_wrong_password_enter= R.string.login_wrong_password_enter;																						//密码错误，请重新输入
	public static final int SRC_login_wrong_password_abnormal= R.string.login_wrong_password_abnormal;																					//密码错误，实际密码以包含
	public static final int SRC_addevice_return_app= R.string.addevice_return_app;																						                        //返回
	public static final int SRC_addevice_select_IPC_wlan= R.string.addevice_select_IPC_wlan;																						                    //请在IPC wlan中选择需要的
	public static final int SRC_addevice_return_APP_4= R.string.addevice_return_APP_4;																						                    //返回APP界面
	public static final int SRC_person_click_get_code= R.string.person_click_get_code;																						                //点击获取验证码
	public static final int SRC_adddevice_check_device_reset_fail= R.string.adddevice_check_device_reset_fail;																						                //确认是否
	public static final int SRC_adddevice_connect_quit_prompt= R.string.adddevice_connect_quit_prompt;																						//连接操作未完成，确认放弃连接并退出？
	
	
	public static final int SRC_AlarmMessage_select_time= R.string.AlarmMessage_select_time;																						    //选择时间
	
	public static final int SRC_alarm_no_such_type= R.string.alarm_no_such_type;																						        //无该类型消息
	
	public static final int SRC_AlarmMessage_time_range= R.string.AlarmMessage_time_range;																						    //时间范围
	public static final int SRC_AlarmMessage_alarm_type= R.string.AlarmMessage_alarm_type;																						    //告警类型
	public static final int SRC_AlarmMessage_all_type= R.string.AlarmMessage_all_type;																						        //全部类型
	public static final int SRC_devicesetting_face_detection= R.string.devicesetting_face_detection;																						//人脸检测
	/**
	 * The trailing 1 belongs only to the constant. The resource is
	 * devicesetting_Humanoid_detection.
	 */
	public static final int SRC_devicesetting_Humanoid_detection1= R.string.devicesetting_Humanoid_detection;																		//人型检测
	public static final int SRC_alarm_no_message_period= R.string.alarm_no_message_period;																						//不推送通知的时间段
	
	public static final int SRC_devicesetting_service_management= R.string.devicesetting_service_management;																						//云服务管理
	public static final int SRC_preview_no_TF_view_cloud_video= R.string.preview_no_TF_view_cloud_video;
	public static final int SRC_preview_go_to_view= R.string.preview_go_to_view;																							   	                //去查看
	public static final int SRC_addevice_to_reset= R.string.addevice_to_reset;																							   	                //需要从同个引导
	public static final int SRC_addevice_open_Wlan= R.string.addevice_open_Wlan;
	/**
	 * The resource is addevice_select_hotspot_and_password. The constant drops the last part of
	 * that name.
	 */
	public static final int SRC_addevice_select_hotspot= R.string.addevice_select_hotspot_and_password;
	/**
	 * The constant and resource names differ. The resource is
	 * addevice_keep_connect_device_hotspot, which matches the gloss about keeping the hotspot
	 * connection.
	 */
	public static final int SRC_addevice_connect_hotspot_password= R.string.addevice_keep_connect_device_hotspot;																							//请时刻保证与您的设备热点连接
	public static final int SRC_addevice_connect_success_return= R.string.addevice_connect_success_return;																							//连接成功
	public static final int SRC_adddevice_connect_mobile_device_hotspot= R.string.adddevice_connect_mobile_device_hotspot;
	public static final int SRC_addevice_current_network= R.string.addevice_current_network;																							//当前网络
	public static final int SRC_addevice_disconnect_hotspot= R.string.addevice_disconnect_hotspot;																							//断开WI-FI热点维持其他网络连接
	
	public static final int SRC_adddevice_scan_code_nav= R.string.adddevice_scan_code_nav;																						//根据设备界面提示扫描二维码
	/**
	 * The gloss begins with a comma, so this text is not a complete sentence on its own.
	 * Translations should keep it readable as a continuation.
	 */
	public static final int SRC_adddevice_even_hotspot_nav= R.string.adddevice_even_hotspot_nav;																						//，并在手机WI-FI设置中选择设备热点
	public static final int SRC_adddevice_select_add_nav= R.string.adddevice_select_add_nav;																						//选择要添加的
	
	public static final int SRC_alarm_baby_bracelet_fall= R.string.alarm_baby_bracelet_fall;																						//婴幼儿手环跌落消息
	public static final int SRC_alarm_baby_fever_warning= R.string.alarm_baby_fever_warning;																						//婴幼儿体温异常消息
	public static final int SRC_alarm_bracelet_power_low= R.string.alarm_bracelet_power_low;																						//婴幼儿手环低电压消息
	
	public static final int SRC_cloud_device_delete= R.string.cloud_device_delete;																						//设备已删除
	public static final int SRC_playback_no_video= R.string.playback_no_video;																						//暂无视频
	public static final int SRC_playback_share_device_video= R.string.playback_share_device_video;																						//该分享设备暂时无存储卡，如需查看更多视频信息，可前往购买云服务
	public static final int SRC_addDevice_into_WIFI= R.string.addDevice_into_WIFI;																						//手机连接路由器WIFI信号
	public static final int SRC_addDevice_select_IPC= R.string.addDevice_select_IPC;																						//在WIFI列表中选择需要配置的IPC
	public static final int SRC_addDevice_initial_password= R.string.addDevice_initial_password;																						//输入初始密码
	
	public static final int SRC_addevice_get_wifi_list_fail= R.string.addevice_get_wifi_list_fail;																						//获取WIFI列表失败，是否重新获取
	
	public static final int SRC_alarm_battery_low= R.string.alarm_battery_low;																						//电池电量过低警报消息
	/**
	 * The 8 to 128 byte range appears only in the message text. Nothing in this class checks a
	 * password length.
	 */
	public static final int SRC_adddevice_router_password_8_to_128= R.string.adddevice_router_password_8_to_128;																						//请输入8-128字节的路由器密码
	
	public static final int SRC_alarm_disable_alarm = R.string.alarm_disable_alarm;																						//关闭消息提醒
	public static final int SRC_alarm_enable_alarm = R.string.alarm_enable_alarm;																						//勾选开启消息提醒
	public static final int SRC_devicesetting_4G_card_sim_card_data= R.string.devicesetting_4G_card_sim_card_data;																						//卡数据
	public static final int SRC_devicesetting_4G_card_sim_card_flow= R.string.devicesetting_4G_card_sim_card_flow;																						//卡流量数据
	/**
	 * This and a few lines below use block comments for the gloss. The gloss carries no meaning
	 * for the code either way.
	 */
	public static final int SRC_devicesetting_4G_card_sim_card_current_package= R.string.devicesetting_4G_card_sim_card_current_package;																						/*套餐使用中*/
	public static final int SRC_devicesetting_4G_card_sim_card_expire_date= R.string.devicesetting_4G_card_sim_card_expire_date;																				//到期时间：
	public static final int SRC_devicesetting_4G_card_sim_card_all_package= R.string.devicesetting_4G_card_sim_card_all_package;																					//卡所有套餐
	public static final int SRC_devicesetting_4G_card_sim_card_info= R.string.devicesetting_4G_card_sim_card_info;																							//卡信息
	public static final int SRC_devicesetting_4G_card_sim_card_status= R.string.devicesetting_4G_card_sim_card_status;																				  		//卡状态
	public static final int SRC_devicesetting_4G_card_sim_card_online_status= R.string.devicesetting_4G_card_sim_card_online_status;																				//设备在线状态
	/**
	 * This has the same gloss as SRC_devicesetting_no_traffic but is a separate resource. Changing
	 * one text leaves the other as it was.
	 */
	public static final int SRC_devicesetting_4G_card_sim_card_no_flow= R.string.devicesetting_4G_card_sim_card_no_flow;																						//无流量
	public static final int SRC_devicesetting_4G_card_sim_card_recharge_now= R.string.devicesetting_4G_card_sim_card_recharge_now;																						/*已用完！请充值*/

	public static final int SRC_devicesetting_4G_card_sim_card_on_off_status= R.string.devicesetting_4G_card_sim_card_on_off_status;																						/*关闭卡状态开启后才会去使用卡的数据*/
	public static final int SRC_devicesetting_4G_card_sim_card_online= R.string.devicesetting_4G_card_sim_card_online;																						//卡在线状态
	public static final int SRC_devicesetting_4G_card_sim_card_device_has_electricity= R.string.devicesetting_4G_card_sim_card_device_has_electricity;																						/*设备是否通电*/
	public static final int SRC_devicesetting_4G_card_sim_card_device_has_signal= R.string.devicesetting_4G_card_sim_card_device_has_signal;																						/*是否有信号*/
}
