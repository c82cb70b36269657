/*
 * Batches property changes for a player. put queues a change and returns this for chaining, commit
 * delivers the queue to the operator in one call, and get asks the operator directly.
 */
package com.dalvafen.bussiness.player;

import com.dalvafen.bussiness.player.listener.PlayPropertyOperator;

import java.util.HashMap;
import java.util.Map;

/**
 * Collects property changes for a player; commit() hands them to the player in one map.
 */
public class PlayProperty {

    private final Map<String, Object> mPending = new HashMap<>();
    private PlayPropertyOperator mOperator;

    public void setOnPropertyOperator(PlayPropertyOperator operator) {
        mOperator = operator;
    }

    public PlayProperty put(String property, Object value) {
        mPending.put(property, value);
        return this;
    }

    /**
     * With no operator the queued changes are dropped, not kept for a later operator, and an empty
     * queue sends nothing.
     */
    public void commit() {
        if (mOperator == null || mPending.isEmpty()) {
            mPending.clear();
            return;
        }
        // The operator gets a copy, so puts made during or after its call go into the next batch;
        // a key put twice before commit keeps its last value.
        Map<String, Object> props = new HashMap<>(mPending);
        mPending.clear();
        mOperator.onPropertyChanged(props);
    }

    public Object get(String property) {
        return get(property, 0);
    }

    public Object get(String property, int channel) {
        return mOperator == null ? null : mOperator.get(property, channel);
    }
}
