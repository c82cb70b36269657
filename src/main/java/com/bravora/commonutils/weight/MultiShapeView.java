/*
 * An AppCompatImageView with just the code and XML constructors; it draws its image exactly as the
 * base class does, with no clipping of its own.
 */
package com.bravora.commonutils.weight;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The image view of the user's head picture.
 */
public class MultiShapeView extends AppCompatImageView {

    public MultiShapeView(Context context) {
        this(context, null);
    }

    public MultiShapeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
