/*
 * Subclasses draw the talk wave: talking maps each loudness report to a scale and calls show with
 * the previous scale as the start, so the waves chain smoothly. transformAnimation builds the
 * scale-and-fade set, and its end is passed to animationEnd for the subclass to decide what
 * follows.
 */
package com.bravora.modulemain.utils;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;

import com.dalvafen.bussiness.device.talk.TalkingCallback;

/**
 * Drives the talk wave: each loudness report of the talk session becomes a wave that grows from
 * the last size to the new one (show), and a wave that ends is followed by the resting pulse
 * (animationEnd).
 */
public abstract class TalkingAnimationManager implements TalkingCallback {

    private static final int WAVE_DURATION = 300;

    private static final int DEFAULT_DURATION = 1000;

    /**
     * The scale the last wave ended at, which is where the next wave starts.
     */
    private float mLastScale = 1f;

    /**
     * @param db loudness, 0 (silence) to 100 and more
     */
    @Override
    public void talking(double db) {
        // Loudness is clamped to 0..100 and mapped to a scale of 1..2: db 45 gives 1.45, db 130
        // gives 2, and a negative value gives 1.
        float scale = 1f + (float) Math.max(0d, Math.min(db, 100d)) / 100f;
        show(WAVE_DURATION, mLastScale, scale);
        mLastScale = scale;
    }

    /** Shows a wave growing from one size to the other over the duration (ms). */
    public abstract void show(int duration, float from, float to);

    protected abstract void animationEnd(Animation animation);

    /** The resting pulse shown while nobody speaks. */
    public AnimationSet startDefaultAnimation() {
        // Resets the start size so that the first wave after the pause grows from rest size.
        mLastScale = 1f;
        // The arguments are in (to, from) order, so the pulse grows from 1 to 1.2 over 1000 ms.
        return transformAnimation(1.2f, 1f, DEFAULT_DURATION);
    }

    /** A wave from the size from to the size to, fading as it grows. */
    public AnimationSet transformAnimation(float to, float from, int duration) {
        // true makes the scale and the fade share one interpolator and one duration.
        AnimationSet set = new AnimationSet(true);
        // The pivot is the view's centre, so the wave grows evenly on all sides.
        set.addAnimation(new ScaleAnimation(from, to, from, to,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f));
        set.addAnimation(new AlphaAnimation(1f, 0.5f));
        set.setDuration(duration);
        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Called for every set built here, talk waves and resting pulses alike.
                animationEnd(animation);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        return set;
    }
}
