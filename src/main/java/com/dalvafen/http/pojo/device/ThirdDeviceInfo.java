/*
 * Holds a third-party binding as an id, a bind value, a channel string and a parameter object, and
 * can copy itself field by field. cloneSelf is the public way to copy. It calls the protected
 * clone and turns a CloneNotSupportedException into a null result.
 */
package com.dalvafen.http.pojo.device;

import java.io.Serializable;

public class ThirdDeviceInfo implements Serializable {
    /**
     * These are string codes held as constants. Their values are not read anywhere in this class.
     */
    public static final String TYPE_LINKVISUAL = "2";
    public static final String TYPE_ONENET = "3";

    private String thirdDeviceId;
    /**
     * Starts at -1, so an instance never given setBind reads -1 rather than 0.
     */
    private int bind = -1;
    private String thirdChannel;
    private ThirdParamLinkVisual thirdParam;

    public String getThirdDeviceId() {
        return thirdDeviceId;
    }

    public void setThirdDeviceId(String thirdDeviceId) {
        this.thirdDeviceId = thirdDeviceId;
    }

    public int getBind() {
        return bind;
    }

    public void setBind(int bind) {
        this.bind = bind;
    }

    public String getThirdChannel() {
        return thirdChannel;
    }

    public void setThirdChannel(String thirdChannel) {
        this.thirdChannel = thirdChannel;
    }

    public ThirdParamLinkVisual getThirdParam() {
        return thirdParam;
    }

    public void setThirdParam(ThirdParamLinkVisual thirdParam) {
        this.thirdParam = thirdParam;
    }

    @Override
    public String toString() {
        return "ThirdDeviceInfo{" +
                "thirdDeviceId='" + thirdDeviceId + '\'' +
                ", bind=" + bind +
                ", thirdChannel='" + thirdChannel + '\'' +
                ", thirdParam=" + thirdParam +
                '}';
    }

    @Override
    protected Object clone() throws CloneNotSupportedException {
        // The copy is built by hand instead of through super.clone, so this method works even
        // though the class does not implement Cloneable.
        ThirdDeviceInfo thirdDeviceInfo = new ThirdDeviceInfo();
        thirdDeviceInfo.thirdDeviceId = this.thirdDeviceId;
        thirdDeviceInfo.bind = this.bind;
        thirdDeviceInfo.thirdChannel = this.thirdChannel;
        // Strings are shared between original and copy, which is fine because they are immutable.
        // thirdParam is replaced by whatever its own clone returns, and a null thirdParam stays
        // null.
        thirdDeviceInfo.thirdParam = this.thirdParam == null ? null : (ThirdParamLinkVisual) this.thirdParam.clone();
        return thirdDeviceInfo;
    }

    public ThirdDeviceInfo cloneSelf() {
        try {
            return (ThirdDeviceInfo) clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
            // On failure the stack trace is printed and null is returned, so callers of cloneSelf
            // must handle a null result.
            return null;
        }
    }
}
