/*
 * Maps the help-center settings answer. The top level holds a DataBean, which names a company and
 * carries a Config. The Config holds the request address, client and app ids, chat account values,
 * a map of chat app ids and a CustomField, which holds nine strings, one per ticket detail such as
 * contact or order id. All nested types are static, serializable and have no behaviour. A caller
 * reads data, then platform_config, then the value it needs, and must check each step for null.
 */
package com.dalvafen.http.pojo.helpcenter;

import com.dalvafen.http.pojo.base.BaseInfo;
import java.util.Map;
import java.io.Serializable;

/**
 * The help center (customer service SDK) settings of a company.
 */
public class AppServiceInfo extends BaseInfo {
    /**
     * Stays null until set, and getData returns exactly what was stored. Callers must handle a
     * missing payload.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Middle layer: reaching Config always goes through here. A null at this level cuts off all
     * settings below it.
     */
    public static class DataBean implements Serializable {
        private String companyId;
        /**
         * Renaming this field would break Java deserialization of instances written under the old
         * name. The accessors follow the same spelling.
         */
        private Config platform_config;

        public String getCompanyId() {
            return companyId;
        }

        public void setCompanyId(String companyId) {
            this.companyId = companyId;
        }

        public Config getPlatform_config() {
            return platform_config;
        }

        public void setPlatform_config(Config platform_config) {
            this.platform_config = platform_config;
        }

    }

    public static class Config implements Serializable {
        private String reqUrl;
        private String oauthClientId;
        private String appId;
        private String chatAccountKey;
        private String chatSecret;
        /**
         * A plain string-to-string map that the accessors store and return by reference. A lookup
         * by an absent key yields null.
         */
        private Map<String,String> chatAppIdList;
        /**
         * May be null independently of the other settings. The ticket values it holds can only be
         * reached through this reference.
         */
        private CustomField customField;

        public String getReqUrl() {
            return reqUrl;
        }

        public void setReqUrl(String reqUrl) {
            this.reqUrl = reqUrl;
        }

        public String getOauthClientId() {
            return oauthClientId;
        }

        public void setOauthClientId(String oauthClientId) {
            this.oauthClientId = oauthClientId;
        }

        public String getAppId() {
            return appId;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public String getChatAccountKey() {
            return chatAccountKey;
        }

        public void setChatAccountKey(String chatAccountKey) {
            this.chatAccountKey = chatAccountKey;
        }

        public String getChatSecret() {
            return chatSecret;
        }

        public Map<String,String> getChatAppIdList() {
            return chatAppIdList;
        }

        public void setChatAppIdList(Map<String,String> chatAppIdList) {
            this.chatAppIdList = chatAppIdList;
        }

        public CustomField getCustomField() {
            return customField;
        }

        public void setCustomField(CustomField customField) {
            this.customField = customField;
        }

    }

    /**
     * Nine independent string entries, each read and written directly. This class requires none of
     * them, so any may be null.
     */
    public static class CustomField implements Serializable {
        private String username;
        private String contactType;
        private String contact;
        private String deviceId;
        private String issueType;
        private String ticketFormId;
        private String saleChannel;
        private String productType;
        private String orderId;

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getContactType() {
            return contactType;
        }

        public void setContactType(String contactType) {
            this.contactType = contactType;
        }

        public String getContact() {
            return contact;
        }

        public void setContact(String contact) {
            this.contact = contact;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public String getIssueType() {
            return issueType;
        }

        public void setIssueType(String issueType) {
            this.issueType = issueType;
        }

        public String getTicketFormId() {
            return ticketFormId;
        }

        public void setTicketFormId(String ticketFormId) {
            this.ticketFormId = ticketFormId;
        }

        public String getSaleChannel() {
            return saleChannel;
        }

        public void setSaleChannel(String saleChannel) {
            this.saleChannel = saleChannel;
        }

        public String getProductType() {
            return productType;
        }

        public void setProductType(String productType) {
            this.productType = productType;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

    }
}

