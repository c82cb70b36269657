/*
 * Records how long the user stayed on each add-device page as one statistics record per call,
 * built and uploaded at once through a fresh private CommonStsLog subclass; the singleton itself
 * holds no state.
 */
package com.dalvafen.modulelist.manager;

import com.dalvafen.http.log.CommonStsLog;

/**
 * <p>
 * Description: 添加设备流程的统计：各页面停留时长，每次记录即上传
 * </p>
 */
public class AddDeviceLogManage {

    private static volatile AddDeviceLogManage sManage;

    public static AddDeviceLogManage getInstance() {
        if (sManage == null) {
            synchronized (AddDeviceLogManage.class) {
                if (sManage == null) {
                    sManage = new AddDeviceLogManage();
                }
            }
        }
        return sManage;
    }

    /**
     * @param pageId   页面编号（如 "1000"）
     * @param duration 停留时长（秒）
     */
    public void setPageTime(String pageId, long duration) {
        // A new logger each time keeps records separate, so pages never share fields.
        PageTimeLogger logger = new PageTimeLogger();
        logger.page(pageId, duration);
        logger.upload();
    }

    private static class PageTimeLogger extends CommonStsLog {

        void page(String pageId, long duration) {
            put("Page", pageId);
            put("Duration", duration);
        }

        @Override
        protected boolean verifySelf() {
            // A record is valid only once a Page value has been put.
            return get("Page") != null;
        }

        @Override
        protected void beforeGenContent() {
        }

        @Override
        public String getSource() {
            return "AddDevice";
        }

        @Override
        public boolean isUploaded() {
            return false;
        }
    }
}
