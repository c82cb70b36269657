/*
 * Joystick view: it inflates its own layout, binds the arrow images, action areas and images with
 * ButterKnife, and turns touches on the front background image into a direction. Each touch moves
 * the rocker image (clamped to a ring), and the angle of the rocker centre is mapped to an index 0
 * to 3 in the order top, right, bottom, left. update highlights that arrow and reports the
 * matching action code to the listener only when the index changes. Release or cancel recentres
 * the rocker and reports the stop code, and the mode setters narrow which sectors count. In
 * right-to-left locales the right and left slots are swapped.
 */
package com.bravora.modulemain.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.text.TextUtilsCompat;
import androidx.core.view.ViewCompat;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bravora.commonutils.R;
import com.bravora.modulemain.R2;

import java.util.List;
import java.util.Locale;

/**
 * 遥感控件，可用于视频摇杆,可以设置背景和遥感图标
 */
public class JARemoteSensorV2 extends RelativeLayout implements View.OnTouchListener {

    /**
     * 全方向模式
     */
    private static final int MODE_FULL_DIRECTION = 0;
    /**
     * 上下 模式
     */
    private static final int MODE_UP_DOWN = 1;
    /**
     * 左右 模式
     */
    private static final int MODE_LEFT_RIGHT = 2;

    private Context mContext;
    private View mArrowView;

    /**
     * Index order is top, right, bottom, left, and it must match the slot order of mSelectedRes,
     * mUnSelectRes and mAction.
     */
    @BindViews({R2.id.iv_arrow_top, R2.id.iv_arrow_right, R2.id.iv_arrow_bottom, R2.id.iv_arrow_left})
    public List<ImageView> mArrowList;

    /**
     * Five areas; index 4 is the stop area, which stays visible in every mode.
     */
    @BindViews({R2.id.rl_ptz_action_top, R2.id.rl_ptz_action_right, R2.id.rl_ptz_action_bottom, R2.id.rl_ptz_action_left, R2.id.rl_ptz_action_stop})
    public List<View> mPtzActionFlList;

    @BindView(R2.id.iv_bg)
    ImageView mBgIv;
    @BindView(R2.id.iv_bg_two)
    ImageView mBgTwoIv;
    @BindView(R2.id.iv_rocker)
    ImageView mRockerIv;

    /**
     * Parallel to mArrowList by index; init swaps slots 1 and 3 of this array, mUnSelectRes and
     * mAction for right-to-left locales.
     */
    private int[] mSelectedRes = new int[]{R.mipmap.arrow_top_table_icon, R.mipmap.arrow_right_table_icon, R.mipmap.arrow_bottom_table_icon, R.mipmap.arrow_left_table_icon};
    private int[] mUnSelectRes = new int[]{R.mipmap.arrow_top_icon, R.mipmap.arrow_right_icon, R.mipmap.arrow_bottom_icon, R.mipmap.arrow_left_icon};
    /**
     * Codes passed to the listener; slots 0 to 3 follow the arrow order, and slot 4 is sent
     * whenever the index is -1 (no direction).
     */
    private int[] mAction = new int[]{0, 3, 1, 2, 15};
    private int mCurrentMode = MODE_FULL_DIRECTION;
    /**
     * Starts at 0 by default, so the update(-1) at the end of init counts as a change, resets
     * every arrow to its unselected image and reaches the listener branch while no listener is set
     * yet.
     */
    private int mCurrentIndex;
    private boolean mRTL;
    private RemoteSensorActionListener mListener;
    /**
     * Held here rather than registered with the parent class; onTouch consults it first, and it
     * can consume a touch before the rocker reacts.
     */
    private View.OnTouchListener mOnTouchListener;

    public JARemoteSensorV2(Context context) {
        super(context);
        init(context);
    }

    public JARemoteSensorV2(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public JARemoteSensorV2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(final Context context) {
        mContext = context;
        // With this view as the root, inflate attaches the layout and returns the root, so
        // mArrowView refers to this view itself.
        mArrowView = LayoutInflater.from(mContext).inflate(com.bravora.modulemain.R.layout.main_item_remote_sensor_layout, this);
        // Binding has to happen before any bound field is used, including the touch listener set
        // on the next line.
        ButterKnife.bind(this, mArrowView);
        // Only the front background image receives touches, so every touch coordinate is relative
        // to mBgTwoIv.
        mBgTwoIv.setOnTouchListener(this);

        // The images are loaded with Glide in a posted task, one message after construction.
        mArrowView.post(new Runnable() {
            @Override
            public void run() {
                Glide.with(context).load(R.mipmap.presetposition_side_icon_white).into(mRockerIv);
                Glide.with(context).load(R.mipmap.yuntai_bottom_icon).into(mBgTwoIv);
            }
        });
        // The direction comes from the default locale, not from this view's resolved layout
        // direction.
        mRTL = TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == ViewCompat.LAYOUT_DIRECTION_RTL;
        if (mRTL) {//如果是从右到左布局则交换左右箭头
            // The drawables currently shown in slots 1 and 3 are swapped together with the three
            // arrays, so each slot's images and action code stay in step.
            Drawable drawableLeft = mArrowList.get(1).getDrawable();
            mArrowList.get(1).setImageDrawable(mArrowList.get(3).getDrawable());
            mArrowList.get(3).setImageDrawable(drawableLeft);
            int tempSelect = mSelectedRes[1];
            mSelectedRes[1] = mSelectedRes[3];
            mSelectedRes[3] = tempSelect;
            int tempUnSelect = mUnSelectRes[1];
            mUnSelectRes[1] = mUnSelectRes[3];
            mUnSelectRes[3] = tempUnSelect;
            int tempAction = mAction[1];
            mAction[1] = mAction[3];
            mAction[3] = tempAction;
        }
        update(-1);
    }

    /**
     * 点击事件拦截，为了控制是否响应滑动
     */
    @Override
    public void setOnTouchListener(OnTouchListener onTouchListener) {
        this.mOnTouchListener = onTouchListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Every measure pass posts a fresh recentring, which runs after layout, when the measured
        // sizes are final.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //需要等到控件完全布局后调用，放到最后执行
        mRockerIv.post(new Runnable() {
            @Override
            public void run() {
                //初始化摇杆位置
                if (mRTL) {
                    // Example: with a 200 px background and a 60 px rocker, the centred
                    // translationX is 70 in left-to-right locales and -70 here.
                    mRockerIv.setTranslationX(mRockerIv.getMeasuredWidth() / 2f - mBgTwoIv.getMeasuredWidth() / 2f);
                } else {
                    mRockerIv.setTranslationX(mBgTwoIv.getMeasuredWidth() / 2f - mRockerIv.getMeasuredWidth() / 2f);
                }
                mRockerIv.setTranslationY(mBgTwoIv.getMeasuredHeight() / 2f - mRockerIv.getMeasuredHeight() / 2f);
                // The rocker is made visible only in a further posted task, one message after its
                // centred translation is applied.
                mRockerIv.post(new Runnable() {
                    @Override
                    public void run() {
                        mRockerIv.setVisibility(VISIBLE);
                    }
                });
            }
        });
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // A consuming external listener takes the whole event, and the rocker does not move.
        if (mOnTouchListener != null && mOnTouchListener.onTouch(v, event)) {
            return true;
        }
        // ACTION_UP and ACTION_CANCEL recentre the rocker and send the stop action.
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            if (mRTL) {
                mRockerIv.setTranslationX(mRockerIv.getMeasuredWidth() / 2f - mBgTwoIv.getMeasuredWidth() / 2f);
            } else {
                mRockerIv.setTranslationX(mBgTwoIv.getMeasuredWidth() / 2f - mRockerIv.getMeasuredWidth() / 2f);
            }
            mRockerIv.setTranslationY(mBgTwoIv.getMeasuredHeight() / 2f - mRockerIv.getMeasuredHeight() / 2f);
            update(-1);
        } else {
            // Every other action, including down and move, drags the rocker; returning true keeps
            // the rest of the gesture coming to this view.
            onTouchMove(event.getX(), event.getY());
        }
        return true;
    }

    private void onTouchMove(float x, float y) {
        //触摸点距离中心点的距离
        float distance = (float) Math.sqrt(Math.pow(x - mBgTwoIv.getMeasuredWidth() / 2f, 2) + Math.pow(y - mBgTwoIv.getMeasuredHeight() / 2f, 2));
        //点击点单位向量
        float vectorX = (x - mBgTwoIv.getMeasuredWidth() / 2f) / distance;
        float vectorY = (y - mBgTwoIv.getMeasuredHeight() / 2f) / distance;
        //摇杆可移动的范围,达到边界时中心点坐标
        float edgeRatio = (mBgTwoIv.getMeasuredWidth() / 2f - mRockerIv.getMeasuredWidth() / 2f) / (mBgTwoIv.getMeasuredWidth() / 2f);
        float edgeX = mBgTwoIv.getMeasuredWidth() / 2f * vectorX;
        float edgeY = mBgTwoIv.getMeasuredHeight() / 2f * vectorY;
        float translationX;
        float translationY;
        // The clamp starts at the background half width minus the full rocker width (40 px in the
        // example). The clamped branch centres on this layout's measured size, while the other
        // branch uses the raw touch point. Example: a touch at (200, 100) in a 200 px square gives
        // vector (1, 0) and translationX 100 + 70 - 30 = 140.
        if (distance >= mBgTwoIv.getMeasuredWidth() / 2f - mRockerIv.getMeasuredWidth()) {
            translationX = getMeasuredWidth() / 2f + edgeX * edgeRatio - mRockerIv.getMeasuredWidth() / 2f;
            translationY = getMeasuredHeight() / 2f + edgeY * edgeRatio;
            translationY -= mRockerIv.getMeasuredHeight() / 2f;
        } else {
            translationX = x - mRockerIv.getMeasuredWidth() / 2f;
            translationY = y;
            translationY -= mRockerIv.getMeasuredHeight() / 2f;
        }
        if (mRTL) {
            // The offset is the background width minus the rocker width. Example: the
            // left-to-right centre value 70 becomes 70 - 140 = -70, which matches the
            // right-to-left centre used in onMeasure.
            mRockerIv.setTranslationX(translationX - (mBgTwoIv.getMeasuredWidth() - mRockerIv.getMeasuredWidth()));
        } else {
            mRockerIv.setTranslationX(translationX);
        }
        mRockerIv.setTranslationY(translationY);

        // No direction is decided until the rocker has been measured and the touch is at least
        // half a rocker width from the centre; smaller moves keep the current index. The angle
        // uses the rocker centre before the right-to-left offset.
        if (mRockerIv.getMeasuredWidth() > 0 && distance >= mRockerIv.getMeasuredWidth() / 2) {
            float angel = calcAngle(translationX + mRockerIv.getMeasuredWidth() / 2f, translationY + mRockerIv.getMeasuredHeight() / 2f);
            Log.d("distance", "distance:" + distance);
            dispatchAction(angel);
        }
    }

    /**
     * The sectors are in screen angles, where y grows downward, so 90 is below the centre and 270
     * above. In full mode, (225, 325] is top, (325, 360] or [0, 45] is right, (45, 135] is bottom
     * and (135, 225] is left; the left and right indices are swapped in right-to-left locales. An
     * angle outside every range, such as the -90 calcAngle returns straight above the centre,
     * gives -1.
     */
    private void dispatchAction(float angel) {
        int newIndex = -1;
        if (mCurrentMode == MODE_FULL_DIRECTION) {
            if (angel > 225 && angel <= 325) {
                newIndex = 0;
            } else if ((angel > 325 && angel <= 360) || (angel >= 0 && angel <= 45)) {
                newIndex = mRTL ? 3 : 1;
            } else if (angel > 45 && angel <= 135) {
                newIndex = 2;
            } else if (angel > 135 && angel <= 225) {
                newIndex = mRTL ? 1 : 3;
            }
        } else if (mCurrentMode == MODE_UP_DOWN) {
            if (angel > 180 && angel <= 360) {
                newIndex = 0;
            } else if (angel >= 0 && angel <= 180) {
                newIndex = 2;
            }
        } else if (mCurrentMode == MODE_LEFT_RIGHT) {
            if (angel > 90 && angel <= 270) {
                newIndex = mRTL ? 1 : 3;
            } else if ((angel >= 0 && angel <= 90) || (angel > 270 && angel <= 360)) {
                newIndex = mRTL ? 3 : 1;
            }
        }
        update(newIndex);
    }

    /**
     * Repeated moves within one sector do nothing. Otherwise the chosen arrow gets its selected
     * image and the rest get unselected ones, so -1 clears them all. Example: in a left-to-right
     * locale, index 2 reports mAction[2], which is 1.
     */
    private void update(int newIndex) {
        if (newIndex != mCurrentIndex) {
            mCurrentIndex = newIndex;
            for (int i = 0; i < mArrowList.size(); i++) {
                if (i == newIndex) {
                    mArrowList.get(i).setImageResource(mSelectedRes[i]);
                } else {
                    mArrowList.get(i).setImageResource(mUnSelectRes[i]);
                }
            }
            if (mListener != null) {
                mListener.onActionChange(mAction[mCurrentIndex < 0 ? 4 : mCurrentIndex]);
            }

        }
    }

    /**
     * Returns degrees from the positive x axis, measured clockwise on screen and in the range 0 to
     * 360, except -90 when the point lies exactly above the centre. The half sizes here use
     * integer division.
     */
    private float calcAngle(float x, float y) {
        float centerX = x - mBgTwoIv.getMeasuredWidth() / 2;
        float centerY = y - mBgTwoIv.getMeasuredHeight() / 2;
        double angle;//弧度
        if (centerX != 0) {
            float f = Math.abs(centerY / centerX);
            if (centerX > 0 && centerY >= 0) {
                angle = Math.atan(f);
            } else if (centerX > 0 && centerY <= 0) {
                angle = 2 * Math.PI - Math.atan(f);
            } else if (centerX < 0 && centerY >= 0) {
                angle = Math.PI - Math.atan(f);
            } else {
                angle = Math.PI + Math.atan(f);
            }
        } else if (centerY > 0) {
            angle = Math.PI / 2;
        } else {
            angle = Math.PI / (-2);
        }
        return (float) ((angle * 180) / Math.PI);
    }

    public void setBackground(int id) {
        if (mBgIv != null) {
            Glide.with(getContext()).load(id).into(mBgIv);
        }
    }

    /**
     * The image set here is the touch target, and its measured size drives all the rocker
     * geometry.
     */
    public void setBackgroundFront(int id) {
        if (mBgTwoIv != null) {
            Glide.with(getContext()).load(id).into(mBgTwoIv);
        }
    }

    public void setRoundIcon(int id) {
        if (mRockerIv != null) {
            Glide.with(getContext()).load(id).into(mRockerIv);
        }
    }

    public void setListener(RemoteSensorActionListener listener) {
        this.mListener = listener;
    }

    /**
     * 使用上下模式
     */
    public void useAsUpAndDown() {
        for (int i = 0; i < mPtzActionFlList.size(); i++) {
            // Up/down mode shows only the top, bottom and stop action areas, indices 0, 2 and 4.
            mPtzActionFlList.get(i).setVisibility(i % 2 == 0 ? VISIBLE : GONE);
        }
        mCurrentMode = MODE_UP_DOWN;
    }

    /**
     * 使用左右模式
     */
    public void useAsLeftAndRight() {
        for (int i = 0; i < mPtzActionFlList.size(); i++) {
            // Left/right mode shows indices 1, 3 and 4: right, left and stop.
            mPtzActionFlList.get(i).setVisibility(i % 2 == 1 || i == 4 ? VISIBLE : GONE);
        }
        mCurrentMode = MODE_LEFT_RIGHT;
    }

    /**
     * 使用全方向模式
     */
    public void useAsFullDirection() {
        for (int i = 0; i < mPtzActionFlList.size(); i++) {
            mPtzActionFlList.get(i).setVisibility(View.VISIBLE);
        }
        mCurrentMode = MODE_FULL_DIRECTION;
    }

    /**
     * Receives mAction values only: one of the four direction codes, or the stop code in slot 4.
     */
    public interface RemoteSensorActionListener {

        void onActionChange(int action);
    }

}
