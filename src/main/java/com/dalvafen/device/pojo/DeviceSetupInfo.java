/*
 * Carries the state of one add-device flow in a single serializable object: the device's
 * identifiers, credentials, the Wi-Fi it should join, server answers and the parsed code. Instance
 * fields travel with the object when it is serialized. The four static fields do not; every
 * instance in the process shares them. The nested UserWifi and ConnectHelper are created with the
 * object and never replaced, so callers change them in place through their getters.
 * shouldResetPassword combines the static passwordSetupType, the instance's type and the
 * share-mode habit.
 */
package com.dalvafen.device.pojo;

import com.bravora.commonutils.cache.HabitCache;
import com.dalvafen.device.dev.DeviceSetupType;
import com.dalvafen.device.dev.PasswordSetupType;
import com.dalvafen.http.pojo.device.ThirdDeviceInfo;

import java.io.Serializable;

/**
 * Everything an add-device flow learns about the device it adds; it goes from page to page and
 * from task to task.
 */
public class DeviceSetupInfo implements Serializable {

    /** the app talks to the device only (no cloud account) */
    public static boolean isLocalAPI;
    /**
     * Static, so it is not serialized and applies to every instance at once; shouldResetPassword
     * reads it.
     */
    public static PasswordSetupType passwordSetupType = PasswordSetupType.USER_INPUT;
    public static boolean hasNickSet;
    /**
     * Static like hasNickSet, so it outlives any one setup object and is shared by all of them.
     */
    public static String defaultNick;

    /**
     * A flow starts as an ID add; MONOPOLY stops the password reset in shouldResetPassword.
     */
    private DeviceSetupType type = DeviceSetupType.ID;
    private String eseeId;
    private String tutkId;
    private String tutkIdWritten;
    private String deviceId;
    private String serialId;
    private long lDeviceId;
    private String shareId;
    private String deviceNick;
    /**
     * The device user defaults to "admin" and the password to empty until a flow sets them.
     */
    private String deviceUser = "admin";
    private String devicePassword = "";
    /**
     * Kept apart from devicePassword; nothing here copies one into the other.
     */
    private String passwordNeedToSet;
    /**
     * Starts at 1, so a device whose channel count is never learned counts as having one channel.
     */
    private int channelCount = 1;
    private int deviceType;
    private boolean monopoly;
    private boolean temp;
    private boolean infoChanged;
    private String qrCode;
    private String code;
    private String cloudUrl;
    private String connectId;
    private String SSID;
    /**
     * Final and created with the object, so getUserWifi() never returns null.
     */
    private final UserWifi userWifi = new UserWifi();
    private String qrSession;
    private String corseeVersion;
    /** whether the device may be added: -1 not known yet, 0 no (bound elsewhere), 1 yes */
    private int allowed = -1;
    /** how the device is held: 0 free, otherwise bound to an account */
    private int addMode;
    private String detail;
    private ThirdDeviceInfo thirdDeviceInfo;
    /**
     * Null until set, so these getters may return null.
     */
    private CodeExtra codeExtra;
    private VConInfo vconInfo;
    private DeviceTempListInfo deviceList;
    /**
     * Typed Serializable, so whatever a flow stores here keeps the whole object serializable.
     */
    private Serializable privateInfo;
    /**
     * Final like userWifi; its preConnected flag starts false.
     */
    private final ConnectHelper connectHelper = new ConnectHelper();

    public DeviceSetupType getType() {
        return type;
    }

    public void setType(DeviceSetupType type) {
        this.type = type;
    }

    public String getEseeId() {
        return eseeId;
    }

    public void setEseeId(String eseeId) {
        this.eseeId = eseeId;
    }

    public String getTutkId() {
        return tutkId;
    }

    public void setTutkId(String tutkId) {
        this.tutkId = tutkId;
    }

    public String getTutkIdWritten() {
        return tutkIdWritten;
    }

    public void setTutkIdWritten(String tutkIdWritten) {
        this.tutkIdWritten = tutkIdWritten;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getSerialId() {
        return serialId;
    }

    public void setSerialId(String serialId) {
        this.serialId = serialId;
    }

    /** the device's id in the account on the server; 0 while it is not there */
    public long getlDeviceId() {
        return lDeviceId;
    }

    public void setlDeviceId(long lDeviceId) {
        this.lDeviceId = lDeviceId;
    }

    public String getShareId() {
        return shareId;
    }

    public void setShareId(String shareId) {
        this.shareId = shareId;
    }

    public String getDeviceNick() {
        return deviceNick;
    }

    public void setDeviceNick(String deviceNick) {
        this.deviceNick = deviceNick;
    }

    public String getDeviceUser() {
        return deviceUser;
    }

    public void setDeviceUser(String deviceUser) {
        this.deviceUser = deviceUser;
    }

    public String getDevicePassword() {
        return devicePassword;
    }

    public void setDevicePassword(String devicePassword) {
        this.devicePassword = devicePassword;
    }

    public String getPasswordNeedToSet() {
        return passwordNeedToSet;
    }

    public void setPasswordNeedToSet(String passwordNeedToSet) {
        this.passwordNeedToSet = passwordNeedToSet;
    }

    public int getChannelCount() {
        return channelCount;
    }

    public void setChannelCount(int channelCount) {
        // Stored as given; nothing here checks for 0 or a negative count.
        this.channelCount = channelCount;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public boolean isMonopoly() {
        return monopoly;
    }

    public void setMonopoly(boolean monopoly) {
        this.monopoly = monopoly;
    }

    public boolean isTemp() {
        return temp;
    }

    public void setTemp(boolean temp) {
        this.temp = temp;
    }

    public boolean isInfoChanged() {
        return infoChanged;
    }

    public void setInfoChanged(boolean infoChanged) {
        this.infoChanged = infoChanged;
    }

    public String getQrCode() {
        return qrCode;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    /** the error of the chain that failed, see DeviceTaskManager#convertErrorInfo */
    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCloudUrl() {
        return cloudUrl;
    }

    public void setCloudUrl(String cloudUrl) {
        this.cloudUrl = cloudUrl;
    }

    public String getConnectId() {
        // Falls back to eseeId while no connect ID is set: with connectId null and eseeId "ABC"
        // the result is "ABC". Setting connectId back to null brings the fallback back.
        return connectId != null ? connectId : eseeId;
    }

    public void setConnectId(String connectId) {
        this.connectId = connectId;
    }

    public String getSSID() {
        return SSID;
    }

    public void setSSID(String SSID) {
        this.SSID = SSID;
    }

    /** the Wi-Fi the device is to join */
    public UserWifi getUserWifi() {
        // The same object on every call; set its fields directly.
        return userWifi;
    }

    public int getAllowed() {
        return allowed;
    }

    public void setAllowed(int allowed) {
        this.allowed = allowed;
    }

    public int getAddMode() {
        return addMode;
    }

    public void setAddMode(int addMode) {
        this.addMode = addMode;
    }

    /** the device's details (its version) as the server keeps them */
    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    /** the firmware version the device told */
    public String getCorseeVersion() {
        return corseeVersion;
    }

    public void setCorseeVersion(String corseeVersion) {
        this.corseeVersion = corseeVersion;
    }

    /** the session the server gave for QR pairing */
    public String getQrSession() {
        return qrSession;
    }

    public void setQrSession(String qrSession) {
        this.qrSession = qrSession;
    }

    public ThirdDeviceInfo getThirdDeviceInfo() {
        return thirdDeviceInfo;
    }

    public void setThirdDeviceInfo(ThirdDeviceInfo thirdDeviceInfo) {
        this.thirdDeviceInfo = thirdDeviceInfo;
    }

    public boolean hasThirdDeviceInfo() {
        return thirdDeviceInfo != null;
    }

    public CodeExtra getCodeExtra() {
        return codeExtra;
    }

    public void setCodeExtra(CodeExtra codeExtra) {
        this.codeExtra = codeExtra;
    }

    public VConInfo getVconInfo() {
        return vconInfo;
    }

    public void setVconInfo(VConInfo vconInfo) {
        this.vconInfo = vconInfo;
    }

    public DeviceTempListInfo getDeviceList() {
        return deviceList;
    }

    public void setDeviceList(DeviceTempListInfo deviceList) {
        this.deviceList = deviceList;
    }

    public Serializable getPrivateInfo() {
        return privateInfo;
    }

    public void setPrivateInfo(Serializable privateInfo) {
        this.privateInfo = privateInfo;
    }

    public ConnectHelper getConnectHelper() {
        return connectHelper;
    }

    /**
     * Added in share mode the device keeps the password it has; otherwise the app sets its own.
     */
    public boolean shouldAddWithShareMode() {
        // Read from HabitCache on every call, not stored, so a change to the habit also affects
        // objects already created.
        return HabitCache.useShareModeWhenAddDev();
    }

    /**
     * A new random password is kept for the device unless the user chose it.
     */
    public boolean shouldResetPassword() {
        // True only when all three hold: share mode is off, the password type is not
        // FORCE_USER_INPUT, and the type is not MONOPOLY. Example: USER_INPUT, type ID and share
        // mode off give true; turning share mode on gives false.
        return !shouldAddWithShareMode() && passwordSetupType != PasswordSetupType.FORCE_USER_INPUT
                && type != DeviceSetupType.MONOPOLY;
    }

    /**
     * Whether the device was reached before it is added.
     */
    public static class ConnectHelper implements Serializable {
        /**
         * False until set through the object getConnectHelper() returns. The class is Serializable
         * because it is a field of a serializable class; without that, serializing the setup would
         * throw NotSerializableException.
         */
        private boolean preConnected;

        public boolean isPreConnected() {
            return preConnected;
        }

        public void setPreConnected(boolean preConnected) {
            this.preConnected = preConnected;
        }
    }

    /**
     * A Wi-Fi network: its name, password, BSSID and security.
     */
    public static class UserWifi implements Serializable {
        /**
         * Separate from DeviceSetupInfo's own SSID field; setting one does not change the other.
         */
        private String SSID;
        private String password;
        private String BSSID;
        private String capabilities;

        public String getSSID() {
            return SSID;
        }

        public void setSSID(String SSID) {
            this.SSID = SSID;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public String getBSSID() {
            return BSSID;
        }

        public void setBSSID(String BSSID) {
            this.BSSID = BSSID;
        }

        public String getCapabilities() {
            return capabilities;
        }

        public void setCapabilities(String capabilities) {
            this.capabilities = capabilities;
        }
    }
}
