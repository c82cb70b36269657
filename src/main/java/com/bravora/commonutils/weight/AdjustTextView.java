/*
 * Declares a plain AppCompatTextView subclass with its code and XML constructors; it adds no
 * behaviour of its own.
 */
package com.bravora.commonutils.weight;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The text of a setting row's right side.
 */
public class AdjustTextView extends AppCompatTextView {

    public AdjustTextView(Context context) {
        this(context, null);
    }

    public AdjustTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
