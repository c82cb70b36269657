/*
 * Mutable pair of second offsets with public fields; the tests below compare a span [start, end]
 * or another Interval with this one and change neither.
 */
package com.bravora.commonutils.utils;

/**
 * A span of time [left, right] in seconds, as the record and event searches cut and join them.
 */
public class Interval {

    public int left;
    public int right;

    public Interval(int left, int right) {
        this.left = left;
        this.right = right;
    }

    /**
     * Whether [start, end] lies within this span.
     */
    public boolean contain(int start, int end) {
        return left <= start && end <= right;
    }

    /**
     * Whether [start, end] and this span overlap.
     */
    public boolean isCross(int start, int end) {
        // Strict comparisons, so spans that only touch do not cross: [10,20] and [20,30] do not
        // cross, but they are consequent.
        return start < right && end > left;
    }

    /**
     * Whether [start, end] joins this span without a gap (ends where it starts, or the second
     * after).
     */
    public boolean isConsequent(int start, int end) {
        // E.g. for [10,20], both [21,30] and [0,9] are consequent, while [22,30] is not.
        return (end <= left && left - end <= 1) || (start >= right && start - right <= 1);
    }

    /**
     * How another span lies within this one: 3 strictly inside (this span is cut in two), 2 over
     * this span's end (this keeps its left part), 1 over its start (this keeps its right part),
     * 0 otherwise.
     */
    public int getContainPosition(Interval other) {
        // E.g. for [0,100]: [40,60] gives 3, [50,120] gives 2, [-10,30] gives 1, and [-10,120],
        // which covers it whole, gives 0.
        if (left < other.left && other.right < right) {
            return 3;
        }
        if (left < other.left && other.left < right && right <= other.right) {
            return 2;
        }
        if (other.left <= left && left < other.right && other.right < right) {
            return 1;
        }
        return 0;
    }
}
