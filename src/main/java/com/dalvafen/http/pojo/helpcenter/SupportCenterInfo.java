/*
 * Maps the answer listing which company each device belongs to. The top-level data holds a list of
 * DeviceBelongListBean entries, and each entry names a device by eseeid and name, a numeric
 * company id, a company name and a CompanyNickName with three name variants. The types nest
 * statically and carry no logic. A caller walks data, then the list, then each entry, and must
 * pick a nickname variant itself because nothing here chooses one.
 */
package com.dalvafen.http.pojo.helpcenter;

import com.dalvafen.http.pojo.base.BaseInfo;
import java.util.List;
import java.io.Serializable;

/**
 * Which company (service provider) each device belongs to, for the help center.
 */
public class SupportCenterInfo extends BaseInfo {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        /**
         * Stored and returned by reference. The class treats neither an empty list nor a null list
         * specially, so the caller must tell them apart.
         */
        private List<DeviceBelongListBean> device_belong_list;

        public List<DeviceBelongListBean> getDevice_belong_list() {
            return device_belong_list;
        }

        public void setDevice_belong_list(List<DeviceBelongListBean> device_belong_list) {
            this.device_belong_list = device_belong_list;
        }

        public static class DeviceBelongListBean implements Serializable {
            private String eseeid;
            private String deviceName;
            /**
             * Numeric, unlike eseeid and the names. An unset value reads as 0, the int default, so
             * 0 cannot be told apart from a missing id.
             */
            private int company_id;
            private String company_name;
            private CompanyNickName company_nickname;

            public String getEseeid() {
                return eseeid;
            }

            public void setEseeid(String eseeid) {
                this.eseeid = eseeid;
            }

            public String getDeviceName() {
                return deviceName;
            }

            public void setDeviceName(String deviceName) {
                this.deviceName = deviceName;
            }

            public int getCompany_id() {
                return company_id;
            }

            public void setCompany_id(int company_id) {
                this.company_id = company_id;
            }

            public String getCompany_name() {
                return company_name;
            }

            public void setCompany_name(String company_name) {
                this.company_name = company_name;
            }

            public CompanyNickName getCompany_nickname() {
                return company_nickname;
            }

            public void setCompany_nickname(CompanyNickName company_nickname) {
                this.company_nickname = company_nickname;
            }

            /**
             * Three separate name strings, and choosing one for display is left to the caller. Any
             * of them may be null while the others are set.
             */
            public static class CompanyNickName implements Serializable {
                private String name_cn;
                private String name_tw;
                private String name_en;

                public String getName_cn() {
                    return name_cn;
                }

                public void setName_cn(String name_cn) {
                    this.name_cn = name_cn;
                }

                public String getName_tw() {
                    return name_tw;
                }

                public void setName_tw(String name_tw) {
                    this.name_tw = name_tw;
                }

                public String getName_en() {
                    return name_en;
                }

                public void setName_en(String name_en) {
                    this.name_en = name_en;
                }

            }
        }
    }
}

