/*
 * Gathers the app's shared values in one class that has no methods. It holds string keys for
 * analytics and detailed log records, covering page counters, playback, device settings, ads,
 * orders, payments and client info. It also holds integer codes for login mode, order and payment
 * outcome, install mode, cloud state, switch flags, network type and device-adding method, plus
 * device and contact defaults. Every member is static and every one except the storage-directory
 * switch is final, so callers read them straight from the class. Several keys share the same text
 * under two names, so either name yields the same key.
 */
package com.bravora.commonutils.helper;

/**
 * 公用常量类
 */
public class CommonConstant {

    /**
     * This is the only field that is not final: it starts false and any code may reassign it.
     * Because it is not a compile-time constant, each access reads the field's current value
     * rather than a value copied in when the caller was compiled.
     */
    public static boolean ODM_USE_APP_PRIVATE_STORAGE_DIR = false;

    public static final String SETUP_INFO_WITH_ADD = "setup_info";

    /**
     * On Android a notification channel is identified by this ID. Changing the string would
     * register a separate channel instead of renaming the existing one, and settings stored for
     * the old ID would not carry over.
     */
    public final static String CONNECT_DEV_WIFI_NOTIFICATION_CHANNEL_ID = "dev_wifi";

    /**
     * These static final String fields are compile-time constants, so Java copies their text into
     * every class that uses them. An edited value takes effect only in classes recompiled
     * afterwards.
     */
    public static final String LOG_KEY_DAY_LIGHT_TIME = "DayLightTime";
    public static final String LOG_KEY_TIME_ZONE = "Timezone";
    public static final String LOG_KEY_TIME_SYNC = "TimeSync";
    public static final String LOG_KEY_SOURCE = "Source";
    public static final String LOG_KEY_DATE_FORMAT = "DateFormat";
    public static final String LOG_VIEWRECORDS_CAT = "ViewRecordsCnt";//查看录像
    public static final String LOG_SUGGEST_CAT = "SuggestCnt";//建议反馈
    public static final String LOG_FEEDBACK_CAT = "FeedbackCnt";//技术服务


    public static final String LOG_FBRECORD_CAT = "FBRecordCnt";//反馈记录
    public static final String LOG_HELP_CAT = "HelpCnt";//帮助
    public static final String LOG_DESC_PAGE_CNT = "DescPageCnt";//说明界面
    public static final String LOG_ACTION = "Action";
    public static final String LOG_DOSUGGEST_CAT = "DoSuggestCnt";//提交建议
    public static final String LOG_DOFEEDBACK_CAT = "DoFeedbackCnt";//提交反馈
    public static final String LOG_FB_PAGE_CNT = "FBPageCnt";//反馈界面统计
    public static final String LOG_CANCELLATION = "UserUnReg";//注销账户

    /**
     * 云服务
     */
    public static final String LOG_CLOUD_STORE = "CloudStore";//云存储
    public static final String LOG_DETAIL_PAGE_CNT = "DetailPageCnt";//详情(描述)
    public static final String LOG_KEY_FIRMWARE_UPDATE = "FirmwareUpdate";
    public static final String LOG_CHANNEL = "Channel";
    public static final String LOG_ORDER_PAGE_CNT = "OrderPageCnt";//订单
    public static final String LOG_PACKAGE_PAGE_CNT = "PackagePageCnt";//套餐
    public static final String LOG_EXCHANGE_PAGE_CNT = "ExchangePageCnt";//兑换页
    public static final String LOG_CLOUD_PAY = "OrderPay";//支付-页名同 LOG_KEY_ORDER_PAY
    public static final String LOG_IOT_PAGE_CNT = "IOTPageCnt";//物联网页
    public static final String LOG_ACCOUNT = "Account";//订单用户账号
    /**
     * Spelled "OrderID", while LOG_KEY_ORDER_ID below is "OrderId". Java string comparison is
     * case-sensitive, so the two are distinct keys.
     */
    public static final String LOG_ORDER_ID = "OrderID";
    public static final String LOG_KEY_OOB = "OOB";//设备厂商类型
    public static final String LOG_RENEW = "Renew";//订单类型-续费
    public static final String LOG_ORDER_RESULT = "OrderResult";//订单结果
    /**
     * Holds the same text "PayDetail" as LOG_KEY_PAY_DETAIL, so the two names give the same key.
     * LOG_ORDER_RESULT and LOG_KEY_ORDER_RESULT pair up the same way, as do LOG_PAY_RESULT and
     * LOG_KEY_PAY_RESULT.
     */
    public static final String LOG_PAY_DETAIL = "PayDetail";//支付详情
    public static final String LOG_STEP = "Step";//订单步骤

    public static final String LOG_PAY_RESULT = "PayResult";//支付结果
    
    public static final String LOG_MSG = "Msg";//反馈信息
    public static final String LOG_KEY_TOPIC = "Topic";//反馈详细信息
    public static final String LOG_AccountType = "AccountType";//用户类型

    
    public static final String LOG_REGISTER = "UserReg";//注册登录
    

    /**
     * Login mode codes run 0 to 5 and then 7, skipping 6. Code that treats them as one contiguous
     * range, such as an array indexed by mode, would meet that gap.
     */
    public static final int LOGIN_MODE_NATIVE = 0;
    public static final int LOGIN_MODE_ACCOUNT = 1;
    public static final int LOGIN_MODE_EMAIL = 2;
    public static final int LOGIN_MODE_PHONE = 3;
    public static final int LOGIN_MODE_WECHAT = 4;//微信登录
    public static final int LOGIN_MODE_GOOGLE = 5;
    public static final int LOGIN_MODE_LINE = 7;
    /**
     * -----------------------------------------以下为ad统计信息----------------------------------
     */

    // 广告类型
    public static final String AD_TYPE = "Type";
    // 广告位置
    public static final String AD_POSITION = "Position";
    public static final String AD_SELF_SHOW = "SelfShow";
    /**
     * 自建广告点击参数
     */
    // 广告点击URL
    public static final String AD_URL = "URL";
    // 广告点击MediaURL
    public static final String AD_MEDIA_URL = "MediaURL";

    /**
     * ------------------------------------ AD 资源状态  -------------------------
     */
    public static final String AD_SHOW = "Show";
    public static final String AD_CLICK = "Click";


    /**
     * -----------------------------------------以下为支付信息----------------------------------
     */

    public static final int ORDER_FINISH = 0;
    /**
     * Order outcomes are 0 finished, 1 cancelled and 2 back. The payment codes below reuse 0 and
     * 1, so a bare int does not say which set it came from.
     */
    public static final int ORDER_CANCEL = 1;
    public static final int ORDER_BACK = 2;

    //支付结果打点
    public static final int PAY_SUCCESS = 0;//支付成功
    /**
     * Payment outcomes use 0 for success and 1 for failure, the reverse of RESULT_SUCCESS = 1 and
     * RESULT_FAIL = 0 further down. A value of 1 therefore means failure here but success there,
     * and the two sets must not be mixed.
     */
    public static final int PAY_FAILED = 1;//支付失败

    /**
     * 日志模块
     */
    public static final String LOG_MODULE_AD = "AD";
    public static final String LOG_MODULE_ADD_DEVICE = "AddDevice";
    public static final String LOG_MODULE_DEVICE_SETTINGS = "DeviceSettings";
    public static final String LOG_MODULE_LIVE_PLAYBACK = "LivePlayback";

    //client info
    public static final String LOG_KEY_DEVICE_MODEL = "Model";

    //common
    public static final String LOG_KEY_MODE = "Mode";


    public static final String LOG_KEY_CLOUD_MIGRATE = "CloudMigrate";

    //video callback
    public static final String LOG_KEY_AUDIO_ENABLE = "AudioEnable";
    public static final String LOG_KEY_MSG_ENTRY_CNT = "MsgEntryCnt";
    public static final String LOG_KEY_LIVE_DUR = "LiveDur";
    public static final String LOG_KEY_FIRST_FRAME_DUR = "FirstFrameDur";
    public static final String LOG_KEY_CRIUSEON = "CriuseOn";
    public static final String LOG_KEY_IMAGE_ACQUISITION = "ImageAcquisition";
    public static final String LOG_KEY_VIDEO_DEFINITION = "VideoDefinition";
    public static final String LOG_KEY_GESTUREON = "GestureOn";
    public static final String LOG_KEY_SCREEN_SPLIT = "ScreenSplit";
    public static final String LOG_KEY_PTZRATE = "PTZRate";//云台控制速度
    public static final String LOG_KEY_TALKBACK_NUM = "TalkbackNum";
    public static final String LOG_KEY_SCREEN_SHOT_NUM = "ScreenShotNum";
    public static final String LOG_KEY_FOCUS_CNT = "FocusCnt";
    public static final String LOG_KEY_ZOOM_CNT = "ZoomCnt";
    public static final String LOG_KEY_PTZ_CTRL_NUM = "PTZCtrlNum";
    public static final String LOG_KEY_LIGHT_CTRL_NUM = "LightCtrlNum";
    public static final String LOG_KEY_SWITCH_NUM = "SwitchNum";
    /**
     * The value is "urid", which is separate from both LOG_KEY_BASE_UID ("uid") and LOG_KEY_UID
     * ("UID") below.
     */
    public static final String LOG_KEY_USER_ID = "urid";
    public static final String LOG_KEY_PAY_DETAIL = "PayDetail";
    public static final String LOG_KEY_CLOUD_SERVIES = "CloudServices";
    public static final String LOG_KEY_ORDER_ID = "OrderId";
    public static final String LOG_KEY_PAY_RESULT = "PayResult";
    public static final String LOG_KEY_ORDER_PAY = "OrderPay";
    public static final String LOG_KEY_NORMAL_PLAY_CNT = "NormalPlayCnt";
    public static final String LOG_KEY_SPEED_PLAY_CNT = "SpeedPlayCnt";
    public static final String LOG_KEY_ALARM_CNT = "AlarmCnt";
    public static final String LOG_KEY_PLAYBACK_DUR = "PlaybackDur";
    public static final String LOG_KEY_RECORD_FOUND = "RecordFound";
    public static final String LOG_KEY_RESULT_DESC = "ResultDesc";
    public static final String LOG_KEY_RESULT_FAIL_COUNT = "ResultFailCnt";
    /**
     * Shares the text "PlaybackDur" with LOG_KEY_PLAYBACK_DUR, so the key string alone does not
     * tell a cloud playback duration from any other playback duration.
     */
    public static final String LOG_KEY_CLOUD_PLAYBACK_DUR = "PlaybackDur";
    public static final String LOG_KEY_FROM_GROUP = "FromGroup";
    public static final String LOG_KEY_ISALARM_PLAYBACK = "IsAlarm";
    public static final String LOG_KEY_MOTION_PUSH_ENABLE = "MotionPushEnable";
    public static final String LOG_KEY_MOTION_RECORD_ENABLE = "MotionRecordEnable";
    public static final String LOG_KEY_TIME_RECORD_ENABLE = "TimeRecordEnable";
    public static final String LOG_KEY_RECORD_DATE = "RecordDate";
    public static final String LOG_KEY_RECORD_NUM = "RecordNum";

    public static final String LOG_KEY_CLOUD_RECORD = "CloudRecord";
    public static final String LOG_KEY_INVALID_RECORD_NUM = "InvalidRecordNum";
    public static final String LOG_KEY_PRESETCTRLCNT = "PresetCtrlCnt";
    public static final String LOG_KEY_PRESETCNT = "PresetCnt";
    public static final String LOG_KEY_SLEEPCNT = "SleepCnt";
    public static final String LOG_KEY_WAKECNT = "WakeCnt";
    public static final String LOG_KEY_AWAKECNT = "AWakeCnt";

    public static final String LOG_KEY_CAMERA_CHANNEL = "CameraChannel";
    public static final String LOG_KEY_CHANNEL_COUNT = "ChannelCnt";
    public static final String LOG_KEY_MIGRATE_CHANNEL = "MigrateChannel";
    public static final String LOG_KEY_MIGRATE_INFO = "MigrateInfo";

    public static final String LOG_KEY_CORSEE_VERSION = "CorseeVersion";
    public static final String LOG_KEY_DEVICE_CAMERA_FIRMWARE = "DeviceCameraFirmware";
    public static final String LOG_KEY_FEATURE = "Feature";

    public static final String LOG_KEY_CHANGE_WIFI = "ChangeWiFi";
    public static final String LOG_KEY_SELFCHECK = "SelfCheck";
    public static final String LOG_KEY_CONVENIENT = "Convenient";
    public static final String LOG_KEY_TRACK_STATUS = "TrackStatus";
    public static final String LOG_KEY_CODEC = "Codec";
    public static final String LOG_KEY_PROMPT_ENABLE = "PromptEnable";
    public static final String LOG_KEY_PROMPT_LANGUAGE = "PromptLanguage";
    public static final String LOG_KEY_IMAGE_STYLE = "ImageStyle";

    public static final String LOG_KEY_CONNECT_AP_DUR = "ConnectAPDur ";
    public static final String LOG_KEY_CONFIG_RESULT = "ConfigResult ";
    public static final String LOG_KEY_CONNECT_DEV = "ConnectDev ";
    public static final String LOG_KEY_CONNECT_DUR = "ConnectDur";
    public static final String LOG_KEY_WIFI_CONFIG = "WiFiConfig ";

    public static final String LOG_KEY_BASE_UID = "uid";
    /**
     * Differs from LOG_KEY_BASE_UID above only by letter case ("UID" against "uid"). Java compares
     * strings case-sensitively, so these are two separate keys.
     */
    public static final String LOG_KEY_UID = "UID";
    public static final String LOG_KEY_MOTION_SENSITIVITY = "MotionSensitivity";
    public static final String LOG_KEY_DAY_LIGHT_TIME_COUNTRY = "DayLightTimeCountry";//定时夏令时国家
    public static final String LOG_KEY_SET_DEV_INFO = "SetDevInfo ";
    public static final String LOG_KEY_SET_DEV_PWD = "SetDevPwd ";
    public static final String LOG_KEY_TFCARD_FORMAT = "TFCardFormat";
    public static final String LOG_KEY_TFCARD_SCHEDULE = "TFCardSchedule";
    public static final String LOG_KEY_PIR_SCHEDULE = "PIRSchedule";
    public static final String LOG_KEY_PIR_RECORD_DUR = "PIRRecordDur";
    public static final String LOG_KEY_PIR_RECORD_DELAY = "PIRRecordDelay";

    public static final String LOG_KEY_BATTERY = "Battery";
    public static final String LOG_KEY_SIGNAL = "Signal";
    public static final String LOG_KEY_CHN = "chn";
    public static final String LOG_KEY_LKV = "Lkv";
    public static final String LOG_KEY_CHANGE_STATUS = "ChangeStatus";
    public static final String LOG_KEY_TFCARD_STATUS = "tfCardStatus";
    public static final String LOG_KEY_ALIVEDUR = "AliveDur";
    public static final String LOG_KEY_BEHAVIORUID = "behaviorUID";
    public static final String LOG_KEY_SOUND_ON = "SoundOn";


    public static final String LOG_KEY_ADD_TYPE = "AddType";
    public static final String LOG_KEY_ALBUM_CNT = "AlbumCnt";
    public static final String LOG_KEY_DATA_TRAFFIC = "DataTraffic";
    public static final String LOG_KEY_DETECT_STATUS = "DetectStatus";
    public static final String LOG_KEY_STATUS = "Status";
    public static final String LOG_KEY_DEVICE_FIRMWARE = "DeviceFirmware";
    public static final String LOG_KEY_ORDER_RESULT = "OrderResult";

    public static final String LOG_KEY_STREAM = "Stream";
    public static final String LOG_KEY_SCAN_ADD_TYPE = "ScanAddType";
    public static final String LOG_KEY_INSTALL_MODE = "InstallMode";
    public static final String LOG_KEY_NET_TYPE = "NetType";
    /**
     * ------------------------------------ 设备信息  -------------------------
     */
    public static final String LOG_DEVICE_ID = "DeviceID";
    /**
     * Carries the same "DeviceID" text as LOG_DEVICE_ID. LOG_KEY_DEVICE_CHANNEL below likewise
     * repeats LOG_CHANNEL's "Channel", so either name of each pair produces an identical key.
     */
    public static final String LOG_KEY_DEVICE_ID = "DeviceID";
    public static final String LOG_KEY_DEVICE_CHANNEL = "Channel";


    /**
     * 安装模式
     */
    public static final int INSTALL_MODE_WALL = 0;
    /**
     * Install modes run 0 to 3, and INSTALL_MODE_NONE is the highest value, not 0. An int field
     * left at Java's default of 0 therefore reads as a wall install rather than as no mode.
     */
    public static final int INSTALL_MODE_CEILING = 1;
    public static final int INSTALL_MODE_DESKTOP = 2;
    public static final int INSTALL_MODE_NONE = 3;


    /**
     * 云服务状态
     */
    public static final int CLOUD_DISABLED = 0;
    /**
     * Cloud state has three values. A field left at the int default reads as disabled, and code
     * that tests only for enabled treats unknown (2) the same as disabled.
     */
    public static final int CLOUD_ENABLED = 1;
    public static final int CLOUD_UNKNOWN = 2;

    /**
     * 开关标志
     */
    public static final int FLAG_ENABLE = 1;
    /**
     * Numerically FLAG_ENABLE = 1 and FLAG_DISABLE = 0 line up with RESULT_SUCCESS and
     * RESULT_FAIL, but they are the reverse of PAY_SUCCESS and PAY_FAILED.
     */
    public static final int FLAG_DISABLE = 0;


    /**
     * 以下字段为日志明细参数
     */
    public static final String LOG_KEY_APP_VERSION = "appv";
    /**
     * The detail-parameter keys in this group are short lowercase strings, unlike the CamelCase
     * event keys above. The exact text, such as "appv" or "user", is what gets written, so
     * renaming a field is harmless but changing its value changes the recorded key.
     */
    public static final String LOG_KEY_USER_NAME = "user";
    //手机软件Bundle ID
    public static final String LOG_KEY_REAL_BUNDLE = "apprb";
    //手机系统品牌
    public static final String LOG_KEY_SYSTEM_BRAND = "sysb";
    // 手机系统型号
    public static final String LOG_KEY_PHONE_MODEL = "pmod";
    public static final String LOG_KEY_MAC_ADDR = "pma";
    // 手机操作系统名称
    public static final String LOG_KEY_SYSTEM_NAME = "sysn";
    // 手机操作系统版本
    public static final String LOG_KEY_PHONE_OS_VERSION = "sysv";
    // 日志明细 事件起始点和结束点的 ip 数据，联网地址
    public static final String LOG_KEY_IPADDR = "ipaddr";
    public static final String LOG_KEY_NET_T = "nett";
    public static final String LOG_KEY_NET_IP = "netip";
    public static final String LOG_KEY_NET_P = "netp";



    // 对接商户电话
    public static final String MERCHANTS_TEL = "10000000000";

    public static final String TELEPHONE_EXCHANGE = "020-00000000";
    public static final String TECHNICAL_SUPPORT = "400-0000000";
    public static final int RESULT_SUCCESS = 1;
    public static final int RESULT_FAIL = 0;
    /**
     * Caps a local Wi-Fi name at 32 characters. A name that begins with LOCAL_WIFI_PREFIX ("IPC-",
     * 4 characters) has at most 28 characters left for the rest.
     */
    public static final int LOCAL_WIFI_MAX_LENGTH = 32;
    public static final String LOCAL_WIFI_PREFIX = "IPC-";
    public static final String BATTERY_DEV_SERIAL_PREFIX = "JAB";
    public static final String DEFAULT_DEVICE_PWD = "";
    public static final String DEFAULT_DEVICE_USER = "admin";


    /**
     * Network types are 0 none, 1 mobile and 2 Wi-Fi, so a field left at the int default of 0
     * means no connection.
     */
    public static final int NET_TYPE_NONE = 0;          //无网络连接
    public static final int NET_TYPE_MOBILE = 1;        //移动网络
    public static final int NET_TYPE_WIFI = 2;          //无线网络


    /**
     * Both prefixes end in '#'. Text appended after the prefix is therefore set apart from it, and
     * a key built from LAST_ID_ADD_PREFIX can never equal one built from ADD_MODE_PREFIX.
     */
    public final static String LAST_ID_ADD_PREFIX = "LAST_ID_ADD#";
    /**
     * The device-adding types declared next are distinct ints numbered 0 through 11 with no gaps.
     * Any new type needs a number not already in that run.
     */
    public final static String ADD_MODE_PREFIX = "ADD_MODE#";

    /**普通添加设备*/
    public static final int ADD_TYPE_COMMON = 0;
    /**蓝牙配网*/
    public static final int ADD_TYPE_BLE = 1;
    /**旧版Ap配网*/
    public static final int ADD_TYPE_INTERNET = 2;
    /**迷你NVR添加方式*/
    public static final int ADD_TYPE_MINI_NVR = 3;
    /**局域网添加方式*/
    public static final int ADD_TYPE_LOCAL_NET = 4;
    /**共享设备添加方式*/
    public static final int ADD_TYPE_SHARE = 5;
    /**设备列表-扫码远程绑定方式*/
    public static final int ADD_TYPE_DEVICE_SCAN_TO_REMOTE = 6;
    /**设备列表-扫码本地绑定方式*/
    public static final int ADD_TYPE_DEVICE_SCAN_TO_LOCAL = 7;
    /**普通添加设备-扫码远程绑定方式*/
    public static final int ADD_TYPE_COMMON_TO_REMOTE = 8;
    /**普通添加设备-扫码本地绑定方式*/
    public static final int ADD_TYPE_COMMON_TO_LOCAL = 9;
    /**涂鸦设备添加方式*/
    public static final int ADD_TYPE_TUYA = 10;
    /**涂鸦设备分享添加方式*/
    public static final int ADD_TYPE_TUYA_SHARE = 11;
}
