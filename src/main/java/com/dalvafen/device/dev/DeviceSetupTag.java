/*
 * Only names the steps. The trailing numbers are each constant's ordinal, counted from 0 at
 * CHECK_IP_FORMAT. Inserting, removing or reordering any constant, a RESERVED one included, shifts
 * every later ordinal.
 */
package com.dalvafen.device.dev;

/**
 * The steps of an add-device chain. {@link com.dalvafen.device.task.DeviceTaskManager} runs them in
 * the order its {@link DeviceSetupType} lists them.
 * X35BaseStationMatchPresenter and X35DeviceEditDialog give a step its arguments by its ordinal, so
 * each step stands at the ordinal they use for it; the RESERVED_n constants are steps that no code
 * here names, kept so that the ordinals hold.
 */
public enum DeviceSetupTag {
    /**
     * Ordinal 0; the uncommented steps down to DEVICE_CLOUD_PROMOTION take ordinals 0 to 11 in
     * order.
     */
    CHECK_IP_FORMAT,
    CHECK_IP_EXIST,
    SEARCH_DEVICE_1,
    SEARCH_DEVICE_2,
    SCAN_AP_DEVICE,
    WAIT_FOR_CONNECT_WIFI_AUTO,
    CONNECT_DEVICE_1,
    GET_APP_ADD_MODE,
    GET_TEMP_DEVICE_LIST,
    DELETE_TEMP_DEVICE,
    GET_DEVICE_INVITE_LIST,
    DEVICE_CLOUD_PROMOTION,
    RESERVED_12, RESERVED_13, RESERVED_14, RESERVED_15, RESERVED_16,
    GET_DEVICE_INFO_V2, // 17
    CONNECT_DEVICE_2, // 18
    /**
     * These five hold ordinals 19 to 23, which keeps GET_DEVICE_LIST at 24.
     */
    RESERVED_19, RESERVED_20, RESERVED_21, RESERVED_22, RESERVED_23,
    GET_DEVICE_LIST, // 24
    CHECK_NICK_EXIST, // 25
    RESERVED_26,
    GET_DEVICE_INFO, // 27
    RESERVED_28,
    REMOVE_SHARE_DEVICE, // 29
    ADD_TO_SERVER, // 30
    START_UPLOAD_LOG, // 31
    RESERVED_32, RESERVED_33,
    CHECK_ID_FORMAT, // 34
    RESERVED_35, RESERVED_36,
    GET_PRIVATE_INFO, // 37
    RESERVED_38,
    LINKVISUAL_BIND, // 39
    GET_TUTK_BOND, // 40
    THIRD_DEVICE_PARAMS_V2 // 41
}
