/*
 * Adapts SwitchButton's change callback to one shared listener: each instance carries a fixed
 * source id, so one binding can serve many switches and tell them apart, while the switch and both
 * flags are forwarded unchanged.
 */
package com.bravora.modulemain.generated.callback;

/**
 * Data binding's SwitchButton callback of this module: passes the change on to the binding with
 * the id of the expression it stands for.
 */
public final class OnCheckedChangeListener implements com.bravora.commonutils.weight.SwitchButton.OnCheckedChangeListener {
    final Listener mListener;
    /**
     * Fixed at construction; it is all that separates calls coming from different switches.
     */
    final int mSourceId;
    public OnCheckedChangeListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }
    @Override
    public void onCheckedChanged(com.bravora.commonutils.weight.SwitchButton callbackArg_0, boolean callbackArg_1, boolean callbackArg_2) {
        mListener._internalCallbackOnCheckedChanged(mSourceId , callbackArg_0, callbackArg_1, callbackArg_2);
    }
    public interface Listener {
        void _internalCallbackOnCheckedChanged(int sourceId , com.bravora.commonutils.weight.SwitchButton callbackArg_0, boolean callbackArg_1, boolean callbackArg_2);
    }
}
