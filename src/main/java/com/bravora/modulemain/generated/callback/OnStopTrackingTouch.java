/*
 * Adapts the seek bar stop-tracking callback to one shared listener, tagging each call with the
 * source id fixed at construction so a single binding can tell many seek bars apart.
 */
package com.bravora.modulemain.generated.callback;

/**
 * Data binding's seek bar stop-tracking callback of this module: passes the event on to the
 * binding with the id of the expression it stands for.
 */
public final class OnStopTrackingTouch implements androidx.databinding.adapters.SeekBarBindingAdapter.OnStopTrackingTouch {
    final Listener mListener;
    final int mSourceId;
    public OnStopTrackingTouch(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }
    @Override
    public void onStopTrackingTouch(android.widget.SeekBar callbackArg_0) {
        // Only the bar is forwarded, so any value the receiver needs must be read from it.
        mListener._internalCallbackOnStopTrackingTouch(mSourceId , callbackArg_0);
    }
    public interface Listener {
        void _internalCallbackOnStopTrackingTouch(int sourceId , android.widget.SeekBar callbackArg_0);
    }
}
