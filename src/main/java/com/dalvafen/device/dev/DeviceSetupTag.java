package com.dalvafen.device.dev;

/**
 * The steps of an add-device chain. {@link com.dalvafen.device.task.DeviceTaskManager} runs them in
 * the order its {@link DeviceSetupType} lists them.
 */
public enum DeviceSetupTag {
    CHECK_ID_FORMAT,
    CHECK_IP_FORMAT,
    CHECK_IP_EXIST,
    SEARCH_DEVICE_1,
    SEARCH_DEVICE_2,
    SCAN_AP_DEVICE,
    WAIT_FOR_CONNECT_WIFI_AUTO,
    CONNECT_DEVICE_1,
    CONNECT_DEVICE_2,
    GET_APP_ADD_MODE,
    GET_DEVICE_INFO,
    GET_DEVICE_INFO_V2,
    THIRD_DEVICE_PARAMS_V2,
    LINKVISUAL_BIND,
    GET_PRIVATE_INFO,
    CHECK_NICK_EXIST,
    GET_TEMP_DEVICE_LIST,
    DELETE_TEMP_DEVICE,
    GET_DEVICE_LIST,
    REMOVE_SHARE_DEVICE,
    GET_TUTK_BOND,
    GET_DEVICE_INVITE_LIST,
    ADD_TO_SERVER,
    START_UPLOAD_LOG,
    DEVICE_CLOUD_PROMOTION
}
