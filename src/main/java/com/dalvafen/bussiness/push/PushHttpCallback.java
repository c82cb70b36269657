/*
 * Reports whether a push server request succeeded.
 */
package com.dalvafen.bussiness.push;

public interface PushHttpCallback {
    void onComplete(boolean success);
}
