/*
 * Collects the fields of one registration log entry through the RegisterLogCollector setters and
 * writes them as Action, Step, Account and AccountType just before content is generated, under
 * source "UserReg". One shared instance comes from getInstance, and its values are reset after
 * each generation, so the setters must be called again before every entry.
 */
package com.dalvafen.modulelogin.log;

import com.dalvafen.http.log.CommonStsLog;

/**
 * Describe：注册埋点
 */
public class RegisterLogger extends CommonStsLog implements RegisterLogCollector {

    private static final String LOG_REGISTER = "UserReg";
    private static RegisterLogger mInstance = null;

    private int mAction;
    private int mStep;
    private String mAccount;
    /**
     * Boxed so that null means "not set", which beforeGenContent turns into removal of the key,
     * while 0 stays a real account type.
     */
    private Integer mAccountType;

    public static RegisterLogger getInstance() {
        if (mInstance == null) {
            synchronized (RegisterLogger.class) {
                if (mInstance == null) {
                    mInstance = new RegisterLogger();
                }
            }
        }
        return mInstance;
    }

    @Override
    protected boolean verifySelf() {
        return true;
    }

    @Override
    protected void beforeGenContent() {
        put("Action", mAction);
        put("Step", mStep);

        // Unset optional fields are removed rather than written, while Action and Step are always
        // written and default to 0.
        if (mAccount != null) {
            put("Account", mAccount);
        } else {
            remove("Account");
        }
        if (mAccountType != null) {
            put("AccountType", mAccountType);
        } else {
            remove("AccountType");
        }

        clearCache();
    }

    private void clearCache() {
        mAction = 0;
        mStep = 0;
        mAccount = null;
        mAccountType = null;
    }

    @Override
    public void Action(int action) {
        this.mAction = action;
    }

    @Override
    public void Step(int step) {
        this.mStep = step;
    }

    @Override
    public void Account(String account) {
        this.mAccount = account;
    }

    @Override
    public void AccountType(int accountType) {
        this.mAccountType = accountType;
    }

    @Override
    public String getSource() {
        return LOG_REGISTER;
    }

    @Override
    public boolean isUploaded() {
        return false;
    }
}
