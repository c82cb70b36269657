/*
 * Serializable record of one alert message: device and channel, server and device timestamps,
 * timezone and DST data, image and storage strings, read credentials, and UI flags. Most members
 * are plain accessors. getHandledTime turns the time fields into one millisecond instant and the
 * zone to format it in, and caches that result. equals and hashCode both use only time, dev_time
 * and channel.
 */
package com.dalvafen.http.pojo.message;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.Objects;
import java.util.TimeZone;

public class AlertMessageInfo implements Serializable {

    private boolean isLoadImageException;
    private boolean isSelected;
    private String name;
    private int channel;
    private String type;
    /**
     * Message time in seconds; getHandledTime multiplies it by 1000 only when dev_time is not
     * positive.
     */
    private long time;
    private String eseeid;
    private String attachurl;
    private String img_url;
    private String project_name;
    private String endpoint;
    private String bucket;
    private String ossImageUrl;
    /**
     * Offset text appended to "GMT" to build a zone ID in getHandledTime; when it is null or
     * empty, the no-timezone branch is taken instead.
     */
    private String timezone;
    private int isDST;
    /**
     * In minutes: when isDST is 1, getHandledTime adds DSTOffset * 60 seconds to dev_time, so a
     * value of 60 shifts the instant by 3600 seconds.
     */
    private int DSTOffset;
    /**
     * Device-reported time in seconds; zero or negative makes getHandledTime fall back to time.
     */
    private long dev_time;
    private String appReadId;
    private String appReadSecret;
    private String appReadToken;
    private extraParam extraParam;
    /**
     * Both flags start true, so a message counts as read and single until its setter says
     * otherwise.
     */
    private boolean isRead = true;
    private boolean isSingle = true;
    /**
     * Filled on the first getHandledTime call and serialized with the rest of the object.
     */
    private HandledTime handledTime;
    /**
     * Threshold in seconds, compared with the gap between dev_time and time when no timezone is
     * reported.
     */
    public static final int VALID_DEV_TIME = 3000;

    public AlertMessageInfo.extraParam getExtraParam() {
        return extraParam;
    }

    public void setExtraParam(AlertMessageInfo.extraParam extraParam) {
        this.extraParam = extraParam;
    }

    public boolean isLoadImageException() {
        return isLoadImageException;
    }

    public void setLoadImageException(boolean loadImageException) {
        isLoadImageException = loadImageException;
    }

    /**
     * Inner, non-static class: each instance holds a reference to an enclosing AlertMessageInfo,
     * so it can only be created through one, and serializing it also serializes that outer object.
     */
    public class extraParam implements Serializable{
       private String bckey;

        public String getBckey() {
            return bckey;
        }

        public void setBckey(String bckey) {
            this.bckey = bckey;
        }

        public String getYwkey() {
            return ywkey;
        }

        public void setYwkey(String ywkey) {
            this.ywkey = ywkey;
        }

        private String ywkey;
    }

    public String getProject_name() {
        return project_name;
    }

    public void setProject_name(String project_name) {
        this.project_name = project_name;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public void setEndpoint(String endpoint) {
        this.endpoint = endpoint;
    }

    public String getBucket() {
        return bucket;
    }

    public void setBucket(String bucket) {
        this.bucket = bucket;
    }

    public String getOssImageUrl() {
        return ossImageUrl;
    }

    public void setOssImageUrl(String ossImageUrl) {
        this.ossImageUrl = ossImageUrl;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public boolean isRead() {
        return isRead;
    }

    public void setRead(boolean read) {
        isRead = read;
    }

    public boolean isSingle() {
        return isSingle;
    }

    public void setSingle(boolean single) {
        isSingle = single;
    }

    public String getAppReadId() {
        return appReadId;
    }

    public void setAppReadId(String appReadId) {
        this.appReadId = appReadId;
    }

    public String getAppReadSecret() {
        return appReadSecret;
    }

    public void setAppReadSecret(String appReadSecret) {
        this.appReadSecret = appReadSecret;
    }

    public String getAppReadToken() {
        return appReadToken;
    }

    public void setAppReadToken(String appReadToken) {
        this.appReadToken = appReadToken;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getEseeid() {
        return eseeid;
    }

    public void setEseeid(String eseeid) {
        this.eseeid = eseeid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public String getAttachurl() {
        return attachurl;
    }

    public void setAttachurl(String attachurl) {
        this.attachurl = attachurl;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public long getDev_time() {
        return dev_time;
    }

    public void setDev_time(long dev_time) {
        this.dev_time = dev_time;
    }

    public String getTimezone() {
        return timezone;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public int getIsDST() {
        return isDST;
    }

    public void setIsDST(int isDST) {
        this.isDST = isDST;
    }

    public int getDSTOffset() {
        return DSTOffset;
    }

    public void setDSTOffset(int DSTOffset) {
        this.DSTOffset = DSTOffset;
    }

    public HandledTime getHandledTime() {
        // Computed once; setter changes to time, dev_time, timezone, isDST or DSTOffset after that
        // do not alter the cached result.
        if (null != handledTime) {
            return handledTime;
        }
        handledTime = new HandledTime();
        if (getDev_time() <= 0) { // device time invalid
            handledTime.formatTimezone = TimeZone.getDefault();
            handledTime.time = getTime() * 1000;
        } else if (TextUtils.isEmpty(getTimezone())) { // device doesn't report a timezone
            // With no timezone, a device clock at least 3000 seconds away from the message time is
            // formatted in the zone built from "GMT0:00", and a closer one in the phone's default
            // zone. For example, dev_time 10000 and time 14000 differ by 4000, so the GMT ID is
            // used. Either way the instant comes from dev_time.
            if (Math.abs(getDev_time() - getTime()) >= VALID_DEV_TIME) {
                handledTime.formatTimezone = TimeZone.getTimeZone("GMT0:00");
            } else {
                handledTime.formatTimezone = TimeZone.getDefault();
            }
            handledTime.time = getDev_time() * 1000;
        } else {
            long devTime = getDev_time();
            if (getIsDST() == 1) {
                // The cast makes the multiplication run in long arithmetic.
                devTime += (long)getDSTOffset() * 60;
            }
            // A value such as "+08:00" gives the ID "GMT+08:00"; TimeZone.getTimeZone returns GMT
            // for an ID it cannot parse.
            handledTime.formatTimezone = TimeZone.getTimeZone("GMT" + getTimezone());
            handledTime.time = devTime * 1000;
        }
        return handledTime;
    }

    /**
     * Result of getHandledTime: an epoch-millisecond instant and the zone to display it in. The
     * outer class writes these fields directly.
     */
    public static class HandledTime implements Serializable {
        protected long time;
        protected TimeZone formatTimezone = null;

        public long time() {
            return time;
        }

        public TimeZone getFormatTimezone() {
            return formatTimezone;
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        AlertMessageInfo info = (AlertMessageInfo) o;
        // Equality ignores eseeid, type, name and every other field, so two messages with the same
        // times and channel compare equal.
        return time == info.time && dev_time == info.dev_time && channel == info.channel;
    }

    @Override
    public int hashCode() {
        // Hashes exactly the three fields that equals compares, which keeps the two consistent.
        return Objects.hash(time, dev_time, channel);
    }
}
