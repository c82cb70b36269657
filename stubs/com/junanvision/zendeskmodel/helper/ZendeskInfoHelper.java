// Stands in for the help-desk module com.junanvision.zendeskmodel (no registry serves it): what the
// help desk is told about the user, the company and the devices.
package com.junanvision.zendeskmodel.helper;

import java.util.ArrayList;
import java.util.List;

public class ZendeskInfoHelper {
    private static final ZendeskInfoHelper INSTANCE = new ZendeskInfoHelper();
    private String mCompanyName;
    private String mEmail;
    private String mPhone;
    private String mUserName;
    private List<String> mDevices = new ArrayList<>();
    private String mAccessToken;
    private String mAppBaseUrl;
    private String mCompanyId;
    private CustomField mCustomField;

    public static ZendeskInfoHelper getInstance() {
        return INSTANCE;
    }

    public synchronized ZendeskInfoHelper clearInfo() {
        mCompanyName = mEmail = mPhone = mUserName = mAccessToken = mAppBaseUrl = mCompanyId = null;
        mDevices = new ArrayList<>();
        mCustomField = null;
        return this;
    }

    public String getCompanyId() {
        return mCompanyId;
    }

    public ZendeskInfoHelper setCompanyName(String companyName) {
        mCompanyName = companyName;
        return this;
    }

    public ZendeskInfoHelper setEmail(String email) {
        mEmail = email;
        return this;
    }

    public ZendeskInfoHelper setPhone(String phone) {
        mPhone = phone;
        return this;
    }

    public ZendeskInfoHelper setUserName(String userName) {
        mUserName = userName;
        return this;
    }

    public ZendeskInfoHelper setDevices(List<String> devices) {
        mDevices = devices;
        return this;
    }

    public ZendeskInfoHelper setAccessToken(String accessToken) {
        mAccessToken = accessToken;
        return this;
    }

    public ZendeskInfoHelper setAppBaseUrl(String appBaseUrl) {
        mAppBaseUrl = appBaseUrl;
        return this;
    }

    public ZendeskInfoHelper setCompanyId(String companyId) {
        mCompanyId = companyId;
        return this;
    }

    public ZendeskInfoHelper setCustomField(CustomField customField) {
        mCustomField = customField;
        return this;
    }

    /** The ids of the help desk's custom ticket fields. */
    public static class CustomField {
        final long issueType, deviceId, username, contactType, contact, ticketFormId, orderId, productType, saleChannel;

        public CustomField(long issueType, long deviceId, long username, long contactType, long contact,
                long ticketFormId, long orderId, long productType, long saleChannel) {
            this.issueType = issueType;
            this.deviceId = deviceId;
            this.username = username;
            this.contactType = contactType;
            this.contact = contact;
            this.ticketFormId = ticketFormId;
            this.orderId = orderId;
            this.productType = productType;
            this.saleChannel = saleChannel;
        }
    }
}
