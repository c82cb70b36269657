/*
 * Describes one demo device offered for viewing: its UID and channel layout, how to reach it
 * (ddns_mode, url, shareid), its play count and type, and the section it is filed under along with
 * that section's icon. All values are plain fields with setters and no checks.
 */
package com.dalvafen.http.pojo.device;

import com.dalvafen.http.pojo.base.BaseInfo;

/**
 * A demo device that everyone may watch.
 */
public class DemosInfo extends BaseInfo {
    private String UID;
    /**
     * channelCount is the number of channels and channelid is the one to open. Nothing here keeps
     * channelid below channelCount, so channelid 4 with channelCount 4 is stored as given.
     */
    private int channelCount;
    private int channelid;
    private int ddns_mode;
    private String url;
    private String shareid;
    private int playcount;
    private int devicetype;
    private String desc;
    /**
     * section and section_icon are stored separately. A demo that has a section but no icon keeps
     * section_icon null.
     */
    private String section;
    private String section_icon;

    public String getUID() {
        return UID;
    }

    public void setUID(String UID) {
        this.UID = UID;
    }

    public int getChannelCount() {
        return channelCount;
    }

    public void setChannelCount(int channelCount) {
        this.channelCount = channelCount;
    }

    public int getChannelid() {
        return channelid;
    }

    public void setChannelid(int channelid) {
        this.channelid = channelid;
    }

    public int getDdns_mode() {
        return ddns_mode;
    }

    public void setDdns_mode(int ddns_mode) {
        this.ddns_mode = ddns_mode;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getShareid() {
        return shareid;
    }

    public void setShareid(String shareid) {
        this.shareid = shareid;
    }

    public int getPlaycount() {
        return playcount;
    }

    public void setPlaycount(int playcount) {
        this.playcount = playcount;
    }

    public int getDevicetype() {
        return devicetype;
    }

    public void setDevicetype(int devicetype) {
        this.devicetype = devicetype;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getSection() {
        return section;
    }

    public void setSection(String section) {
        this.section = section;
    }

    public String getSection_icon() {
        return section_icon;
    }

    public void setSection_icon(String section_icon) {
        this.section_icon = section_icon;
    }

}

