/*
 * Because the setting is read by ordinal, these three constants must keep this order.
 */
package com.dalvafen.device.dev;

/**
 * How the device password is chosen when adding; the ODM setting "password config way" is its
 * ordinal.
 */
public enum PasswordSetupType {
    USER_INPUT,
    FORCE_RANDOM,
    FORCE_USER_INPUT
}
