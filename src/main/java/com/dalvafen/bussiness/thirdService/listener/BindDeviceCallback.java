/*
 * Gets the outcome of a share bind: no reply, success, or a failing code.
 */
package com.dalvafen.bussiness.thirdService.listener;

public interface BindDeviceCallback {

    /**
     * The service could not be reached.
     */
    void onFailure();

    void onResponseSuccess(int resultCode, String msg);

    void onResponseFail(int resultCode, String msg);
}
