/*
 * Plays another interpolator's curve backwards by handing it one minus the input fraction; the
 * no-argument form wraps a linear curve, so progress runs from 1 down to 0.
 */
package com.bravora.modulemain.utils;

import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

public class AnimationReverseInterpolator implements Interpolator {

    private static final String TAG = "ReverseInterpolator";

    private final Interpolator delegate;
    public AnimationReverseInterpolator(Interpolator delegate) {
        this.delegate = delegate;
    }
    public AnimationReverseInterpolator() {
        this(new LinearInterpolator());
    }

    @Override public float getInterpolation(float input) {
        return delegate.getInterpolation(1.0F - input);
    }
}
