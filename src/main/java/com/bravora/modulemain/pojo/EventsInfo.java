/*
 * Mutable bean that the demo message list fills through setters and reads back for display.
 * selected keeps the list's selection per event, and position ties the event to its group.
 */
package com.bravora.modulemain.pojo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One alarm event of the demo message list: its type ("md", "pd", "pet", ...), time of day,
 * picture, the heads recognised in it, its clip and the device group (position) it belongs to.
 */
public class EventsInfo implements Serializable {

    private String type;

    private int videoDuration;

    private int channel;

    private String time;

    private int imageId;

    /**
     * Created lazily by addHeadImageId, so an event without heads keeps no list at all.
     */
    private List<Integer> headImageIdList;

    /**
     * Set by the caller; events with the same value belong to the same group.
     */
    private int position;

    /**
     * False by default, so a new event starts unselected.
     */
    private boolean selected;

    private String videoUrl;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getVideoDuration() {
        return videoDuration;
    }

    public void setVideoDuration(int videoDuration) {
        this.videoDuration = videoDuration;
    }

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getImageId() {
        return imageId;
    }

    public void setImageId(int imageId) {
        this.imageId = imageId;
    }

    /** Null while no head has been added. */
    public List<Integer> getHeadImageIdList() {
        return headImageIdList;
    }

    /**
     * Appends in call order and keeps duplicates: adding the same id twice lists it twice.
     */
    public void addHeadImageId(int headImageId) {
        if (headImageIdList == null) {
            headImageIdList = new ArrayList<>();
        }
        headImageIdList.add(headImageId);
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /** The clip's address; the demo events carry none. */
    public String getVideoUrl() {
        return videoUrl;
    }
}
