/*
 * Lists the push platforms a pusher can belong to.
 */
package com.dalvafen.bussiness.push;

/**
 * The push platforms a pusher can be made for.
 */
public interface IPushFactory {

    enum PlatformType {
        FCM, JPUSH, HMS, MI, MEIZU, OPPO, VIVO
    }
}
