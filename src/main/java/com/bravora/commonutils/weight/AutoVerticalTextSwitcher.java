/*
 * Provides a TextSwitcher that cycles through a string array, showing each entry in a single-line
 * marquee text view with the enter and leave animations from resources. A Handler posts a
 * ShineRunnable, which shows the entry at mCurrentIndex modulo the array length, advances the
 * index and reposts itself after mLoopDelay milliseconds. setTextSource stops the cycle and resets
 * the index, and startSwitch, which also runs on attach to a window, starts it again. Text size,
 * color and delay come from XML attributes, with defaults.
 */
package com.bravora.commonutils.weight;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextSwitcher;
import android.widget.ViewSwitcher;

import com.bravora.commonutils.R;

import java.lang.ref.WeakReference;

public class AutoVerticalTextSwitcher extends TextSwitcher implements ViewSwitcher.ViewFactory {

    /**
     * The size is in pixels; the XML textSize is read as a pixel size and applied with
     * COMPLEX_UNIT_PX.
     */
    private int mTextSize = 20;
    /**
     * The wait in milliseconds between two texts.
     */
    private int mLoopDelay = 3000;
    private String[] mTexts;
    /**
     * Counts texts shown since the last setTextSource and is only reduced modulo the array length
     * when read.
     */
    private int mCurrentIndex;
    private Handler mHandler;
    private ColorStateList mColorStateList;
    private Runnable mShineRunnable;

    public AutoVerticalTextSwitcher(Context context) {
        this(context, null);
    }

    public AutoVerticalTextSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        mHandler = new Handler();
        mShineRunnable = new ShineRunnable(this);
        setFactory(this);
        setInAnimation(getContext(), R.anim.enter_bottom);
        setOutAnimation(getContext(), R.anim.leave_top);

        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AutoVerticalTextSwitcher);
            mColorStateList = typedArray.getColorStateList(R.styleable.AutoVerticalTextSwitcher_android_textColor);
            mTextSize = typedArray.getDimensionPixelSize(R.styleable.AutoVerticalTextSwitcher_android_textSize, mTextSize);
            mLoopDelay = typedArray.getInt(R.styleable.AutoVerticalTextSwitcher_auto_loop_delay, mLoopDelay);
            typedArray.recycle();
        }

        if (mColorStateList == null) {
            // With no states given, the list falls back to its default color, black.
            mColorStateList = new ColorStateList(new int[][]{}, new int[]{Color.BLACK});
        }
    }

    @Override
    public View makeView() {
        ScrollTextView textView = new ScrollTextView(getContext());
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // -1 makes the marquee repeat without end.
        textView.setMarqueeRepeatLimit(-1);
        textView.setFocusable(true);
        // Size and color are applied in a posted task, so they take effect after makeView has
        // returned.
        textView.post(() -> {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
            textView.setTextColor(mColorStateList);
        });
        FrameLayout.LayoutParams params =
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_VERTICAL;
        textView.setLayoutParams(params);
        return textView;
    }

    /**
     * Pending posts are cleared first, so repeated calls never run two cycles. At index 0 the
     * first text appears at once; otherwise it waits a full delay, so the current text is not
     * replaced straight away. Without texts nothing is posted.
     */
    public void startSwitch() {
        stopSwitch();
        if (mHandler != null && mTexts != null && mTexts.length > 0) {
            if (mCurrentIndex == 0) {
                mHandler.post(mShineRunnable);
            } else {
                mHandler.postDelayed(mShineRunnable, mLoopDelay);
            }
        }
    }

    public boolean isSwitching() {
        if (mHandler != null) {
            return mHandler.hasCallbacks(mShineRunnable);
        }
        return false;
    }

    public void stopSwitch() {
        if (mHandler != null) {
            mHandler.removeCallbacks(mShineRunnable);
            // Clears every message and callback on this handler, which only this view posts to.
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Does not restart the cycle; startSwitch or attaching to a window must follow. A null or
     * empty array leaves the switcher stopped.
     */
    public void setTextSource(String[] texts) {
        stopSwitch();
        mTexts = texts;
        mCurrentIndex = 0;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startSwitch();
    }

    /**
     * Holds the view weakly, so pending posts do not keep it alive; once the view is collected,
     * run returns and stops reposting.
     */
    private static class ShineRunnable implements Runnable {
        private final WeakReference<AutoVerticalTextSwitcher> switcherRef;

        private ShineRunnable(AutoVerticalTextSwitcher switcher) {
            switcherRef = new WeakReference<>(switcher);
        }

        @Override
        public void run() {
            AutoVerticalTextSwitcher switcher = switcherRef.get();
            if (switcher == null) {
                return;
            }
            // With 3 texts and an index of 4, this shows texts[1], then the index becomes 5.
            switcher.setText(switcher.mTexts[switcher.mCurrentIndex % switcher.mTexts.length]);
            switcher.mCurrentIndex++;
            switcher.mHandler.postDelayed(switcher.mShineRunnable, switcher.mLoopDelay);
        }
    }
}
