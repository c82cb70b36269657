/*
 * Draws a virtual joystick: a rocker image that follows touches over a background image, whose
 * picture is swapped to show the active direction. Touches on the background go through onTouch to
 * onTouchMove, which places the rocker and turns its centre into an angle with calcAngle.
 * dispatchAction then picks a direction index for the current mode, and update passes the matching
 * mAction code to the listener only when that index changes. Release, cancel and setEnabled put
 * the rocker back in the middle and report index -1.
 */
package com.bravora.modulemain.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.text.TextUtilsCompat;
import androidx.core.view.ViewCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bravora.commonutils.R;

import java.util.Locale;

/**
 * @描述: 虚拟摇杆Ptz 控制
 */
public class X35JARemoteSensor extends RelativeLayout implements View.OnTouchListener {


    /**
     * Active direction index: -1 when idle, 0 up, 1 right, 2 down, 3 left, as set by
     * dispatchAction. It starts at 0, so the update(-1) in init counts as a change and moves it to
     * -1; no listener is set yet, so nothing is reported then.
     */
    private int mCurrentIndex;

    /**
     * Read once in init from the default locale, not from this view's resolved layout direction.
     */
    private boolean mRTL;

    /**
     * Receives one of the mAction codes each time the direction index changes, not on every move.
     */
    public interface RemoteSensorActionListener {
        void onActionChange(int action);
    }

    /**
     * 全方向模式
     */
    public static final int MODE_FULL_DIRECTION = 0;

    /**
     * 只使用上下方向模式
     */
    public static final int MODE_UP_DOWN = 1;

    /**
     * 只使用左右方向模式
     */
    public static final int MODE_LEFT_RIGHT = 2;

    /**
     * Changed only by the useAs methods, which redraw nothing; the mode's default image appears
     * when the posted init runnable runs or on the next release.
     */
    private int mCurrentMode = MODE_FULL_DIRECTION;

    /**
     * Maps a direction index to the reported code: index 0 gives 0, 1 gives 3, 2 gives 1, 3 gives
     * 2, and -1 is sent to the last entry, 15.
     */
    private int[] mAction = new int[]{0, 3, 1, 2, 15};

    private RemoteSensorActionListener mListener;
    /**
     * Set through the overridden setOnTouchListener; onTouch asks it first, and an event it
     * consumes is ignored by the joystick.
     */
    private OnTouchListener mOnTouchListener;
    /**
     * 方向摇杆
     */
    @BindView(com.bravora.modulemain.R.id.display_ptz_rocker_iv)
    ImageView mRockerIv;

    @BindView(com.bravora.modulemain.R.id.display_ptz_bg_iv)
    ImageView mBgIv;

    /**
     * Inflating with this view as root attaches the layout and returns this view itself, which
     * then serves as ButterKnife's lookup root.
     */
    private View mArrowView;

    private Context mContext;

    /**
     * Chooses the horizontal_ptz images when true and the preview_ptz images otherwise; only the
     * attribute constructors read it, from isDark.
     */
    private boolean isDark = false;

    /**
     * No attributes are read here, so isDark stays false.
     */
    public X35JARemoteSensor(Context context) {
        super(context);
        init(context);
    }

    public X35JARemoteSensor(Context context, AttributeSet attrs) {
        // This chains to the three-argument constructor, which reads isDark and calls init.
        this(context, attrs, 0);
    }

    public X35JARemoteSensor(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RemoteSensor);
        isDark = a.getBoolean(R.styleable.RemoteSensor_isDark, false);
        init(context);
    }

    /**
     * Binds the two images, queues the mode's default picture, reads the locale direction and
     * resets the index. The picture is posted, so it runs after this method returns and a useAs
     * call made right after construction decides which default image is shown.
     */
    private void init(Context context) {
        mContext = context;
        mArrowView = LayoutInflater.from(mContext).inflate(com.bravora.modulemain.R.layout.main_item_remote_sensor_layout_x35, this);
        ButterKnife.bind(this, mArrowView);
        mArrowView.post(new Runnable() {
            @Override
            public void run() {
                if (mCurrentMode == MODE_FULL_DIRECTION) {
                    setBackground(isDark ? R.mipmap.horizontal_ptz_default : R.mipmap.preview_ptz_default);
                } else if (mCurrentMode == MODE_UP_DOWN) {
                    setBackground(isDark ? R.mipmap.horizontal_ptz_default_up_down : R.mipmap.preview_ptz_default_up_down);
                } else if (mCurrentMode == MODE_LEFT_RIGHT) {
                    setBackground(isDark ? R.mipmap.horizontal_ptz_default_left_right : R.mipmap.preview_ptz_default_left_right);
                }
            }
        });

        // Under right-to-left layout the X translation is mirrored; the touch coordinates, and so the
        // directions in dispatchAction, are not.
        mRTL = TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == ViewCompat.LAYOUT_DIRECTION_RTL;
        update(-1);
    }



    /**
     * Does not install the listener on this view; it is kept and consulted inside onTouch, which
     * receives the background image's events.
     */
    @Override
    public void setOnTouchListener(OnTouchListener l) {
        mOnTouchListener = l;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Re-centres the rocker after each measure pass, once the current pass has returned.
        // Example: a 200 px background and a 60 px rocker give translationX 70 in left-to-right
        // layout and -70 under RTL.
        mRockerIv.post(new Runnable() {
            @Override
            public void run() {
                if (mRTL) {
                    mRockerIv.setTranslationX(mRockerIv.getMeasuredWidth() / 2.0f - mBgIv.getMeasuredWidth() / 2.0f);
                } else {
                    mRockerIv.setTranslationX(mBgIv.getMeasuredWidth() / 2.0f - mRockerIv.getMeasuredWidth() / 2.0f);
                }
                mRockerIv.setTranslationY(mBgIv.getMeasuredHeight() / 2.0f - mRockerIv.getMeasuredHeight() / 2.0f);
                mRockerIv.post(new Runnable() {
                    @Override
                    public void run() {

                    }
                });
            }
        });

    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // A consuming external listener takes the whole event, release included, so the rocker is
        // then not re-centred.
        if (mOnTouchListener != null && mOnTouchListener.onTouch(view, event)) {
            return true;
        }
        // Release or cancel moves the rocker back to the middle, reports idle and shows the mode's
        // default image; the synthetic cancel from setEnabled also comes here.
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            if (mRTL) {
                mRockerIv.setTranslationX(mRockerIv.getMeasuredWidth() / 2.0f - mBgIv.getMeasuredWidth() / 2.0f);
            } else {
                mRockerIv.setTranslationX(mBgIv.getMeasuredWidth() / 2.0f - mRockerIv.getMeasuredWidth() / 2.0f);
            }
            mRockerIv.setTranslationY(mBgIv.getMeasuredHeight() / 2.0f - mRockerIv.getMeasuredHeight() / 2.0f);
            update(-1);
            if (mCurrentMode == MODE_FULL_DIRECTION) {
                setBackground(isDark ? R.mipmap.horizontal_ptz_default : R.mipmap.preview_ptz_default);
            } else if (mCurrentMode == MODE_UP_DOWN) {
                setBackground(isDark ? R.mipmap.horizontal_ptz_default_up_down : R.mipmap.preview_ptz_default_up_down);
            } else if (mCurrentMode == MODE_LEFT_RIGHT) {
                setBackground(isDark ? R.mipmap.horizontal_ptz_default_left_right : R.mipmap.preview_ptz_default_left_right);
            }
        } else {
            // Down, move and any other action go to onTouchMove, with coordinates relative to the
            // background image, where setEnabled installs this listener.
            onTouchMove(event.getX(), event.getY());
        }
        return true;
    }

    /**
     * Centres the rocker under the finger near the middle and pins it to a ring farther out. With
     * a 200 px background and a 60 px rocker, wR is 70 and the switch point is 100 - 60 = 40: a
     * touch 30 px right of centre puts the rocker centre under the finger, while a touch 100 px
     * right places it 70 px right of this view's centre, since unitX * 100 * (70 / 100) = 70.
     */
    private void onTouchMove(float touchX, float touchY) {

        //摇杆底层中心x,y
        float centerBgX = mBgIv.getMeasuredWidth() / 2.0f;
        float centerBgY = mBgIv.getMeasuredHeight() / 2.0f;

        //求距离摇杆x轴的直线距离
        float offsetX = touchX - centerBgX;

        //求距离摇杆y轴的直线距离
        float offsetY = touchY - centerBgY;

        //求直线距离
        float distance = (float) Math.sqrt(Math.pow(offsetX, 2) + Math.pow(offsetY, 2));

        //x轴方向单位向量
        float unitX = offsetX / distance;

        //y轴方向单位向量
        float unitY = offsetY / distance;

        //移动框距离中心R
        float wR = mBgIv.getMeasuredWidth() / 2.0f - mRockerIv.getMeasuredWidth() / 2.0f;

        //实际移动比例
        float realDistance = wR / (mBgIv.getMeasuredWidth() / 2.0f);

        float realMoveX = 0;
        float realMoveY = 0;
        if (distance >= mBgIv.getMeasuredWidth() / 2.0f - mRockerIv.getMeasuredWidth()) {
            realMoveX = getMeasuredWidth() / 2.0f + unitX * (mBgIv.getMeasuredWidth() / 2.0f) * realDistance - mRockerIv.getMeasuredWidth() / 2.0f;
            realMoveY = getMeasuredHeight() / 2.0f + unitY * (mBgIv.getMeasuredHeight() / 2.0f) * realDistance - mRockerIv.getMeasuredHeight() / 2.0f;
        } else {
            realMoveX = touchX - mRockerIv.getMeasuredWidth() / 2.0f;
            realMoveY = touchY - mRockerIv.getMeasuredHeight() / 2.0f;
        }

        // RTL shifts the same position by bgWidth - rockerWidth; with the sizes above a centred
        // rocker, realMoveX 70, becomes -70, the re-centre value.
        if (mRTL) {
            mRockerIv.setTranslationX(realMoveX - (mBgIv.getMeasuredWidth() - mRockerIv.getMeasuredWidth()));
        } else {
            mRockerIv.setTranslationX(realMoveX);
        }
        mRockerIv.setTranslationY(realMoveY);

        // Within half the rocker width, 30 px for a 60 px rocker, the direction stays as it was;
        // the angle comes from the rocker's centre, not the raw touch, and an unmeasured rocker is
        // skipped.
        if (mRockerIv.getMeasuredWidth() > 0 && distance >= mRockerIv.getMeasuredWidth() / 2) {
            float angle = calcAngle(realMoveX + (mRockerIv.getMeasuredWidth() / 2.0f), realMoveY + (mRockerIv.getMeasuredHeight() / 2.0f));
            //更新移动方式
            dispatchAction(angle);
        }
    }

    /**
     * 根据角度调度PTZ动作
     */
    private void dispatchAction(float angle) {
        // In full mode up covers (225, 325], right (325, 360] and [0, 45], down (45, 135], left
        // (135, 225]; 300 gives index 0 and code 0, while 10 gives index 1 and code 3. The
        // background image is set on every call, but update reports only a changed index.
        int index = -1;
        if (mCurrentMode == MODE_FULL_DIRECTION) {//全方向
            if (angle > 225 && angle <= 325) {
                index = 0;
                setBackground(isDark ? R.mipmap.horizontal_ptz_up : R.mipmap.preview_ptz_up);
            } else if ((angle > 325 && angle <= 360) || (angle >= 0 && angle <= 45)) {
                index = 1;
                setBackground(isDark ? R.mipmap.horizontal_ptz_right : R.mipmap.preview_ptz_right);
            } else if (angle > 45 && angle <= 135) {
                index = 2;
                setBackground(isDark ? R.mipmap.horizontal_ptz_down : R.mipmap.preview_ptz_down);
            } else if (angle > 135 && angle <= 225) {
                index = 3;
                setBackground(isDark ? R.mipmap.horizontal_ptz_left : R.mipmap.preview_ptz_left);
            } else {
                index = -1;
            }
        } else if (mCurrentMode == MODE_UP_DOWN) {//上下
            // Upper half of the screen is index 0; [0, 180] is the lower half, index 2, so exactly
            // 0 or 180 counts as down.
            if (angle > 180 && angle <= 360) {
                index = 0;
                setBackground(isDark ? R.mipmap.horizontal_ptz_up_down_up : R.mipmap.preview_ptz_up_down_up);
            } else if (angle >= 0 && angle <= 180) {
                index = 2;
                setBackground(isDark ? R.mipmap.horizontal_ptz_up_down_down : R.mipmap.preview_ptz_up_down_down);
            }
        } else if (mCurrentMode == MODE_LEFT_RIGHT) {//左右
            // Left half is index 3; [0, 90] and (270, 360] form the right half, index 1.
            if (angle > 90 && angle <= 270) {
                index = 3;
                setBackground(isDark ? R.mipmap.horizontal_ptz_left_right_left : R.mipmap.preview_ptz_left_right_left);
            } else if ((angle >= 0 && angle <= 90) || (angle > 270 && angle <= 360)) {
                index = 1;
                setBackground(isDark ? R.mipmap.horizontal_ptz_left_right_righ : R.mipmap.preview_ptz_left_right_right);
            }
        }

        update(index);
    }

    /**
     * 更新动作方向
     */
    private void update(int index) {
        // Staying in one sector during a drag reports once; a negative index reads entry 4 of
        // mAction.
        if (index != mCurrentIndex) {
            mCurrentIndex = index;
            if (mListener != null) {
                mListener.onActionChange(mAction[mCurrentIndex < 0 ? 4 : mCurrentIndex]);
            }
        }
    }

    /**
     * 计算触摸点与中心点的角度
     *
     * @return 获取某个点的角度
     */
    private float calcAngle(float touchX, float touchY) {
        //得到点相对于底图中心的偏移
        float dx = touchX - mBgIv.getMeasuredWidth() / 2;
        float dy = touchY - mBgIv.getMeasuredHeight() / 2;
        double radian;
        // Converts the offset from the background centre to degrees in [0, 360), y growing
        // downward: below-right gives atan(k), above-right 360 minus it, below-left 180 minus it,
        // above-left 180 plus it. Example: dx 10, dy -10 give k 1 and 315 degrees. The centre uses
        // integer halves of the background size.
        if (0 != dx) {
            float k = Math.abs(dy / dx);
            if (dx > 0) {
                /**在第四象限*/
                if (dy >= 0) {
                    radian = Math.atan(k);
                } else {
                    /**在第一象限*/
                    radian = 2 * Math.PI - Math.atan(k);
                }
            } else {
                /**在第三象限*/
                if (dy >= 0) {
                    radian = Math.PI - Math.atan(k);
                } else {
                    /**在第二象中*/
                    radian = Math.PI + Math.atan(k);
                }
            }
        } else {
            // With dx 0 the result is 90 when dy is positive and -90 otherwise, dy 0 included.
            radian = dy > 0 ? Math.PI / 2 : -Math.PI / 2;
        }
        float angle = (float) (radian * 180 / Math.PI);
        return angle;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // This is the only place the joystick is attached as the background image's touch
        // listener; disabling removes it.
        if (enabled) {
            mBgIv.setOnTouchListener(this);
        } else {
            mBgIv.setOnTouchListener(null);
        }
        // With a direction active, a synthetic cancel at (0, 0) goes through onTouch to re-centre
        // and report idle; the external listener still sees it first.
        if (mCurrentIndex >= 0) {
            long now = SystemClock.uptimeMillis();
            MotionEvent event = MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_CANCEL, 0, 0, 0);
            onTouch(this, event);
        }
    }

    /**
     * 设置背景资源
     */
    public void setBackground(int resId){
        // Sets the background image's picture, not this layout's background; nothing happens while
        // the field is unbound, and an IllegalArgumentException from the resource is ignored.
        if (mBgIv != null){
            try {
                mBgIv.setImageResource(resId);
            } catch (IllegalArgumentException e){

            }
        }
    }

    public void setListener(RemoteSensorActionListener listener) {
        mListener = listener;
    }

    public int getCurrentMode() {
        return mCurrentMode;
    }


    /**
     * Sets the mode only; the shown images and the current index stay until the next touch or
     * release.
     */
    public void useAsUpAndDown() {
        mCurrentMode = MODE_UP_DOWN;
    }

    public void useAsLeftAndRight() {
        mCurrentMode = MODE_LEFT_RIGHT;
    }

    public void useAsFullDirection() {
        mCurrentMode = MODE_FULL_DIRECTION;
    }

}
