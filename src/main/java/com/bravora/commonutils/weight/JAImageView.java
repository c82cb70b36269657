/*
 * Every constructor ends in the three-argument one, so the one-argument form reaches super with
 * null attributes and style 0.
 */
package com.bravora.commonutils.weight;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The app's image view (the base of the framed thumbnail views).
 */
public class JAImageView extends AppCompatImageView {

    public JAImageView(Context context) {
        this(context, null);
    }

    public JAImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * A defStyleAttr below 0 means none.
     */
    public JAImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, Math.max(defStyleAttr, 0));
    }
}
