package com.bravora.modulesrc;

/**
 * String resource ids from this module's R class, exposed under SRC_ names. Each value is an int
 * id, not text. Resolve it at display time with Context.getString or Resources so the current
 * locale applies. Ids are generated per build and can change between builds, so never persist or
 * transmit them; store the text instead. Renaming or deleting a string resource fails compilation
 * in this file.
 */
public final class SrcStringManager {
    /**
     * Every initializer reads a field of com.bravora.modulesrc.R, written either fully qualified or
     * as bare R. With no imports and the same package, both spellings name the same class. Values
     * are assigned when this class initializes. They are compile-time constants only if the R
     * fields are; in an Android library module those fields are not final, so these ids cannot
     * serve as switch case labels there.
     */
    public static final int SRC_addDevice_Paired_camera = com.bravora.modulesrc.R.string.addDevice_Paired_camera;
    public static final int SRC_addDevice_Bedroom = com.bravora.modulesrc.R.string.addDevice_Bedroom;
    public static final int SRC_addDevice_Children_room = com.bravora.modulesrc.R.string.addDevice_Children_room;
    public static final int SRC_addDevice_Doorway = com.bravora.modulesrc.R.string.addDevice_Doorway;
    public static final int SRC_addDevice_Garage = com.bravora.modulesrc.R.string.addDevice_Garage;
    public static final int SRC_addDevice_Courtyard = com.bravora.modulesrc.R.string.addDevice_Courtyard;
    public static final int SRC_addDevice_Camera_naming = com.bravora.modulesrc.R.string.addDevice_Camera_naming;
    public static final int SRC_addDevice_successfully_paired_cameras = com.bravora.modulesrc.R.string.addDevice_successfully_paired_cameras;
    public static final int SRC_addDevice_Camera_installation_guide = com.bravora.modulesrc.R.string.addDevice_Camera_installation_guide;
    /**
     * The field name and the resource key differ in wording. When looking for the text in the
     * string files, search by the key on the right, not by the field name.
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
     * The lowercase c in SRc is part of the identifier, and callers must spell it exactly this
     * way.
     */
    public static final int SRc_Addevice_pairing_exit = com.bravora.modulesrc.R.string.Addevice_pairing_exit;
    public static final int SRC_Addevice_reset_basestation = com.bravora.modulesrc.R.string.Addevice_reset_basestation;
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
    public static final int SRC_Addevice_Please_check_following = com.bravora.modulesrc.R.string.Addevice_Please_check_following;
    /**
     * Each numbered item is its own resource, with no array or count tying them together. A screen
     * that lists them must name every field, and adding an item means both a new string key and a
     * new field here.
     */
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
     * The field name and the resource key differ; search the string files by the key on the right.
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
     * Callers see the field name, while translators see the siren volume key on the right. Both
     * have to be searched when tracing this text.
     */
    public static final int SRC_devicesetting_device_alarm_volume = com.bravora.modulesrc.R.string.deviceSetting_siren_volume;
    public static final int SRC_deviceSetting_audition = com.bravora.modulesrc.R.string.deviceSetting_audition;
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
    public static final int SRC_deviceSetting_Push_during_day_time = com.bravora.modulesrc.R.string.deviceSetting_Push_during_day_time;
    /**
     * A plain key and an _android key both exist for the daytime push period. Which field a screen
     * picks decides which translation is shown.
     */
    public static final int SRC_deviceSetting_Push_during_day_time_android = com.bravora.modulesrc.R.string.deviceSetting_Push_during_day_time_android;
    public static final int SRC_deviceSetting_Push_night_time = com.bravora.modulesrc.R.string.deviceSetting_Push_night_time;
    public static final int SRC_deviceSetting_Push_night_time_android = R.string.deviceSetting_Push_during_day_time_android;
    public static final int SRC_preview_close_recording_operate = com.bravora.modulesrc.R.string.preview_close_recording_operate;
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
     * Both 4G recharge fields point at devicelist keys whose names do not match the field names.
     * Locate the text by the key, not by the field.
     */
    public static final int SRC_4g_recharge_tips_comfirm = R.string.devicelist_Confirm_jump;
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
    public static final int SRC_deviceSetting_clarity_Ultra_clear_video = R.string.deviceSetting_clarity_HD_video;
    public static final int SRC_devicelis_View_traffic_package_status = com.bravora.modulesrc.R.string.devicelis_View_traffic_package_status;
    /**
     * The Wi-Fi offline help runs 1 to 3 and the 4G series runs 1 to 10. Nothing here checks that
     * the numbers are contiguous, so a skipped number only shows up on the screen.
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
    /**
     * Numbered help items follow their unnumbered heading field under the same key prefix. The
     * same pattern holds for the exclusive-binding, other-account, offline-check and
     * offline-solution groups below.
     */
    public static final int SRC_addDevice_cloud_id_inexistence_help_1 = com.bravora.modulesrc.R.string.addDevice_cloud_id_inexistence_help_1;
    public static final int SRC_addDevice_cloud_id_inexistence_help_2 = com.bravora.modulesrc.R.string.addDevice_cloud_id_inexistence_help_2;
    public static final int SRC_addDevice_device_exclusively_bound = com.bravora.modulesrc.R.string.addDevice_device_exclusively_bound;
    public static final int SRC_addDevice_device_exclusively_bound_1 = com.bravora.modulesrc.R.string.addDevice_device_exclusively_bound_1;
    public static final int SRC_addDevice_device_exclusively_bound_2 = com.bravora.modulesrc.R.string.addDevice_device_exclusively_bound_2;
    public static final int SRC_addDevice_bound_by_other_accounts = com.bravora.modulesrc.R.string.addDevice_bound_by_other_accounts;
    public static final int SRC_addDevice_bound_by_other_accounts_1 = com.bravora.modulesrc.R.string.addDevice_bound_by_other_accounts_1;
    public static final int SRC_addDevice_bound_by_other_accounts_2 = com.bravora.modulesrc.R.string.addDevice_bound_by_other_accounts_2;
    public static final int SRC_addDevice_ID_add_failed_help_describe = com.bravora.modulesrc.R.string.addDevice_ID_add_failed_help_describe;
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
    /**
     * From here on the bare R spelling is used. It is the same class as the qualified spelling
     * above, so both forms can be mixed freely.
     */
    public static final int SRC_playback_purchase_cloud_picture_video = R.string.playback_purchase_cloud_picture_video;
    public static final int SRC_playback_device_not_support_speed_playback = R.string.playback_device_not_support_speed_playback;
    public static final int SRC_playback_limitation_network_speed_cannot_work = R.string.playback_limitation_network_speed_cannot_work;
    public static final int SRC_devicelis_Get_failed = R.string.devicelis_Get_failed;
    public static final int SRC_devicelist_Get_successfully = R.string.devicelist_Get_successfully;
    public static final int SRC_devicelist_free_cloud_collected_mall = R.string.devicelist_free_cloud_collected_mall;
    public static final int SRC_devicelis_Get_successfully_tomorrow = R.string.devicelis_Get_successfully_tomorrow;
    public static final int SRC_devicelis_Get_successfully_tomorrow_mall = R.string.devicelis_Get_successfully_tomorrow_mall;
    public static final int SRC_devicelist_service_simplify = R.string.devicelist_service_simplify;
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
}
