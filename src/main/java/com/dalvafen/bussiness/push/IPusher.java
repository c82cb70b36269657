/*
 * One push platform's registration: its enum type, the name sent to the server and its token.
 */
package com.dalvafen.bussiness.push;

/**
 * The app's registration with one push platform.
 */
public interface IPusher {

    IPushFactory.PlatformType getPlatformType();

    /**
     * The platform's name as the server knows it.
     */
    String getPlatform();

    /**
     * The token the platform gave this app; empty until it has given one.
     */
    String getRegId();
}
