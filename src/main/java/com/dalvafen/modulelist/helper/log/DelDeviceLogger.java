/*
 * Collects the fields of one device-deletion statistics record: the device id and two result
 * codes. verifySelf accepts the record only once a DeviceID has been put; the other fields are
 * optional.
 */
package com.dalvafen.modulelist.helper.log;

import com.dalvafen.http.log.CommonStsLog;

/**
 * <p>
 * Description: 删除设备的统计：设备 id 与删除结果
 * </p>
 */
public class DelDeviceLogger extends CommonStsLog {

    public void id(String id) {
        put("DeviceID", id);
    }

    public void result(int result) {
        put("Result", result);
    }

    public void lvResult(int result) {
        put("LvResult", result);
    }

    @Override
    protected boolean verifySelf() {
        return get("DeviceID") != null;
    }

    @Override
    protected void beforeGenContent() {
    }

    @Override
    public String getSource() {
        return "DeleteDevice";
    }

    @Override
    public boolean isUploaded() {
        return false;
    }
}
