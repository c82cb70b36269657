/*
 * Only isFocused is changed: it ignores real focus and returns the callback's answer, or true when
 * no callback is set. The class sets no ellipsize or line mode itself.
 */
package com.bravora.commonutils.weight;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A single-line text view that scrolls its text (marquee) when it is too long. The marquee runs
 * while the view reports itself focused: by default always, or as the focus callback decides.
 */
public class ScrollTextView extends AppCompatTextView {

    private NeedFocusCallBack mNeedFocusCallBack;

    public ScrollTextView(Context context) {
        this(context, null);
    }

    public ScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNeedFocusCallBack(NeedFocusCallBack needFocusCallBack) {
        mNeedFocusCallBack = needFocusCallBack;
    }

    @Override
    public boolean isFocused() {
        // Asked again on each call, so the callback's answer can change from one call to the next.
        return mNeedFocusCallBack == null || mNeedFocusCallBack.isNeed();
    }

    public interface NeedFocusCallBack {
        boolean isNeed();
    }
}
