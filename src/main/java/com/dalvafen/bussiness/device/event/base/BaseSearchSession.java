/*
 * Runs one record search on behalf of a CommonEvent. commit splits the from/to range into
 * getSearchTimes() chunks and hands the first to searchRecord. Each dispatchRecord call carrying
 * the session's tag either adds a clipped record through addRecordSeg or, when finished is true,
 * requests the next chunk. After the last chunk, onSearchFinished closes the session, lets
 * putEvent store mRecordList in the event's record map and reports a result code to the
 * SearchSessionCallback. The event is shared state: commit resets it, closing clears its mSession
 * link, and markIntervalTime widens its recorded bounds.
 */
package com.dalvafen.bussiness.device.event.base;

import com.dalvafen.bussiness.device.event.EventProperty;
import com.dalvafen.bussiness.device.event.SearchRecordTimeListener;
import com.dalvafen.bussiness.device.event.SearchSession;
import com.dalvafen.bussiness.device.event.SearchSessionCallback;
import com.dalvafen.bussiness.listener.CommandResultListener;
import com.dalvafen.bussiness.pojo.RecordInfo;
import com.bravora.commonutils.utils.DateUtil;
import com.bravora.commonutils.utils.Interval;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 录像搜索会话基类，按时间段分次向SDK发起搜索，汇总录像结果。
 */
public abstract class BaseSearchSession implements SearchSession {

    private static final String TAG = "BaseSearchV21";
    /**
     * Built anew by commit and passed to every searchRecord call of the session, including later
     * chunks.
     */
    private CommandResultListener mListener;

    /**
     * Tag sent with every chunk request; dispatchRecord ignores results whose tag differs, so
     * results meant for another session are not mixed in.
     */
    protected int mRequestCode;

    protected SearchSessionCallback mCallback;
    protected SearchRecordTimeListener searchRecordTimeListener;

    /**
     * Chunks still to search, in time order; commit takes the first and each finished chunk takes
     * the next until the list is empty.
     */
    private List<Interval> mSearchIntervals;

    protected int mSearchStartTime;
    protected int mSearchEndTime;

    /**
     * Records collected across all chunks; putEvent may place this same list into the event's
     * record map.
     */
    protected List<EventProperty> mRecordList;

    /**
     * A session runs once: commit needs both flags false, cancel needs it started and not yet
     * closed, and nothing reopens a closed session.
     */
    protected boolean mIsStarted;
    protected boolean mIsClosed;

    private int mSuccessCount;

    private CommonEvent mEvent;

    protected BaseSearchSession(CommonEvent event) {
        mEvent = event;
        mRecordList = new ArrayList<>();
    }

    @Override
    public SearchSession from(int startTimeInSec) {
        mSearchStartTime = startTimeInSec;
        return this;
    }

    @Override
    public int getFrom() {
        return mSearchStartTime;
    }

    @Override
    public SearchSession to(int endTimeInSec) {
        mSearchEndTime = endTimeInSec;
        return this;
    }

    @Override
    public SearchSession addListener(SearchSessionCallback callback) {
        mCallback = callback;
        return this;
    }

    @Override
    public SearchSession addListener(SearchRecordTimeListener callback) {
        searchRecordTimeListener = callback;
        return this;
    }

    @Override
    public boolean isClosed() {
        return mIsClosed;
    }

    @Override
    public int cancel() {
        // Returns -5005 before commit and -5007 once closed, otherwise runs the subclass hook,
        // closes the session and returns 0.
        if (!mIsStarted) {
            return -5005;
        }
        if (mIsClosed) {
            return -5007;
        }

        onSessionCanceled();
        mIsClosed = true;
        mEvent.mSession = null;
        return 0;
    }

    @Override
    public int commit() {
        // Returns -5006 on a second commit, -5007 if closed, otherwise whatever searchRecord
        // returns for the first chunk.
        if (mIsStarted) {
            return -5006;
        }
        if (mIsClosed) {
            return -5007;
        }

        mIsStarted = true;
        mEvent.reset();
        // Any nonzero command result closes the session and reports 2 to the callback; later
        // dispatchRecord calls then return true without adding records.
        mListener = (cmd, resultCode, data) -> {
            if (resultCode != 0) {
                mIsClosed = true;
                if (mCallback != null) {
                    mCallback.onSearchResult(mEvent.mCamera, 2);
                }
            }
        };
        // The hash of this fresh listener becomes the tag that matches SDK results to this
        // session.
        mRequestCode = mListener.hashCode();

        // Start seconds are widened to long milliseconds so the multiplication cannot overflow
        // int; only a search starting on the current GMT day updates the event's last search
        // start.
        if (DateUtil.isTheSameDay(mSearchStartTime * 1000L, System.currentTimeMillis(), "GMT")) {
            mEvent.mLastSearchStartTimeInSec = mSearchStartTime;
        }

        calcSearchIntervals();
        // calcSearchIntervals adds exactly getSearchTimes() entries, so removing the first
        // succeeds whenever that count is at least 1.
        Interval interval = mSearchIntervals.remove(0);
        return searchRecord(interval.left, interval.right, mRequestCode, mListener);
    }

    /**
     * 切分成多份搜索
     */
    private void calcSearchIntervals() {
        int searchTimes = getSearchTimes();
        int totalTimeLen = mSearchEndTime - mSearchStartTime;
        mSearchIntervals = new ArrayList<>(searchTimes);
        int i = 0;
        // A full-day range (end minus start is 86399) with an even chunk count is cut into equal
        // blocks: with 4 chunks from 0 each block is 21600 seconds, giving 0–21599, 21600–43199,
        // 43200–64799 and 64800–86399.
        if (totalTimeLen == 24 * 60 * 60 - 1 && searchTimes % 2 == 0) {
            int start = mSearchStartTime;
            int essTimeLen = 24 * 60 * 60 / searchTimes;
            int end;
            for (; i < searchTimes; i++) {
                end = start + essTimeLen;
                mSearchIntervals.add(new Interval(start, end - 1));
                start = end;
            }
        } else {
            // Other ranges use floor division and the last chunk takes the remainder, with shared
            // edges: 100 to 200 in 3 chunks gives 100–133, 133–166 and 166–200.
            int subTimeLen = totalTimeLen / searchTimes;
            for (; i < searchTimes; i++) {
                int startTime = mSearchStartTime + subTimeLen * i;
                int endTime = startTime + subTimeLen;
                if (i == searchTimes - 1) {
                    endTime = mSearchEndTime;
                }
                mSearchIntervals.add(new Interval(startTime, endTime));
            }
        }
    }

    /**
     * Subclasses call this per successful chunk; onSearchFinished stamps the finish time only when
     * the count equals getSearchTimes().
     */
    protected final void recordSuccess() {
        mSuccessCount++;
    }

    /**
     * 上报单条录像源数据到业务层处理，生成录像对象结点，例如事件录像源数据时间可能有重复，需要处理
     * startTime endTime 保证上报结点在搜索时间范围内
     */
    protected final boolean dispatchRecord(int startTime, int endTime, String url,
                                           String vodId, int mediaType, int bitRate, int tag, boolean finished) {
        // Returns true only when the session is already closed or its last chunk has finished;
        // false for foreign tags, added records and intermediate chunk ends.
        if (mRequestCode != tag) {
            return false;
        }
        if (mIsClosed) {
            return true;
        }
        // The time listener gets the unclipped times, and is also called for the finished marker,
        // with 1 for finished and 0 otherwise.
        if (searchRecordTimeListener != null) {
            searchRecordTimeListener.onSearchRecordTimeCallBack(startTime, endTime,
                    mediaType, bitRate, finished ? 1 : 0);
        }
        if (finished) {
            // A finished flag ends one chunk: with none left the session finishes, otherwise the
            // next chunk is requested under the same tag.
            if (mSearchIntervals.isEmpty()) {
                onSearchFinished();
                return true;
            } else {
                Interval interval = mSearchIntervals.remove(0);
                searchRecord(interval.left, interval.right, tag, mListener);
            }
            return false;
        } else {
            // Records straddling a search edge are clipped to it; a record spanning both edges is
            // clipped at both.
            if (startTime < mSearchStartTime && endTime > mSearchStartTime) {
                // Searching 1000 to 2000, a record 900–1100 becomes 1000–1100 and one from
                // 1900–2100 becomes 1900–2000.
                startTime = mSearchStartTime;
            }
            if (startTime < mSearchEndTime && endTime > mSearchEndTime) {
                endTime = mSearchEndTime;
            }
            // Records wholly outside the range, such as 500–800, stay unclipped and fail this
            // check, as do records whose start is not before their end; only accepted records
            // update the event's bounds.
            if (isValidRecord(startTime, endTime)) {
                // 创建begin/end段
                Interval interval = genRecordInterval(startTime, endTime);
                addRecordSeg(interval, url, vodId, mediaType);
                // 标记搜索过的时间点
                markIntervalTime(interval);
            }
            return false;
        }
    }

    /**
     * 搜索完成一天后处理，发出录像列表已加载通知，记录录搜索完该天的时间点
     */
    protected void onSearchFinished() {
        // The day key is derived from the search start, and the same key is used again by
        // putEvent.
        String day = DateUtil.longToYMdDate(mSearchStartTime);
        if (!mEvent.isEmpty(day)) {
            // The finish time is stamped only if the event already holds records for the day and
            // every chunk was counted by recordSuccess.
            if (mSuccessCount == getSearchTimes()) {
                mEvent.mPreviousSearchFinishTimeInMillis = System.currentTimeMillis();
            }
        }

        mIsClosed = true;
        mEvent.mSession = null;
        callbackSearchResult();
    }

    /**
     * 检查getSearchTimes()份的搜索片段是否都完成
     *
     * @return 是否完成
     */
    private boolean checkWhetherSearchOver() {
        int maxSearchTimes = getSearchTimes();
        // With more than one chunk and chunks left, it resets the event's last search start when
        // the day has no records, requests the next chunk and returns false so
        // callbackSearchResult reports nothing yet.
        if (maxSearchTimes > 1 && !mSearchIntervals.isEmpty()) {
            String day = DateUtil.longToYMdDate(mSearchStartTime);
            if (mEvent.isEmpty(day)) {
                mEvent.mLastSearchStartTimeInSec = 0;
            }
            Interval interval = mSearchIntervals.remove(0);

            searchRecord(interval.left, interval.right,
                    mRequestCode, mListener);
            return false;
        }

        return true;
    }

    /**
     * 当天全部录像搜索完成时，通知搜索结果回调，将已搜索结果保存至内存
     */
    private void callbackSearchResult() {
        if (!checkWhetherSearchOver()) {
            return;
        }

        putEvent();
        if (mCallback != null) {
            // Result code 1 means no records were collected, 0 means at least one.
            mCallback.onSearchResult(mEvent.mCamera, mRecordList.isEmpty() ? 1 : 0);
        }
    }

    /**
     * 录像列表存入内存
     */
    protected void putEvent() {
        String day = DateUtil.longToYMdDate(mSearchStartTime);

        Map<String, List<EventProperty>> recordMap = mEvent.getRecordMap();
        // A day with no list or an empty one takes this session's list; a day that already has
        // records is replaced only when the same-day check against the current time fails.
        if (!recordMap.containsKey(day) || recordMap.get(day).isEmpty()) {
            recordMap.put(day, mRecordList);
        } else {
            if (!DateUtil.isTheSameDay(mSearchStartTime, System.currentTimeMillis(), "GMT")) {
                recordMap.put(day, mRecordList);
            }
        }
    }

    /**
     * 校验录像源数据有效性
     */
    protected boolean isValidRecord(int begin, int end) {
        // After clipping both ends must lie inside the search range, and zero-length or reversed
        // records are rejected.
        return begin < end && begin >= mSearchStartTime && end <= mSearchEndTime;
    }

    /**
     * 将录像源数据转换为内部录像段实体
     */
    protected Interval genRecordInterval(int beginTime, int endTime) {
        return new Interval(beginTime, endTime);
    }

    /**
     * 返回被拆分的搜索次数，默认不拆分
     */
    protected int getSearchTimes() {
        // Subclasses override this to split the range; the value must be at least 1, as it divides
        // the range length and sets how many chunks are created.
        return 1;
    }

    /**
     * 添加一条录像段到录像链表
     */
    protected abstract void addRecordSeg(Interval interval, String url, String vodId, int mediaType);

    /**
     * 发送搜索指令给SDK
     */
    protected abstract int searchRecord(int startTime, int endTime, int tag, CommandResultListener listener);

    /**
     * 取消搜索会话信号
     */
    protected void onSessionCanceled() {
    }

    /**
     * 标记已搜索过的时间点，保持增长态
     */
    protected final void markIntervalTime(Interval interval) {
        // Zero means unset for these bounds: the latest start only grows and the record span only
        // widens. After records 100–200 then 50–150, mMaxStartTime is 100 and mRecInterval is 50
        // to 200.
        if (mEvent.mMaxStartTime == 0 || interval.left > mEvent.mMaxStartTime) {
            mEvent.mMaxStartTime = interval.left;
        }

        // 标记有录像的时间段
        if (mEvent.mRecInterval.left == 0 || mEvent.mRecInterval.left > interval.left) {
            mEvent.mRecInterval.left = interval.left;
        }
        if (mEvent.mRecInterval.right == 0 || mEvent.mRecInterval.right < interval.right) {
            mEvent.mRecInterval.right = interval.right;
        }
    }

    /**
     * 收到重叠录像时处理，底层指令搜索结果经常有重叠的录像，需得作处理
     */
    protected final void handleInsertRepeatRecord(Interval interval, int pathType) {
        // 左右相邻的录像
        RecordInfo prevRecord = null;
        RecordInfo nextRecord = null;

        // 与左分割匹配的录像段
        RecordInfo leftRecord = null;

        // 与右分割匹配的录像段
        RecordInfo rightRecord = null;

        // Start times of overlapping records of another type; pieces of the split new record that
        // start at one of these are not inserted.
        List<Integer> combineList = null; // 存储重叠录像开始时间
        // newAddRecord gathers the start and end of each clashing overlap as time points, added at
        // the front.
        RecordInfo newAddRecord = new RecordInfo(interval, pathType);
        int pathSize = mRecordList.size();
        // insertIndex stays 0 when no record lies left of the interval, so the new record then
        // goes to the head of the list.
        int curTimeState, insertIndex = 0;
        boolean isTailCross;

        RecordInfo record;
        // The walk runs from the tail and stops at the first record ending at or before
        // interval.left, so it relies on mRecordList being ordered by time.
        for (int i = pathSize - 1; i >= 0; i--) {
            record = (RecordInfo) mRecordList.get(i);

            if (record.getStartTime() >= interval.right) { // 当前结点在搜索区间右侧外
                if (interval.isConsequent(record.getStartTime(), record.getEndTime())) {
                    nextRecord = record;
                }
            } else if (record.getEndTime() <= interval.left) { // 当前结点在搜索区间左侧外
                // 拿到左侧相邻结点
                if (interval.isConsequent(record.getStartTime(), record.getEndTime())) {
                    prevRecord = record;
                }
                // 插入位置只记录一次
                if (insertIndex == 0) {
                    insertIndex = i + 1;
                }
                break;
            } else if (interval.contain(record.getStartTime(), record.getEndTime())) { // 完全包含
                // Types clash only when they differ and bit 1 of pathType is clear: pathType 2 has
                // that bit set and removes a contained record of any type, while pathType 1 keeps
                // a contained record of type 2.
                if (pathType != record.getType() && (pathType >> 1 & 1) != 1) { // 类型不同，记录重叠时间点
                    if (combineList == null) {
                        combineList = new ArrayList<>();
                    }

                    combineList.add(record.getStartTime());
                    newAddRecord.addTimePoint(0, record.getEndTime());
                    newAddRecord.addTimePoint(0, record.getStartTime());
                } else {
                    // Removing index i while walking downward leaves the lower indexes still to be
                    // visited in place.
                    mRecordList.remove(i);
                }
            } else { // 不完全包含
                curTimeState = record.getTimeInterval().getContainPosition(interval);
                if (curTimeState != 0) {
                    if (pathType != record.getType() && (pathType >> 1 & 1) != 1) {
                        // A partial overlap with a clashing type abandons the new record; records
                        // already removed or cloned earlier in the walk stay as they are.
                        return;
                    }
                    // State 3 splits the old record in two: the clone becomes rightRecord and the
                    // original leftRecord, later trimmed to end at interval.left and start at
                    // interval.right. The clone goes at i + 1, above the records still to be
                    // visited, so the walk is not disturbed.
                    if (curTimeState == 3) {
                        insertIndex = i + 1;
                        rightRecord = record.cloneSelf();
                        mRecordList.add(insertIndex, rightRecord);
                        leftRecord = record;
                        continue;
                    }
                    // State 2 keeps the old record as leftRecord, trimmed to end at interval.left;
                    // state 1 falls through to rightRecord, trimmed to start at interval.right;
                    // any other nonzero state is skipped.
                    if (curTimeState == 2) {
                        insertIndex = i + 1;
                        leftRecord = record;
                        continue;
                    }
                    if (curTimeState != 1) {
                        continue;
                    }
                } else {
                    // Non-crossing records are skipped; isTailCross holds when the interval starts
                    // inside the record and reaches its end, e.g. record 100–200 with interval
                    // 150–250, making the record leftRecord, while other crossings make it
                    // rightRecord.
                    if (!interval.isCross(record.getStartTime(), record.getEndTime())) {
                        continue;
                    }
                    // 后半段重叠
                    isTailCross = interval.left < record.getEndTime() && interval.right >= record.getEndTime();

                    if (pathType != record.getType() && (pathType >> 1 & 1) != 1) { // 类型不同，记录重叠时间点
                        if (combineList == null) {
                            combineList = new ArrayList<>();
                        }

                        // For a tail cross the new record's start is logged as the overlap point,
                        // otherwise the old record's start.
                        combineList.add(isTailCross ? newAddRecord.getStartTime() : record.getStartTime());
                        newAddRecord.addTimePoint(0, record.getEndTime());
                        newAddRecord.addTimePoint(0, record.getStartTime());
                        continue;
                    }

                    if (isTailCross) {
                        insertIndex = i + 1;
                        leftRecord = record;
                        continue;
                    }
                }

                rightRecord = record;
            }
        }

        // 结果处理
        List<EventProperty> resultList = newAddRecord.splitSelf();
        // When splitting yields pieces, they are inserted from insertIndex on, skipping those
        // starting at an overlap point, and the trimming and merging below are bypassed.
        if (resultList != null) {
            EventProperty oldRecordIndex;
            for (int i = 0; i < resultList.size(); i++) {
                oldRecordIndex = resultList.get(i);
                if (!combineList.contains(oldRecordIndex.getStartTime())) {
                    int insertPos = insertIndex + i;
                    // Positions at or past the end append instead of inserting.
                    if (insertPos >= mRecordList.size()) {
                        mRecordList.add(oldRecordIndex);
                    } else {
                        mRecordList.add(insertPos, oldRecordIndex);
                    }
                }
            }
            return;
        }

        // Overlapping neighbours are cut back to the interval edges before merging, so leftRecord
        // 100–200 with interval 150–250 becomes 100–150.
        if (leftRecord != null) {
            leftRecord.resizeRightInterval(interval.left);
        }
        if (rightRecord != null) {
            rightRecord.resizeLeftInterval(interval.right);
        }

        // The segment is offered to leftRecord, rightRecord, prevRecord and nextRecord in that
        // order, stopping at the first that accepts. Then leftRecord, or prevRecord if there is
        // none, tries to absorb rightRecord, or nextRecord if there is none, and the absorbed
        // record is removed when addSeg succeeds.
        if (leftRecord != null && leftRecord.addSubSeg(interval, pathType)
                || rightRecord != null && rightRecord.addSubSeg(interval, pathType)
                || prevRecord != null && prevRecord.addSubSeg(interval, pathType)
                || nextRecord != null && nextRecord.addSubSeg(interval, pathType)) {
            if (leftRecord != null) {
                if (rightRecord != null) {
                    if (leftRecord.addSeg(rightRecord)) {
                        mRecordList.remove(rightRecord);
                    }
                } else if (nextRecord != null) {
                    if (leftRecord.addSeg(nextRecord)) {
                        mRecordList.remove(nextRecord);
                    }
                }
            } else if (prevRecord != null) {
                if (rightRecord != null) {
                    if (prevRecord.addSeg(rightRecord)) {
                        mRecordList.remove(rightRecord);
                    }
                } else if (nextRecord != null) {
                    if (prevRecord.addSeg(nextRecord)) {
                        mRecordList.remove(nextRecord);
                    }
                }
            }
        } else {
            // No record took the segment, so it is stored as a new record at insertIndex.
            mRecordList.add(insertIndex, new RecordInfo(interval, pathType));
        }
    }
}
