/*
 * Mutable record of one channel's thumbnail: the device key and channel it belongs to, where the
 * image lies, when it was taken, two size pairs, a panorama flag and a list of FishParam entries.
 * Every accessor reads or writes its field directly with no checks. Zero sizes, negative channels
 * and null strings or lists therefore pass through unchanged.
 */
package com.dalvafen.http.pojo.device;

import com.dalvafen.http.pojo.base.BaseInfo;
import java.util.List;

/**
 * A channel's thumbnail: device key, channel, local path, time taken and the picture's size.
 */
public class ThumbInfo extends BaseInfo {
    private String key;
    private int channel;
    private String path;
    private long time;
    private int width;
    private int height;
    /**
     * This pair sits beside width and height, and nothing in the class derives one pair from the
     * other. Whoever fills the record must set both pairs.
     */
    private int sourceWidth;
    private int sourceHeight;
    private boolean panoramaPreload;
    /**
     * The setter stores the list reference and the getter returns it as is. Changes made through
     * either reference show up in this record.
     */
    private List<FishParam> fishParams;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getSourceWidth() {
        return sourceWidth;
    }

    public void setSourceWidth(int sourceWidth) {
        this.sourceWidth = sourceWidth;
    }

    public int getSourceHeight() {
        return sourceHeight;
    }

    public void setSourceHeight(int sourceHeight) {
        this.sourceHeight = sourceHeight;
    }

    public boolean isPanoramaPreload() {
        return panoramaPreload;
    }

    public void setPanoramaPreload(boolean panoramaPreload) {
        this.panoramaPreload = panoramaPreload;
    }

    public List<FishParam> getFishParams() {
        return fishParams;
    }

    public void setFishParams(List<FishParam> fishParams) {
        this.fishParams = fishParams;
    }

}

