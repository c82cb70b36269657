/*
 * Declares the record store and search entry points for a bound camera. Records are kept as
 * EventProperty lists in a map keyed by strings, which getRecordList and isEmpty take as days.
 * Searches run through a SearchSession from newSession, or the running one from getExistSession.
 * Lookup methods query the stored records by event id, by start and end time, by type and time
 * point, or for the next record after a time point.
 */
package com.dalvafen.bussiness.device.event;

import com.dalvafen.bussiness.device.base.MonitorCamera;

import java.util.List;
import java.util.Map;

public interface Events {
    /**
     * 录像类型-有录像时间段（综合）
     */
    int RECORD_CONTINUOUS = 1;
    /**
     * 录像类型-动态录像时间段（动态）
     */
    int RECORD_MOTION = 2;

    int MODE_CONTAIN = 0; // 包含某个时间点
    int MODE_START = 1; // 仅(接近)起点
    int MODE_END = 2; // 仅(接近)终点

    void clear();

    void bindCamera(MonitorCamera camera);

    void initRecordMap();

    SearchSession newSession();

    SearchSession getExistSession();

    Map<String, List<EventProperty>> getRecordMap();

    List<EventProperty> getRecordList(String... days);

    boolean isExistInMap(String day);

    boolean isEmpty(String... date);

    boolean hasRecordFoundInXSecond(int lastXSecond, int recordType);

    boolean isRecordScheduleLoaded();

    List<EventProperty> getRecordSchedule();

    /**
     * 获取录像最晚时间点
     */
    int getRecordMaxEndTime();

    /**
     * 加载时间轴
     */
    void loadRecordSchedule(SearchSessionCallback sessionCallback);

    /**
     * 根据 eventId 从录像列表获取某条录像信息
     */
    EventProperty find(int eventId);

    /**
     * 查询一个从开始时间至结束时间的录像
     */
    List<EventProperty> find(int startTime, int endTime);

    /**
     * 查询指定类型录像
     */
    EventProperty findWithMode(int type, int timePoint);

    /**
     * 获取指定时间点的下一个录像切面
     */
    EventProperty findNext(int timePoint);
}
