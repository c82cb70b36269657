/*
 * A single response shape shared by several user calls, so only some fields are filled in any one
 * answer. It carries sign-in data (access token and its lifetime, user id, profile and contact
 * strings, openid, unionid and a second token), two int switches, app-update data (version, url,
 * des, force, upgrade) and a list of AdvUrlClass ad entries. Every field is plain with direct
 * accessors, so unfilled parts keep their defaults of null or 0.
 */
package com.dalvafen.http.pojo.user;

import com.dalvafen.http.pojo.base.BaseInfo;
import java.util.List;
import java.io.Serializable;

/**
 * The signed-in user (and the answers of user calls: app update, ads, bindings).
 */
public class LoginUserInfo extends BaseInfo {
    private String access_token;
    /**
     * A long paired with access_token. The class does not record when the token was issued, so an
     * expiry moment cannot be worked out from this field alone.
     */
    private long expires_in;
    private String esee_user;
    private String nickname;
    private String email;
    private String mobile;
    private String headimgurl;
    private String openid;
    private String unionid;
    private String wechat_open_access_token;
    /**
     * Both switches are ints, not booleans, and this class gives particular values no meaning.
     */
    private int alarmswitch;
    private int adswitch;
    private String version;
    private String url;
    private String des;
    /**
     * force and upgrade are separate ints, and nothing here makes one depend on the other. A
     * caller must read both.
     */
    private int force;
    private int upgrade;
    private List<AdvUrlClass> list;

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public long getExpires_in() {
        return expires_in;
    }

    public void setExpires_in(long expires_in) {
        this.expires_in = expires_in;
    }

    public String getEsee_user() {
        return esee_user;
    }

    public void setEsee_user(String esee_user) {
        this.esee_user = esee_user;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getUnionid() {
        return unionid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }

    public String getWechat_open_access_token() {
        return wechat_open_access_token;
    }

    public void setWechat_open_access_token(String wechat_open_access_token) {
        this.wechat_open_access_token = wechat_open_access_token;
    }

    public int getAlarmswitch() {
        return alarmswitch;
    }

    public void setAlarmswitch(int alarmswitch) {
        this.alarmswitch = alarmswitch;
    }

    public int getAdswitch() {
        return adswitch;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public int getForce() {
        return force;
    }

    public void setForce(int force) {
        this.force = force;
    }

    public int getUpgrade() {
        return upgrade;
    }

    public void setUpgrade(int upgrade) {
        this.upgrade = upgrade;
    }

    public List<AdvUrlClass> getList() {
        return list;
    }

    public void setList(List<AdvUrlClass> list) {
        this.list = list;
    }

    /**
     * One ad entry with two strings. The extra getters below expose the same two fields under
     * other names.
     */
    public static class AdvUrlClass implements Serializable {
        private String url;
        private String link;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        /** The ad's picture (its url). */
        public String getImg_loadurl() {
            // Reads the url field, so setUrl changes what this returns. There is no separate
            // storage for the image address.
            return url;
        }

        /** Where a tap on the ad goes (its link). */
        public String getImg_skipurl() {
            // Follows the same alias pattern: setLink is the only way to change what this returns.
            return link;
        }

    }
}

