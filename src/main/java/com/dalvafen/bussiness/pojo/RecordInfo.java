/*
 * Holds one recorded span of a given type, in seconds, with optional preset local time strings and
 * a list of time points that mark cuts inside it. Spans of the same type grow by merging through
 * addSubSeg or addSeg when they touch or overlap, while the resize methods can only shrink one
 * side. Time points added with addTimePoint drive splitSelf, which cuts the span into consecutive
 * pieces, each a clone that keeps the index and type. When no local string is set, the time is
 * formatted from its second count in the default time zone.
 */
package com.dalvafen.bussiness.pojo;

import com.bravora.commonutils.utils.Interval;
import com.dalvafen.bussiness.device.event.EventProperty;
import com.google.gson.annotations.Expose;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * A recorded time span of one type. Time points mark where records of another type overlap it.
 */
public class RecordInfo implements EventProperty {

    @Expose
    protected int mIndex;
    @Expose
    protected int mType;
    @Expose
    protected int mStartTime;
    @Expose
    protected int mEndTime;
    @Expose
    protected String mLocalStartTime;
    @Expose
    protected String mLocalEndTime;
    /**
     * Not exposed and stays null until the first addTimePoint, so readers must handle null.
     */
    protected List<Integer> mTimePoints;

    public RecordInfo(Interval interval, int type) {
        mStartTime = interval.left;
        mEndTime = interval.right;
        mType = type;
    }

    public void setIndex(int index) {
        mIndex = index;
    }

    @Override
    public int getIndex() {
        return mIndex;
    }

    @Override
    public int getType() {
        return mType;
    }

    @Override
    public int getStartTime() {
        return mStartTime;
    }

    @Override
    public int getEndTime() {
        return mEndTime;
    }

    @Override
    public int getDuration() {
        return mEndTime - mStartTime;
    }

    @Override
    public int getFinalStartTimePoint() {
        // Takes the last point in list order, not the largest, and falls back to the start time
        // when there are no points.
        return mTimePoints == null || mTimePoints.isEmpty() ? mStartTime : mTimePoints.get(mTimePoints.size() - 1);
    }

    public void setLocalStartTime(String localStartTime) {
        mLocalStartTime = localStartTime;
    }

    public void setLocalEndTime(String localEndTime) {
        mLocalEndTime = localEndTime;
    }

    @Override
    public String getLocalStartTime() {
        return mLocalStartTime != null ? mLocalStartTime : format(mStartTime);
    }

    @Override
    public String getLocalEndTime() {
        return mLocalEndTime != null ? mLocalEndTime : format(mEndTime);
    }

    private static String format(int timeInSec) {
        // Multiplying by 1000L widens to long before the product, so second counts past about 24.8
        // days do not overflow int.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(timeInSec * 1000L);
    }

    @Override
    public List<Integer> getTimePoints() {
        // When points exist the live list is returned, but with none a fresh empty list is
        // returned, and adding to it is not stored on the record.
        return mTimePoints == null ? new ArrayList<Integer>() : mTimePoints;
    }

    @Override
    public boolean isHumanoidType() {
        // Tests bit 2 of the type: type 5 (binary 101) gives true, type 3 (binary 011) gives
        // false.
        return (mType >> 2 & 1) == 1;
    }

    public Interval getTimeInterval() {
        return new Interval(mStartTime, mEndTime);
    }

    public void addTimePoint(int index, int timePoint) {
        if (mTimePoints == null) {
            mTimePoints = new ArrayList<>();
        }
        // Inserts at the given position and shifts later points, so the index must be between 0
        // and the current size.
        mTimePoints.add(index, timePoint);
    }

    public RecordInfo cloneSelf() {
        // The clone keeps the span, type and index but has no local times and no time points.
        RecordInfo info = new RecordInfo(getTimeInterval(), mType);
        info.mIndex = mIndex;
        return info;
    }

    /**
     * Splits the record at its time points; null when it has none.
     */
    @Override
    public List<EventProperty> splitSelf() {
        if (mTimePoints == null || mTimePoints.isEmpty()) {
            return null;
        }
        List<Integer> points = new ArrayList<>();
        points.add(mStartTime);
        for (int point : mTimePoints) {
            // Points on or outside the span's ends, and repeats, are dropped: span 100 to 200 with
            // points 150, 120, 150, 250 sorts to 100, 120, 150, 200, giving three pieces.
            if (point > mStartTime && point < mEndTime && !points.contains(point)) {
                points.add(point);
            }
        }
        points.add(mEndTime);
        Collections.sort(points);
        List<EventProperty> result = new ArrayList<>();
        for (int i = 0; i + 1 < points.size(); i++) {
            RecordInfo piece = cloneSelf();
            piece.mStartTime = points.get(i);
            piece.mEndTime = points.get(i + 1);
            // The record's local times hold only where it starts (the first piece) and ends (the
            // last); the other ends are told from the piece's own times.
            piece.mLocalStartTime = i == 0 ? mLocalStartTime : null;
            // True only for the last piece, since the final boundary sits at position size minus
            // one.
            piece.mLocalEndTime = i + 2 == points.size() ? mLocalEndTime : null;
            result.add(piece);
        }
        return result;
    }

    public void resizeRightInterval(int right) {
        // Only a value strictly inside the span is taken, so the end can move left but never past
        // the start or outward.
        if (right > mStartTime && right < mEndTime) {
            mEndTime = right;
        }
    }

    public void resizeLeftInterval(int left) {
        if (left > mStartTime && left < mEndTime) {
            mStartTime = left;
        }
    }

    /**
     * Takes in an interval of the same type that touches or overlaps this record.
     */
    public boolean addSubSeg(Interval interval, int type) {
        // Touching counts as overlap: record 100 to 200 and interval 200 to 300 merge into 100 to
        // 300, while a different type or a gap returns false and leaves the span unchanged.
        if (type != mType || interval.left > mEndTime || interval.right < mStartTime) {
            return false;
        }
        mStartTime = Math.min(mStartTime, interval.left);
        mEndTime = Math.max(mEndTime, interval.right);
        return true;
    }

    /**
     * Merges a record of the same type that touches or overlaps this one.
     */
    public boolean addSeg(RecordInfo other) {
        // Merging a record with itself or with null is refused rather than treated as a no-op
        // success.
        if (other == null || other == this) {
            return false;
        }
        return addSubSeg(other.getTimeInterval(), other.mType);
    }
}
