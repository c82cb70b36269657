/*
 * Declares the setters a registration log collector uses to record action, step, account and
 * account type.
 */
package com.dalvafen.modulelogin.log;

import com.dalvafen.bussiness.log.IStsLogCollector;

public interface RegisterLogCollector extends IStsLogCollector {

    void Action(int action);

    void Step(int step);

    void Account(String account);

    void AccountType(int accountType);
}
