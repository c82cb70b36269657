/*
 * Holds PTZ choices per device as a list of entries keyed by eseeid. Each entry has vertical and
 * horizontal flip flags and a focus/zoom flag, read and written through plain getters and setters.
 */
package com.dalvafen.bussiness.pojo;

import java.util.List;

/**
 * The PTZ flip and zoom/focus choices of each channel, kept in the local cache.
 */
public class PTZReverseListInfo {

    private List<PTZReverseInfo> list;

    /**
     * Null until setList runs.
     */
    public List<PTZReverseInfo> getList() {
        return list;
    }

    public void setList(List<PTZReverseInfo> list) {
        this.list = list;
    }

    /**
     * A new entry starts with all flags false and a null eseeid.
     */
    public static class PTZReverseInfo {
        private String eseeid;
        private boolean vertical;
        private boolean horizontal;
        private boolean focusZoom;

        public String getEseeid() {
            return eseeid;
        }

        public void setEseeid(String eseeid) {
            this.eseeid = eseeid;
        }

        public boolean isVertical() {
            return vertical;
        }

        public void setVertical(boolean vertical) {
            this.vertical = vertical;
        }

        public boolean isHorizontal() {
            return horizontal;
        }

        public void setHorizontal(boolean horizontal) {
            this.horizontal = horizontal;
        }

        public boolean isFocusZoom() {
            return focusZoom;
        }

        public void setFocusZoom(boolean focusZoom) {
            this.focusZoom = focusZoom;
        }
    }
}
