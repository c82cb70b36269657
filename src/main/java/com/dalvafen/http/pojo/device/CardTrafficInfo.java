/*
 * Holds a 4G card's state as read-only fields. There are no setters, so only code in this class or
 * reflection can fill them. The getters give the snake_case fields camel-case names, and
 * canRecharge reads the recharge field.
 */
package com.dalvafen.http.pojo.device;

import com.dalvafen.http.pojo.base.BaseInfo;

/**
 * The IoT platform's answer about a 4G card: its operator and number, its state, and the traffic of
 * its packages in use (MB) with their start and end (s).
 */
public class CardTrafficInfo extends BaseInfo {

    private String operator;
    private int channel_type;
    private String msisdn;
    private int card_status;
    private int online_status;
    /**
     * all_flow, used_flow and unused_flow are set separately, so nothing here makes used plus
     * unused equal all. They are floats, so a value of 1.5 MB stays 1.5.
     */
    private float all_flow;
    private float used_flow;
    private float unused_flow;
    private long start_time;
    private long stop_time;
    private boolean unlimited;
    /**
     * Goes with recharge_url. canRecharge only reports this flag and does not check that a URL is
     * present.
     */
    private boolean recharge;
    private String recharge_url;
    private int auth_card;
    private boolean other_card_limit;
    private boolean factory_mode;

    public String getOperator() {
        return operator;
    }

    public int getChannelType() {
        return channel_type;
    }

    public String getMsisdn() {
        return msisdn;
    }

    public int getCardStatus() {
        return card_status;
    }

    public int getOnlineStatus() {
        return online_status;
    }

    public float getAllFlow() {
        return all_flow;
    }

    public float getUsedFlow() {
        return used_flow;
    }

    public float getUnusedFlow() {
        return unused_flow;
    }

    public long getStartTime() {
        return start_time;
    }

    public long getStopTime() {
        return stop_time;
    }

    public boolean isUnlimited() {
        return unlimited;
    }

    public boolean canRecharge() {
        return recharge;
    }

    public String getRechargeUrl() {
        return recharge_url;
    }

    public int getAuthCard() {
        return auth_card;
    }

    public boolean isOtherCardLimit() {
        return other_card_limit;
    }

    public boolean isFactoryMode() {
        return factory_mode;
    }
}
