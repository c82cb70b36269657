package com.dalvafen.bussiness.push;

/**
 * Handed to a pusher when it registers with its platform.
 */
public interface PushCallback {
}
