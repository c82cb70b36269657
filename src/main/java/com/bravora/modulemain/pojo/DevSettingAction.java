/*
 * Carries one device-setting request: a device id (eseeId), an action string, a channel, and a
 * payload held as a single object, an array, or both. Every setter except setChannel returns this,
 * so a request can be built in one chain.
 */
package com.bravora.modulemain.pojo;

public class DevSettingAction {

    private String eseeId;
    private String action;
    private Object data;
    private int channel;
    private Object[] dataArray;

    public DevSettingAction() {
    }

    public DevSettingAction(String eseeId, Object data) {
        this.eseeId = eseeId;
        this.data = data;
    }

    /**
     * For one non-array argument Java picks the (String, Object) overload, so this runs for no
     * values, two or more values, or an explicit array. For example, ("id", a, b) leaves data null
     * and sets dataArray to [a, b], while ("id", new Object[]{a}) sets data to a and dataArray to
     * [a].
     */
    public DevSettingAction(String eseeId, Object... data) {
        this.eseeId = eseeId;
        if (data != null && data.length == 1) {
            this.data = data[0];
        }
        this.dataArray = data;
    }

    public DevSettingAction(String eseeId, int channel, Object data) {
        this.eseeId = eseeId;
        this.channel = channel;
        this.data = data;
    }

    public DevSettingAction(String eseeId, int channel, Object... data) {
        this.eseeId = eseeId;
        this.channel = channel;
        if (data != null && data.length == 1) {
            this.data = data[0];
        }
        this.dataArray = data;
    }

    public String getEseeId() {
        return eseeId;
    }

    public DevSettingAction setEseeId(String eseeId) {
        this.eseeId = eseeId;
        return this;
    }

    public String getAction() {
        return action;
    }

    public DevSettingAction setAction(String action) {
        this.action = action;
        return this;
    }

    public Object getData() {
        return data;
    }

    public DevSettingAction setData(Object data) {
        this.data = data;
        return this;
    }

    public Object[] getDataArray() {
        return dataArray;
    }

    public DevSettingAction setDataArray(Object... data) {
        this.dataArray = data;
        return this;
    }

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }
}
