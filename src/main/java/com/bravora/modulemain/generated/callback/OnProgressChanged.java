/*
 * Adapts the seek bar progress callback to one shared listener, tagging each call with the source
 * id fixed at construction so a single binding can handle many seek bars.
 */
package com.bravora.modulemain.generated.callback;

/**
 * Data binding's seek bar progress callback of this module: passes the change on to the binding
 * with the id of the expression it stands for.
 */
public final class OnProgressChanged implements androidx.databinding.adapters.SeekBarBindingAdapter.OnProgressChanged {
    final Listener mListener;
    final int mSourceId;
    public OnProgressChanged(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }
    @Override
    public void onProgressChanged(android.widget.SeekBar callbackArg_0, int callbackArg_1, boolean callbackArg_2) {
        // The bar, its new progress and the from-user flag pass through unchanged.
        mListener._internalCallbackOnProgressChanged(mSourceId , callbackArg_0, callbackArg_1, callbackArg_2);
    }
    public interface Listener {
        void _internalCallbackOnProgressChanged(int sourceId , android.widget.SeekBar callbackArg_0, int callbackArg_1, boolean callbackArg_2);
    }
}
