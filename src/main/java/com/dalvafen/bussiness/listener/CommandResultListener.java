/*
 * Receives a command's name with its result and error numbers.
 */
package com.dalvafen.bussiness.listener;

public interface CommandResultListener {
    void onCommandResult(String cmd, int result, int error);
}
