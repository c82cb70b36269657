/*
 * Searches a camera's stored records over its parent device's connector and collects the segments
 * the device reports back. Each search runs in a new session, which clears the record map first.
 * Results arrive through onRecordAvailable and are passed to the base class's dispatchRecord.
 * loadRecordSchedule uses a session for the current GMT day to fill the schedule list, then
 * reports the result code to its caller.
 */
package com.app.jagles.realDevice;

import com.bravora.commonutils.utils.Interval;
import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.dalvafen.bussiness.device.dispatcher.RecordEventDispatchEntry;
import com.dalvafen.bussiness.device.event.SearchSession;
import com.dalvafen.bussiness.device.event.SearchSessionCallback;
import com.dalvafen.bussiness.device.event.base.BaseSearchSession;
import com.dalvafen.bussiness.device.event.base.CommonEvent;
import com.dalvafen.bussiness.listener.CommandResultListener;
import com.dalvafen.bussiness.pojo.RecordInfo;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;

/**
 * The records on a jagles camera's storage, searched a day at a time over the connection.
 */
public class JAEvent extends CommonEvent {

    @Override
    public SearchSession newSession() {
        // Clearing the map before each new session keeps records of an earlier search out of the
        // new one; the earlier session is replaced in mSession.
        initRecordMap();
        mSession = new DeviceSearchSession(this);
        return mSession;
    }

    /**
     * Loads today's records as the time line.
     */
    @Override
    public void loadRecordSchedule(final SearchSessionCallback sessionCallback) {
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        // Midnight of the current GMT day in seconds; the integer division drops the milliseconds,
        // which were left unset. For a day starting at 1,700,006,400 s, the search ends at from +
        // 86,399 = 1,700,092,799 s, the day's last second.
        final int from = (int) (calendar.getTimeInMillis() / 1000);
        newSession().from(from).to(from + 24 * 60 * 60 - 1).addListener((camera, resultCode) -> {
            // The schedule is rebuilt as a copy of the record list kept for that date, and marked
            // loaded unless the result code is 2. The caller's callback, when given, hears the
            // same code.
            mRecordScheduleList = new ArrayList<>(getRecordList(
                    com.bravora.commonutils.utils.DateUtil.longToYMdDate(from)));
            mIsRecordScheduleLoaded = resultCode != 2;
            if (sessionCallback != null) {
                sessionCallback.onSearchResult(camera, resultCode);
            }
        }).commit();
    }

    private class DeviceSearchSession extends BaseSearchSession implements RecordEventDispatchEntry {

        DeviceSearchSession(CommonEvent event) {
            super(event);
        }

        @Override
        protected int searchRecord(int startTime, int endTime, int tag, CommandResultListener listener) {
            // The search goes through the connector of the camera's parent device, keyed by the
            // camera's connect key and channel. The session itself is passed as the entry the
            // connector reports records to. A result of 0 is recorded with recordSuccess before
            // being returned.
            MonitorDevice device = mCamera.getParentDevice();
            int result = device.getConnector().searchRecord(mCamera.getConnectKey(), mCamera.getChannel(), startTime,
                    endTime, mCamera.getChannel(), 0, this, listener);
            if (result == 0) {
                recordSuccess();
            }
            return result;
        }

        @Override
        protected void addRecordSeg(Interval interval, String url, String vodId, int mediaType) {
            // Only the interval and media type are passed on, to be merged into the records by
            // handleInsertRepeatRecord.
            handleInsertRepeatRecord(interval, mediaType);
        }

        @Override
        public boolean onRecordAvailable(int startTimeInSec, int endTimeInSec, int type, int quality, int channelNO,
                                         boolean end) {
            // Each device record is dispatched with no URLs and tagged with the session's current
            // request code; end marks the last record of the search.
            return dispatchRecord(startTimeInSec, endTimeInSec, null, null, type, quality, mRequestCode, end);
        }

        @Override
        public boolean onRecordAvailable(int startTimeInSec, int endTimeInSec, String localStartTime,
                                         String localEndTime, int type, String id, int extra, int cloudType,
                                         boolean end) {
            // This form of record is not dispatched; it always returns false.
            return false;
        }
    }
}
