/*
 * Pull-to-refresh header for the SmartRefreshLayout library: it inflates a layout holding a
 * progress image and a title text, applies styled XML attributes, and swaps the title as the
 * refresh state changes. Each of the five titles is resolved once, in the constructor, in a fixed
 * order: the XML attribute first, then the matching public static override, then a string
 * resource. onStateChanged shows the pulling, release or refreshing text. onFinish shows the
 * finish or failed text and then hands over to the parent class.
 */
package com.bravora.modulemain.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.util.SmartUtil;
import com.bravora.modulemain.R;

public class CustomHeader extends CustomAbstract<CustomHeader> implements RefreshHeader {
    /**
     * Class-wide overrides that are read only while a header is being constructed, so setting one
     * affects headers created afterwards and not those that already exist; null means the string
     * resource is used.
     */
    public static String REFRESH_HEADER_PULLING = null;
    public static String REFRESH_HEADER_RELEASE = null;
    public static String REFRESH_HEADER_FINISH = null;
    public static String REFRESH_HEADER_FAILED = null;
    public static String REFRESH_HEADER_REFRESHING = null;

    protected String mTextPulling;
    protected String mTextRelease;
    protected String mTextFinish;
    protected String mTextFailed;
    protected String mTextRefreshing;

    public CustomHeader(Context context) {
        this(context, null);
    }

    public CustomHeader(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        // The layout must be inflated into this view before the findViewById calls below, which
        // need its progress and title ids.
        View.inflate(context, R.layout.main_x35_header_view, this);
        mProgressView = (ImageView) findViewById(R.id.srl_classics_progress);
        mTitleText = (TextView) findViewById(R.id.srl_classics_title);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ClassicsHeader);
        mFinishDuration = ta.getInt(R.styleable.ClassicsHeader_srlFinishDuration, mFinishDuration);
        // The stored integer is used as an index into SpinnerStyle.values; the default is the
        // current style's ordinal, so an absent attribute leaves the style unchanged.
        mSpinnerStyle = SpinnerStyle.values[ta.getInt(R.styleable.ClassicsHeader_srlClassicsSpinnerStyle,
                mSpinnerStyle.ordinal)];

        // An explicit drawable attribute wins; otherwise a white CustomProgressDrawable is created
        // and kept in mProgressDrawable, but only when the inflated layout gave the image no
        // drawable of its own.
        if (ta.hasValue(R.styleable.ClassicsHeader_srlDrawableProgress)) {
            mProgressView.setImageDrawable(ta.getDrawable(R.styleable.ClassicsHeader_srlDrawableProgress));
        } else if (mProgressView.getDrawable() == null) {
            mProgressDrawable = new CustomProgressDrawable(getContext());
            mProgressDrawable.setColor(0xffffffff);
            mProgressView.setImageDrawable(mProgressDrawable);
        }

        if (ta.hasValue(R.styleable.ClassicsHeader_srlTextSizeTitle)) {
            // getDimensionPixelSize already returns pixels, so the size is applied with
            // COMPLEX_UNIT_PX; the 16dp fallback is never reached because hasValue was checked
            // first.
            mTitleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ta.getDimensionPixelSize(R.styleable.ClassicsHeader_srlTextSizeTitle, SmartUtil.dp2px(16)));
        }

        if (ta.hasValue(R.styleable.ClassicsHeader_srlPrimaryColor)) {
            // The fallback colour 0 here and in the accent read below is never used, since each
            // read is guarded by hasValue.
            super.setPrimaryColor(ta.getColor(R.styleable.ClassicsHeader_srlPrimaryColor, 0));
        }
        if (ta.hasValue(R.styleable.ClassicsHeader_srlAccentColor)) {
            setAccentColor(ta.getColor(R.styleable.ClassicsHeader_srlAccentColor, 0));
        }

        // Example of the resolution order: with no srlTextPulling attribute and
        // REFRESH_HEADER_PULLING still null, the pulling title comes from
        // R.string.srl_header_pulling; the four blocks below follow the same pattern.
        if (ta.hasValue(R.styleable.ClassicsHeader_srlTextPulling)) {
            mTextPulling = ta.getString(R.styleable.ClassicsHeader_srlTextPulling);
        } else {
            if (REFRESH_HEADER_PULLING != null) {
                mTextPulling = REFRESH_HEADER_PULLING;
            } else {
                mTextPulling = context.getString(R.string.srl_header_pulling);
            }
        }

        if (ta.hasValue(R.styleable.ClassicsHeader_srlTextRelease)) {
            mTextRelease = ta.getString(R.styleable.ClassicsHeader_srlTextRelease);
        } else {
            if (REFRESH_HEADER_RELEASE != null) {
                mTextRelease = REFRESH_HEADER_RELEASE;
            } else {
                mTextRelease = context.getString(R.string.srl_header_release);
            }
        }

        if (ta.hasValue(R.styleable.ClassicsHeader_srlTextFinish)) {
            mTextFinish = ta.getString(R.styleable.ClassicsHeader_srlTextFinish);
        } else {
            if (REFRESH_HEADER_FINISH != null) {
                mTextFinish = REFRESH_HEADER_FINISH;
            } else {
                mTextFinish = context.getString(R.string.srl_header_finish);
            }
        }

        if (ta.hasValue(R.styleable.ClassicsHeader_srlTextFailed)) {
            mTextFailed = ta.getString(R.styleable.ClassicsHeader_srlTextFailed);
        } else {
            if (REFRESH_HEADER_FAILED != null) {
                mTextFailed = REFRESH_HEADER_FAILED;
            } else {
                mTextFailed = context.getString(R.string.srl_header_failed);
            }
        }

        if (ta.hasValue(R.styleable.ClassicsHeader_srlTextRefreshing)) {
            mTextRefreshing = ta.getString(R.styleable.ClassicsHeader_srlTextRefreshing);
        } else {
            if (REFRESH_HEADER_REFRESHING != null) {
                mTextRefreshing = REFRESH_HEADER_REFRESHING;
            } else {
                mTextRefreshing = context.getString(R.string.srl_header_refreshing);
            }
        }

        // All attribute reads are finished here; the TypedArray must not be touched after it is
        // recycled.
        ta.recycle();

        //noinspection all
        mProgressView.animate().setInterpolator(null);
        // The layout editor preview shows the refreshing text, while at run time the header starts
        // with the pulling text.
        mTitleText.setText(isInEditMode() ? mTextRefreshing : mTextPulling);

    }

    /**
     * Only the title is changed here; the parent's return value is passed on unchanged.
     */
    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        if (success) {
            mTitleText.setText(mTextFinish);
        } else {
            mTitleText.setText(mTextFailed);
        }
        return super.onFinish(layout, success);
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        // States not listed, such as the finishing states, leave the title as it is, so the finish
        // or failed text set by onFinish stays visible.
        switch (newState) {
            case None:
            case PullDownToRefresh:
                mTitleText.setText(mTextPulling);
                break;
            case Refreshing:
            case RefreshReleased:
                mTitleText.setText(mTextRefreshing);
                break;
            case ReleaseToRefresh:
                mTitleText.setText(mTextRelease);
                break;
        }
    }
}
