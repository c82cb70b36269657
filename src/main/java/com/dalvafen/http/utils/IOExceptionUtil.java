/*
 * Maps an IOException to an int prompt code by checking its class in a fixed order and returning
 * on the first match. A null argument or any unlisted subclass falls through to -1.
 */
package com.dalvafen.http.utils;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLException;

/**
 * <p>
 * Description: 把请求失败的原因转为提示码
 * </p>
 * -2 unknown host, -1 no known cause; a code of 0 or more names the cause shown to the user.
 */
public class IOExceptionUtil {

    public static int getPromptCode(IOException e) {
        if (e instanceof UnknownHostException) {
            return -2;
        }
        if (e instanceof SocketTimeoutException) {
            return 1;
        }
        if (e instanceof ConnectException) {
            return 2;
        }
        if (e instanceof SSLException) {
            return 3;
        }
        // Must stay after the SocketTimeoutException check. That class extends
        // InterruptedIOException, so checking this first would turn a timeout's 1 into 4.
        if (e instanceof InterruptedIOException) {
            return 4;
        }
        return -1;
    }
}
