/*
 * Describes one device. It holds what is needed to connect to it (eseeid, port, verify, tutkid,
 * serial_id, user and password), its type and channel count, its sharing and permission data,
 * flags for temporary devices and for whether its name may change, optional third-party binding
 * data, and the CameraInfo list of its channels. It is a plain holder: every field goes in and
 * comes out unchanged, and no method checks that the values fit together.
 */
package com.dalvafen.http.pojo.device;

import com.dalvafen.http.pojo.base.BaseInfo;
import java.util.List;

/**
 * A device of the account (or of the phone in local mode), with its channels.
 */
public class DeviceInfo extends BaseInfo {
    private long device_id;
    private String eseeid;
    private String nickname;
    private String device_user;
    /**
     * Held as a plain String and returned as it is by getDevice_password. Nothing here masks it.
     */
    private String device_password;
    /**
     * Stored apart from cameralist, so it may differ from cameralist.size(). For example, a count
     * of 4 with a list of one camera is kept as given.
     */
    private int channel_count;
    private int devicetype;
    private String port;
    private String verify;
    private String serial_id;
    private String tutkid;
    private String system;
    /**
     * Integer codes whose meaning is not given here. The list may be null or empty, and this class
     * does not tell the two apart.
     */
    private List<Integer> capabilities;
    private String detail;
    private String monopoly;
    private String share_id;
    /**
     * An int code. This class gives its values no meaning and does not check them.
     */
    private int permission;
    /**
     * temp and canModifyName default to false, so for a device read without them, isTemp and
     * isCanModifyName both return false.
     */
    private boolean temp;
    private boolean canModifyName;
    /**
     * Null when not set. DeviceThirdParamInfo returns the same ThirdDeviceInfo type, so a caller
     * can put a changed binding back here.
     */
    private ThirdDeviceInfo thirdDeviceInfo;
    private List<CameraInfo> cameralist;

    public long getDevice_id() {
        return device_id;
    }

    public void setDevice_id(long device_id) {
        this.device_id = device_id;
    }

    public String getEseeid() {
        return eseeid;
    }

    public void setEseeid(String eseeid) {
        this.eseeid = eseeid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getDevice_user() {
        return device_user;
    }

    public void setDevice_user(String device_user) {
        this.device_user = device_user;
    }

    public String getDevice_password() {
        return device_password;
    }

    public void setDevice_password(String device_password) {
        this.device_password = device_password;
    }

    public int getChannel_count() {
        return channel_count;
    }

    public void setChannel_count(int channel_count) {
        this.channel_count = channel_count;
    }

    public int getDevicetype() {
        return devicetype;
    }

    public void setDevicetype(int devicetype) {
        this.devicetype = devicetype;
    }

    public String getPort() {
        return port;
    }

    public void setPort(String port) {
        this.port = port;
    }

    public String getVerify() {
        return verify;
    }

    public void setVerify(String verify) {
        this.verify = verify;
    }

    public String getSerial_id() {
        return serial_id;
    }

    public void setSerial_id(String serial_id) {
        this.serial_id = serial_id;
    }

    public String getTutkid() {
        return tutkid;
    }

    public void setTutkid(String tutkid) {
        this.tutkid = tutkid;
    }

    public String getSystem() {
        return system;
    }

    public void setSystem(String system) {
        this.system = system;
    }

    public List<Integer> getCapabilities() {
        return capabilities;
    }

    public void setCapabilities(List<Integer> capabilities) {
        this.capabilities = capabilities;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getMonopoly() {
        return monopoly;
    }

    public void setMonopoly(String monopoly) {
        this.monopoly = monopoly;
    }

    public String getShare_id() {
        return share_id;
    }

    public void setShare_id(String share_id) {
        this.share_id = share_id;
    }

    public int getPermission() {
        return permission;
    }

    public void setPermission(int permission) {
        this.permission = permission;
    }

    public boolean isTemp() {
        return temp;
    }

    public void setTemp(boolean temp) {
        this.temp = temp;
    }

    public boolean isCanModifyName() {
        return canModifyName;
    }

    public void setCanModifyName(boolean canModifyName) {
        this.canModifyName = canModifyName;
    }

    public ThirdDeviceInfo getThirdDeviceInfo() {
        return thirdDeviceInfo;
    }

    public void setThirdDeviceInfo(ThirdDeviceInfo thirdDeviceInfo) {
        this.thirdDeviceInfo = thirdDeviceInfo;
    }

    public List<CameraInfo> getCameralist() {
        return cameralist;
    }

    public void setCameralist(List<CameraInfo> cameralist) {
        this.cameralist = cameralist;
    }

}

