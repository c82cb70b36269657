/*
 * Holds only int fields declared public, static and final, each copied from one field of the
 * generated R.string class; there are no methods and no mutable state. The first read of any field
 * initializes the class, which runs every initializer once, top to bottom. No initializer reads
 * another field of this class, so that order never alters a value. A caller passes a field to an
 * Android call that takes a string resource id, such as Context.getString(int) or
 * TextView.setText(int), which returns or shows the text for the current locale. A key absent from
 * R.string is a compile error, not a runtime one.
 */
package com.bravora.modulesrc;

/**
 * Constant ids that map source-string keys to their matching string resources.
 */
public final class SrcStringManager {
	/**
	 * The field holds a resource id, not text. Putting it where a String is expected, as in string
	 * concatenation or String.valueOf, gives the decimal id instead of words. Resolve it first,
	 * for example context.getString(SRC_share_device_NVR_set_password), and compare ids with ==
	 * when choosing among them. Android gives each resource entry its own id within a package, so
	 * two fields that read different R.string keys hold different ints.
	 */
	public static final int SRC_share_device_NVR_set_password = R.string.share_device_NVR_set_password;																//添加设备时，添加NVR设置密码
	/**
	 * The trailing Chinese notes are plain comments that nothing reads. The string resource for
	 * the active locale decides the text shown, and a note can disagree with it, so check the
	 * resource rather than the note before relying on a wording.
	 */
	public static final int SRC_share_device_friend_device = R.string.share_device_friend_device;																		//分享的设备
	public static final int SRC_adddevice_network_configuration = R.string.adddevice_network_configuration;															//网络配置

	/**
	 * Declaration order carries no meaning here. Each line is an independent read of one R.string
	 * field, so moving, regrouping or sorting these lines changes no value and no caller.
	 */
	public static final int SRC_devicelist_nvr_firmware_update = R.string.devicelist_nvr_firmware_update;															//NVR固件更新
	public static final int SRC_devicelist_firmware_update_prompt = R.string.devicelist_firmware_update_prompt;													    //固件更新
	public static final int SRC_devicelist_firmware_updating = R.string.devicelist_firmware_updating;																	//正在更新固件
	public static final int SRC_devicelist_firmware_update_success = R.string.devicelist_firmware_update_success;													//固件更新成功
	public static final int SRC_devicelist_firmware_update_failure = R.string.devicelist_firmware_update_failure;													//固件更新失败
	/**
	 * These three outcome prompts are separate ids, and none is derived from another. Editing the
	 * text of one leaves the other two unchanged. This class holds no counts and does not decide
	 * which of them applies.
	 */
	public static final int SRC_devicelist_firmware_update_all_sucess_prompt = R.string.devicelist_firmware_update_all_sucess_prompt;								//所有设备升级成功提示
	public static final int SRC_devicelist_firmware_update_fail_sucess_prompt = R.string.devicelist_firmware_update_fail_sucess_prompt;							//部分设备升级失败，部分设备升级成功
	public static final int SRC_devicelist_firmware_update_all_fail_prompt = R.string.devicelist_firmware_update_all_fail_prompt;								//所有设备升级失败提示
	public static final int SRC_devicelist_setting_help = R.string.devicelist_setting_help;																			//请先到设置中帮助中查看详细升级说明
	public static final int SRC_devicelist_fail_help = R.string.devicelist_fail_help;																					//您有未完成固件升级，请前往设置帮助栏目查看详细升级说明
	/**
	 * The note names two labels, but the field holds one id, so a single getString call returns
	 * the whole resource as one string. This class offers no way to fetch the two parts
	 * separately.
	 */
	public static final int SRC_devicelist_firmware_fail_again = R.string.devicelist_firmware_fail_again;															//返回	继续升级
    public static final int SRC_devicelist_firmware_close_update_prompt = R.string.devicelist_firmware_close_update_prompt;							//关闭升级提示
    /**
     * SRC_devicelist_firmware_fail_copy, its _prompt variant and SRC_copy_success two lines down
     * read three different resources. The success text does not use the devicelist_firmware
     * prefix, so a search by that prefix alone misses it.
     */
    public static final int SRC_devicelist_firmware_fail_copy = R.string.devicelist_firmware_fail_copy;																//复制
    public static final int SRC_devicelist_firmware_fail_copy_prompt = R.string.devicelist_firmware_fail_copy_prompt;												//复制文本到已复制一系列
    public static final int SRC_copy_success = R.string.copy_success;                                                                                                   //复制成功
    /**
     * Lines without a trailing note are complete as they stand. The note is optional, and the id
     * depends only on the R.string field on the right.
     */
    public static final int SRC_devicelist_upgrade = R.string.devicelist_upgrade;
    public static final int SRC_devicelist_firmware_upgrade = R.string.devicelist_firmware_upgrade;
    /**
     * A name containing 4G is legal because a digit may appear after the first character of a Java
     * identifier. The spelling, including letter case, must match the declared field exactly,
     * since Java names are case-sensitive.
     */
    public static final int SRC_devicesetting_4G_card_operator_not_dock = R.string.devicesetting_4G_card_operator_not_dock;
    public static final int SRC_cloud_purchase_video_open_fail = R.string.cloud_purchase_video_open_fail;
    public static final int SRC_cloud_purchase_go_to = R.string.cloud_purchase_go_to;
    public static final int SRC_cloud_purchase_cloud_video_open_success = R.string.cloud_purchase_cloud_video_open_success;
    public static final int SRC_cloud_purchase_payment_fail_network = R.string.cloud_purchase_payment_fail_network;

	/**
	 * This download label and the videoBackup start-time ids near the end of the class share the
	 * deviceSetting_videoBackup_ key prefix, but they are unrelated fields. Nothing groups them
	 * except their names.
	 */
	public static final int SRC_deviceSetting_videoBackup_download = R.string.deviceSetting_videoBackup_download;								        //下载

	/**
	 * The migration and promotion texts here are separate ids. This class holds no package state
	 * and no rule, so a condition stated in a note, such as a paid package being required, exists
	 * only as text and is not checked here.
	 */
	public static final int SRC_cloud_migration_cannot_promotion_package = R.string.cloud_migration_cannot_promotion_package;						//不能迁移试用套餐

	public static final int SRC_cloud_package_promotion = R.string.cloud_package_promotion;																				//套餐推广
	public static final int SRC_cloud_package_promotion_condition = R.string.cloud_package_promotion_condition;										    //该业务为云空间推广业务，云空间需要为付费云空间方可加入
	public static final int SRC_cloud_package_promotion_join_success = R.string.cloud_package_promotion_join_success;								//加入成功
	public static final int SRC_cloud_package_promotion_join_fail = R.string.cloud_package_promotion_join_fail;												//加入失败

	public static final int SRC_devicelist_alarm_push_channel_Renewal_fee = R.string.devicelist_alarm_push_channel_Renewal_fee;					//推送通道续费

	public static final int SRC_preview_ptz_data_control = R.string.preview_ptz_data_control;

	/**
	 * Keys that begin with Cloud_ and a capital C are different resources from cloud_ keys.
	 * SRC_Cloud_storage_service_select_channel here and SRC_cloud_select_device_channel further
	 * down read two separate entries and hold two different ints.
	 */
	public static final int SRC_Cloud_storage_service_select_channel = R.string.Cloud_storage_service_select_channel;									//请选择通道
	public static final int SRC_cloud_is_about_expire = R.string.cloud_is_about_expire;																			        //将到期
	public static final int SRC_cloud_migration = R.string.cloud_migration;																									        //迁移
	public static final int SRC_Cloud_storage_service_video_switch = R.string.Cloud_storage_service_video_switch;												//设备云视频开关

	/**
	 * The note shows a backslash-n inside the text. If the resource holds that escape, Android's
	 * resource compiler turns it into a real line break, so getString returns two lines and a
	 * TextView shows them with no extra handling here.
	 */
	public static final int SRC_Cloud_storage_service_video_switch_prompt = R.string.Cloud_storage_service_video_switch_prompt;				//设备所有通道云视频已开启，\n请在通道设置界面单通道开启。
	public static final int SRC_Cloud_storage_service_service_time = R.string.Cloud_storage_service_service_time;													//云服务使用时间
	public static final int SRC_Cloud_storage_service_to = R.string.Cloud_storage_service_to;																			//至
	public static final int SRC_Cloud_storage_service_order_record = R.string.Cloud_storage_service_order_record;
	public static final int SRC_Cloud_storage_service_order_record_prompt = R.string.Cloud_storage_service_order_record_prompt;				//请至云服务-云服务订单界面查看
	public static final int SRC_Cloud_storage_service_channel_purchase_prompt = R.string.Cloud_storage_service_channel_purchase_prompt;  //商城购买其他通道的云视频方式与当前一致。

	/**
	 * However long the help paragraph behind this id, the field is one int. Rewording the
	 * paragraph, including the day counts the note mentions, needs no change on this line. No
	 * number in that text is available to code through this class.
	 */
	public static final int SRC_cloud_help_retention_period = R.string.cloud_help_retention_period;																		    //云共享：套餐保留期 套餐保留期 是指：  将购买的套餐可以在保留期内重新启用恢复到之前的状态。 保留期单位为天，最长可设为60天，设为0天则不保留。 保留期内计时不恢复，保留期到期后可继续计时。 如果保留期内重复购买云服务，那么以新购买的为准，原套餐将销毁不做保留。
	public static final int SRC_cloud_in_use = R.string.cloud_in_use;																									            //使用中
	public static final int SRC_cloud_not_used = R.string.cloud_not_used;																									        //未使用
	/**
	 * The field name has a lower-case v, while the resource key is cloud_Video_corrupt. Keys are
	 * case-sensitive, so renaming either side must keep the right-hand reference spelled exactly
	 * like the resource, or the build fails.
	 */
	public static final int SRC_cloud_video_corrupt = R.string.cloud_Video_corrupt;																								//视频已损坏或读取异常，请重新打开
	/**
	 * Field and key differ only in the case of one letter, order against Order. A case-sensitive
	 * text search for the field name will not reach the resource entry.
	 */
	public static final int SRC_cloud_order_paid = R.string.cloud_Order_paid;																								    //该订单已支付
	public static final int SRC_cloud_video_play_over = R.string.cloud_video_play_over;

	public static final int SRC_devicelist_cloud_success_prompt = R.string.devicelist_cloud_success_prompt;

	public static final int SRC_devicelist_cloud_failed_channel_prompt = R.string.devicelist_cloud_failed_channel_prompt;

	public static final int SRC_devicelist_cloud_video = R.string.devicelist_cloud_video;

	/**
	 * This run of cloud status texts has no trailing notes and no ordering rule. Each text is
	 * reached only through its own field, so showing, for example, the open success text rather
	 * than the open failure text is a matter of which field is referenced.
	 */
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
	 * Reads R.string.network_anomalies, the same key that SRC_network_anomalies reads near the
	 * end, so both fields hold one id. The test id == SRC_network_anomalies is true for a value
	 * taken from this field, and changing that resource changes the text under both names.
	 */
	public static final int SRC_cloud_network_anomalies = R.string.network_anomalies;
	public static final int SRC_enter_again = R.string.enter_again;																											                        //再次输入
	public static final int SRC_cloud_install_now = R.string.cloud_install_now;																											//立即安装
	
	public static final int SRC_get_serviceList_failed = R.string.get_serviceList_failed;																									//获取云服务列表失败
	/**
	 * Reads R.string.binding_failure, the same key as SRC_binding_failure further down, so the two
	 * fields are equal ints. The _retry suffix exists only in the Java name, and no separate text
	 * stands behind it.
	 */
	public static final int SRC_binding_failure_retry = R.string.binding_failure;																										                    //绑定失败
	public static final int SRC_device_bound_unbindAndRetry = R.string.device_bound_unbindAndRetry;																			            //设备已绑定，请先在机主账号中解绑后重试
	
	/**
	 * Singular and plural come as separate ids: SRC_day with SRC_day_plural, and SRC_months with
	 * SRC_months_plural. All are plain strings rather than an Android plurals resource. Nothing
	 * here picks one by count, so for 1 day the singular field and for 3 days the plural field
	 * must be named explicitly.
	 */
	public static final int SRC_day= R.string.day;																																	                //天
	public static final int SRC_day_plural= R.string.day_plural;																																	                //天
	public static final int SRC_months= R.string.months;																																	                //个月
	public static final int SRC_months_plural= R.string.months_plural;																																	                //个月
	/**
	 * This field has no SRC_ prefix and is all lower case, while its key is
	 * cloud_Renewal_fee_hour. Callers must write exactly cloud_renewal_fee_hour, and a search for
	 * SRC_ will not list it.
	 */
	public static final int cloud_renewal_fee_hour= R.string.cloud_Renewal_fee_hour;																																	                //小时
	public static final int SRC_cloud_immediately_renewal= R.string.cloud_immediately_renewal;																				                      //立即续费
	public static final int SRC_cloud_connection_failed_upload_video= R.string.cloud_connection_failed_upload_video;																				                      //连接失败，该图片视频将会在设备联网后自动上传。
	public static final int SRC_cloud_auto_upload_failure= R.string.cloud_auto_upload_failure;																				                      //自动连接失败，请在任务管理页面手动重新连接
	public static final int SRC_cloud_suspended_auto_upload_video= R.string.cloud_suspended_auto_upload_video;
	public static final int SRC_cloud_suspended_auto_upload_video_try_again= R.string.cloud_suspended_auto_upload_video_try_again;
	/**
	 * The help tips declared here carry the indices 1 to 7 and then 9. Code that wants every tip
	 * must name each field, because counting from 1 to 9 would include an index that no field here
	 * carries.
	 */
	public static final int SRC_help_cloud_storage_textTips_1= R.string.help_cloud_storage_textTips_1;

	public static final int SRC_help_cloud_storage_textTips_2= R.string.help_cloud_storage_textTips_2;
	public static final int SRC_help_cloud_storage_textTips_3= R.string.help_cloud_storage_textTips_3;
	public static final int SRC_help_cloud_storage_textTips_4= R.string.help_cloud_storage_textTips_4;
	public static final int SRC_help_cloud_storage_textTips_5= R.string.help_cloud_storage_textTips_5;
	public static final int SRC_help_cloud_storage_textTips_6= R.string.help_cloud_storage_textTips_6;
	public static final int SRC_help_cloud_storage_textTips_7= R.string.help_cloud_storage_textTips_7;
	public static final int SRC_help_cloud_storage_textTips_9= R.string.help_cloud_storage_textTips_9;
	/**
	 * SRC_help_cloud_storage_function follows the numbered tips but is not one of them. It reads
	 * its own key and has no index.
	 */
	public static final int SRC_help_cloud_storage_function= R.string.help_cloud_storage_function;

	/**
	 * The cloud tip fields carry the indices 3, 4, 5, 8 and 10, with 2 declared last. Neither the
	 * numbers nor the line order form a sequence the code can walk, so each tip is reached only
	 * through its own field.
	 */
	public static final int SRC_cloud_tips_text_3= R.string.cloud_tips_text_3;
	public static final int SRC_cloud_tips_text_4= R.string.cloud_tips_text_4;
	public static final int SRC_cloud_tips_text_5= R.string.cloud_tips_text_5;
	public static final int SRC_cloud_tips_text_8= R.string.cloud_tips_text_8;
	public static final int SRC_cloud_tips_text_10= R.string.cloud_tips_text_10;
	/**
	 * SRC_binding_success has the same note as SRC_person_line_bind much further down, but the two
	 * read different keys and hold different ints. Editing one resource leaves the other text as
	 * it is.
	 */
	public static final int SRC_binding_success= R.string.binding_success;																												                    //绑定成功
	public static final int SRC_cloud_service= R.string.cloud_service;																												                //云服务
	public static final int SRC_cloud_tips_text_2= R.string.cloud_tips_text_2;
	public static final int SRC_person_feedback_shut_down= R.string.person_feedback_shut_down;
	/**
	 * The 4G card texts start here and continue in the later SRC_devicesetting_4G_card_sim_card_
	 * run. Their position in the file is loose, so find them by name prefix, not by where they
	 * sit.
	 */
	public static final int SRC_devicesetting_4G_card_management= R.string.devicesetting_4G_card_management;																										//4G卡管理
	public static final int SRC_devicesetting_signal_strength= R.string.devicesetting_signal_strength;																										//信号强度
	public static final int SRC_devicesetting_number= R.string.devicesetting_number;															//号码
	public static final int SRC_devicesetting_Carrier_information= R.string.devicesetting_Carrier_information;															//运营商信息
	public static final int SRC_devicesetting_refresh= R.string.devicesetting_refresh;															//刷新
	/**
	 * This field and SRC_devicesetting_4G_card_sim_card_no_flow carry the same note, and
	 * SRC_Devicesetting_No_flow has a similar name, yet each of the three reads its own key. They
	 * are three distinct ids, and a comparison against one will not match the others.
	 */
	public static final int SRC_devicesetting_no_traffic= R.string.devicesetting_no_traffic;															//无流量
	public static final int SRC_devicesetting_see_details= R.string.devicesetting_see_details;															//查看详情
	/**
	 * SRC_devicesetting_no and SRC_no near the end read different keys. They are separate ints
	 * even where their texts match.
	 */
	public static final int SRC_devicesetting_no= R.string.devicesetting_no;															//无
	public static final int SRC_cloud_refresh_fail= R.string.cloud_refresh_fail;															//请检查网络设置后重试
	public static final int SRC_devicesetting_remaining= R.string.devicesetting_remaining;															//剩余
	/**
	 * The 100 appears only in the key name. No field here holds it as a value, so the traffic
	 * threshold cannot be read from this class.
	 */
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
	public static final int SRC_cloud_payment_be_completed= R.string.cloud_payment_be_completed;																									//已支付完成，

	public static final int SRC_playback_cloud_video_purchase= R.string.playback_cloud_video_purchase;																									//请前往购买云服务
	public static final int SRC_cloud_unknow= R.string.cloud_unknow;																									//未知

	public static final int SRC_playback_not_found_TFcard= R.string.playback_not_found_TFcard;																									//未找到存储卡
	/**
	 * The field name is upper case, while its key, cloud_no_purchase, is lower case. Java treats
	 * SRC_cloud_no_purchase as a different identifier, which this class does not declare, so
	 * callers must use the upper-case form.
	 */
	public static final int SRC_CLOUD_NO_PURCHASE= R.string.cloud_no_purchase;																									//未购买

	public static final int SRC_person_unbundle_phone_number= R.string.person_unbundle_phone_number;

	public static final int SRC_person_unbundle_phone_number_description= R.string.person_unbundle_phone_number_description;																									//请确認輸入解綁的手機號碼正確無誤，且解綁后將無返回，請謹慎操作。

	public static final int SRC_person_unbundle= R.string.person_unbundle;

	public static final int SRC_person_unbundle_success= R.string.person_unbundle_success;																									//解綁成功

	public static final int SRC_person_unbundle_fail= R.string.person_unbundle_fail;																									    //解綁失敗
	/**
	 * The step and prompt ids from here on encode no order. In names such as step_1 or
	 * prompt_step_1 the number is part of the name, not a position, so this class does not set the
	 * order in which such texts appear.
	 */
	public static final int SRC_adddevice_ready= R.string.adddevice_ready;																									                //准备工作

	public static final int SRC_adddevice_step_1= R.string.adddevice_step_1;																									          //第一步
	public static final int SRC_adddevice_prompt= R.string.adddevice_prompt;																									          //提示
	public static final int SRC_adddevice_turn_on_mobile_WiFi= R.string.adddevice_turn_on_mobile_WiFi;																					      //请打开手机WIFI
	public static final int SRC_adddevice_note_network= R.string.adddevice_note_network;																									//注意被连接网络图标
	public static final int SRC_adddevice_deecription_local_use= R.string.adddevice_deecription_local_use;																			      //本地使用：与手机连接同个WIFI
	public static final int SRC_adddevice_deecription_remote_use= R.string.adddevice_deecription_remote_use;																			  //远程使用：需要连接WIFI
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
	/**
	 * The _1 and _2 suffixes on these prompts are part of the key names only. They do not index an
	 * array, so a third step would need a new resource and a new field.
	 */
	public static final int SRC_adddevice_prompt_step_1= R.string.adddevice_prompt_step_1;																								//1、请确保已经有版本2.0.1或以上
	public static final int SRC_adddevice_prompt_step_2= R.string.adddevice_prompt_step_2;																								//2、请确保设备已经安装并且网络指示灯正常，如果不确保，请重启设备供电后，确保设备从头到尾网络指示灯都是慢闪的状态

	public static final int SRC_adddevice_check_device_reset= R.string.adddevice_check_device_reset;																					//确认设备重置
	public static final int SRC_adddevice_cloud_IDIP= R.string.adddevice_cloud_IDIP;																									//云添加
	public static final int SRC_adddevice_Isolation_equipment= R.string.adddevice_Isolation_equipment;																					//隔离设备
	public static final int SRC_adddevice_has_been_set_retry= R.string.adddevice_has_been_set_retry;																					//该设备已被设置或重试成功
	public static final int SRC_adddevice_need_network= R.string.adddevice_need_network;																								//需要网络配置
	/**
	 * Add-device keys in this class use several prefixes, adddevice, addevice, addDevice and
	 * Addevice, each copied from its resource key. These are distinct identifiers, so
	 * SRC_addevice_input here compiles, while SRC_adddevice_input is not declared and would not.
	 */
	public static final int SRC_addevice_input= R.string.addevice_input;																												//请输入
	public static final int SRC_addevice_tip_5G= R.string.addevice_tip_5G;																												//5G网络无法连接
	public static final int SRC_addevice_input_router_WiFi= R.string.addevice_input_router_WiFi;																						//输入路由器WI-FI
	public static final int SRC_addevice_select_router_WiFi= R.string.addevice_select_router_WiFi;																				//	选择路由器WIFI

	public static final int SRC_devicelist_add_guide = R.string.devicelist_add_guide;																									//看过引导页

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
	/**
	 * The two wrong-password texts read separate keys, _enter and _abnormal. Neither is derived
	 * from the other, so the choice between them comes down to which field is referenced.
	 */
	public static final int SRC_login_wrong_password_enter= R.string.login_wrong_password_enter;																						//密码错误，请重新输入
	public static final int SRC_login_wrong_password_abnormal= R.string.login_wrong_password_abnormal;																					//密码错误，实际密码以包含
	public static final int SRC_addevice_return_app= R.string.addevice_return_app;																						                        //返回
	public static final int SRC_addevice_select_IPC_wlan= R.string.addevice_select_IPC_wlan;																						                    //请在IPC wlan中选择需要的
	public static final int SRC_addevice_return_APP_4= R.string.addevice_return_APP_4;																						                    //返回APP界面
	public static final int SRC_person_click_get_code= R.string.person_click_get_code;																						                //点击获取验证码
	public static final int SRC_adddevice_check_device_reset_fail= R.string.adddevice_check_device_reset_fail;																						                //确认是否
	public static final int SRC_adddevice_connect_quit_prompt= R.string.adddevice_connect_quit_prompt;																						//连接操作未完成，确认放弃连接并退出？
	
	
	/**
	 * Keys with the AlarmMessage_ prefix and keys with the alarm_ prefix are different resource
	 * names. SRC_AlarmMessage_select_time and SRC_setting_select_time near the end also read
	 * different entries.
	 */
	public static final int SRC_AlarmMessage_select_time= R.string.AlarmMessage_select_time;																						    //选择时间
	
	public static final int SRC_alarm_no_such_type= R.string.alarm_no_such_type;																						        //无该类型消息
	
	public static final int SRC_AlarmMessage_time_range= R.string.AlarmMessage_time_range;																						    //时间范围
	public static final int SRC_AlarmMessage_alarm_type= R.string.AlarmMessage_alarm_type;																						    //告警类型
	public static final int SRC_AlarmMessage_all_type= R.string.AlarmMessage_all_type;																						        //全部类型
	public static final int SRC_devicesetting_face_detection= R.string.devicesetting_face_detection;																						//人脸检测
	/**
	 * The field ends in 1, but its key is devicesetting_Humanoid_detection, with no suffix. The 1
	 * belongs only to the Java name, so look up the resource without it.
	 */
	public static final int SRC_devicesetting_Humanoid_detection1= R.string.devicesetting_Humanoid_detection;																		//人型检测
	public static final int SRC_alarm_no_message_period= R.string.alarm_no_message_period;																						//不推送通知的时间段
	
	/**
	 * This id and SRC_cloud_cloud_service_management carry the same note but read different keys.
	 * They are therefore different ints, and a change to one resource's text leaves the other
	 * unchanged.
	 */
	public static final int SRC_devicesetting_service_management= R.string.devicesetting_service_management;																						//云服务管理
	public static final int SRC_preview_no_TF_view_cloud_video= R.string.preview_no_TF_view_cloud_video;
	public static final int SRC_preview_go_to_view= R.string.preview_go_to_view;																							   	                //去查看
	public static final int SRC_addevice_to_reset= R.string.addevice_to_reset;																							   	                //需要从同个引导
	public static final int SRC_addevice_open_Wlan= R.string.addevice_open_Wlan;
	/**
	 * The field is SRC_addevice_select_hotspot, while its key is
	 * addevice_select_hotspot_and_password. Because the Java name is shorter, searching the
	 * resources for the field's name finds only a partial match.
	 */
	public static final int SRC_addevice_select_hotspot= R.string.addevice_select_hotspot_and_password;
	/**
	 * Although its name contains password, this id reads addevice_keep_connect_device_hotspot. The
	 * text shown comes from that key, so edits meant for this field belong in that entry.
	 */
	public static final int SRC_addevice_connect_hotspot_password= R.string.addevice_keep_connect_device_hotspot;																							//请时刻保证与您的设备热点连接
	public static final int SRC_addevice_connect_success_return= R.string.addevice_connect_success_return;																							//连接成功
	/**
	 * SRC_adddevice_connect_mobile_device_hotspot here, SRC_adddevice_connect_device_hotspot and
	 * SRC_adddevice_device_hotspot_connection further down read three different keys, and each
	 * returns its own text.
	 */
	public static final int SRC_adddevice_connect_mobile_device_hotspot= R.string.adddevice_connect_mobile_device_hotspot;
	public static final int SRC_addevice_current_network= R.string.addevice_current_network;																							//当前网络
	public static final int SRC_addevice_disconnect_hotspot= R.string.addevice_disconnect_hotspot;																							//断开WI-FI热点维持其他网络连接
	
	public static final int SRC_adddevice_scan_code_nav= R.string.adddevice_scan_code_nav;																						//根据设备界面提示扫描二维码
	public static final int SRC_adddevice_even_hotspot_nav= R.string.adddevice_even_hotspot_nav;																						//，并在手机WI-FI设置中选择设备热点
	public static final int SRC_adddevice_select_add_nav= R.string.adddevice_select_add_nav;																						//选择要添加的
	
	/**
	 * These three alarm texts are separate ids with no numeric code attached. This class holds no
	 * alarm type values to map onto them.
	 */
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
	 * The range 8 to 128 exists only in the key name and the resource text. No field here holds
	 * either bound, so the limit cannot be read from this class.
	 */
	public static final int SRC_adddevice_router_password_8_to_128= R.string.adddevice_router_password_8_to_128;																						//请输入8-128字节的路由器密码
	
	public static final int SRC_alarm_disable_alarm = R.string.alarm_disable_alarm;																						//关闭消息提醒
	public static final int SRC_alarm_enable_alarm = R.string.alarm_enable_alarm;																						//勾选开启消息提醒
	public static final int SRC_devicesetting_4G_card_sim_card_data= R.string.devicesetting_4G_card_sim_card_data;																						//卡数据
	public static final int SRC_devicesetting_4G_card_sim_card_flow= R.string.devicesetting_4G_card_sim_card_flow;																						//卡流量数据
	public static final int SRC_devicesetting_4G_card_sim_card_current_package= R.string.devicesetting_4G_card_sim_card_current_package;																						/*套餐使用中*/
	public static final int SRC_devicesetting_4G_card_sim_card_expire_date= R.string.devicesetting_4G_card_sim_card_expire_date;																				//到期时间：
	public static final int SRC_devicesetting_4G_card_sim_card_all_package= R.string.devicesetting_4G_card_sim_card_all_package;																					//卡所有套餐
	public static final int SRC_devicesetting_4G_card_sim_card_info= R.string.devicesetting_4G_card_sim_card_info;																							//卡信息
	public static final int SRC_devicesetting_4G_card_sim_card_status= R.string.devicesetting_4G_card_sim_card_status;																				  		//卡状态
	public static final int SRC_devicesetting_4G_card_sim_card_online_status= R.string.devicesetting_4G_card_sim_card_online_status;																				//设备在线状态
	public static final int SRC_devicesetting_4G_card_sim_card_no_flow= R.string.devicesetting_4G_card_sim_card_no_flow;																						//无流量
	public static final int SRC_devicesetting_4G_card_sim_card_recharge_now= R.string.devicesetting_4G_card_sim_card_recharge_now;																						/*已用完！请充值*/

	public static final int SRC_devicesetting_4G_card_sim_card_on_off_status= R.string.devicesetting_4G_card_sim_card_on_off_status;																						/*关闭卡状态开启后才会去使用卡的数据*/
	public static final int SRC_devicesetting_4G_card_sim_card_online= R.string.devicesetting_4G_card_sim_card_online;																						//卡在线状态
	public static final int SRC_devicesetting_4G_card_sim_card_device_has_electricity= R.string.devicesetting_4G_card_sim_card_device_has_electricity;																						/*设备是否通电*/
	public static final int SRC_devicesetting_4G_card_sim_card_device_has_signal= R.string.devicesetting_4G_card_sim_card_device_has_signal;																						/*是否有信号*/


    /**
     * From here the modifiers are written public final static rather than public static final.
     * Java accepts modifiers in any order, so these fields are the same kind as those above: one
     * shared value per class, fixed once the class is initialized.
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

    /**
     * The numbers in the note are resource text only. No field here carries them, so code cannot
     * read a try count or a lock duration from this class.
     */
    public final static int SRC_devicesetting_4G_card_sim_card_unlock_time = R.string.devicesetting_4G_card_sim_card_unlock_time;// 连续输入5次错误密码后，SIM卡会被锁住，24小时后自动解锁。

    public final static int SRC_devicesetting_4G_card_sim_card_activated_success = R.string.devicesetting_4G_card_sim_card_activated_success;// 该SIM卡已成功激活。可使用 “输锁屏密码解锁” 解锁：

    public final static int SRC_devicesetting_4G_card_sim_card_unlock_fail_detail = R.string.devicesetting_4G_card_sim_card_unlock_fail_detail;// 解锁失败,请尝试以下方法：\n 1.充电并连接信号较好的地方使用；\n 2.对着摄像机，连续拍几次照片；\n 3.也可能该摄像机不支持此SIM卡解锁。

    public final static int SRC_devicesetting_4G_card_sim_card_activated_fail = R.string.devicesetting_4G_card_sim_card_activated_fail;// 激活失败,请尝试以下方法：\n 1.充电并连接信号较好的地方使用；\n 2.对着摄像机，连续拍几次照片；\n 3.也可能该摄像机不支持此SIM卡激活或解锁

    public final static int SRC_devicesetting_4G_card_sim_card_recharge_now_page = R.string.devicesetting_4G_card_sim_card_recharge_now_page;

    public final static int SRC_addDevice_Operation_instructions = R.string.addDevice_Operation_instructions;//操作说明

    public final static int SRC_addDevice_device_sacn_steps = R.string.addDevice_device_sacn_steps;//设备扫码步骤

    public final static int SRC_addDevice_qr_code_distance = R.string.addDevice_qr_code_distance;//保持镜头和二维码的距离

    public final static int SRC_adddevice_face_device_lens = R.string.adddevice_face_device_lens;//镜头对准设备的二维码，等待扫码

    /**
     * This field and SRC_addevice_Backlight_environment two lines below differ in prefix and
     * letter case and read two keys, adddevice_backlight_environment and
     * addevice_Backlight_environment. Referencing the wrong one shows the other text with no
     * compile error, since both are valid ints.
     */
    public final static int SRC_adddevice_backlight_environment = R.string.adddevice_backlight_environment;// 如果是在逆光环境，建议更换扫码的角度，保证手机可以清晰拍摄二维码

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

    /**
     * SRC_addDevice_switch_WiFi here and SRC_addDevice_switch_wifi further down differ only in
     * letter case, which Java treats as two separate fields. They read addDevice_switch_WiFi and
     * addDevice_switch_wifi_other, so code completion can pick the wrong one without any compile
     * error.
     */
    public final static int SRC_addDevice_switch_WiFi = R.string.addDevice_switch_WiFi;//切换WiFi

    public final static int SRC_adddevice_connect_device_hotspot = R.string.adddevice_connect_device_hotspot;//将手机连接到设备热点

    public final static int SRC_addDevice_device_scan_code = R.string.addDevice_device_scan_code;//设备扫码配网

    public final static int SRC_addDevice_scan_code_success_prompt = R.string.addDevice_scan_code_success_prompt;//扫码提示音发出成功了

    public final static int SRC_addDevice_no_sound = R.string.addDevice_no_sound;//扫码时，没有听到提示音

    public final static int SRC_addDevice_no_sound_help_1 = R.string.addDevice_no_sound_help_1;//扫码时，没有听到提示音时：

    public final static int SRC_addDevice_no_sound_help_2 = R.string.addDevice_no_sound_help_2;//1.查看电源线是否连接良好。如果电源线良好，请尝试重新配网。
    /**
     * This id sits among the no_sound help entries but reads adddevice_battey_prompt_3, a key with
     * another prefix. Its _3 does not continue the no_sound_help numbering, whose next declared
     * entry, _5, appears much further down.
     */
    public final static int SRC_adddevice_battey_prompt_3 = R.string.adddevice_battey_prompt_3;//3.如果以上步骤操作后仍然无法识别二维码，请尝试更换扫码时的光照环境、角度或远近。

    public final static int SRC_addDevice_use_other_method = R.string.addDevice_use_other_method;//使用其他添加方式

    /**
     * The key read here is addDevice_switch_wifi_other. The _other suffix exists only on the
     * resource side, so a resource search by this field's name misses it.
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
     * The white-light alarm texts here and SRC_Devicesetting_white_light_alert near the end read
     * different keys. Despite their similar names they are separate ints.
     */
    public final static int SRC_devicesetting_white_light_alarm = R.string.devicesetting_white_light_alarm;//白光报警灯

    public final static int SRC_devicesetting_alarm_flash_time = R.string.devicesetting_alarm_flash_time;//警报闪的时间

    public final static int SRC_devicesetting_set_flash_time = R.string.devicesetting_set_flash_time;//设置闪的时间

    /**
     * The meaning of 0 given in the note is resource text. This class holds no flash time value,
     * so nothing here treats 0 as a special case.
     */
    public final static int SRC_devicesetting_single_flash_time = R.string.devicesetting_single_flash_time;//闪灯时间，0代表一致单次闪烁

    public final static int SRC_devicesetting_flash_alarm_purpose = R.string.devicesetting_flash_alarm_purpose;//闪光报警的目的

    public final static int SRC_adddevice_5G_prompt = R.string.adddevice_5G_prompt;//1.该设备WIFI为双频设备，可以通过切换路由器WIFI频段进行连接。

    public final static int SRC_devicesetting_4G_card_multi_use_package = R.string.devicesetting_4G_card_multi_use_package;//多功能流量套餐功能：

    public final static int SRC_alarm_baby_ox_blood = R.string.alarm_baby_ox_blood;// 婴儿血氧

    public final static int SRC_alarm_baby_heart = R.string.alarm_baby_heart;// 婴儿心跳

    public final static int SRC_alarm_heart_rate_times_min = R.string.alarm_heart_rate_times_min;// 心率：次/min

    public final static int SRC_devicelist_dormancy = R.string.devicelist_dormancy;// 休眠

    /**
     * SRC_devicelist_dormancy and this field read different keys, one per screen prefix. Editing
     * one text does not change the other.
     */
    public final static int SRC_playback_camera_dormant = R.string.playback_camera_dormant;// 摄像机休眠中

    public final static int SRC_cloud_buy_storage = R.string.cloud_buy_storage;// 购买云存储

    public final static int SRC_cloud_start_use = R.string.cloud_start_use;// 开启使用

    /**
     * This field, SRC_alarm_battery_low above and SRC_person_alarm_Low_battery_alarm near the end
     * read three separate keys. A check against one id does not match the other two.
     */
    public final static int SRC_alarm_battery_too_low = R.string.alarm_battery_too_low;// 设备电量较低

    /**
     * Eight 4G device and SIM state texts follow, each with its own key. This class holds only the
     * texts and no state values, so nothing here chooses among them.
     */
    public final static int SRC_devicesetting_4G_device_Activability = R.string.devicesetting_4G_device_Activability;// 设备可激活性

    public final static int SRC_devicesetting_4G_device_invalid = R.string.devicesetting_4G_device_invalid;// 设备无效

    public final static int SRC_devicesetting_4G_device_testable = R.string.devicesetting_4G_device_testable;// 设备可检测

    public final static int SRC_devicesetting_4G_device_sim_car_invalid = R.string.devicesetting_4G_device_sim_car_invalid;// SIM卡信息无效

    public final static int SRC_devicesetting_4G_device_sim_card_testable = R.string.devicesetting_4G_device_sim_card_testable;// SIM卡可检测

    public final static int SRC_devicesetting_4G_device_can_be_activated = R.string.devicesetting_4G_device_can_be_activated;// 设备可激活

    public final static int SRC_devicesetting_4G_device_sim_card_unknown = R.string.devicesetting_4G_device_sim_card_unknown;// SIM卡未知

    public final static int SRC_devicesetting_4G_device_unknown = R.string.devicesetting_4G_device_unknown;// 设备未知

    public final static int SRC_cloud_validity_descriptinon = R.string.cloud_validity_descriptinon;// 有效期说明

    public final static int SRC_cloud_recording_service_description = R.string.cloud_recording_service_description;// 录制服务说明

    public final static int SRC_cloud_expire_pop = R.string.cloud_expire_pop;// 您当前的流量有效期已过期，请重新购买流量使用。

    /**
     * The field is cloud_expire_renew_pop, while its key is cloud_expired_renew_pop. The
     * neighbouring SRC_cloud_expire_pop reads cloud_expire_pop, so the two pop keys differ by more
     * than the renew part.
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

    /**
     * The minimum of three presets is resource text only. No field here holds 3, and
     * SRC_devicesetting_preset_position_cruise_two_used_normally further down reads a separate key
     * whose count also exists only in its text.
     */
    public final static int SRC_devicesetting_need_set_preset = R.string.devicesetting_need_set_preset;// 至少添加三个预置位才能使用该功能

    public final static int SRC_preview_ptz_adjustment = R.string.preview_ptz_adjustment;

    public final static int SRC_cloud_free_experience_traffic = R.string.cloud_free_experience_traffic;

    public final static int SRC_devicelist_pop_4G_traffic = R.string.devicelist_pop_4G_traffic;

    public final static int SRC_devicelist_connecting_device_pop = R.string.devicelist_connecting_device_pop;

    /**
     * This speed-playback text, SRC_playback_device_not_support_speed_playback and
     * SRC_person_cloud_speed_playback later read three separate keys. No speed factor is stored in
     * this class.
     */
    public final static int SRC_playback_times_the_speed = R.string.playback_times_the_speed;//倍速播放无声音

    public final static int SRC_playback_fast_forward = R.string.playback_fast_forward;//快进

    public final static int SRC_playback_fast_forward_does_not_open_sound = R.string.playback_fast_forward_does_not_open_sound;//快进时设备有声音的因素导致无法打开声音

    /**
     * 服务网点
     */
    public final static int SRC_Service_map_Site_map = R.string.Service_map_Site_map;

    /**
     * The Javadoc headings in this run name screens but are comments only. They open no nested
     * scope, so every field still belongs directly to this class and is reached as
     * SrcStringManager plus the field name.
     */
    public final static int SRC_Service_map_Investment_promotion = R.string.Service_map_Investment_promotion;

    public final static int SRC_service_map_go_to_settle = R.string.service_map_go_to_settle;

    public final static int SRC_Service_map_Search_outlets = R.string.Service_map_Search_outlets;

    public final static int SRC_Service_map_no_service_point_here = R.string.Service_map_no_service_point_here;


    public final static int SRC_Service_map_Service_outlets = R.string.Service_map_Service_outlets;


    public final static int SRC_Service_map_Operating_hours = R.string.Service_map_Operating_hours;


    public final static int SRC_Service_map_Addresss = R.string.Service_map_Addresss;//地址

    /**
     * This feedback id sits among service-map fields. Its place in the file does not limit which
     * screen may use it, since every field is public.
     */
    public final static int SRC_person_feedback_submit_button = R.string.person_feedback_submit_button;//提交按钮

    public final static int SRC_Service_map_Telephone = R.string.Service_map_Telephone;//电话

    public final static int SRC_Service_map_Service_Content = R.string.Service_map_Service_Content;

    public final static int SRC_Service_map_Go_to_here = R.string.Service_map_Go_to_here;

    public final static int SRC_Service_map_make_a_reservation = R.string.Service_map_make_a_reservation;

    public final static int SRC_Service_map_Business_hours = R.string.Service_map_Business_hours;

    /**
     * 申请页面。
     */
    public final static int SRC_Service_map_Select_registration_type = R.string.Service_map_Select_registration_type;// 请选择申请类型

    /**
     * This field and SRC_Service_map_Select_registration_type just above differ by the word a and
     * by letter case. They read two keys and hold two ints.
     */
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

    /**
     * The audit texts wait_Auditing, Under_review, pass and not_pass are four separate ids. This
     * class holds no status values, so nothing here chooses among them.
     */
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
     * This id and SRC_Service_map_solve_question carry the same note but read different keys, so
     * they are two ints. Changing one resource does not change the other text.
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

    /**
     * The 10 in the note is resource text. No field here holds a year count.
     */
    public final static int SRC_service_map_security_experience_number = R.string.service_map_security_experience_number; // 10年安防行业经验

    public final static int SRC_Official_Company_switchboard = R.string.Official_Company_switchboard;

    public final static int SRC_Official_Technical_support = R.string.Official_Technical_support;//技术支持

    public final static int SRC_Official_brand_recruit = R.string.Official_brand_recruit;//品牌招商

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
     * The field name is lower case where the key is playback_Device_storage.
     * SRC_playback_Device_storage_simplify further down reads yet another key, so the two fields
     * cannot stand in for each other.
     */
    public final static int SRC_playback_device_storage = R.string.playback_Device_storage;//设备存储空间已满，不能使用本地录像存储录制

    public final static int SRC_cloud_manage_package_data = R.string.cloud_manage_package_data;//您当前尚未购买流量、请购买流量后进行流量管理

    public final static int SRC_devicesetting_remain_available_capacity = R.string.devicesetting_remain_available_capacity;//剩余可用容量

    /**
     * This class declares only the _4 variant of turn_off_cruise. The suffix is part of the key
     * name and does not index anything here.
     */
    public final static int SRC_devicesetting_turn_off_cruise_4 = R.string.devicesetting_turn_off_cruise_4;//夜视模式下无法启动巡航

    /**
     * This id and SRC_playback_device_storage carry near-identical notes but read different keys.
     * Each screen must reference its own field to get its own text.
     */
    public final static int SRC_devicesetting_TF_card_storage = R.string.devicesetting_TF_card_storage;//设备存储空间已满，不能使用TF卡存储录像

    public final static int SRC_cloud_storage = R.string.cloud_storage;//您尚未开启云存储服务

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
     * Migration texts here sit apart from SRC_cloud_migration,
     * SRC_cloud_migration_cannot_promotion_package and the two migration prompts near the end.
     * Each reads its own key.
     */
    public final static int SRC_cloud_migarate_one_at_a_time = R.string.cloud_migarate_one_at_a_time; // 请一次迁移一个设备套餐

    public final static int SRC_cloud_will_expire = R.string.cloud_will_expire; // 即将过期

    public final static int SRC_cloud_newly_add_migrate = R.string.cloud_newly_add_migrate; // 新增成功，是否立即免费迁移套餐

    public final static int SRC_cloud_select_device_channel = R.string.cloud_select_device_channel; // 请为待转换周期流量套餐设备选择通道

    public final static int SRC_devicesetting_human_alarm = R.string.devicesetting_human_alarm; // 人形报警

    /**
     * The distance range in the note is resource text. No distance value is held here.
     */
    public final static int SRC_devicesetting_camera_calibration = R.string.devicesetting_camera_calibration; //对准设备的人脸，保持手机距离人脸8-15厘米进行检测

    /**
     * The note shows a %d placeholder. If the resource holds one, resolve it with getString(id,
     * value): for 7 the placeholder becomes 7. A plain getString(id) returns the text with %d
     * still in it.
     */
    public final static int SRC_cloud_remain_time = R.string.cloud_remain_time; //AI服务剩余 %d 天

    public final static int SRC_devicesetting_4G_traffic = R.string.devicesetting_4G_traffic;// 流量信息

    /**
     * Three paid-state texts exist: SRC_cloud_order_paid, SRC_cloud_payment_be_completed and this
     * one. Each reads its own key and is a distinct int.
     */
    public final static int SRC_cloud_payment_paid = R.string.cloud_payment_paid;// 支付已成功，正在处理请求。。。

    public final static int SRC_person_line_bind = R.string.person_line_bind;// 绑定成功

    public final static int SRC_devicesetting_calibrate = R.string.devicesetting_calibrate;// 校准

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
     * The four clear-confirmation texts read separate keys, for face data, detection areas, cordon
     * and privacy zones. Each confirmation is reached through its own field.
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

    /**
     * Every initializer reads a field of com.bravora.modulesrc.R, written either fully qualified or
     * as bare R. With no imports and the same package, both spellings name the same class. Values
     * are assigned when this class initializes. They are compile-time constants only if the R
     * fields are; in an Android library module those fields are not final, so these ids cannot
     * serve as switch case labels there.
     */
    public static final int SRC_addDevice_Paired_camera = com.bravora.modulesrc.R.string.addDevice_Paired_camera;
    /**
     * Bedroom, Children_room, Doorway, Garage and Courtyard are separate ids, and no array here
     * collects them. A list of choices has to name each field.
     */
    public static final int SRC_addDevice_Bedroom = com.bravora.modulesrc.R.string.addDevice_Bedroom;
    public static final int SRC_addDevice_Children_room = com.bravora.modulesrc.R.string.addDevice_Children_room;
    public static final int SRC_addDevice_Doorway = com.bravora.modulesrc.R.string.addDevice_Doorway;
    public static final int SRC_addDevice_Garage = com.bravora.modulesrc.R.string.addDevice_Garage;
    public static final int SRC_addDevice_Courtyard = com.bravora.modulesrc.R.string.addDevice_Courtyard;
    public static final int SRC_addDevice_Camera_naming = com.bravora.modulesrc.R.string.addDevice_Camera_naming;
    public static final int SRC_addDevice_successfully_paired_cameras = com.bravora.modulesrc.R.string.addDevice_successfully_paired_cameras;
    public static final int SRC_addDevice_Camera_installation_guide = com.bravora.modulesrc.R.string.addDevice_Camera_installation_guide;
    /**
     * SRC_Add_BaseStation reads addDevice_base_station. The Java name shares neither prefix nor
     * spelling with the key, so check the right-hand side to find the text.
     */
    public static final int SRC_Add_BaseStation = com.bravora.modulesrc.R.string.addDevice_base_station;
    public static final int SRC_Preview_call_hangup_using_siren = com.bravora.modulesrc.R.string.Preview_call_hangup_using_siren;
    public static final int SRC_Preview_No_permission_view_alarm = com.bravora.modulesrc.R.string.Preview_No_permission_view_alarm;
    public static final int SRC_Preview_device_not_support_alarm = com.bravora.modulesrc.R.string.Preview_device_not_support_alarm;
    public static final int SRC_addDevice_Continue_add_cameras = com.bravora.modulesrc.R.string.addDevice_Continue_add_cameras;
    public static final int SRC_addDevice_Pairing_progress = com.bravora.modulesrc.R.string.addDevice_Pairing_progress;
    public static final int SRC_addDevice_Install_memory_card_later = com.bravora.modulesrc.R.string.addDevice_Install_memory_card_later;
    public static final int SRC_addDevice_PIR_infrared_effective_area = com.bravora.modulesrc.R.string.addDevice_PIR_infrared_effective_area;
    public static final int SRC_Addevice_quit_add = com.bravora.modulesrc.R.string.Addevice_quit_add;
    public static final int SRC_Addevice_place_following_suggestions = com.bravora.modulesrc.R.string.Addevice_place_following_suggestions;
    public static final int SRC_Addevice_Memory_card_not_found = com.bravora.modulesrc.R.string.Addevice_Memory_card_not_found;
    public static final int SRC_Addevice_charge_device_ptompt = com.bravora.modulesrc.R.string.Addevice_charge_device_ptompt;
    public static final int SRC_Addevice_Flashing_becomes_constant = com.bravora.modulesrc.R.string.Addevice_Flashing_becomes_constant;
    public static final int SRC_Addevice_light_flashes_slowly = com.bravora.modulesrc.R.string.Addevice_light_flashes_slowly;
    public static final int SRC_Addevice_check_basestation_network = com.bravora.modulesrc.R.string.Addevice_check_basestation_network;
    public static final int SRC_Addevice_light_flashes_quickly = com.bravora.modulesrc.R.string.Addevice_light_flashes_quickly;
    public static final int SRC_Addevice_confirm_already_connect_network = com.bravora.modulesrc.R.string.Addevice_confirm_already_connect_network;
    public static final int SRC_Addevice_light_not_on = com.bravora.modulesrc.R.string.Addevice_light_not_on;
    public static final int SRC_Addevice_check_basestation_power = com.bravora.modulesrc.R.string.Addevice_check_basestation_power;
    public static final int SRC_deviceSetting_PIR_infrared_sensor_describe = com.bravora.modulesrc.R.string.deviceSetting_PIR_infrared_sensor_describe;
    public static final int SRC_Addevice_input_password = com.bravora.modulesrc.R.string.Addevice_input_password;
    public static final int SRC_Addevice_check_basestation_have_password = com.bravora.modulesrc.R.string.Addevice_check_basestation_have_password;
    public static final int SRC_Addevice_forget_password = com.bravora.modulesrc.R.string.Addevice_forget_password;
    public static final int SRC_Addevice_password_not_empty = com.bravora.modulesrc.R.string.Addevice_password_not_empty;
    public static final int SRC_Addevice_pairing_fail = com.bravora.modulesrc.R.string.Addevice_pairing_fail;
    public static final int SRC_Addevice_no_camera_paried = com.bravora.modulesrc.R.string.Addevice_no_camera_paried;
    public static final int SRC_Addevice_repairing = com.bravora.modulesrc.R.string.Addevice_repairing;
    /**
     * The prefix here is SRc_, with a lower-case c. The name must be written exactly that way, and
     * a case-sensitive search for SRC_ does not list it.
     */
    public static final int SRc_Addevice_pairing_exit = com.bravora.modulesrc.R.string.Addevice_pairing_exit;
    public static final int SRC_Addevice_reset_basestation = com.bravora.modulesrc.R.string.Addevice_reset_basestation;
    /**
     * The 3s here and the 1m in SRC_Addevice_close_possible_distance_less_1m are parts of key
     * names. No field in this class holds a time or distance value.
     */
    public static final int SRC_Addevice_reset_3s = com.bravora.modulesrc.R.string.Addevice_reset_3s;
    public static final int SRC_Addevice_turn_on_camera_as_follows = com.bravora.modulesrc.R.string.Addevice_turn_on_camera_as_follows;
    public static final int SRC_Addevice_basestation_pairing_fail = com.bravora.modulesrc.R.string.Addevice_basestation_pairing_fail;
    public static final int SRC_Addevice_check_phone_network = com.bravora.modulesrc.R.string.Addevice_check_phone_network;
    public static final int SRC_Addevice_Server_connection_failed = com.bravora.modulesrc.R.string.Addevice_Server_connection_failed;
    public static final int SRC_Preview_During_call_temporarily_unavailable = com.bravora.modulesrc.R.string.Preview_During_call_temporarily_unavailable;
    public static final int SRC_Addevice_pair_time_out = com.bravora.modulesrc.R.string.Addevice_pair_time_out;
    public static final int SRC_Addevice_close_possible_distance_less_1m = com.bravora.modulesrc.R.string.Addevice_close_possible_distance_less_1m;
    public static final int SRC_Addevice_powered_turned_RESET_button_voice_prompt = com.bravora.modulesrc.R.string.Addevice_powered_turned_RESET_button_voice_prompt;
    public static final int SRC_Addevice_Pairing_camera_patient = com.bravora.modulesrc.R.string.Addevice_Pairing_camera_patient;
    public static final int SRC_Addevice_Camera_not_found = com.bravora.modulesrc.R.string.Addevice_Camera_not_found;
    /**
     * The base key and its _1 to _3 follow-ups are four independent ids. The numbering exists only
     * in the names, so showing the three items in order means naming each field in turn.
     */
    public static final int SRC_Addevice_Please_check_following = com.bravora.modulesrc.R.string.Addevice_Please_check_following;
    public static final int SRC_Addevice_Please_check_following_1 = com.bravora.modulesrc.R.string.Addevice_Please_check_following_1;
    public static final int SRC_Addevice_Please_check_following_2 = com.bravora.modulesrc.R.string.Addevice_Please_check_following_2;
    public static final int SRC_Addevice_Please_check_following_3 = com.bravora.modulesrc.R.string.Addevice_Please_check_following_3;
    public static final int SRC_Addevice_Camera_pairing_failed = com.bravora.modulesrc.R.string.Addevice_Camera_pairing_failed;
    public static final int SRC_devicelist_Are_delete_this_device = com.bravora.modulesrc.R.string.devicelist_Are_delete_this_device;
    public static final int SRC_devicelist_Turn_off_alarm_push_phone_notreceive = com.bravora.modulesrc.R.string.devicelist_Turn_off_alarm_push_phone_notreceive;
    public static final int SRC_hint = com.bravora.modulesrc.R.string.hint;
    public static final int SRC_devicesetting_No_pairing_channel = com.bravora.modulesrc.R.string.devicesetting_No_pairing_channel;
    public static final int SRC_person_setting_preview_enter_number_between = com.bravora.modulesrc.R.string.person_setting_preview_enter_number_between;
    public static final int SRC_Devicesetting_select_video_time = com.bravora.modulesrc.R.string.Devicesetting_select_video_time;
    public static final int SRC_devicesetting_Settings_Picture_Night = com.bravora.modulesrc.R.string.devicesetting_Settings_Picture_Night;
    public static final int SRC_devicesetting_The_old = com.bravora.modulesrc.R.string.devicesetting_The_old;
    public static final int SRC_devicesetting_function_has_been_moved = com.bravora.modulesrc.R.string.devicesetting_function_has_been_moved;
    /**
     * These night-mode labels read keys separate from the preview night-vision labels below. The
     * two sets are independent ids, and editing one set's text does not touch the other.
     */
    public static final int SRC_devicesetting_Original_Smart_Mode = com.bravora.modulesrc.R.string.devicesetting_Original_Smart_Mode;
    public static final int SRC_devicesetting_Disable_fill_light_1 = com.bravora.modulesrc.R.string.devicesetting_Disable_fill_light_1;
    public static final int SRC_devicesetting_Original_Full_Color_Mode = com.bravora.modulesrc.R.string.devicesetting_Original_Full_Color_Mode;
    public static final int SRC_devicesetting_Original_Infrared_Mode = com.bravora.modulesrc.R.string.devicesetting_Original_Infrared_Mode;
    public static final int SRC_Camera = com.bravora.modulesrc.R.string.Camera;
    public static final int SRC_devicesetting_Gimbal_settings = com.bravora.modulesrc.R.string.devicesetting_Gimbal_settings;
    public static final int SRC_devicesetting_Model = com.bravora.modulesrc.R.string.devicesetting_Model;
    public static final int SRC_addDevice_version_too_low = com.bravora.modulesrc.R.string.addDevice_version_too_low;
    public static final int SRC_adddevice_version_update = com.bravora.modulesrc.R.string.adddevice_version_update;
    public static final int SRC_deviceSetting_full_color_night_vision = com.bravora.modulesrc.R.string.deviceSetting_full_color_night_vision;
    public static final int SRC_deviceSetting_infrared_night_vision = com.bravora.modulesrc.R.string.deviceSetting_infrared_night_vision;
    /**
     * Written with bare R among qualified neighbours, this field is
     * SRC_dpreview_automatic_night_vision, while its key is preview_automatic_night_vision. The
     * leading d exists only in the Java name.
     */
    public static final int SRC_dpreview_automatic_night_vision = R.string.preview_automatic_night_vision;
    public static final int SRC_preview_Night_vision_always_on = com.bravora.modulesrc.R.string.preview_Night_vision_always_on;
    public static final int SRC_preview_night_vision_off = com.bravora.modulesrc.R.string.preview_night_vision_off;
    public static final int SRC_preview_smart_night_vision = com.bravora.modulesrc.R.string.preview_smart_night_vision;
    public static final int SRC_preview_infrared_always_on = com.bravora.modulesrc.R.string.preview_infrared_always_on;
    public static final int SRC_devicesetting_choose_download_recorded_videos = com.bravora.modulesrc.R.string.devicesetting_choose_download_recorded_videos;
    public static final int SRC_devicesetting_Uninterrupted_record_battery_sufficient_insufficient = com.bravora.modulesrc.R.string.devicesetting_Uninterrupted_record_battery_sufficient_insufficient;
    public static final int SRC_playback_start_time = com.bravora.modulesrc.R.string.playback_start_time;
    public static final int SRC_deviceSetting_Notify_someone_appears_me = com.bravora.modulesrc.R.string.deviceSetting_Notify_someone_appears_me;
    public static final int SRC_deviceSetting_Message_window = com.bravora.modulesrc.R.string.deviceSetting_Message_window;
    public static final int SRC_deviceSetting_Message_push_period = com.bravora.modulesrc.R.string.deviceSetting_Message_push_period;
    public static final int SRC_deviceSetting_Message_interval = com.bravora.modulesrc.R.string.deviceSetting_Message_interval;
    public static final int SRC_deviceSetting_Message_interval_describe = com.bravora.modulesrc.R.string.deviceSetting_Message_interval_describe;
    public static final int SRC_deviceSetting_Push_all_day = com.bravora.modulesrc.R.string.deviceSetting_Push_all_day;
    public static final int SRC_deviceSetting_Push_during_day = com.bravora.modulesrc.R.string.deviceSetting_Push_during_day;
    public static final int SRC_deviceSetting_Push_night = com.bravora.modulesrc.R.string.deviceSetting_Push_night;
    public static final int SRC_deviceSetting_Select_message_push_period = com.bravora.modulesrc.R.string.deviceSetting_Select_message_push_period;
    public static final int SRC_devicesetting_Next_day = com.bravora.modulesrc.R.string.devicesetting_Next_day;
    public static final int SRC_deviceSetting_Set_message_interval = com.bravora.modulesrc.R.string.deviceSetting_Set_message_interval;
    /**
     * The name says device_alarm_volume, but the field reads deviceSetting_siren_volume.
     * SRC_devicesetting_alarm_volume and SRC_Devicesetting_Alarm_volume_device near the end read
     * their own keys, so these three fields can show three different texts.
     */
    public static final int SRC_devicesetting_device_alarm_volume = com.bravora.modulesrc.R.string.deviceSetting_siren_volume;
    public static final int SRC_deviceSetting_audition = com.bravora.modulesrc.R.string.deviceSetting_audition;
    /**
     * SRC_Setup_failed and SRC_Set_successfully below read keys with a capital first letter. They
     * differ from lower-case keys such as save_success, which SRC_save_success reads.
     */
    public static final int SRC_Setup_failed = com.bravora.modulesrc.R.string.Setup_failed;
    public static final int SRC_Top = com.bravora.modulesrc.R.string.Top;
    public static final int SRC_preview_white_light_off_night_vision = com.bravora.modulesrc.R.string.preview_white_light_off_night_vision;
    public static final int SRC_Addevice_pay_attention_install_angle = com.bravora.modulesrc.R.string.Addevice_pay_attention_install_angle;
    public static final int SRC_person_mail_receive_alert_messages = com.bravora.modulesrc.R.string.person_mail_receive_alert_messages;
    public static final int SRC_person_ente_email_address = com.bravora.modulesrc.R.string.person_ente_email_address;
    public static final int SRC_person_email_address_format_error = com.bravora.modulesrc.R.string.person_email_address_format_error;
    public static final int SRC_Set_successfully = com.bravora.modulesrc.R.string.Set_successfully;
    public static final int SRC_person_reset_need_receiving_mailbox_aler = com.bravora.modulesrc.R.string.person_reset_need_receiving_mailbox_aler;
    public static final int SRC_cloud_purchase_reset = com.bravora.modulesrc.R.string.cloud_purchase_reset;
    public static final int SRC_person_input_email_address = com.bravora.modulesrc.R.string.person_input_email_address;
    public static final int SRC_deviceSetting_Push_all_day_time = com.bravora.modulesrc.R.string.deviceSetting_Push_all_day_time;
    /**
     * Daytime and night push periods each have a plain _time id and an _android id, four separate
     * keys in all, while the all-day period has only the plain one. Which form appears depends
     * only on the field referenced.
     */
    public static final int SRC_deviceSetting_Push_during_day_time = com.bravora.modulesrc.R.string.deviceSetting_Push_during_day_time;
    public static final int SRC_deviceSetting_Push_during_day_time_android = com.bravora.modulesrc.R.string.deviceSetting_Push_during_day_time_android;
    public static final int SRC_deviceSetting_Push_night_time = com.bravora.modulesrc.R.string.deviceSetting_Push_night_time;
    public static final int SRC_deviceSetting_Push_night_time_android = R.string.deviceSetting_Push_night_time_android;
    public static final int SRC_preview_close_recording_operate = com.bravora.modulesrc.R.string.preview_close_recording_operate;
    /**
     * These six _describe ids pair by name with the short night-vision labels above. Label and
     * description are separate resources, so a new mode needs both a label field and a describe
     * field.
     */
    public static final int SRC_deviceSetting_smart_night_vision_describe = com.bravora.modulesrc.R.string.deviceSetting_smart_night_vision_describe;
    public static final int SRC_deviceSetting_full_color_night_vision_describe = com.bravora.modulesrc.R.string.deviceSetting_full_color_night_vision_describe;
    public static final int SRC_deviceSetting_infrared_night_vision_describe = com.bravora.modulesrc.R.string.deviceSetting_infrared_night_vision_describe;
    public static final int SRC_deviceSetting_night_vision_off_describe = com.bravora.modulesrc.R.string.deviceSetting_night_vision_off_describe;
    public static final int SRC_deviceSetting_Night_vision_always_on_describe = com.bravora.modulesrc.R.string.deviceSetting_Night_vision_always_on_describe;
    public static final int SRC_deviceSetting_automatic_night_vision_describe = com.bravora.modulesrc.R.string.deviceSetting_automatic_night_vision_describe;
    public static final int SRC_Devicesetting_feature_not_currently_supported = com.bravora.modulesrc.R.string.Devicesetting_feature_not_currently_supported;
    public static final int SRC_alarm_someone_show = com.bravora.modulesrc.R.string.alarm_someone_show;
    public static final int SRC_devicesetting_basestation_model = com.bravora.modulesrc.R.string.devicesetting_basestation_model;
    public static final int SRC_devicesetting_basestation_type = com.bravora.modulesrc.R.string.devicesetting_basestation_type;
    public static final int SRC_person_open_cloud_adfree = com.bravora.modulesrc.R.string.person_open_cloud_adfree;
    public static final int SRC_devicesetting_enable_push_alert_first = com.bravora.modulesrc.R.string.devicesetting_enable_push_alert_first;
    /**
     * This field reads devicelist_Confirm_jump. The Java name does not follow the key, so search
     * the resources for devicelist_Confirm_jump when changing this text.
     */
    public static final int SRC_4g_recharge_tips_comfirm = R.string.devicelist_Confirm_jump;
    /**
     * Reads devicelist_4Gcamera_traffic_service_sales_merchant under the short name
     * SRC_4g_recharge_tips. The two 4g fields are not a base key and its variant, since their keys
     * are unrelated.
     */
    public static final int SRC_4g_recharge_tips = R.string.devicelist_4Gcamera_traffic_service_sales_merchant;
    public static final int SRC_person_set_support_redouble_better_service = com.bravora.modulesrc.R.string.person_set_support_redouble_better_service;
    public static final int SRC_person_set_Grateful = com.bravora.modulesrc.R.string.person_set_Grateful;
    public static final int SRC_person_set_Turn_offads = com.bravora.modulesrc.R.string.person_set_Turn_offads;
    public static final int SRC_person_set_Keep_it_on = com.bravora.modulesrc.R.string.person_set_Keep_it_on;
    public static final int SRC_person_set_Activate_cloud_free_ads = com.bravora.modulesrc.R.string.person_set_Activate_cloud_free_ads;
    public static final int SRC_person_set_Thank_letter = com.bravora.modulesrc.R.string.person_set_Thank_letter;
    public static final int SRC_person_set_Thank_letter_content = com.bravora.modulesrc.R.string.person_set_Thank_letter_content;
    public static final int SRC_preview_video_played_onwatched_affect_informa_security = com.bravora.modulesrc.R.string.preview_video_played_onwatched_affect_informa_security;
    public static final int SRC_palyback_keep_playing = com.bravora.modulesrc.R.string.palyback_keep_playing;
    public static final int SRC_person_set_experience_longer_adsdur = com.bravora.modulesrc.R.string.person_set_experience_longer_adsdur;
    public static final int SRC_person_set_Keeping_ads_turned_on = com.bravora.modulesrc.R.string.person_set_Keeping_ads_turned_on;
    public static final int SRC_deviceSetting_Video_clarity = com.bravora.modulesrc.R.string.deviceSetting_Video_clarity;
    public static final int SRC_deviceSetting_clarity_SD_video = com.bravora.modulesrc.R.string.deviceSetting_clarity_SD_video;
    /**
     * The name says Ultra_clear, but the field reads deviceSetting_clarity_HD_video. Within this
     * class that key is reached only through this field, while SRC_deviceSetting_clarity_SD_video
     * above reads its own key.
     */
    public static final int SRC_deviceSetting_clarity_Ultra_clear_video = R.string.deviceSetting_clarity_HD_video;
    public static final int SRC_devicelis_View_traffic_package_status = com.bravora.modulesrc.R.string.devicelis_View_traffic_package_status;
    /**
     * Offline help comes as three WiFi ids, _1 to _3, and ten 4G ids, _1 to _10. Each number is
     * its own field, so showing all 4G steps takes ten references, and an eleventh step would need
     * a new key and a new field here.
     */
    public static final int SRC_devicelis_wifi_device_offline_help_1 = com.bravora.modulesrc.R.string.devicelis_wifi_device_offline_help_1;
    public static final int SRC_devicelis_wifi_device_offline_help_2 = com.bravora.modulesrc.R.string.devicelis_wifi_device_offline_help_2;
    public static final int SRC_devicelis_wifi_device_offline_help_3 = com.bravora.modulesrc.R.string.devicelis_wifi_device_offline_help_3;
    public static final int SRC_devicelis_4Gdevice_offline_help_1 = com.bravora.modulesrc.R.string.devicelis_4Gdevice_offline_help_1;
    public static final int SRC_devicelis_4Gdevice_offline_help_2 = com.bravora.modulesrc.R.string.devicelis_4Gdevice_offline_help_2;
    public static final int SRC_devicelis_4Gdevice_offline_help_3 = com.bravora.modulesrc.R.string.devicelis_4Gdevice_offline_help_3;
    public static final int SRC_devicelis_4Gdevice_offline_help_4 = com.bravora.modulesrc.R.string.devicelis_4Gdevice_offline_help_4;
    public static final int SRC_devicelis_4Gdevice_offline_help_5 = com.bravora.modulesrc.R.string.devicelis_4Gdevice_offline_help_5;
    public static final int SRC_devicelis_4Gdevice_offline_help_6 = com.bravora.modulesrc.R.string.devicelis_4Gdevice_offline_help_6;
    public static final int SRC_devicelis_4Gdevice_offline_help_7 = com.bravora.modulesrc.R.string.devicelis_4Gdevice_offline_help_7;
    public static final int SRC_devicelis_4Gdevice_offline_help_8 = com.bravora.modulesrc.R.string.devicelis_4Gdevice_offline_help_8;
    public static final int SRC_devicelis_4Gdevice_offline_help_9 = com.bravora.modulesrc.R.string.devicelis_4Gdevice_offline_help_9;
    public static final int SRC_devicelis_4Gdevice_offline_help_10 = com.bravora.modulesrc.R.string.devicelis_4Gdevice_offline_help_10;
    public static final int SRC_addDevice_ID_QRcode_label_device = com.bravora.modulesrc.R.string.addDevice_ID_QRcode_label_device;
    public static final int SRC_addDevice_cloud_id_inexistence_help_1 = com.bravora.modulesrc.R.string.addDevice_cloud_id_inexistence_help_1;
    public static final int SRC_addDevice_cloud_id_inexistence_help_2 = com.bravora.modulesrc.R.string.addDevice_cloud_id_inexistence_help_2;
    /**
     * These help sets each consist of a header id plus numbered lines: exclusively_bound with _1
     * and _2, and bound_by_other_accounts with _1 and _2. All six are independent ints, as are the
     * two cloud_id_inexistence_help lines just above.
     */
    public static final int SRC_addDevice_device_exclusively_bound = com.bravora.modulesrc.R.string.addDevice_device_exclusively_bound;
    public static final int SRC_addDevice_device_exclusively_bound_1 = com.bravora.modulesrc.R.string.addDevice_device_exclusively_bound_1;
    public static final int SRC_addDevice_device_exclusively_bound_2 = com.bravora.modulesrc.R.string.addDevice_device_exclusively_bound_2;
    public static final int SRC_addDevice_bound_by_other_accounts = com.bravora.modulesrc.R.string.addDevice_bound_by_other_accounts;
    public static final int SRC_addDevice_bound_by_other_accounts_1 = com.bravora.modulesrc.R.string.addDevice_bound_by_other_accounts_1;
    public static final int SRC_addDevice_bound_by_other_accounts_2 = com.bravora.modulesrc.R.string.addDevice_bound_by_other_accounts_2;
    public static final int SRC_addDevice_ID_add_failed_help_describe = com.bravora.modulesrc.R.string.addDevice_ID_add_failed_help_describe;
    /**
     * maybe_offline_check runs from its header to _6, and solution_for_device_offline runs from
     * its header to _8. No array collects them, so the number of lines shown depends on how many
     * fields a screen names.
     */
    public static final int SRC_addDevice_device_maybe_offline_check = com.bravora.modulesrc.R.string.addDevice_device_maybe_offline_check;
    public static final int SRC_addDevice_device_maybe_offline_check_1 = com.bravora.modulesrc.R.string.addDevice_device_maybe_offline_check_1;
    public static final int SRC_addDevice_device_maybe_offline_check_2 = com.bravora.modulesrc.R.string.addDevice_device_maybe_offline_check_2;
    public static final int SRC_addDevice_device_maybe_offline_check_3 = com.bravora.modulesrc.R.string.addDevice_device_maybe_offline_check_3;
    public static final int SRC_addDevice_device_maybe_offline_check_4 = com.bravora.modulesrc.R.string.addDevice_device_maybe_offline_check_4;
    public static final int SRC_addDevice_device_maybe_offline_check_5 = com.bravora.modulesrc.R.string.addDevice_device_maybe_offline_check_5;
    public static final int SRC_addDevice_device_maybe_offline_check_6 = com.bravora.modulesrc.R.string.addDevice_device_maybe_offline_check_6;
    public static final int SRC_addDevice_solution_for_device_offline = com.bravora.modulesrc.R.string.addDevice_solution_for_device_offline;
    public static final int SRC_addDevice_solution_for_device_offline_1 = com.bravora.modulesrc.R.string.addDevice_solution_for_device_offline_1;
    public static final int SRC_addDevice_solution_for_device_offline_2 = com.bravora.modulesrc.R.string.addDevice_solution_for_device_offline_2;
    public static final int SRC_addDevice_solution_for_device_offline_3 = com.bravora.modulesrc.R.string.addDevice_solution_for_device_offline_3;
    public static final int SRC_addDevice_solution_for_device_offline_4 = com.bravora.modulesrc.R.string.addDevice_solution_for_device_offline_4;
    public static final int SRC_addDevice_solution_for_device_offline_5 = com.bravora.modulesrc.R.string.addDevice_solution_for_device_offline_5;
    public static final int SRC_addDevice_solution_for_device_offline_6 = com.bravora.modulesrc.R.string.addDevice_solution_for_device_offline_6;
    public static final int SRC_addDevice_solution_for_device_offline_7 = com.bravora.modulesrc.R.string.addDevice_solution_for_device_offline_7;
    public static final int SRC_addDevice_solution_for_device_offline_8 = com.bravora.modulesrc.R.string.addDevice_solution_for_device_offline_8;
    public static final int SRC_deviceSetting_save_device_QRcode = com.bravora.modulesrc.R.string.deviceSetting_save_device_QRcode;
    public static final int SRC_deviceSetting_save_device_QRcode_describe = com.bravora.modulesrc.R.string.deviceSetting_save_device_QRcode_describe;
    public static final int SRC_deviceSetting_Zoom_and_focus_illustrate = com.bravora.modulesrc.R.string.deviceSetting_Zoom_and_focus_illustrate;
    public static final int SRC_preview_call_hangup_Promode = com.bravora.modulesrc.R.string.preview_call_hangup_Promode;
    public static final int SRC_deviceSetting_7x24_schedule_not = com.bravora.modulesrc.R.string.deviceSetting_7x24_schedule_not;
    public static final int SRC_deviceSetting_schedule_not_allday_record = com.bravora.modulesrc.R.string.deviceSetting_schedule_not_allday_record;
    public static final int SRC_addDevice_no_sound_help_5 = com.bravora.modulesrc.R.string.addDevice_no_sound_help_5;
    public static final int SRC_adddevice_device_hotspot_connection = com.bravora.modulesrc.R.string.adddevice_device_hotspot_connection;
    public static final int SRC_person_Vibration_effect = com.bravora.modulesrc.R.string.person_Vibration_effect;
    public static final int SRC_person_Vibration_effect_Description = com.bravora.modulesrc.R.string.person_Vibration_effect_Description;
    public static final int SRC_playback_purchase_cloud_picture_video = R.string.playback_purchase_cloud_picture_video;
    public static final int SRC_playback_device_not_support_speed_playback = R.string.playback_device_not_support_speed_playback;
    public static final int SRC_playback_limitation_network_speed_cannot_work = R.string.playback_limitation_network_speed_cannot_work;
    /**
     * The field names keep the devicelis and devicelist prefixes of their keys.
     * SRC_devicelis_Get_failed and SRC_devicelist_Get_successfully sit together but differ in that
     * prefix, so completing one name's prefix does not offer the other.
     */
    public static final int SRC_devicelis_Get_failed = R.string.devicelis_Get_failed;
    public static final int SRC_devicelist_Get_successfully = R.string.devicelist_Get_successfully;
    /**
     * The _mall variants read their own keys next to the plain ones. Each pair is two texts, and
     * nothing here picks between them.
     */
    public static final int SRC_devicelist_free_cloud_collected_mall = R.string.devicelist_free_cloud_collected_mall;
    public static final int SRC_devicelis_Get_successfully_tomorrow = R.string.devicelis_Get_successfully_tomorrow;
    public static final int SRC_devicelis_Get_successfully_tomorrow_mall = R.string.devicelis_Get_successfully_tomorrow_mall;
    public static final int SRC_devicelist_service_simplify = R.string.devicelist_service_simplify;
    /**
     * Each _simplify id reads its own key, apart from longer counterparts such as
     * SRC_playback_device_storage. Nothing links a short form to its long form.
     */
    public static final int SRC_preset_storage_simplify = R.string.preset_storage_simplify;
    public static final int SRC_preset_position_simplify = R.string.preset_position_simplify;
    public static final int SRC_playback_Device_storage_simplify = R.string.playback_Device_storage_simplify;
    public static final int SRC_playback_Card_storage_simplify = R.string.playback_Card_storage_simplify;
    public static final int SRC_playback_storage_simplify = R.string.playback_storage_simplify;
    public static final int SRC_devicelis_Free_cloud_storage_devices = R.string.devicelis_Free_cloud_storage_devices;
    public static final int SRC_devicelis_Free_cloud_storage_package = R.string.devicelis_Free_cloud_storage_package;
    public static final int SRC_devicelis_4Gdevice_consume_data_turned = R.string.devicelis_4Gdevice_consume_data_turned;
    public static final int SRC_playback_Free_cloud_storage_package = R.string.playback_Free_cloud_storage_package;
    public static final int SRC_devicelis_Get_it_now = R.string.devicelis_Get_it_now;
    public static final int SRC_preview_Audible_and_visual_alarm = R.string.preview_Audible_and_visual_alarm;
    public static final int SRC_preview_turn_on_alarm_tone = R.string.preview_turn_on_alarm_tone;
    public static final int SRC_preview_turn_off_alarm_tone = R.string.preview_turn_off_alarm_tone;
    public static final int SRC_Person_store = R.string.Person_store;
    public static final int SRC_Person_free_gift = R.string.Person_free_gift;
    public static final int SRC_Person_support = R.string.Person_support;
    public static final int SRC_Person_Homepage = R.string.Person_Homepage;
    public static final int SRC_Person_4G_data_plan = R.string.Person_4G_data_plan;

    // Texts of the add-device screens (part adddevice).
    public static final int SRC_access_GPS = R.string.access_GPS;
    /**
     * In this run the fields follow the sorted order of their keys, upper case before lower case.
     * No code here uses that order, so a new id may go anywhere, but keeping the order makes a
     * second field for the same key easier to spot.
     */
    public static final int SRC_access_GPS_need = R.string.access_GPS_need;
    public static final int SRC_add = R.string.add;
    public static final int SRC_addDecice_user_input = R.string.addDecice_user_input;
    public static final int SRC_addDevice = R.string.addDevice;
    /**
     * These two base-station pairing texts and SRC_Addevice_basestation_pairing_fail earlier are
     * three keys under two prefixes.
     */
    public static final int SRC_addDevice_Base_station_paired_successfully = R.string.addDevice_Base_station_paired_successfully;
    public static final int SRC_addDevice_Base_station_paired_wait = R.string.addDevice_Base_station_paired_wait;
    public static final int SRC_addDevice_Camera_startup_completed = R.string.addDevice_Camera_startup_completed;
    public static final int SRC_addDevice_ID_addition = R.string.addDevice_ID_addition;
    public static final int SRC_addDevice_Paired_successfully = R.string.addDevice_Paired_successfully;
    public static final int SRC_addDevice_WIFI = R.string.addDevice_WIFI;
    public static final int SRC_addDevice_add_failure = R.string.addDevice_add_failure;
    public static final int SRC_addDevice_already_exists = R.string.addDevice_already_exists;
    public static final int SRC_addDevice_camera_cannot_connected_normally = R.string.addDevice_camera_cannot_connected_normally;
    public static final int SRC_addDevice_cannot_repeatedly = R.string.addDevice_cannot_repeatedly;
    public static final int SRC_addDevice_choose_channel = R.string.addDevice_choose_channel;
    public static final int SRC_addDevice_choose_panorama = R.string.addDevice_choose_panorama;
    public static final int SRC_addDevice_connection_WIFI = R.string.addDevice_connection_WIFI;
    public static final int SRC_addDevice_cover = R.string.addDevice_cover;
    public static final int SRC_addDevice_cover_tips = R.string.addDevice_cover_tips;
    public static final int SRC_addDevice_enter_password = R.string.addDevice_enter_password;
    /**
     * SRC_addDevice_error_qrcodeInvalid and SRC_addDevice_fails_qrcodeInvalid read two keys, and
     * each is its own int.
     */
    public static final int SRC_addDevice_error_qrcodeInvalid = R.string.addDevice_error_qrcodeInvalid;
    public static final int SRC_addDevice_existing_list = R.string.addDevice_existing_list;
    public static final int SRC_addDevice_fails_qrcodeInvalid = R.string.addDevice_fails_qrcodeInvalid;
    public static final int SRC_addDevice_name = R.string.addDevice_name;
    public static final int SRC_addDevice_nameExample_parlor = R.string.addDevice_nameExample_parlor;
    public static final int SRC_addDevice_network_failure = R.string.addDevice_network_failure;
    public static final int SRC_addDevice_nickname_error = R.string.addDevice_nickname_error;
    public static final int SRC_addDevice_other_add = R.string.addDevice_other_add;
    public static final int SRC_addDevice_point = R.string.addDevice_point;
    public static final int SRC_addDevice_process_IP_DDNS_add = R.string.addDevice_process_IP_DDNS_add;
    public static final int SRC_addDevice_settingFail_timeOut = R.string.addDevice_settingFail_timeOut;
    public static final int SRC_addDevice_success = R.string.addDevice_success;
    public static final int SRC_addDevice_update_network = R.string.addDevice_update_network;
    public static final int SRC_addDevice_user_name = R.string.addDevice_user_name;
    public static final int SRC_add_share_device_success = R.string.add_share_device_success;
    public static final int SRC_adddevice_Has_been_bound = R.string.adddevice_Has_been_bound;
    /**
     * The _nvr variant reads its own key, beside adddevice_Has_been_bound and adddevice_be_bound:
     * three bound texts, three ids.
     */
    public static final int SRC_adddevice_Has_been_bound_nvr = R.string.adddevice_Has_been_bound_nvr;
    public static final int SRC_adddevice_QR_code_load_fail = R.string.adddevice_QR_code_load_fail;
    public static final int SRC_adddevice_Wireless_add_connect_failed = R.string.adddevice_Wireless_add_connect_failed;
    public static final int SRC_adddevice_Wireless_add_mode_wired_device_password = R.string.adddevice_Wireless_add_mode_wired_device_password;
    public static final int SRC_adddevice_Wireless_add_not_support = R.string.adddevice_Wireless_add_not_support;
    public static final int SRC_adddevice_add_device_ID = R.string.adddevice_add_device_ID;
    public static final int SRC_adddevice_align_device_body = R.string.adddevice_align_device_body;
    public static final int SRC_adddevice_be_bound = R.string.adddevice_be_bound;
    public static final int SRC_adddevice_click_start_searching_device = R.string.adddevice_click_start_searching_device;
    public static final int SRC_adddevice_confirm_add = R.string.adddevice_confirm_add;
    public static final int SRC_adddevice_connect_Lan = R.string.adddevice_connect_Lan;
    public static final int SRC_adddevice_connect_device = R.string.adddevice_connect_device;
    public static final int SRC_adddevice_connect_fail_other_reason = R.string.adddevice_connect_fail_other_reason;
    public static final int SRC_adddevice_connect_fail_password_fail = R.string.adddevice_connect_fail_password_fail;
    public static final int SRC_adddevice_connect_fail_reason = R.string.adddevice_connect_fail_reason;
    public static final int SRC_adddevice_connect_fail_reason_1 = R.string.adddevice_connect_fail_reason_1;
    public static final int SRC_adddevice_connect_fail_reason_2 = R.string.adddevice_connect_fail_reason_2;
    public static final int SRC_adddevice_connect_result = R.string.adddevice_connect_result;
    public static final int SRC_adddevice_device_password_incorrect = R.string.adddevice_device_password_incorrect;
    public static final int SRC_adddevice_fail_network_cause = R.string.adddevice_fail_network_cause;
    public static final int SRC_adddevice_fail_view_help = R.string.adddevice_fail_view_help;
    public static final int SRC_adddevice_fail_view_help_1 = R.string.adddevice_fail_view_help_1;
    public static final int SRC_adddevice_fail_view_help_2 = R.string.adddevice_fail_view_help_2;
    public static final int SRC_adddevice_give_device_name = R.string.adddevice_give_device_name;
    public static final int SRC_adddevice_hear_tone = R.string.adddevice_hear_tone;
    public static final int SRC_adddevice_linkvisual_device_exclusively_occupied = R.string.adddevice_linkvisual_device_exclusively_occupied;
    public static final int SRC_adddevice_network_configure_fail = R.string.adddevice_network_configure_fail;
    public static final int SRC_adddevice_not_find_other = R.string.adddevice_not_find_other;
    public static final int SRC_adddevice_not_found_id = R.string.adddevice_not_found_id;
    public static final int SRC_adddevice_re_add = R.string.adddevice_re_add;
    public static final int SRC_adddevice_re_enter_password = R.string.adddevice_re_enter_password;
    public static final int SRC_adddevice_scan_confirm_add = R.string.adddevice_scan_confirm_add;
    public static final int SRC_adddevice_scan_success = R.string.adddevice_scan_success;
    public static final int SRC_adddevice_search_device = R.string.adddevice_search_device;
    public static final int SRC_adddevice_share_device = R.string.adddevice_share_device;
    public static final int SRC_adddevice_share_reset_add = R.string.adddevice_share_reset_add;
    public static final int SRC_adddevice_turn_on_location = R.string.adddevice_turn_on_location;
    public static final int SRC_adddevice_turn_on_wifi_2 = R.string.adddevice_turn_on_wifi_2;
    public static final int SRC_adddevice_turn_on_wifi_prompt = R.string.adddevice_turn_on_wifi_prompt;
    public static final int SRC_addevice_ID_location = R.string.addevice_ID_location;
    public static final int SRC_addevice_ID_location_device_body = R.string.addevice_ID_location_device_body;
    public static final int SRC_addevice_QR_code_expired = R.string.addevice_QR_code_expired;
    public static final int SRC_an_unknown_error = R.string.an_unknown_error;
    /**
     * General words such as cancel, confirm, next and retry sit under the add-device heading, but
     * nothing limits their use to those screens, since every field is public and static.
     */
    public static final int SRC_cancel = R.string.cancel;
    public static final int SRC_cannot_contain_chinese = R.string.cannot_contain_chinese;
    public static final int SRC_channel = R.string.channel;
    /**
     * The cloud_ID texts (plain, be_empty and illegal) and SRC_cloud_id_inexistence read four
     * keys. ID and id differ in case, so SRC_cloud_ID and SRC_cloud_id would be two names, and
     * only the first is declared.
     */
    public static final int SRC_cloud_ID = R.string.cloud_ID;
    public static final int SRC_cloud_ID_be_empty = R.string.cloud_ID_be_empty;
    public static final int SRC_cloud_ID_illegal = R.string.cloud_ID_illegal;
    public static final int SRC_cloud_error_tips_drop = R.string.cloud_error_tips_drop;
    public static final int SRC_cloud_id_inexistence = R.string.cloud_id_inexistence;
    public static final int SRC_completion = R.string.completion;
    public static final int SRC_confirm = R.string.confirm;
    public static final int SRC_connection_timeout = R.string.connection_timeout;
    public static final int SRC_connetion_WIFI = R.string.connetion_WIFI;
    public static final int SRC_devSetting_edit_success = R.string.devSetting_edit_success;
    /**
     * The 15 in the name is part of the key. No field here holds the length limit.
     */
    public static final int SRC_devSetting_name_length_not_more_than_15 = R.string.devSetting_name_length_not_more_than_15;
    public static final int SRC_device_connected = R.string.device_connected;
    public static final int SRC_device_password_error = R.string.device_password_error;
    public static final int SRC_device_share_noExist = R.string.device_share_noExist;
    public static final int SRC_devicelist_Contact_Customer_Service = R.string.devicelist_Contact_Customer_Service;
    public static final int SRC_devicelist_Offline_help_view = R.string.devicelist_Offline_help_view;
    public static final int SRC_devicelist_Start_match_code = R.string.devicelist_Start_match_code;
    /**
     * The six code-matching failure reasons are separate ids, _1 to _6. A numbered list of them
     * names each field in suffix order.
     */
    public static final int SRC_devicelist_code_matching_fail_reason_1 = R.string.devicelist_code_matching_fail_reason_1;
    public static final int SRC_devicelist_code_matching_fail_reason_2 = R.string.devicelist_code_matching_fail_reason_2;
    public static final int SRC_devicelist_code_matching_fail_reason_3 = R.string.devicelist_code_matching_fail_reason_3;
    public static final int SRC_devicelist_code_matching_fail_reason_4 = R.string.devicelist_code_matching_fail_reason_4;
    public static final int SRC_devicelist_code_matching_fail_reason_5 = R.string.devicelist_code_matching_fail_reason_5;
    public static final int SRC_devicelist_code_matching_fail_reason_6 = R.string.devicelist_code_matching_fail_reason_6;
    public static final int SRC_devicelist_device = R.string.devicelist_device;
    public static final int SRC_devicelist_go_to_open = R.string.devicelist_go_to_open;
    public static final int SRC_devicelist_match_code = R.string.devicelist_match_code;
    public static final int SRC_devicelist_match_code_describe_1 = R.string.devicelist_match_code_describe_1;
    public static final int SRC_devicelist_match_code_describe_2 = R.string.devicelist_match_code_describe_2;
    public static final int SRC_devicelist_name_cannot_be_empty = R.string.devicelist_name_cannot_be_empty;
    public static final int SRC_devicelist_wrong_user_name_password = R.string.devicelist_wrong_user_name_password;
    public static final int SRC_devicesetting_setup_fail = R.string.devicesetting_setup_fail;
    public static final int SRC_editDevice_enter_password = R.string.editDevice_enter_password;
    public static final int SRC_enter_your_password = R.string.enter_your_password;
    public static final int SRC_help = R.string.help;
    public static final int SRC_interface_return = R.string.interface_return;
    public static final int SRC_local_does_not_support_share = R.string.local_does_not_support_share;
    public static final int SRC_local_mode_tips = R.string.local_mode_tips;
    public static final int SRC_login = R.string.login;
    public static final int SRC_login_password_contains_unsupportrd_character = R.string.login_password_contains_unsupportrd_character;
    public static final int SRC_me_photo_album_save = R.string.me_photo_album_save;
    public static final int SRC_myDevice_connection = R.string.myDevice_connection;
    public static final int SRC_myDevice_deviceStatus_authFail = R.string.myDevice_deviceStatus_authFail;
    public static final int SRC_myDevice_networkAlert = R.string.myDevice_networkAlert;
    public static final int SRC_myDevice_offline = R.string.myDevice_offline;
    public static final int SRC_myDevice_online = R.string.myDevice_online;
    public static final int SRC_newbie_guide_text_1 = R.string.newbie_guide_text_1;
    public static final int SRC_next = R.string.next;
    public static final int SRC_password = R.string.password;
    public static final int SRC_password_change_failure = R.string.password_change_failure;
    public static final int SRC_password_tips_length = R.string.password_tips_length;
    public static final int SRC_permission_location = R.string.permission_location;
    public static final int SRC_permission_storage = R.string.permission_storage;
    public static final int SRC_permissions_camera_QR_code = R.string.permissions_camera_QR_code;
    public static final int SRC_person_online_service = R.string.person_online_service;
    public static final int SRC_retry = R.string.retry;
    public static final int SRC_setting_save_failed = R.string.setting_save_failed;
    public static final int SRC_share_device_scan_code = R.string.share_device_scan_code;
    public static final int SRC_text_ID_1 = R.string.text_ID_1;

	/**
	 * Keys the screens name that had no constant yet; each maps to the string of the same name.
	 */
	public static final int SRC_Battery = R.string.Battery;
	/**
	 * Devicesetting with a capital D and devicesetting in lower case begin different keys.
	 * SRC_Devicesetting_Alarm_volume_device and SRC_devicesetting_alarm_volume are separate ids.
	 */
	public static final int SRC_Devicesetting_Alarm_volume_device = R.string.Devicesetting_Alarm_volume_device;
	public static final int SRC_Devicesetting_All_day = R.string.Devicesetting_All_day;
	public static final int SRC_Devicesetting_Available_packages = R.string.Devicesetting_Available_packages;
	public static final int SRC_Devicesetting_Card_not_supported = R.string.Devicesetting_Card_not_supported;
	public static final int SRC_Devicesetting_Day_only = R.string.Devicesetting_Day_only;
	public static final int SRC_Devicesetting_Format_succeeded = R.string.Devicesetting_Format_succeeded;
	public static final int SRC_Devicesetting_Formatting = R.string.Devicesetting_Formatting;
	public static final int SRC_Devicesetting_Memory_card_exception = R.string.Devicesetting_Memory_card_exception;
	public static final int SRC_Devicesetting_Night_only = R.string.Devicesetting_Night_only;
	public static final int SRC_Devicesetting_No_flow = R.string.Devicesetting_No_flow;
	public static final int SRC_Devicesetting_Package_expired = R.string.Devicesetting_Package_expired;
	public static final int SRC_Devicesetting_Select_recording_mode = R.string.Devicesetting_Select_recording_mode;
	public static final int SRC_Devicesetting_Turn_off_timed_record_clear_schedule = R.string.Devicesetting_Turn_off_timed_record_clear_schedule;
	public static final int SRC_Devicesetting_Unavailable_packages = R.string.Devicesetting_Unavailable_packages;
	public static final int SRC_Devicesetting_Updating = R.string.Devicesetting_Updating;
	public static final int SRC_Devicesetting_Used_capacity = R.string.Devicesetting_Used_capacity;
	public static final int SRC_Devicesetting_check_network_bandwidth = R.string.Devicesetting_check_network_bandwidth;
	public static final int SRC_Devicesetting_click_add = R.string.Devicesetting_click_add;
	public static final int SRC_Devicesetting_closed_sound_viewing_live_record = R.string.Devicesetting_closed_sound_viewing_live_record;
	public static final int SRC_Devicesetting_light_to_warn = R.string.Devicesetting_light_to_warn;
	public static final int SRC_Devicesetting_set_push_time_period_separately = R.string.Devicesetting_set_push_time_period_separately;
	public static final int SRC_Devicesetting_white_light_alert = R.string.Devicesetting_white_light_alert;
	/**
	 * Weekday names sit in sorted key order, Friday first and Wednesday last. A Monday-to-Sunday
	 * list cannot come from field order, and reflection over declared fields has no guaranteed
	 * order either, so name the seven fields explicitly.
	 */
	public static final int SRC_Friday = R.string.Friday;
	public static final int SRC_MJRefreshHeaderDateTodayText = R.string.MJRefreshHeaderDateTodayText;
	public static final int SRC_Monday = R.string.Monday;
	public static final int SRC_Playback_downloading_prompt = R.string.Playback_downloading_prompt;
	public static final int SRC_Playback_migrate_device_offline = R.string.Playback_migrate_device_offline;
	public static final int SRC_Preview_Still_unresolved_contact_customer = R.string.Preview_Still_unresolved_contact_customer;
	public static final int SRC_Preview_UHD = R.string.Preview_UHD;
	public static final int SRC_Preview_connect_number_full = R.string.Preview_connect_number_full;
	/**
	 * The _help id reads its own key, beside SRC_Preview_connect_number_full. The message and its
	 * help are two lookups.
	 */
	public static final int SRC_Preview_connect_number_full_help = R.string.Preview_connect_number_full_help;
	public static final int SRC_Preview_fail_check_network = R.string.Preview_fail_check_network;
	public static final int SRC_Preview_no_set_permission = R.string.Preview_no_set_permission;
	public static final int SRC_Preview_open_alarm = R.string.Preview_open_alarm;
	public static final int SRC_Preview_talking = R.string.Preview_talking;
	/**
	 * SRC_SD and SRC_devicesetting_sd read different keys, as do SRC_HD and SRC_devicesetting_hd
	 * in the last block. The short and prefixed forms are not aliases.
	 */
	public static final int SRC_SD = R.string.SD;
	public static final int SRC_Saturday = R.string.Saturday;
	public static final int SRC_Signal_1 = R.string.Signal_1;
	public static final int SRC_Sunday = R.string.Sunday;
	public static final int SRC_Thursday = R.string.Thursday;
	public static final int SRC_Tuesday = R.string.Tuesday;
	public static final int SRC_Update_check_network = R.string.Update_check_network;
	public static final int SRC_Wednesday = R.string.Wednesday;
	public static final int SRC_access_readAndWrite = R.string.access_readAndWrite;
	public static final int SRC_access_readAndWrite_toWatch = R.string.access_readAndWrite_toWatch;
	public static final int SRC_addDevice_IP_existed = R.string.addDevice_IP_existed;
	public static final int SRC_addDevice_IP_formatFail = R.string.addDevice_IP_formatFail;
	public static final int SRC_addDevice_connectionFail_timeOut = R.string.addDevice_connectionFail_timeOut;
	public static final int SRC_addDevice_port_not_support = R.string.addDevice_port_not_support;
	/**
	 * SRC_addDevice_port_number and SRC_port_number_error read separate keys, so one field does
	 * not give the other's text.
	 */
	public static final int SRC_addDevice_port_number = R.string.addDevice_port_number;
	public static final int SRC_addDevice_process_IP_DDNS = R.string.addDevice_process_IP_DDNS;
	public static final int SRC_addDevice_userName_error = R.string.addDevice_userName_error;
	public static final int SRC_adddevice_change_device_password_add = R.string.adddevice_change_device_password_add;
	public static final int SRC_adddevice_choose_wifi = R.string.adddevice_choose_wifi;
	public static final int SRC_adddevice_connec_device_wifi_return_watch = R.string.adddevice_connec_device_wifi_return_watch;
	public static final int SRC_adddevice_delete_reset_add = R.string.adddevice_delete_reset_add;
	public static final int SRC_adddevice_set_device_password = R.string.adddevice_set_device_password;
	public static final int SRC_adddevice_used = R.string.adddevice_used;
	public static final int SRC_alarmMessage_msgType_bi = R.string.alarmMessage_msgType_bi;
	public static final int SRC_alarmMessage_msgType_md = R.string.alarmMessage_msgType_md;
	public static final int SRC_alarmMessage_msgType_sensitivity = R.string.alarmMessage_msgType_sensitivity;
	public static final int SRC_alarm_tf_exception = R.string.alarm_tf_exception;
	public static final int SRC_aperson_alarm_Doorbell_push = R.string.aperson_alarm_Doorbell_push;
	public static final int SRC_auto = R.string.auto;
	/**
	 * Holds the same int as SRC_binding_failure_retry, since both read binding_failure. Pointing
	 * this initializer at another key would split the two.
	 */
	public static final int SRC_binding_failure = R.string.binding_failure;
	public static final int SRC_centre = R.string.centre;
	public static final int SRC_channel_name_be_empty = R.string.channel_name_be_empty;
	public static final int SRC_click_install = R.string.click_install;
	public static final int SRC_cloud_feedback_status = R.string.cloud_feedback_status;
	public static final int SRC_cloud_gw_upgrade = R.string.cloud_gw_upgrade;
	public static final int SRC_cloud_migration_detail_prompt = R.string.cloud_migration_detail_prompt;
	public static final int SRC_cloud_migration_offline_device_prompt = R.string.cloud_migration_offline_device_prompt;
	public static final int SRC_cloud_no_cloud_purchased = R.string.cloud_no_cloud_purchased;
	public static final int SRC_cloud_tips_cozy = R.string.cloud_tips_cozy;
	public static final int SRC_delete = R.string.delete;
	public static final int SRC_delete_success = R.string.delete_success;
	public static final int SRC_devPlay_video_error = R.string.devPlay_video_error;
	public static final int SRC_devSetting_daylightTime = R.string.devSetting_daylightTime;
	/**
	 * The word after delete_ is spelled channelDevcive here and channelDevice in the next field,
	 * each copied from its key. Typing one spelling in place of the other fails to compile.
	 */
	public static final int SRC_devSetting_delete_channelDevcive = R.string.devSetting_delete_channelDevcive;
	public static final int SRC_devSetting_delete_channelDevice_success = R.string.devSetting_delete_channelDevice_success;
	public static final int SRC_devSetting_delete_failure = R.string.devSetting_delete_failure;
	public static final int SRC_devSetting_delete_toFail = R.string.devSetting_delete_toFail;
	public static final int SRC_devSetting_deviceUpdate_tips_1 = R.string.devSetting_deviceUpdate_tips_1;
	public static final int SRC_devSetting_deviceUpdate_tips_2 = R.string.devSetting_deviceUpdate_tips_2;
	public static final int SRC_devSetting_firmware_version = R.string.devSetting_firmware_version;
	public static final int SRC_devSetting_hardDisk_cannotFind = R.string.devSetting_hardDisk_cannotFind;
	public static final int SRC_devSetting_hardDisk_error = R.string.devSetting_hardDisk_error;
	public static final int SRC_devSetting_hardDisk_insufficient = R.string.devSetting_hardDisk_insufficient;
	public static final int SRC_devSettings_deviceUpdate = R.string.devSettings_deviceUpdate;
	public static final int SRC_devSettings_motionDetection_record = R.string.devSettings_motionDetection_record;
	public static final int SRC_deviceSetting_APP_push_alert_message = R.string.deviceSetting_APP_push_alert_message;
	public static final int SRC_deviceSetting_About_this_machine = R.string.deviceSetting_About_this_machine;
	public static final int SRC_deviceSetting_Alarm_voice_Custom_play = R.string.deviceSetting_Alarm_voice_Custom_play;
	public static final int SRC_deviceSetting_Available = R.string.deviceSetting_Available;
	public static final int SRC_deviceSetting_Base_station = R.string.deviceSetting_Base_station;
	public static final int SRC_deviceSetting_Base_station_channel = R.string.deviceSetting_Base_station_channel;
	public static final int SRC_deviceSetting_Base_station_equipment = R.string.deviceSetting_Base_station_equipment;
	public static final int SRC_deviceSetting_Base_station_settings = R.string.deviceSetting_Base_station_settings;
	public static final int SRC_deviceSetting_Camera_model = R.string.deviceSetting_Camera_model;
	public static final int SRC_deviceSetting_Camera_settings = R.string.deviceSetting_Camera_settings;
	public static final int SRC_deviceSetting_Camera_type = R.string.deviceSetting_Camera_type;
	public static final int SRC_deviceSetting_Cameragimbal_calibration_seconds_nooperation_continue = R.string.deviceSetting_Cameragimbal_calibration_seconds_nooperation_continue;
	public static final int SRC_deviceSetting_Card_recording_settings = R.string.deviceSetting_Card_recording_settings;
	public static final int SRC_deviceSetting_Choose_smart_detection_period = R.string.deviceSetting_Choose_smart_detection_period;
	public static final int SRC_deviceSetting_Configure_WiFi_connection = R.string.deviceSetting_Configure_WiFi_connection;
	public static final int SRC_deviceSetting_Configure_WiFi_describe = R.string.deviceSetting_Configure_WiFi_describe;
	public static final int SRC_deviceSetting_Connect_new_WIFI = R.string.deviceSetting_Connect_new_WIFI;
	public static final int SRC_deviceSetting_Connected_WiFi = R.string.deviceSetting_Connected_WiFi;
	public static final int SRC_deviceSetting_Connected_device = R.string.deviceSetting_Connected_device;
	public static final int SRC_deviceSetting_Cruise_frequently_locations_user = R.string.deviceSetting_Cruise_frequently_locations_user;
	public static final int SRC_deviceSetting_Cruise_mode = R.string.deviceSetting_Cruise_mode;
	public static final int SRC_deviceSetting_Device_voice_prompt = R.string.deviceSetting_Device_voice_prompt;
	public static final int SRC_deviceSetting_Download_local_video_files = R.string.deviceSetting_Download_local_video_files;
	public static final int SRC_deviceSetting_During_repair_process_TFcard_cleared = R.string.deviceSetting_During_repair_process_TFcard_cleared;
	/**
	 * The original, new and repeated password prompts are three keys. This class compares no
	 * passwords and holds no length rule.
	 */
	public static final int SRC_deviceSetting_Enter_new_password = R.string.deviceSetting_Enter_new_password;
	public static final int SRC_deviceSetting_Enter_new_password_again = R.string.deviceSetting_Enter_new_password_again;
	public static final int SRC_deviceSetting_Enter_original_password = R.string.deviceSetting_Enter_original_password;
	public static final int SRC_deviceSetting_Fixed_cruising_trajectory_horizontal_care = R.string.deviceSetting_Fixed_cruising_trajectory_horizontal_care;
	public static final int SRC_deviceSetting_Format_memory_card = R.string.deviceSetting_Format_memory_card;
	public static final int SRC_deviceSetting_Formatting_TFcard_clear_recording = R.string.deviceSetting_Formatting_TFcard_clear_recording;
	public static final int SRC_deviceSetting_IP_address = R.string.deviceSetting_IP_address;
	public static final int SRC_deviceSetting_Internet_Information = R.string.deviceSetting_Internet_Information;
	public static final int SRC_deviceSetting_Local_storage = R.string.deviceSetting_Local_storage;
	public static final int SRC_deviceSetting_Local_storage_space = R.string.deviceSetting_Local_storage_space;
	public static final int SRC_deviceSetting_Mobile_tracking = R.string.deviceSetting_Mobile_tracking;
	public static final int SRC_deviceSetting_Modifying_channel_signal_performance = R.string.deviceSetting_Modifying_channel_signal_performance;
	/**
	 * The day-range labels Monday_Friday, Saturday_Sunday, Working_day, weekend and every_day are
	 * separate ids scattered through this run. No schedule value is attached to any of them.
	 */
	public static final int SRC_deviceSetting_Monday_Friday = R.string.deviceSetting_Monday_Friday;
	public static final int SRC_deviceSetting_Non_human_filter = R.string.deviceSetting_Non_human_filter;
	public static final int SRC_deviceSetting_Non_human_filter_describe = R.string.deviceSetting_Non_human_filter_describe;
	public static final int SRC_deviceSetting_Not_set = R.string.deviceSetting_Not_set;
	public static final int SRC_deviceSetting_Open_now = R.string.deviceSetting_Open_now;
	public static final int SRC_deviceSetting_PTZ_control_direction_flip = R.string.deviceSetting_PTZ_control_direction_flip;
	/**
	 * SRC_deviceSetting_PTZ_rotation_speed and SRC_deviceSetting_PTZ_speed read two keys. No speed
	 * value is held here.
	 */
	public static final int SRC_deviceSetting_PTZ_rotation_speed = R.string.deviceSetting_PTZ_rotation_speed;
	public static final int SRC_deviceSetting_PTZ_speed = R.string.deviceSetting_PTZ_speed;
	public static final int SRC_deviceSetting_Picture_settings = R.string.deviceSetting_Picture_settings;
	public static final int SRC_deviceSetting_Privacy_area = R.string.deviceSetting_Privacy_area;
	public static final int SRC_deviceSetting_Push_alarm_message = R.string.deviceSetting_Push_alarm_message;
	public static final int SRC_deviceSetting_Push_message_settings = R.string.deviceSetting_Push_message_settings;
	public static final int SRC_deviceSetting_Push_messages = R.string.deviceSetting_Push_messages;
	public static final int SRC_deviceSetting_Record_sound_switch = R.string.deviceSetting_Record_sound_switch;
	public static final int SRC_deviceSetting_Saturday_Sunday = R.string.deviceSetting_Saturday_Sunday;
	public static final int SRC_deviceSetting_Search_area_time_zone = R.string.deviceSetting_Search_area_time_zone;
	public static final int SRC_deviceSetting_Security_Settings = R.string.deviceSetting_Security_Settings;
	public static final int SRC_deviceSetting_Set_device_password_prevent_others = R.string.deviceSetting_Set_device_password_prevent_others;
	public static final int SRC_deviceSetting_Sharing_equipment = R.string.deviceSetting_Sharing_equipment;
	public static final int SRC_deviceSetting_Signal_strength_1 = R.string.deviceSetting_Signal_strength_1;
	public static final int SRC_deviceSetting_Signal_strength_detection = R.string.deviceSetting_Signal_strength_detection;
	public static final int SRC_deviceSetting_Smart_detection_alarm = R.string.deviceSetting_Smart_detection_alarm;
	public static final int SRC_deviceSetting_Smart_detection_alarms_notifications = R.string.deviceSetting_Smart_detection_alarms_notifications;
	public static final int SRC_deviceSetting_Status_Indicator = R.string.deviceSetting_Status_Indicator;
	public static final int SRC_deviceSetting_Storage_settings = R.string.deviceSetting_Storage_settings;
	public static final int SRC_deviceSetting_Time_zone_setting = R.string.deviceSetting_Time_zone_setting;
	public static final int SRC_deviceSetting_Update_reminder = R.string.deviceSetting_Update_reminder;
	public static final int SRC_deviceSetting_Video_mode = R.string.deviceSetting_Video_mode;
	public static final int SRC_deviceSetting_Video_sleep_duration = R.string.deviceSetting_Video_sleep_duration;
	public static final int SRC_deviceSetting_Video_sleep_duration_describe = R.string.deviceSetting_Video_sleep_duration_describe;
	public static final int SRC_deviceSetting_Videobackup_download_failed = R.string.deviceSetting_Videobackup_download_failed;
	public static final int SRC_deviceSetting_WiFi_online = R.string.deviceSetting_WiFi_online;
	public static final int SRC_deviceSetting_WiFi_signal_strength = R.string.deviceSetting_WiFi_signal_strength;
	public static final int SRC_deviceSetting_Working_day = R.string.deviceSetting_Working_day;
	public static final int SRC_deviceSetting_Zoom_and_focus = R.string.deviceSetting_Zoom_and_focus;
	public static final int SRC_deviceSetting_Zoom_and_focus_button = R.string.deviceSetting_Zoom_and_focus_button;
	public static final int SRC_deviceSetting_Zoom_and_focus_button_describe = R.string.deviceSetting_Zoom_and_focus_button_describe;
	public static final int SRC_deviceSetting_battery_power = R.string.deviceSetting_battery_power;
	public static final int SRC_deviceSetting_camera_time_adjusted_match_phone = R.string.deviceSetting_camera_time_adjusted_match_phone;
	public static final int SRC_deviceSetting_capacity = R.string.deviceSetting_capacity;
	public static final int SRC_deviceSetting_custom_tone_set = R.string.deviceSetting_custom_tone_set;
	public static final int SRC_deviceSetting_detection_alarm_frequent_sensitivity = R.string.deviceSetting_detection_alarm_frequent_sensitivity;
	public static final int SRC_deviceSetting_every_day = R.string.deviceSetting_every_day;
	public static final int SRC_deviceSetting_firmware = R.string.deviceSetting_firmware;
	public static final int SRC_deviceSetting_good_condition = R.string.deviceSetting_good_condition;
	public static final int SRC_deviceSetting_network_status = R.string.deviceSetting_network_status;
	public static final int SRC_deviceSetting_preset_position_cruise = R.string.deviceSetting_preset_position_cruise;
	/**
	 * setupFail and setupTimeout read their own keys, apart from SRC_devicesetting_setup_fail and
	 * SRC_Setup_failed, which read two more.
	 */
	public static final int SRC_deviceSetting_setupFail = R.string.deviceSetting_setupFail;
	public static final int SRC_deviceSetting_setupTimeout = R.string.deviceSetting_setupTimeout;
	/**
	 * The custom and default tone labels here and SRC_deviceSetting_custom_tone_set above read
	 * three keys.
	 */
	public static final int SRC_deviceSetting_tone_Settings_Custom = R.string.deviceSetting_tone_Settings_Custom;
	public static final int SRC_deviceSetting_tone_Settings_default = R.string.deviceSetting_tone_Settings_default;
	/**
	 * The five videoBackup startTime ids, ending DD, MM, SS, YY and mn, appear in sorted key
	 * order. Each suffix is part of a key, and this class builds no date pattern from them.
	 */
	public static final int SRC_deviceSetting_videoBackup_startTimeDD = R.string.deviceSetting_videoBackup_startTimeDD;
	public static final int SRC_deviceSetting_videoBackup_startTimeMM = R.string.deviceSetting_videoBackup_startTimeMM;
	public static final int SRC_deviceSetting_videoBackup_startTimeSS = R.string.deviceSetting_videoBackup_startTimeSS;
	public static final int SRC_deviceSetting_videoBackup_startTimeYY = R.string.deviceSetting_videoBackup_startTimeYY;
	public static final int SRC_deviceSetting_videoBackup_startTimemn = R.string.deviceSetting_videoBackup_startTimemn;
	public static final int SRC_deviceSetting_weekend = R.string.deviceSetting_weekend;
	public static final int SRC_device_add_group = R.string.device_add_group;
	public static final int SRC_device_grouping = R.string.device_grouping;
	public static final int SRC_device_grouping_delete = R.string.device_grouping_delete;
	public static final int SRC_device_id = R.string.device_id;
	public static final int SRC_device_information = R.string.device_information;
	public static final int SRC_device_nick_designation = R.string.device_nick_designation;
	public static final int SRC_device_record = R.string.device_record;
	public static final int SRC_device_setting = R.string.device_setting;
	public static final int SRC_device_share = R.string.device_share;
	public static final int SRC_device_view_tip = R.string.device_view_tip;
	public static final int SRC_devicelis_playback = R.string.devicelis_playback;
	public static final int SRC_devicelist_Authorization = R.string.devicelist_Authorization;
	public static final int SRC_devicelist_Not_authorized_temporarily = R.string.devicelist_Not_authorized_temporarily;
	public static final int SRC_devicelist_Password_contain_letter_number_character = R.string.devicelist_Password_contain_letter_number_character;
	public static final int SRC_devicelist_Password_format_wrong = R.string.devicelist_Password_format_wrong;
	public static final int SRC_devicelist_Password_set_successfully = R.string.devicelist_Password_set_successfully;
	public static final int SRC_devicelist_Password_setting = R.string.devicelist_Password_setting;
	public static final int SRC_devicelist_Password_setting_failed = R.string.devicelist_Password_setting_failed;
	public static final int SRC_devicelist_Tmall_Elf = R.string.devicelist_Tmall_Elf;
	public static final int SRC_devicelist_Tmall_Elf_describe = R.string.devicelist_Tmall_Elf_describe;
	public static final int SRC_devicelist_alarm_push = R.string.devicelist_alarm_push;
	public static final int SRC_devicelist_delete_reset = R.string.devicelist_delete_reset;
	public static final int SRC_devicelist_device_password_error = R.string.devicelist_device_password_error;
	public static final int SRC_devicelist_no_permissions_view_message = R.string.devicelist_no_permissions_view_message;
	public static final int SRC_devicelist_no_permissions_view_playback = R.string.devicelist_no_permissions_view_playback;
	public static final int SRC_devicelist_protect_privacy_device_password = R.string.devicelist_protect_privacy_device_password;
	/**
	 * The share-rights texts from Always_effective to valid_time, QR_code_prompt included, are
	 * separate ids. This class holds no permission flags.
	 */
	public static final int SRC_devicelist_share_equipment_Always_effective = R.string.devicelist_share_equipment_Always_effective;
	public static final int SRC_devicelist_share_equipment_Custom_time = R.string.devicelist_share_equipment_Custom_time;
	public static final int SRC_devicelist_share_equipment_QR_code = R.string.devicelist_share_equipment_QR_code;
	public static final int SRC_devicelist_share_equipment_QR_code_prompt = R.string.devicelist_share_equipment_QR_code_prompt;
	public static final int SRC_devicelist_share_equipment_Video_download = R.string.devicelist_share_equipment_Video_download;
	public static final int SRC_devicelist_share_equipment_Video_playback = R.string.devicelist_share_equipment_Video_playback;
	public static final int SRC_devicelist_share_equipment_Video_preview = R.string.devicelist_share_equipment_Video_preview;
	public static final int SRC_devicelist_share_equipment_rights = R.string.devicelist_share_equipment_rights;
	public static final int SRC_devicelist_share_equipment_valid_time = R.string.devicelist_share_equipment_valid_time;
	public static final int SRC_devicelist_share_linkvisual = R.string.devicelist_share_linkvisual;
	public static final int SRC_devicelist_third_party_4G_cards_prompt = R.string.devicelist_third_party_4G_cards_prompt;
	public static final int SRC_devicelist_to_set = R.string.devicelist_to_set;
	public static final int SRC_devicelist_update_completed = R.string.devicelist_update_completed;
	public static final int SRC_devicesetting_24_hours_keeps_recording_storage_space = R.string.devicesetting_24_hours_keeps_recording_storage_space;
	/**
	 * package_using, _unused and _expired sit apart from SRC_Devicesetting_Package_expired above.
	 * The two expired ids read different keys.
	 */
	public static final int SRC_devicesetting_4G_card_Traffic_recharge = R.string.devicesetting_4G_card_Traffic_recharge;
	public static final int SRC_devicesetting_4G_card_management_purchase_time = R.string.devicesetting_4G_card_management_purchase_time;
	public static final int SRC_devicesetting_4G_card_package_expired = R.string.devicesetting_4G_card_package_expired;
	public static final int SRC_devicesetting_4G_card_package_unused = R.string.devicesetting_4G_card_package_unused;
	public static final int SRC_devicesetting_4G_card_package_using = R.string.devicesetting_4G_card_package_using;
	public static final int SRC_devicesetting_5M_test_flow = R.string.devicesetting_5M_test_flow;
	public static final int SRC_devicesetting_Adaptive_mode = R.string.devicesetting_Adaptive_mode;
	public static final int SRC_devicesetting_Adaptive_mode_more_Description_new_firmware = R.string.devicesetting_Adaptive_mode_more_Description_new_firmware;
	public static final int SRC_devicesetting_Add_video_schedule = R.string.devicesetting_Add_video_schedule;
	public static final int SRC_devicesetting_Alarm_sound_setting = R.string.devicesetting_Alarm_sound_setting;
	public static final int SRC_devicesetting_Alarm_sound_setting_describe = R.string.devicesetting_Alarm_sound_setting_describe;
	public static final int SRC_devicesetting_Alarm_sound_switch = R.string.devicesetting_Alarm_sound_switch;
	public static final int SRC_devicesetting_Alexa_operation_guide = R.string.devicesetting_Alexa_operation_guide;
	public static final int SRC_devicesetting_Alexa_operation_guide_1 = R.string.devicesetting_Alexa_operation_guide_1;
	public static final int SRC_devicesetting_Alexa_operation_guide_2 = R.string.devicesetting_Alexa_operation_guide_2;
	public static final int SRC_devicesetting_Alexa_service_authorization = R.string.devicesetting_Alexa_service_authorization;
	/**
	 * Each detection period has a label id and a _time id: All_day_detection,
	 * Detect_only_during_day and Night_detection_only each have a _time twin. Any hours are in the
	 * resource text, not here.
	 */
	public static final int SRC_devicesetting_All_day_detection = R.string.devicesetting_All_day_detection;
	public static final int SRC_devicesetting_All_day_detection_time = R.string.devicesetting_All_day_detection_time;
	public static final int SRC_devicesetting_Are_sure_delete_schedule = R.string.devicesetting_Are_sure_delete_schedule;
	public static final int SRC_devicesetting_Base_station_alarm = R.string.devicesetting_Base_station_alarm;
	public static final int SRC_devicesetting_Base_station_alarm_describe = R.string.devicesetting_Base_station_alarm_describe;
	public static final int SRC_devicesetting_Best_video = R.string.devicesetting_Best_video;
	public static final int SRC_devicesetting_Best_video_Description_new_firmware = R.string.devicesetting_Best_video_Description_new_firmware;
	public static final int SRC_devicesetting_Channel_selection = R.string.devicesetting_Channel_selection;
	public static final int SRC_devicesetting_Configuration_switch = R.string.devicesetting_Configuration_switch;
	public static final int SRC_devicesetting_Configure_WiFi = R.string.devicesetting_Configure_WiFi;
	public static final int SRC_devicesetting_Continue_to_set_up = R.string.devicesetting_Continue_to_set_up;
	public static final int SRC_devicesetting_Current_tone_sound_content = R.string.devicesetting_Current_tone_sound_content;
	public static final int SRC_devicesetting_Custom_detection_period = R.string.devicesetting_Custom_detection_period;
	public static final int SRC_devicesetting_Custom_time_period = R.string.devicesetting_Custom_time_period;
	public static final int SRC_devicesetting_Customize_detection_reduce_information = R.string.devicesetting_Customize_detection_reduce_information;
	public static final int SRC_devicesetting_Daylight_saving_time_switch = R.string.devicesetting_Daylight_saving_time_switch;
	public static final int SRC_devicesetting_Detect_only_during_day = R.string.devicesetting_Detect_only_during_day;
	public static final int SRC_devicesetting_Detect_only_during_day_time = R.string.devicesetting_Detect_only_during_day_time;
	public static final int SRC_devicesetting_Detection_area_settings = R.string.devicesetting_Detection_area_settings;
	public static final int SRC_devicesetting_Device_side_alarm_settings = R.string.devicesetting_Device_side_alarm_settings;
	/**
	 * The signal test texts are separate ids. No bandwidth figure or test result is held in this
	 * class.
	 */
	public static final int SRC_devicesetting_Device_signal_Change = R.string.devicesetting_Device_signal_Change;
	public static final int SRC_devicesetting_Device_signal_Network_bandwidth = R.string.devicesetting_Device_signal_Network_bandwidth;
	public static final int SRC_devicesetting_Device_signal_Start_test = R.string.devicesetting_Device_signal_Start_test;
	public static final int SRC_devicesetting_Device_signal_Suggest = R.string.devicesetting_Device_signal_Suggest;
	public static final int SRC_devicesetting_Device_signal_Test_results_failed = R.string.devicesetting_Device_signal_Test_results_failed;
	public static final int SRC_devicesetting_Device_signal_click = R.string.devicesetting_Device_signal_click;
	public static final int SRC_devicesetting_Device_signal_test_again = R.string.devicesetting_Device_signal_test_again;
	public static final int SRC_devicesetting_Device_voice_list = R.string.devicesetting_Device_voice_list;
	public static final int SRC_devicesetting_Event_recording = R.string.devicesetting_Event_recording;
	public static final int SRC_devicesetting_Insufficient_flow = R.string.devicesetting_Insufficient_flow;
	public static final int SRC_devicesetting_Intelligent_detection_period = R.string.devicesetting_Intelligent_detection_period;
	public static final int SRC_devicesetting_Intelligent_detection_period_describe = R.string.devicesetting_Intelligent_detection_period_describe;
	public static final int SRC_devicesetting_Longest_battery_life = R.string.devicesetting_Longest_battery_life;
	/**
	 * Motion sensitivity has its own high, Medium and low ids, apart from SRC_high and SRC_low
	 * below. Swapping one set for the other changes which resources are read.
	 */
	public static final int SRC_devicesetting_Motion_sensitivity_Medium = R.string.devicesetting_Motion_sensitivity_Medium;
	public static final int SRC_devicesetting_Motion_sensitivity_high = R.string.devicesetting_Motion_sensitivity_high;
	public static final int SRC_devicesetting_Motion_sensitivity_low = R.string.devicesetting_Motion_sensitivity_low;
	public static final int SRC_devicesetting_Night_detection_only = R.string.devicesetting_Night_detection_only;
	public static final int SRC_devicesetting_Night_detection_only_time = R.string.devicesetting_Night_detection_only_time;
	public static final int SRC_devicesetting_Night_vision_fill_light = R.string.devicesetting_Night_vision_fill_light;
	public static final int SRC_devicesetting_No_memory_card = R.string.devicesetting_No_memory_card;
	public static final int SRC_devicesetting_Plug_in = R.string.devicesetting_Plug_in;
	public static final int SRC_devicesetting_Recording_schedule_describe = R.string.devicesetting_Recording_schedule_describe;
	public static final int SRC_devicesetting_Recording_time_period = R.string.devicesetting_Recording_time_period;
	public static final int SRC_devicesetting_Screen_detection_area_setting = R.string.devicesetting_Screen_detection_area_setting;
	public static final int SRC_devicesetting_Select_region = R.string.devicesetting_Select_region;
	public static final int SRC_devicesetting_Setting_up = R.string.devicesetting_Setting_up;
	public static final int SRC_devicesetting_Sync_device_time_phone = R.string.devicesetting_Sync_device_time_phone;
	public static final int SRC_devicesetting_TF_card_not_detected = R.string.devicesetting_TF_card_not_detected;
	public static final int SRC_devicesetting_Time_period = R.string.devicesetting_Time_period;
	public static final int SRC_devicesetting_Update = R.string.devicesetting_Update;
	public static final int SRC_devicesetting_advanced_settings = R.string.devicesetting_advanced_settings;
	public static final int SRC_devicesetting_alarmMessage_delete_fail = R.string.devicesetting_alarmMessage_delete_fail;
	public static final int SRC_devicesetting_alarm_Select_copy_date = R.string.devicesetting_alarm_Select_copy_date;
	public static final int SRC_devicesetting_alarm_copy = R.string.devicesetting_alarm_copy;
	public static final int SRC_devicesetting_alarm_volume = R.string.devicesetting_alarm_volume;
	public static final int SRC_devicesetting_aleax = R.string.devicesetting_aleax;
	public static final int SRC_devicesetting_base_station_channel_1 = R.string.devicesetting_base_station_channel_1;
	public static final int SRC_devicesetting_base_station_open_fail = R.string.devicesetting_base_station_open_fail;
	public static final int SRC_devicesetting_basic_settings = R.string.devicesetting_basic_settings;
	public static final int SRC_devicesetting_best_detected_Description = R.string.devicesetting_best_detected_Description;
	public static final int SRC_devicesetting_calling = R.string.devicesetting_calling;
	public static final int SRC_devicesetting_camera_model_1 = R.string.devicesetting_camera_model_1;
	public static final int SRC_devicesetting_delete_area = R.string.devicesetting_delete_area;
	public static final int SRC_devicesetting_delete_channel = R.string.devicesetting_delete_channel;
	public static final int SRC_devicesetting_delete_fail_checck_camera = R.string.devicesetting_delete_fail_checck_camera;
	public static final int SRC_devicesetting_delete_reset_camera = R.string.devicesetting_delete_reset_camera;
	public static final int SRC_devicesetting_delete_reset_camera_clear_alarm_message = R.string.devicesetting_delete_reset_camera_clear_alarm_message;
	public static final int SRC_devicesetting_delete_reset_camera_prompt = R.string.devicesetting_delete_reset_camera_prompt;
	public static final int SRC_devicesetting_end_time_later_start_time = R.string.devicesetting_end_time_later_start_time;
	/**
	 * The five firmware_upgrade ids are distinct, and this class holds no error codes to match
	 * against them.
	 */
	public static final int SRC_devicesetting_firmware_upgrade_battery_low = R.string.devicesetting_firmware_upgrade_battery_low;
	public static final int SRC_devicesetting_firmware_upgrade_device_fail = R.string.devicesetting_firmware_upgrade_device_fail;
	public static final int SRC_devicesetting_firmware_upgrade_load_fail = R.string.devicesetting_firmware_upgrade_load_fail;
	public static final int SRC_devicesetting_firmware_upgrade_prompt = R.string.devicesetting_firmware_upgrade_prompt;
	public static final int SRC_devicesetting_firmware_upgrade_upload_fail = R.string.devicesetting_firmware_upgrade_upload_fail;
	public static final int SRC_devicesetting_flow_alarm_push = R.string.devicesetting_flow_alarm_push;
	public static final int SRC_devicesetting_human_figure_prompt = R.string.devicesetting_human_figure_prompt;
	public static final int SRC_devicesetting_network_set = R.string.devicesetting_network_set;
	public static final int SRC_devicesetting_preset_position_cruise_two_used_normally = R.string.devicesetting_preset_position_cruise_two_used_normally;
	public static final int SRC_devicesetting_privacy_Description = R.string.devicesetting_privacy_Description;
	/**
	 * The upper limits in privacy_area_Upper_limit and record_schedule_up_8 are text only. The 8
	 * is part of a key, not a value here.
	 */
	public static final int SRC_devicesetting_privacy_area_Upper_limit = R.string.devicesetting_privacy_area_Upper_limit;
	public static final int SRC_devicesetting_record_schedule_up_8 = R.string.devicesetting_record_schedule_up_8;
	public static final int SRC_devicesetting_record_setting = R.string.devicesetting_record_setting;
	public static final int SRC_devicesetting_record_tone = R.string.devicesetting_record_tone;
	public static final int SRC_devicesetting_record_when_screen_changes_saving_storage_space = R.string.devicesetting_record_when_screen_changes_saving_storage_space;
	public static final int SRC_devicesetting_repair_success = R.string.devicesetting_repair_success;
	public static final int SRC_devicesetting_repairing = R.string.devicesetting_repairing;
	public static final int SRC_devicesetting_reset_success_delete_fail = R.string.devicesetting_reset_success_delete_fail;
	/**
	 * restart_camera, restart_camera_prompt and restart_device_prompt read three keys, so camera
	 * and device restart texts are separate.
	 */
	public static final int SRC_devicesetting_restart_camera = R.string.devicesetting_restart_camera;
	public static final int SRC_devicesetting_restart_camera_prompt = R.string.devicesetting_restart_camera_prompt;
	public static final int SRC_devicesetting_restart_device_prompt = R.string.devicesetting_restart_device_prompt;
	public static final int SRC_devicesetting_reversal_left_right = R.string.devicesetting_reversal_left_right;
	public static final int SRC_devicesetting_reversal_up_down = R.string.devicesetting_reversal_up_down;
	public static final int SRC_devicesetting_searche_no_regions = R.string.devicesetting_searche_no_regions;
	public static final int SRC_devicesetting_select_a_tone = R.string.devicesetting_select_a_tone;
	public static final int SRC_devicesetting_set_time_period = R.string.devicesetting_set_time_period;
	public static final int SRC_devicesetting_tf_abnormal_prompt = R.string.devicesetting_tf_abnormal_prompt;
	public static final int SRC_devicesetting_time_set = R.string.devicesetting_time_set;
	public static final int SRC_devicesetting_timed_recording = R.string.devicesetting_timed_recording;
	public static final int SRC_devicesetting_turn_Smart_Detection_Alarm_operations = R.string.devicesetting_turn_Smart_Detection_Alarm_operations;
	public static final int SRC_devicesetting_turn_on_aleax = R.string.devicesetting_turn_on_aleax;
	public static final int SRC_devicesetting_turn_on_timer_video_prompt = R.string.devicesetting_turn_on_timer_video_prompt;
	public static final int SRC_devicesetting_video_service = R.string.devicesetting_video_service;
	public static final int SRC_devicesetting_video_service_prompt = R.string.devicesetting_video_service_prompt;
	public static final int SRC_do_not_tip_always = R.string.do_not_tip_always;
	public static final int SRC_download_complete = R.string.download_complete;
	public static final int SRC_edit = R.string.edit;
	public static final int SRC_enter_password_confirm = R.string.enter_password_confirm;
	public static final int SRC_expired = R.string.expired;
	public static final int SRC_format = R.string.format;
	public static final int SRC_formatting = R.string.formatting;
	/**
	 * The key has a double underscore, gwdeviceSetting__signal_path, and the field copies it.
	 * Dropping one underscore on either side names a key that does not exist and fails the build.
	 */
	public static final int SRC_gwdeviceSetting__signal_path = R.string.gwdeviceSetting__signal_path;
	public static final int SRC_high = R.string.high;
	public static final int SRC_infrared = R.string.infrared;
	public static final int SRC_interface_continue = R.string.interface_continue;
	public static final int SRC_login_error_wechat_fail = R.string.login_error_wechat_fail;
	public static final int SRC_login_password_without_special_charcters = R.string.login_password_without_special_charcters;
	public static final int SRC_low = R.string.low;
	public static final int SRC_magnetic_door = R.string.magnetic_door;
	public static final int SRC_me_Cloud_storage_package = R.string.me_Cloud_storage_package;
	public static final int SRC_me_Cloud_storage_package_describe = R.string.me_Cloud_storage_package_describe;
	public static final int SRC_me_Demo_center = R.string.me_Demo_center;
	public static final int SRC_me_GO = R.string.me_GO;
	public static final int SRC_me_Real_time_monitoring = R.string.me_Real_time_monitoring;
	public static final int SRC_me_Screenshot_video = R.string.me_Screenshot_video;
	public static final int SRC_me_help = R.string.me_help;
	public static final int SRC_me_lastAccwssTime = R.string.me_lastAccwssTime;
	public static final int SRC_me_temporary = R.string.me_temporary;
	public static final int SRC_me_version_downloadedAndInstall = R.string.me_version_downloadedAndInstall;
	public static final int SRC_me_version_failure = R.string.me_version_failure;
	public static final int SRC_me_version_getting = R.string.me_version_getting;
	public static final int SRC_me_version_latest = R.string.me_version_latest;
	public static final int SRC_min = R.string.min;
	public static final int SRC_more = R.string.more;
	public static final int SRC_myDevice_error_alert_userTonkenInvalid = R.string.myDevice_error_alert_userTonkenInvalid;
	public static final int SRC_myDevice_mobileNetworkAlert = R.string.myDevice_mobileNetworkAlert;
	public static final int SRC_my_device = R.string.my_device;
	public static final int SRC_my_store = R.string.my_store;
	/**
	 * Holds the same int as SRC_cloud_network_anomalies, which also reads network_anomalies, so a
	 * value from either field compares equal to the other.
	 */
	public static final int SRC_network_anomalies = R.string.network_anomalies;
	public static final int SRC_often = R.string.often;
	public static final int SRC_open = R.string.open;
	public static final int SRC_other = R.string.other;
	public static final int SRC_password_errorAndRetry_again = R.string.password_errorAndRetry_again;
	public static final int SRC_password_not_agree = R.string.password_not_agree;
	public static final int SRC_password_old_error_tips = R.string.password_old_error_tips;
	public static final int SRC_password_reset_success = R.string.password_reset_success;
	public static final int SRC_permissions_file_read_write = R.string.permissions_file_read_write;
	public static final int SRC_permissions_file_read_write_play = R.string.permissions_file_read_write_play;
	public static final int SRC_permissions_location_add_devices = R.string.permissions_location_add_devices;
	public static final int SRC_permissions_recording_function_normally = R.string.permissions_recording_function_normally;
	/**
	 * Person permission texts come in pairs, a title id and an _instructions id, for Album,
	 * Camera, Notification, location, microphone and privacy_set. Each half is its own lookup.
	 */
	public static final int SRC_person_Album_permissions = R.string.person_Album_permissions;
	public static final int SRC_person_Album_permissions_instructions = R.string.person_Album_permissions_instructions;
	public static final int SRC_person_Camera_permissions = R.string.person_Camera_permissions;
	public static final int SRC_person_Camera_permissions_instructions = R.string.person_Camera_permissions_instructions;
	public static final int SRC_person_Information_encryption = R.string.person_Information_encryption;
	public static final int SRC_person_More_storage_space = R.string.person_More_storage_space;
	public static final int SRC_person_Notification_permission = R.string.person_Notification_permission;
	public static final int SRC_person_Notification_permission_instructions = R.string.person_Notification_permission_instructions;
	public static final int SRC_person_about = R.string.person_about;
	public static final int SRC_person_alarm_Low_battery_alarm = R.string.person_alarm_Low_battery_alarm;
	public static final int SRC_person_alarm_image_unsxist = R.string.person_alarm_image_unsxist;
	public static final int SRC_person_alarm_not_exist = R.string.person_alarm_not_exist;
	public static final int SRC_person_alarm_selct_time_today = R.string.person_alarm_selct_time_today;
	public static final int SRC_person_alarm_share_fail = R.string.person_alarm_share_fail;
	public static final int SRC_person_alarm_tf_abnormal = R.string.person_alarm_tf_abnormal;
	public static final int SRC_person_cloud_speed_playback = R.string.person_cloud_speed_playback;
	/**
	 * The _ago ids for min, hour, day, moth and year are separate texts. Nothing here maps an
	 * elapsed time to one of them, so for 90 minutes this class does not choose between min and
	 * hour.
	 */
	public static final int SRC_person_day_ago = R.string.person_day_ago;
	public static final int SRC_person_hour_ago = R.string.person_hour_ago;
	public static final int SRC_person_location_permission = R.string.person_location_permission;
	public static final int SRC_person_location_permission_instructions = R.string.person_location_permission_instructions;
	public static final int SRC_person_microphone_permssions = R.string.person_microphone_permssions;
	public static final int SRC_person_microphone_permssions_instructions = R.string.person_microphone_permssions_instructions;
	public static final int SRC_person_min_ago = R.string.person_min_ago;
	public static final int SRC_person_moth_ago = R.string.person_moth_ago;
	public static final int SRC_person_my_order = R.string.person_my_order;
	public static final int SRC_person_none = R.string.person_none;
	public static final int SRC_person_offline_help_title = R.string.person_offline_help_title;
	public static final int SRC_person_password_not_same = R.string.person_password_not_same;
	public static final int SRC_person_privacyPolicy = R.string.person_privacyPolicy;
	public static final int SRC_person_privacy_set = R.string.person_privacy_set;
	public static final int SRC_person_privacy_set_instructions = R.string.person_privacy_set_instructions;
	public static final int SRC_person_save_fail = R.string.person_save_fail;
	public static final int SRC_person_save_success = R.string.person_save_success;
	public static final int SRC_person_setting_preview_enterpreset = R.string.person_setting_preview_enterpreset;
	public static final int SRC_person_setting_preview_transfer = R.string.person_setting_preview_transfer;
	public static final int SRC_person_system_message = R.string.person_system_message;
	public static final int SRC_person_to_use_function_properly = R.string.person_to_use_function_properly;
	public static final int SRC_person_year_ago = R.string.person_year_ago;
	public static final int SRC_photo_album = R.string.photo_album;
	/**
	 * SRC_play_open, SRC_play_close and SRC_open read three keys. The play_ pair is separate from
	 * the general open label.
	 */
	public static final int SRC_play_close = R.string.play_close;
	public static final int SRC_play_error_tips_2 = R.string.play_error_tips_2;
	public static final int SRC_play_lamp_control = R.string.play_lamp_control;
	public static final int SRC_play_open = R.string.play_open;
	public static final int SRC_play_screenshot_fail = R.string.play_screenshot_fail;
	public static final int SRC_play_screenshot_success = R.string.play_screenshot_success;
	public static final int SRC_play_video_cover = R.string.play_video_cover;
	public static final int SRC_play_video_keepOut = R.string.play_video_keepOut;
	public static final int SRC_play_video_loss = R.string.play_video_loss;
	public static final int SRC_playback_Cloud_not_activated = R.string.playback_Cloud_not_activated;
	public static final int SRC_playback_Immediate_repair = R.string.playback_Immediate_repair;
	public static final int SRC_playback_Live_view = R.string.playback_Live_view;
	public static final int SRC_playback_NVR_Time_synchronization = R.string.playback_NVR_Time_synchronization;
	public static final int SRC_playback_No_TFcard_found = R.string.playback_No_TFcard_found;
	public static final int SRC_playback_Screen_movement = R.string.playback_Screen_movement;
	public static final int SRC_playback_TFcard_abnormal_settings_repair = R.string.playback_TFcard_abnormal_settings_repair;
	public static final int SRC_playback_View_all_playbacks = R.string.playback_View_all_playbacks;
	public static final int SRC_playback_cloud_video_buffering_failed = R.string.playback_cloud_video_buffering_failed;
	public static final int SRC_playback_have_cloud_can_migrate = R.string.playback_have_cloud_can_migrate;
	public static final int SRC_playback_no_video_this_time = R.string.playback_no_video_this_time;
	public static final int SRC_playback_tf_card_record = R.string.playback_tf_card_record;
	/**
	 * SRC_plural reads a plain string key, not an R.plurals entry, so Resources.getQuantityString
	 * cannot take it. getString returns the same text whatever the count.
	 */
	public static final int SRC_plural = R.string.plural;
	public static final int SRC_port_number_error = R.string.port_number_error;
	/**
	 * Preset texts are split between the preset_ and preview_ prefixes, as in SRC_preset_add_new
	 * and SRC_preview_delete_preset. Search both prefixes to find all of them.
	 */
	public static final int SRC_preset_add_new = R.string.preset_add_new;
	public static final int SRC_preset_current_location_fail = R.string.preset_current_location_fail;
	public static final int SRC_preset_name_cnanot_empty = R.string.preset_name_cnanot_empty;
	public static final int SRC_preview_Connection_help = R.string.preview_Connection_help;
	public static final int SRC_preview_Events = R.string.preview_Events;
	public static final int SRC_preview_Fill_light = R.string.preview_Fill_light;
	public static final int SRC_preview_Guard_position_describe = R.string.preview_Guard_position_describe;
	public static final int SRC_preview_Preset = R.string.preview_Preset;
	public static final int SRC_preview_Preset_position_describe = R.string.preview_Preset_position_describe;
	public static final int SRC_preview_Siren = R.string.preview_Siren;
	public static final int SRC_preview_alarm_open_fail = R.string.preview_alarm_open_fail;
	public static final int SRC_preview_call_fail = R.string.preview_call_fail;
	public static final int SRC_preview_cruise = R.string.preview_cruise;
	public static final int SRC_preview_data_consumption = R.string.preview_data_consumption;
	public static final int SRC_preview_delete_preset = R.string.preview_delete_preset;
	public static final int SRC_preview_does_not_support_cruise = R.string.preview_does_not_support_cruise;
	public static final int SRC_preview_download_progress_number = R.string.preview_download_progress_number;
	public static final int SRC_preview_fail_to_play_channel_full = R.string.preview_fail_to_play_channel_full;
	public static final int SRC_preview_hold_intercom = R.string.preview_hold_intercom;
	public static final int SRC_preview_intercom_fail = R.string.preview_intercom_fail;
	/**
	 * The eight preview_no_video texts are separate ids. No network state is held here to choose
	 * among them.
	 */
	public static final int SRC_preview_no_video_check_mobile_data = R.string.preview_no_video_check_mobile_data;
	public static final int SRC_preview_no_video_check_wireless_network = R.string.preview_no_video_check_wireless_network;
	public static final int SRC_preview_no_video_connect_wireless_LAN = R.string.preview_no_video_connect_wireless_LAN;
	public static final int SRC_preview_no_video_detect_network_status = R.string.preview_no_video_detect_network_status;
	public static final int SRC_preview_no_video_playback_fail = R.string.preview_no_video_playback_fail;
	public static final int SRC_preview_no_video_refer_to_internet = R.string.preview_no_video_refer_to_internet;
	public static final int SRC_preview_no_video_service_off = R.string.preview_no_video_service_off;
	public static final int SRC_preview_no_video_wireless_LAN_detail = R.string.preview_no_video_wireless_LAN_detail;
	public static final int SRC_preview_password_wrong_enter_correct = R.string.preview_password_wrong_enter_correct;
	public static final int SRC_preview_playback_no_video = R.string.preview_playback_no_video;
	public static final int SRC_preview_preset_name = R.string.preview_preset_name;
	public static final int SRC_preview_preset_name_unsame = R.string.preview_preset_name_unsame;
	public static final int SRC_preview_ptz_regulation = R.string.preview_ptz_regulation;
	public static final int SRC_preview_record_completed = R.string.preview_record_completed;
	public static final int SRC_preview_turn_on_auto_cruise = R.string.preview_turn_on_auto_cruise;
	public static final int SRC_preview_video_stop = R.string.preview_video_stop;
	public static final int SRC_preview_video_turnedoff_turn_check = R.string.preview_video_turnedoff_turn_check;
	public static final int SRC_preview_wait_tips = R.string.preview_wait_tips;
	public static final int SRC_preview_wake_camera_prompt = R.string.preview_wake_camera_prompt;
	public static final int SRC_remote_control = R.string.remote_control;
	public static final int SRC_save_success = R.string.save_success;
	public static final int SRC_search_no_relate_content = R.string.search_no_relate_content;
	public static final int SRC_send_verify_fail = R.string.send_verify_fail;
	public static final int SRC_setting = R.string.setting;
	public static final int SRC_setting_4G_package_expire = R.string.setting_4G_package_expire;
	public static final int SRC_setting_password = R.string.setting_password;
	public static final int SRC_setting_password_module = R.string.setting_password_module;
	public static final int SRC_setting_select_time = R.string.setting_select_time;
	public static final int SRC_share_device_set_password = R.string.share_device_set_password;
	public static final int SRC_share_management = R.string.share_management;
	public static final int SRC_smoke = R.string.smoke;
	public static final int SRC_square = R.string.square;
	/**
	 * The lower-case src after SRC_ is part of the key src_device_playback_Total_video, so it
	 * stays in the field name.
	 */
	public static final int SRC_src_device_playback_Total_video = R.string.src_device_playback_Total_video;
	public static final int SRC_synchronous_time = R.string.synchronous_time;
	public static final int SRC_synchronous_time_success = R.string.synchronous_time_success;
	public static final int SRC_text_Hello = R.string.text_Hello;
	/**
	 * The tfCard states exception, format_fail, noFormat, normal and nothing, together with
	 * already_for_mat in the last block, read six keys. This class maps no card status code to any
	 * of them.
	 */
	public static final int SRC_tfCard_exception = R.string.tfCard_exception;
	public static final int SRC_tfCard_format_fail = R.string.tfCard_format_fail;
	public static final int SRC_tfCard_noFormat = R.string.tfCard_noFormat;
	public static final int SRC_tfCard_normal = R.string.tfCard_normal;
	public static final int SRC_tfCard_nothing = R.string.tfCard_nothing;
	public static final int SRC_to_be_updated = R.string.to_be_updated;
	public static final int SRC_updated = R.string.updated;
	public static final int SRC_userInfo = R.string.userInfo;
	public static final int SRC_userInfo_password_new = R.string.userInfo_password_new;
	public static final int SRC_userInfo_password_original = R.string.userInfo_password_original;
	public static final int SRC_verify_code_error = R.string.verify_code_error;
	public static final int SRC_version = R.string.version;
	public static final int SRC_video_schedule = R.string.video_schedule;
	public static final int SRC_voice_control = R.string.voice_control;

	// Named by SettingUtil (through a static import of this class).
	public static final int SRC_Australia = R.string.Australia;
	/**
	 * This run is sorted by key and mixes language names, region names and quality labels. Country
	 * names appear both bare, as in SRC_Australia, and prefixed, as in SRC_devSetting_Germany, and
	 * SRC_German and SRC_devSetting_Germany read different keys.
	 */
	public static final int SRC_BD = R.string.BD;
	public static final int SRC_Chinese = R.string.Chinese;
	public static final int SRC_English = R.string.English;
	public static final int SRC_German = R.string.German;
	public static final int SRC_HD = R.string.HD;
	public static final int SRC_Japanese = R.string.Japanese;
	public static final int SRC_Korean = R.string.Korean;
	public static final int SRC_Portuguese = R.string.Portuguese;
	public static final int SRC_Russian = R.string.Russian;
	public static final int SRC_Spanish = R.string.Spanish;
	public static final int SRC_United_States = R.string.United_States;
	public static final int SRC_bright = R.string.bright;
	public static final int SRC_color_full = R.string.color_full;
	public static final int SRC_devSetting_Brazil = R.string.devSetting_Brazil;
	public static final int SRC_devSetting_Germany = R.string.devSetting_Germany;
	public static final int SRC_devSetting_Iran = R.string.devSetting_Iran;
	public static final int SRC_devSetting_Israel = R.string.devSetting_Israel;
	public static final int SRC_devSetting_Netherlands = R.string.devSetting_Netherlands;
	public static final int SRC_devSetting_Poland = R.string.devSetting_Poland;
	/**
	 * athome and offhome, and highest and lowest, are two pairs of separate ids with no mode value
	 * attached.
	 */
	public static final int SRC_deviceSetting_athome = R.string.deviceSetting_athome;
	public static final int SRC_deviceSetting_highest = R.string.deviceSetting_highest;
	public static final int SRC_deviceSetting_lowest = R.string.deviceSetting_lowest;
	public static final int SRC_deviceSetting_offhome = R.string.deviceSetting_offhome;
	public static final int SRC_devicesetting_hd = R.string.devicesetting_hd;
	public static final int SRC_devicesetting_sd = R.string.devicesetting_sd;
	public static final int SRC_gorgeous = R.string.gorgeous;
	public static final int SRC_night = R.string.night;
	/**
	 * A second weekday set lives here under person_alarm_selct_time_, apart from SRC_Monday
	 * through SRC_Sunday. The two sets read different keys, so text edits in one set do not reach
	 * the other.
	 */
	public static final int SRC_person_alarm_selct_time_fri = R.string.person_alarm_selct_time_fri;
	public static final int SRC_person_alarm_selct_time_monday = R.string.person_alarm_selct_time_monday;
	public static final int SRC_person_alarm_selct_time_sat = R.string.person_alarm_selct_time_sat;
	public static final int SRC_person_alarm_selct_time_sun = R.string.person_alarm_selct_time_sun;
	public static final int SRC_person_alarm_selct_time_thur = R.string.person_alarm_selct_time_thur;
	public static final int SRC_person_alarm_selct_time_tuesday = R.string.person_alarm_selct_time_tuesday;
	public static final int SRC_person_alarm_selct_time_wed = R.string.person_alarm_selct_time_wed;
	public static final int SRC_smart = R.string.smart;
	public static final int SRC_standard = R.string.standard;
	public static final int SRC_strong = R.string.strong;
	public static final int SRC_sunlight = R.string.sunlight;
	public static final int SRC_tfCard_already_for_mat = R.string.tfCard_already_for_mat;
	public static final int SRC_weak = R.string.weak;
	public static final int SRC_Cloud_storage_service_install_alipay = R.string.Cloud_storage_service_install_alipay;
	public static final int SRC_cloud_deployment_off_prompt = R.string.cloud_deployment_off_prompt;
	public static final int SRC_cloud_error_tips_1 = R.string.cloud_error_tips_1;
	public static final int SRC_cloud_video_on_off_prompt = R.string.cloud_video_on_off_prompt;
	public static final int SRC_devicelist_Camera_network_configuration_demo = R.string.devicelist_Camera_network_configuration_demo;
	public static final int SRC_devicelist_not_support_third_party_4G_cards = R.string.devicelist_not_support_third_party_4G_cards;
	public static final int SRC_install_Wechat = R.string.install_Wechat;
	public static final int SRC_me_cloudStore_reload = R.string.me_cloudStore_reload;
	public static final int SRC_no = R.string.no;
	public static final int SRC_permissions_camera_photos = R.string.permissions_camera_photos;
	public static final int SRC_setting_4G_device_offline = R.string.setting_4G_device_offline;
	/**
	 * SRC_yes and SRC_no are resource ids like the rest, and their int values carry no boolean
	 * meaning.
	 */
	public static final int SRC_share = R.string.share;
	public static final int SRC_yes = R.string.yes;
	/**
	 * This last field has no SRC_ prefix and shares its name with its key. With static on-demand
	 * imports of both this class and R.string, the bare name preview_Detect_alarm becomes
	 * ambiguous at its first use and fails to compile, so qualify it there.
	 */
	public static final int preview_Detect_alarm = R.string.preview_Detect_alarm;
}
