/*
 * Caches one camera's records by day and answers lookups over them, while subclasses fill
 * mRecordMap and run the SearchSession. The map is created lazily and stays null until
 * initRecordMap or getRecordMap runs, so every reader treats a null map as having no records.
 * clear() cancels any open session and drops all results and bounds, while reset() drops only the
 * search bounds.
 */
package com.dalvafen.bussiness.device.event.base;

import com.bravora.commonutils.utils.DateUtil;
import com.bravora.commonutils.utils.Interval;
import com.dalvafen.bussiness.device.base.MonitorCamera;
import com.dalvafen.bussiness.device.event.EventProperty;
import com.dalvafen.bussiness.device.event.Events;
import com.dalvafen.bussiness.device.event.SearchSession;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The records of one camera by day (yyyy-MM-dd keys) and the session searching them.
 */
public abstract class CommonEvent implements Events {

    /**
     * Public so search code can update the bounds directly; getRecordMaxEndTime reports
     * mRecInterval.right.
     */
    public MonitorCamera mCamera;
    public SearchSession mSession;
    public int mLastSearchStartTimeInSec;
    public long mPreviousSearchFinishTimeInMillis;
    public int mMaxStartTime;
    public Interval mRecInterval = new Interval(0, 0);

    protected Map<String, List<EventProperty>> mRecordMap;
    protected boolean mIsRecordScheduleLoaded;
    protected List<EventProperty> mRecordScheduleList;

    @Override
    public void clear() {
        // A session that is already closed is not cancelled again; in either case the reference is
        // dropped.
        if (mSession != null && !mSession.isClosed()) {
            mSession.cancel();
        }
        mSession = null;
        mRecordMap = null;
        mRecordScheduleList = null;
        mIsRecordScheduleLoaded = false;
        mLastSearchStartTimeInSec = 0;
        mPreviousSearchFinishTimeInMillis = 0;
        reset();
    }

    /**
     * Forgets the searched bounds before a new search.
     */
    public void reset() {
        mMaxStartTime = 0;
        // A new Interval replaces the old one instead of changing it, so anyone holding the old
        // object keeps its values.
        mRecInterval = new Interval(0, 0);
    }

    @Override
    public void bindCamera(MonitorCamera camera) {
        mCamera = camera;
    }

    @Override
    public void initRecordMap() {
        if (mRecordMap == null) {
            // the search sessions put days from their threads while the screen reads them
            mRecordMap = new ConcurrentHashMap<>();
        }
    }

    @Override
    public SearchSession getExistSession() {
        return mSession;
    }

    @Override
    public Map<String, List<EventProperty>> getRecordMap() {
        initRecordMap();
        return mRecordMap;
    }

    @Override
    public List<EventProperty> getRecordList(String... days) {
        // Always returns a new list, which is empty when nothing has been searched. Unknown days
        // are skipped, and named days are joined in the order given, duplicates included.
        List<EventProperty> list = new ArrayList<>();
        if (mRecordMap == null) {
            return list;
        }
        // no day named: every day searched, in date order
        for (String day : days.length > 0 ? Arrays.asList(days) : new TreeSet<>(mRecordMap.keySet())) {
            List<EventProperty> dayList = mRecordMap.get(day);
            if (dayList != null) {
                list.addAll(dayList);
            }
        }
        return list;
    }

    @Override
    public boolean isExistInMap(String day) {
        return mRecordMap != null && mRecordMap.containsKey(day);
    }

    @Override
    public boolean isEmpty(String... date) {
        return getRecordList(date).isEmpty();
    }

    @Override
    public boolean hasRecordFoundInXSecond(int lastXSecond, int recordType) {
        // Looks only at today's records. A record counts if it ended within the last lastXSecond
        // seconds; for example, with now at 1000 and 60 seconds, end times from 940 on count.
        // RECORD_CONTINUOUS matches any type.
        int now = (int) (System.currentTimeMillis() / 1000);
        List<EventProperty> list = getRecordList(DateUtil.longToYMdDate(now));
        for (EventProperty property : list) {
            if (property.getEndTime() >= now - lastXSecond
                    && (recordType == RECORD_CONTINUOUS || property.getType() == recordType)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean isRecordScheduleLoaded() {
        return mIsRecordScheduleLoaded;
    }

    @Override
    public List<EventProperty> getRecordSchedule() {
        return mRecordScheduleList;
    }

    @Override
    public int getRecordMaxEndTime() {
        return mRecInterval.right;
    }

    @Override
    public EventProperty find(int eventId) {
        if (mRecordMap == null) {
            return null;
        }
        for (List<EventProperty> list : mRecordMap.values()) {
            for (EventProperty property : list) {
                // Matches either the index or the start time and returns the first hit.
                // ConcurrentHashMap iteration order is unspecified, so when several records match,
                // any one of them may be returned.
                if (property.getIndex() == eventId || property.getStartTime() == eventId) {
                    return property;
                }
            }
        }
        return null;
    }

    @Override
    public List<EventProperty> find(int startTime, int endTime) {
        List<EventProperty> result = new ArrayList<>();
        if (mRecordMap == null) {
            return result;
        }
        for (List<EventProperty> list : mRecordMap.values()) {
            for (EventProperty property : list) {
                // Overlap test with open ends. A record from 100 to 200 matches 150–300 and
                // 50–101, but not 200–300, because its end must exceed startTime.
                if (property.getEndTime() > startTime && property.getStartTime() < endTime) {
                    result.add(property);
                }
            }
        }
        return result;
    }

    @Override
    public EventProperty findWithMode(int type, int timePoint) {
        // Searches only the day of timePoint. MODE_CONTAIN returns the first record with start <=
        // t < end, or null. Other modes return the record whose start (MODE_START) or end is
        // nearest to t; on a tie the earlier record is kept. Example: with t=500 and starts 480
        // and 530, 480 wins because 20 < 30.
        List<EventProperty> list = getRecordList(DateUtil.longToYMdDate(timePoint));
        EventProperty best = null;
        for (EventProperty property : list) {
            if (type == MODE_CONTAIN) {
                if (property.getStartTime() <= timePoint && timePoint < property.getEndTime()) {
                    return property;
                }
            } else {
                int point = type == MODE_START ? property.getStartTime() : property.getEndTime();
                int bestPoint = best == null ? 0 : (type == MODE_START ? best.getStartTime() : best.getEndTime());
                if (best == null || Math.abs(point - timePoint) < Math.abs(bestPoint - timePoint)) {
                    best = property;
                }
            }
        }
        return best;
    }

    @Override
    public EventProperty findNext(int timePoint) {
        // Returns the earliest-starting record on that day that has not ended by timePoint, so a
        // record still playing at timePoint counts. Example: with t=500 and records 450–520 and
        // 600–700, the result is 450–520.
        List<EventProperty> list = getRecordList(DateUtil.longToYMdDate(timePoint));
        EventProperty next = null;
        for (EventProperty property : list) {
            if (property.getEndTime() > timePoint && (next == null || property.getStartTime() < next.getStartTime())) {
                next = property;
            }
        }
        return next;
    }
}
