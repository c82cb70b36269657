/*
 * Builds a device credential string by joining the time, user and password with colons and
 * Base64-encoding the UTF-8 bytes.
 */
package com.dalvafen.http.database.request;

import android.util.Base64;

import java.nio.charset.Charset;

/**
 * <p>
 * Description: 设备数据：设备认证信息
 * </p>
 */
public class DeviceDBDataServer {

    /**
     * 生成设备认证串：Base64("时间:用户:密码")，时间为毫秒
     */
    public static String genDeviceVerify(long time, String user, String password) {
        // A null user or password becomes empty, so both colons are always present.
        String text = time + ":" + (user == null ? "" : user) + ":" + (password == null ? "" : password);
        return Base64.encodeToString(text.getBytes(Charset.forName("UTF-8")), Base64.NO_WRAP);
    }
}
