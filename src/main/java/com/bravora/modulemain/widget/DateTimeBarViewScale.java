/*
 * Draws a horizontal, zoomable time ruler: the fixed center line marks mCurrentTimeInSecond, and
 * tick marks with HH:mm labels are laid out around it. Colored EventProperty blocks are painted
 * over the seconds they cover. Every draw pass positions things from the shared mPxTime and
 * secondWidth values, which refreshParam derives from currentScale. One finger drags the time
 * through move, and two fingers pinch through scale. Holding near one spot zooms in by an
 * animation, and a long drag on release zooms back out. Releasing a one-finger drag starts a
 * Scroller fling, whose positions computeScroll feeds back into move; listeners are told when
 * moving starts, progresses and stops.
 */
package com.bravora.modulemain.widget;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Scroller;

import com.dalvafen.bussiness.device.event.EventProperty;
import com.bravora.commonutils.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class DateTimeBarViewScale extends View {
    private final static String TAG = "DateTimeBarView";

    /**
     * With lineNumMap[0][1] this fixes the base resolution: at scale 1, 360 s over 24 px gives 15
     * seconds per pixel.
     */
    private static final float LINE_WIDTH = 24; // 小的mini格子的宽度，最左和最右小格子宽度尽量接近LINE_WIDTH
    private static final float MIN_SCALE = 1.0f;    // 缩放—>最小的时候
    /**
     * Upper clamp in scale(). At 80, mPxTime is 360 / (24 × 80) = 0.1875 s per pixel, where the
     * finest row's 5 s ticks sit about 26.7 px apart.
     */
    private static final int MAX_SCALE = 80;

    private static final int MAX_VELOCITY_X = 350;      // 离开屏幕时的X轴最大速度dp
    private static final int MIN_VELOCITY_X = 100;      // 离开屏幕时的X轴最小速度dp

    // 默认绘制的颜色
    private static final int DEFAULT_LINE_COLOR = Color.parseColor("#333333");
    /**
     * With MAX_LINE_WIDTH this bounds the 24..48 px band that refreshParam tries to keep
     * small-tick spacing in, by switching lineNumMap rows.
     */
    private static final float MIN_LINE_WIDTH = 24;
    private static final float MAX_LINE_WIDTH = 48; // 小格子宽度的上限
    private static final float DEFAULT_LINE_WIDTH = 1;
    private static final float DEFAULT_TEXT_SIZE = 33;
    private static final float DEFAULT_HALF_PADDING = .5f;
    private static final float DEFAULT_HALF_PADDING_TOP = .4f;  // 短刻度线上端位于高度的40%
    private static final float DEFAULT_HALF_PADDING_BOTTOM = .55f;  // 短刻度线下端位于高度的55%

    private static final float DEFAULT_HOUR_TOP_PADDING = .65f;  // 长刻度线下端位于高度的65%
    private static final float DEFAULT_HOUR_BOTTOM_PADDING = .3f;  // 长刻度线上端位于高度的30%

    private float mPxTime; // 每像素对应的秒数，缩放时会变化
    /**
     * Time of the last automatic zoom-in; tryToScaleZoomSmall will not zoom out within 2 s of it.
     */
    private long mScaleZoomBigTimeInMillis;
    /**
     * Start of the current 1.2 s hold window used by tryToScaleZoomBig. It is reset on down and
     * each time the window elapses.
     */
    private long mActionDownTimeInMillis;
    /**
     * Set by move; cleared on up, when a fling ends, and on a move after a pinch finger has
     * lifted.
     */
    private boolean isMove = false; // 是否在移动中
    /**
     * Shared formatter. Code splits its output on the space to get either the yy-MM-dd part or the
     * HH:mm:ss part.
     */
    private SimpleDateFormat mDateFormat;

    private float mViewHeight, mViewWidth;
    private float mCenterLineWidth;

    private int mCurrentTimeInSecond = 0; //时间轴On位置
    /**
     * Compared by day with the current time when a fling ends; set through markCurrentDate.
     */
    private int mCurrentDateTimeInSecond = 0; // 记录选择日期时间轴On位置

    private Paint mPaintCenterLine;     // 中间的线
    private Paint mPaintCenterPathLine;     // 中间的形状
    private Paint mPaintLine;   // 普通的刻度线
    private Paint mPaintText;   // 刻度线下面的文字
    private Paint mPaintBlock;

    private OnTimeBarMoveListener mOnTimeBarMoveListener;
    private OnScaleChangeListener mOnScaleChangeListener;

    /**
     * Last drag offset from mActionDownFirstX that move applied; an identical offset is skipped.
     */
    private float mTmpMoveX = 0;
    /**
     * Drag anchor: shown time = mActionDownFirstTime minus the offset from this x, scaled by
     * mPxTime. Reset at each down and after an automatic zoom-in.
     */
    private float mActionDownFirstX;
    /**
     * Reference x of the hold window; a zoom-in needs the finger within 100 px of it.
     */
    private float temActionDownFirstX;
    private float mDoubleMoveX = 0;     // 可用于计算缩放系数
    /**
     * Horizontal finger spread when the second finger went down. The pinch factor is the current
     * spread divided by this.
     */
    private float mDoubleFirstBet = 0;
    private int mActionDownFirstTime;
    private float currentScale;//当前缩放系数
    /**
     * Scale committed at the start of a pinch. A pinch multiplies its factor onto this, and it
     * takes tempTempScale when a finger lifts.
     */
    private float tempScale;
    /**
     * Live, clamped scale written by scale and scaleZoom.
     */
    private float tempTempScale;
    /**
     * 1 after an automatic zoom-in, 0 otherwise; stops the same automatic zoom from repeating.
     */
    private int autoScaleGrade;
    /**
     * True while a manual scale above 1 is in effect, which switches off both automatic zooms.
     */
    private boolean autoScaleDisable;
    /**
     * Row of lineNumMap in use, and the row refreshParam starts its search from.
     */
    private int scaleGrade;
    //大格子的秒数，小格子的秒数，每个大格子对应的分钟数
    private int[][] lineNumMap = new int[][]{{3600, 360, 60}, {1800, 180, 30}, {600, 120, 10}, {600, 60, 10}, {300, 30, 5}, {300, 20, 5}, {60, 10, 1}, {60, 5, 1}};
    /**
     * Large-tick spacing in pixels, then the label step in minutes per large tick, both taken from
     * the current lineNumMap row.
     */
    private float largeWidth;
    private float minutePerLLine;
    private float smallWidth;
    private float secondWidth;
    /**
     * Start and end scales of the automatic zoom animation. An animation whose start equals the
     * first entry counts as zooming in.
     */
    private float[] autoScaleLevel = new float[]{1, 6.27f};
    /**
     * Pointer state: 1 while one finger drags, 2 or more while pinching, -1 after a pinch finger
     * lifts so the remaining finger neither drags nor pinches, 0 after the gesture ends.
     */
    private int mDoubleMoveIndex = 0;

    private Scroller mScroller;
    private VelocityTracker mTracker;
    /**
     * Set by startFling so that computeScroll reports the stop once, when the Scroller finishes.
     */
    private boolean isStartFling = false;
    /**
     * The binary search and the drawing loop both assume ascending start times.
     */
    private List<EventProperty> mBlockList;
    /**
     * True while the zoom animation runs; onTouchEvent consumes every touch then.
     */
    private boolean isZooming = false;

    /**
     * Maps block type to fill color. An unregistered type reads as 0, which is fully transparent.
     */
    private final SparseIntArray mColorArray = new SparseIntArray();

    public DateTimeBarViewScale(Context context) {
        super(context);
        initData(context, null);
    }

    public DateTimeBarViewScale(Context context, AttributeSet attrs) {
        super(context, attrs);
        initData(context, attrs);
    }

    public DateTimeBarViewScale(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initData(context, attrs);
    }

    /**
     * The opt helpers return the default when there are no attributes, so the code-only
     * constructor gets the same defaults as XML without them.
     */
    private static float optPixelSize(TypedArray attributeSet, int index, float def) {
        return attributeSet == null ? def : attributeSet.getDimension(index, def);
    }

    private static int optPixelSize(TypedArray attributeSet, int index, int def) {
        return attributeSet == null ? def : attributeSet.getDimensionPixelOffset(index, def);
    }

    private static int optColor(TypedArray attributeSet, int index, int def) {
        return attributeSet == null ? def : attributeSet.getColor(index, def);
    }

    public static int optInt(TypedArray attributeSet, int index, int def) {
        return attributeSet == null ? def : attributeSet.getInt(index, def);
    }


    /**
     * Sets up the paints from XML attributes or defaults, plus the formatter and the fling
     * Scroller. The ruler starts at the current wall-clock second with scale 1.
     */
    private void initData(Context context, AttributeSet attrs) {
        mPaintCenterLine = new Paint();
        mPaintCenterPathLine = new Paint();
        mPaintLine = new Paint();
        mPaintText = new Paint();
        mPaintBlock = new Paint();

        mPaintCenterLine.setAntiAlias(true);
        mPaintCenterPathLine.setAntiAlias(true);
        mPaintLine.setAntiAlias(true);
        mPaintText.setAntiAlias(true);
        mPaintBlock.setAntiAlias(true);

        TypedArray ta = null;
        if (attrs != null) {
            ta = context.obtainStyledAttributes(attrs, R.styleable.DateTimeBarView);
        }

        mPaintLine.setStrokeWidth(optPixelSize(ta, R.styleable.DateTimeBarView_timeBar_lineWidth, DEFAULT_LINE_WIDTH));
        mPaintLine.setColor(optColor(ta, R.styleable.DateTimeBarView_timeBar_lineColor, DEFAULT_LINE_COLOR));

        mCenterLineWidth = optPixelSize(ta, R.styleable.DateTimeBarView_timeBar_centerLineWidth, DEFAULT_LINE_WIDTH);
        mPaintCenterLine.setStrokeWidth(mCenterLineWidth);
        mPaintCenterLine.setColor(optColor(ta, R.styleable.DateTimeBarView_timeBar_centerLineColor, DEFAULT_LINE_COLOR));

        mPaintCenterPathLine.setStrokeWidth(2);
        mPaintCenterPathLine.setColor(optColor(ta, R.styleable.DateTimeBarView_timeBar_centerLinePathColor, DEFAULT_LINE_COLOR));
        mPaintCenterPathLine.setStyle(Paint.Style.FILL);

        mPaintText.setStrokeWidth(2);
        mPaintText.setTextSize(optPixelSize(ta, R.styleable.DateTimeBarView_timeBar_textSize, DEFAULT_TEXT_SIZE));
        mPaintText.setColor(optColor(ta, R.styleable.DateTimeBarView_timeBar_textColor, DEFAULT_LINE_COLOR));
        mPaintBlock.setStrokeWidth(2);

        mDateFormat = new SimpleDateFormat("yy-MM-dd HH:mm:ss", Locale.ENGLISH);
        // Because the zone is fixed to GMT, tick labels and the day comparison after a fling use
        // UTC, not local time.
        mDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        mCurrentTimeInSecond = (int) (System.currentTimeMillis() / 1000);
        mScroller = new Scroller(context, new AccelerateDecelerateInterpolator());

        currentScale = 1;
        tempScale = 1;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // refreshParam runs here so mPxTime and the tick spacings exist before the first onDraw.
        mViewHeight = getMeasuredHeight();
        mViewWidth = getMeasuredWidth();

        refreshParam(currentScale);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Order matters: blocks are drawn first, ticks on top of them, and the center marker over
        // everything.
        drawBackground(canvas);
        drawBlocks(canvas);
        drawLine(canvas);
        drawCenterLine(canvas);
    }

    /**
     * While the Scroller runs, its current x goes to move as if the finger were still dragging
     * from the original anchor. When a fling finishes, the stop is reported once.
     */
    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            move(mScroller.getCurrX());
            postInvalidate();
        } else {
            if (isStartFling) {
                isStartFling = false;
                isMove = false;
                if (mOnTimeBarMoveListener != null) {
                    // Only the yy-MM-dd parts are compared. A mark at 23:50 with a stop at 00:10
                    // the next GMT day reports true; a stop within the same day reports false.
                    String startDate = mDateFormat.format(((long) mCurrentDateTimeInSecond) * 1000).split(" ")[0];
                    String currentDate = mDateFormat.format(((long) mCurrentTimeInSecond) * 1000).split(" ")[0];
                    mOnTimeBarMoveListener.onTimeBarMoveStop(!startDate.equals(currentDate));
                }
            }
        }
        super.computeScroll();
    }

    private static float dp2px() {
        return .0f;
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Aborts any fling and recycles the tracker as the view leaves the window.
        stopFling();
        if (mTracker != null) {
            mTracker.recycle();
        }
    }

    /**
     * Draws in four passes from one anchor right of the center: large ticks rightward, small ticks
     * rightward, large ticks leftward, small ticks leftward.
     */
    private void drawLine(Canvas canvas) {
        long currentTimeInMillis = (long) mCurrentTimeInSecond * 1000;
        String[] timeSplit = mDateFormat.format(new Date(currentTimeInMillis)).split(" ")[1].split(":");
        int hour = Integer.parseInt(timeSplit[0]);
        int minute = Integer.parseInt(timeSplit[1]);
        int second = Integer.parseInt(timeSplit[2]);
        int tempHour = hour + 1;
        // 下一个整点所在的位置
        float x = mViewWidth / 2 + ((59 - minute) * 60 + (59 - second)) * secondWidth;
        int tempMinute = 0;
        Rect rect = new Rect();
        // The width of "00:00" shifts each label 1.5 widths left of its tick, and its height lifts
        // the baseline off the bottom edge.
        mPaintLine.getTextBounds("00:00", 0, 5, rect);
        int textWidth = rect.width();
        int textHeight = rect.height();

        // Large ticks span 30%..65% of the height; small ticks span 40%..55%.
        float topBetweenLine = mViewHeight * DEFAULT_HOUR_BOTTOM_PADDING;
        float bottomBetweenLine = mViewHeight * DEFAULT_HOUR_TOP_PADDING;

        float topHalfBetweenLine = mViewHeight * DEFAULT_HALF_PADDING_TOP;
        float bottomHalfBetweenLine = mViewHeight * DEFAULT_HALF_PADDING_BOTTOM;

        // The rightward labels count up by minutePerLLine and roll into the next hour at 60. With
        // 10-minute steps from 11:00 they read 11:10 … 11:50, 12:00, and hour % 24 wraps at
        // midnight.
        while (x < mViewWidth) {
            if (tempMinute >= 60) {
                tempMinute -= 60;
                tempHour++;
            }
            String time;

            time = String.format("%02d:%02d", tempHour % 24, tempMinute);
            canvas.drawLine(x, topBetweenLine, x, bottomBetweenLine, mPaintLine);
            canvas.drawText(time, x - 1.5f * textWidth, mViewHeight - textHeight, mPaintText);
            x += largeWidth;
            tempMinute += minutePerLLine;
        }

        x = mViewWidth / 2 + ((59 - minute) * 60 + (59 - second)) * secondWidth;
        // Small ticks step from the same anchor. Each row's large interval is a whole multiple of
        // its small one, so the two sets coincide at large ticks.
        while (x < mViewWidth) {
            canvas.drawLine(x, topHalfBetweenLine, x, bottomHalfBetweenLine, mPaintLine);
            x += smallWidth;
        }

        x = mViewWidth / 2 + ((59 - minute) * 60 + (59 - second)) * secondWidth;
        tempMinute = 0;
        tempHour = hour + 1;

        // The leftward pass labels downward from hour + 1. A negative minute borrows 60 from the
        // hour, and (tempHour + 24) % 24 prints hour -1 as 23.
        while (x > 0) {
            if (tempMinute < 0) {
                tempMinute += 60;
                tempHour--;
            }
            String time;

            time = String.format("%02d:%02d", (tempHour + 24) % 24, tempMinute);
            canvas.drawLine(x, topBetweenLine, x, bottomBetweenLine, mPaintLine);
            canvas.drawText(time, x - 1.5f * textWidth, mViewHeight - textHeight, mPaintText);
            x -= largeWidth;
            tempMinute -= minutePerLLine;
        }

        x = mViewWidth / 2 + ((59 - minute) * 60 + (59 - second)) * secondWidth;
        while (x > 0) {
            canvas.drawLine(x, topHalfBetweenLine, x, bottomHalfBetweenLine, mPaintLine);
            x -= smallWidth;
        }
    }

    /**
     * Draws the full-height line plus a filled trapezoid at each end. Each is 5 line widths wide
     * at the edge and narrows to 1 width at a depth of 2 widths; width 2 gives x±5 at the edge and
     * x±1 at depth 4.
     */
    private void drawCenterLine(Canvas canvas) {
        float x = mViewWidth / 2;
        canvas.drawLine(x, 0, x, mViewHeight, mPaintCenterLine);

        Path topPath = new Path();
        topPath.moveTo(x - mCenterLineWidth * 2.5f, 0);
        topPath.lineTo(x + mCenterLineWidth * 2.5f, 0);
        topPath.lineTo(x + mCenterLineWidth / 2, mCenterLineWidth * 2);
        topPath.lineTo(x - mCenterLineWidth / 2, mCenterLineWidth * 2);
        topPath.close();

        Path bottomPath = new Path();
        bottomPath.moveTo(x - mCenterLineWidth * 2.5f, mViewHeight);
        bottomPath.lineTo(x + mCenterLineWidth * 2.5f, mViewHeight);
        bottomPath.lineTo(x + mCenterLineWidth / 2, mViewHeight - mCenterLineWidth * 2);
        bottomPath.lineTo(x - mCenterLineWidth / 2, mViewHeight - mCenterLineWidth * 2);
        bottomPath.close();

        canvas.drawPath(topPath, mPaintCenterPathLine);
        canvas.drawPath(bottomPath, mPaintCenterPathLine);
    }

    private void drawBlocks(Canvas canvas) {
        // This is the visible time range. At width 1080 and 15 s/px it runs from 539 × 15 = 8085 s
        // before the center time to 541 × 15 = 8115 s after it.
        int from = mCurrentTimeInSecond - Math.round((getMeasuredWidth() / 2 - 1) * mPxTime);
        int to = mCurrentTimeInSecond + Math.round((getMeasuredWidth() / 2 + 1) * mPxTime);

        int start = findTheFirstVisibleBlock(from, to);
        if (start >= 0) {
            // Draws from a snapshot copy, while the start index was found on the live list.
            List<EventProperty> list = new ArrayList<>(mBlockList);
            drawVisibleBlocks(canvas, list, start, from, to);
        }
    }

    /**
     * A field, so the end of the last block drawn also carries over into the next draw call.
     */
    private long preEndTime = 0;

    /**
     * Walks from start, skipping blocks that end at or before from and stopping at the first that
     * begins at or after to. Each time becomes x as (time - from) × secondWidth, clipped to the
     * view edges.
     */
    public void drawVisibleBlocks(Canvas canvas, List<EventProperty> mBlockList, int start, int from, int to) {
        int preBlockType = -1;
        for (int i = start; i < mBlockList.size(); i++) {
            EventProperty block = mBlockList.get(i);

            if (block.getStartTime() >= to) {
                break;
            }

            if (block.getEndTime() <= from) {
                continue;
            }

            // 与上一块只差一秒时向前补一秒,使两块连续显示
            int startTime = block.getStartTime();
            // For example, a previous end of 100 and a start of 101 give a drawn start of 100.
            if (preEndTime == startTime - 1) {
                startTime = block.getStartTime() - 1;
            }
            preEndTime = block.getEndTime();

            // The paint color is reset only when the type differs from the previous block's, so a
            // run of one type reuses it.
            if (preBlockType != block.getType()) {
                preBlockType = block.getType();

                int blockColor = mColorArray.get(preBlockType);
                mPaintBlock.setColor(blockColor);
            }

            // A block covering the whole range fills the view from x -1 to the full width and ends
            // drawing.
            if (startTime <= from && block.getEndTime() >= to) {// [   ( ] ), 横跨屏
                drawBlockRect(canvas, -1, getMeasuredWidth(), mPaintBlock, block.getType(), block.isHumanoidType());
                return;
            }

            if (startTime <= from && block.getEndTime() <= to) { // [  ( ]  )
                // Clipped on the left: drawn from x -1 to its end. With end = from + 60 at 15
                // s/px, it ends at x 4.
                float right = (block.getEndTime() - from) * secondWidth;
                drawBlockRect(canvas, -1, right, mPaintBlock, block.getType(), block.isHumanoidType());
                continue;
            }

            if (startTime >= from && block.getEndTime() >= to) { // (  [ )  ]
                float left = (startTime - from) * secondWidth;
                drawBlockRect(canvas, left, getMeasuredWidth(), mPaintBlock, block.getType(), block.isHumanoidType());
                continue;
            }

            // Fully inside the range. Together the four cases cover every block that reaches this
            // point.
            if (startTime > from && block.getEndTime() < to) { // (  [   ]  )
                float left = (startTime - from) * secondWidth;
                float right = (block.getEndTime() - from) * secondWidth;
                drawBlockRect(canvas, left, right, mPaintBlock, block.getType(), block.isHumanoidType());
            }
        }
    }

    /**
     * Fills 20%..80% of the height. Right is extended by 1 px so adjacent blocks leave no seam.
     * This version draws every type alike, and subclasses may override it.
     */
    protected void drawBlockRect(Canvas canvas, float left, float right, Paint paint, int type, boolean isHumanoid) {
        canvas.drawRect(left, getMeasuredHeight() * 0.2f, right + 1, getMeasuredHeight() * 0.8f, paint);
    }

    /**
     * Binary search for the earliest block overlapping [from, to]; returns -1 when there is no
     * list or no hit. Each pass returns or moves a bound: a block starting after from sends the
     * search left, one ending at or before from sends it right, and one straddling from is
     * returned.
     */
    public int findTheFirstVisibleBlock(int from, int to) {
        if (mBlockList == null || mBlockList.isEmpty()) {
            return -1;
        }

        int begin = 0;
        int end = mBlockList.size() - 1;
        while (begin <= end) {
            int middle = (begin + end) / 2;
            EventProperty middleBlock = mBlockList.get(middle);

            // At index 0 or the last index, a visible block is returned without checking its
            // neighbour.
            if (middle == 0 || middle == mBlockList.size() - 1) {
                if (isBlockVisibleOnView(from, to, middleBlock)) {
                    return middle;
                }
            } else {
                if (isBlockVisibleOnView(from, to, middleBlock)) {
                    if (isBlockCrossViewStartLine(from, to, middleBlock)) {
                        return middle;
                    }
                    // A visible block whose predecessor ends at or before from is the first
                    // visible one.
                    EventProperty prevBlock = mBlockList.get(middle - 1);
                    if (prevBlock.getEndTime() <= from) {
                        return middle;
                    }
                }
                if (middleBlock.getEndTime() <= from && isBlockVisibleOnView(from, to, mBlockList.get(middle + 1))) { //  ( )  [   (  ]  )  , 位于屏
                    return middle + 1;
                }
            }

            if (middleBlock.getStartTime() > from) {
                end = middle - 1;
            }
            if (middleBlock.getEndTime() <= from) {
                begin = middle + 1;
            }
        }

        return -1;
    }

    /**
     * Overlap with [from, to] as the union of four interval cases. With from 100 and to 200,
     * 50..120 crosses the start line and 150..250 crosses the end line, but a block ending exactly
     * at 100 is not visible.
     */
    private boolean isBlockVisibleOnView(int from, int to, EventProperty iter) {
        return isBlockCrossViewStartLine(from, to, iter) || isBlockCrossViewEndLine(from, to, iter) ||
                isViewContainBlock(from, to, iter) || isBlockContainView(from, to, iter);
    }

    private boolean isBlockCrossViewStartLine(int from, int to, EventProperty iter) {
        return iter.getStartTime() <= from && iter.getEndTime() > from; // [  (  )
    }

    private boolean isBlockCrossViewEndLine(int from, int to, EventProperty iter) {
        return iter.getStartTime() < to && iter.getEndTime() >= to; // (  ]  )
    }

    private boolean isViewContainBlock(int from, int to, EventProperty iter) {
        return iter.getStartTime() >= from && iter.getEndTime() <= to; // (  [  ]  )
    }

    private boolean isBlockContainView(int from, int to, EventProperty iter) {
        return iter.getStartTime() <= from && iter.getEndTime() >= to;  // [  (  )  ]
    }


    /**
     * Signed horizontal distance between the first two pointers. Callers take its absolute value,
     * and vertical spread is ignored.
     */
    private float getBetweenX(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);        //双指缩放计算透传参数
        return x;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches during the zoom animation are consumed before they reach the tracker or the
        // gesture state.
        if (isZooming) {
            return true;
        }
        if (mTracker == null) {
            mTracker = VelocityTracker.obtain();
        }
        mTracker.addMovement(event);
        // Masking keeps ACTION_POINTER_DOWN and ACTION_POINTER_UP recognisable whatever pointer
        // index they carry.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                stopFling();
                mDoubleMoveIndex = 1;
                mActionDownFirstX = event.getX();
                // This x and the current center time form the anchor pair that move works from.
                mActionDownFirstTime = mCurrentTimeInSecond;
                mActionDownTimeInMillis = System.currentTimeMillis();
                temActionDownFirstX = event.getX();
                Log.d(TAG, "onTouchEvent: ------> MotionEvent.ACTION_DOWN");
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // A second finger makes the count 2, which switches ACTION_MOVE from dragging to
                // pinching.
                mDoubleMoveIndex++;
                //另一个手指按下，记录双指间的距离
                mDoubleFirstBet = Math.abs(getBetweenX(event));
                Log.d(TAG, "onTouchEvent: ------> MotionEvent.双指操控!!!" + mDoubleFirstBet);
                break;
            case MotionEvent.ACTION_MOVE:
                // Pinch factor = current spread / initial spread, applied to the scale committed
                // at pinch start. A spread of 300 px from 200 px gives 1.5.
                if (mDoubleMoveIndex >= 2) {
                    float mDoubleTmpMoveX = Math.abs(getBetweenX(event));
                    if (mDoubleTmpMoveX != mDoubleMoveX) {
                        mDoubleMoveX = mDoubleTmpMoveX;
                        float moveFactor1 = mDoubleMoveX / mDoubleFirstBet;
                        Log.d(TAG, "onTouchEvent: -------->双指操控！！！" + moveFactor1 + "------" + mDoubleFirstBet);
                        scale(moveFactor1, true);
                    }
                } else if (mDoubleMoveIndex == 1) {
                    // With one finger, the time is dragged, then the hold check for an automatic
                    // zoom-in runs.
                    move(event.getX());
                    tryToScaleZoomBig(event);
                } else {
                    // 若仍处于移动状态则通知移动结束，并重置状态
                    if (isMove && mOnTimeBarMoveListener != null) {
                        mOnTimeBarMoveListener.onTimeBarMoveStop(false);
                    }
                    isMove = false;
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // -1 keeps the remaining finger from dragging, and the pinched scale becomes the
                // base for the next pinch.
                mDoubleMoveIndex = -1;
                isActionPointerDown = false;
                tempScale = tempTempScale;
                Log.d(TAG, "onTouchEvent: ------> MotionEvent.ACTION_POINTER_UP");

                if (isMove && mOnTimeBarMoveListener != null) {
                    mOnTimeBarMoveListener.onTimeBarMoveStop(false);
                }
                break;
            case MotionEvent.ACTION_UP:
                isMove = false;
                // Only a pure one-finger gesture flings; a gesture that included a pinch ends with
                // the count at -1.
                if (mDoubleMoveIndex == 1) {
                    tryToScaleZoomSmall(event);
                    // Velocity comes in pixels per second because of the 1000 ms unit.
                    mTracker.computeCurrentVelocity(1000);

                    float velocityX = mTracker.getXVelocity(event.getPointerId(0));
                    startFling((int) (event.getX()), (int) (velocityX));
                }
                releaseTracker();
                mDoubleMoveIndex = 0;
                break;
            case MotionEvent.ACTION_CANCEL:
                releaseTracker();
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Checked on each one-finger move. Once 1.2 s have passed since the down or the last check, a
     * finger within 100 px of the reference x starts the zoom to 6.27. Either way the window
     * restarts, so the hold is judged in successive 1.2 s slices.
     */
    private void tryToScaleZoomBig(MotionEvent event) {
        if (autoScaleDisable) {
            return;
        }
        long time = System.currentTimeMillis() - mActionDownTimeInMillis;
        if (time >= 1200) {  // 按住超过1.2秒
            // 移动不超过100的距离时自动放大
            if (Math.abs(event.getX() - temActionDownFirstX) <= 100 && autoScaleGrade != 1) {
                autoScaleGrade = 1;
                // The row search starts at 4; at scale 6.27 refreshParam settles on row 3, with
                // 10-minute labels.
                scaleGrade = 4;
                startAni(autoScaleLevel[0], autoScaleLevel[1]);
                mScaleZoomBigTimeInMillis = System.currentTimeMillis();
                // Re-anchoring here stops the shown time from jumping as mPxTime shrinks under an
                // unchanged drag offset.
                mActionDownFirstX = event.getX();
                mActionDownFirstTime = mCurrentTimeInSecond;
            }
            temActionDownFirstX = event.getX();
            mActionDownTimeInMillis = System.currentTimeMillis();
        }
    }

    /**
     * Zooms back out on release only after a drag of at least 350 px from the anchor, more than 2
     * s after the last zoom-in, and only while zoomed in.
     */
    private void tryToScaleZoomSmall(MotionEvent event) {
        if (autoScaleDisable) {
            return;
        }
        if (Math.abs(event.getX() - mActionDownFirstX) < 350) { // 移动距离不足350时不缩小
            return;
        }
        if (System.currentTimeMillis() - mScaleZoomBigTimeInMillis <= 2000) {
            return;
        }
        if (autoScaleGrade != 0) {
            autoScaleGrade = 0;
            scaleGrade = 0;
            startAni(autoScaleLevel[1], autoScaleLevel[0]);
        }
    }

    /**
     * Runs for 500 ms, and the update listener applies each animated value as the scale through
     * scaleZoom.
     */
    private void startAni(float start, float end) {
        // True for 1 → 6.27, false for the reverse.
        final boolean zoomBig = start == autoScaleLevel[0];
        ValueAnimator valueAnimator = ObjectAnimator.ofFloat(this, "alpha", start, end);
        valueAnimator.setDuration(500);
        valueAnimator.addUpdateListener(animation -> {
            float angle = (Float) animation.getAnimatedValue();
            scaleZoom(angle);
        });
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (mOnScaleChangeListener != null) {
                    mOnScaleChangeListener.onAnimationStart(zoomBig);
                }
                isZooming = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                resetZoom(zoomBig);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                resetZoom(zoomBig);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        valueAnimator.start();
    }

    /**
     * Lifts the touch lock. Only a finished or cancelled zoom-in reports a move stop, with false.
     */
    private void resetZoom(boolean zoomBig) {
        isZooming = false;
        if (zoomBig) {
            if (mOnTimeBarMoveListener != null) {
                mOnTimeBarMoveListener.onTimeBarMoveStop(false);
            }
        }
    }

    /**
     * Turns the offset from the anchor into a time, so dragging right shows an earlier time. At 15
     * s/px, 10 px right gives the anchor time minus 150. onTimeBarStart fires before the first
     * change of a movement, and onTimeBarMove fires for each changed second.
     */
    private void move(float x) {
        float tmpMoveX = x - mActionDownFirstX; // act down时 记录着 第一个指头的X
        if (tmpMoveX == mTmpMoveX) {
            return;
        }

        if (!isMove) {
            //通知开始移动
            if (mOnTimeBarMoveListener != null) {
                mOnTimeBarMoveListener.onTimeBarStart(mCurrentTimeInSecond);
            }
        }
        isMove = true;

        mTmpMoveX = tmpMoveX;

        int scale = mActionDownFirstTime - Math.round(mTmpMoveX * mPxTime);
        if (scale != mCurrentTimeInSecond) {
            mCurrentTimeInSecond = scale;
            invalidate();

            if (mOnTimeBarMoveListener != null) {
                mOnTimeBarMoveListener.onTimeBarMove(mCurrentTimeInSecond);
            }
        }
    }

    /**
     * With rawData true, a pinch factor multiplies tempScale; with false, the value is an absolute
     * scale and also the new base. The result is clamped to 1..80. Reaching 1 re-enables auto zoom
     * and marks the zoomed-out state, while anything above 1 disables it.
     */
    private void scale(float moveFactor, boolean rawData) {
        if (rawData) {
            tempTempScale = moveFactor * tempScale;
        } else {
            tempTempScale = moveFactor;
            tempScale = moveFactor;
        }

        if (tempTempScale > MAX_SCALE) {
            tempTempScale = MAX_SCALE;
        }
        if (tempTempScale <= 1) {
            tempTempScale = 1;
            autoScaleGrade = 0;
            autoScaleDisable = false;
        } else {
            autoScaleDisable = true;
        }


        //这表示尺的长度不变  缩放
        currentScale = tempTempScale;
        refreshParam(currentScale);
        invalidate();
    }

    /**
     * Animation path: sets the scale with no clamp and leaves autoScaleDisable unchanged.
     */
    private void scaleZoom(float factor) {
        tempTempScale = factor;
        //这个判断是为了保持双指操控和一指操控的缩放值的连贯
        tempScale = factor;
        currentScale = tempTempScale;
        refreshParam(currentScale);
        invalidate();
    }

    /**
     * Derives mPxTime, then walks rows from scaleGrade: finer while small ticks exceed 48 px,
     * coarser while under 24 px, stopping in range or at row 0 or 7. At scale 6.27 (2.39 s/px)
     * from row 0 the small spacing is 150, 75, 50, then 25 px, so it stops at row 3.
     */
    private void refreshParam(float currentScale) {
        // 每像素对应的秒数，缩放系数越大，每像素对应的秒数越少
        mPxTime = lineNumMap[0][1] / (LINE_WIDTH * currentScale);

        // 计算 短格 宽 判断是否提升大格子毫秒数
        for (int i = scaleGrade; i >= 0 && i < 8; ) {
            smallWidth = lineNumMap[i][1] / mPxTime;
            scaleGrade = i;
            if (smallWidth > MAX_LINE_WIDTH) {
                i++;
            } else if (smallWidth < MIN_LINE_WIDTH) {
                i--;
            } else {
                break;
            }
        }
        // At row 3 and 2.39 s/px, large ticks sit about 251 px apart, 10 minutes each.
        largeWidth = lineNumMap[scaleGrade][0] / mPxTime;
        minutePerLLine = lineNumMap[scaleGrade][2];

        //每秒对应多少像素
        secondWidth = 1 / mPxTime;
    }


    //----------------------------------- 方便释放对象--------------------------------------------
    private void releaseTracker() {
        // Nulling after recycle makes the next ACTION_DOWN obtain a fresh tracker.
        if (mTracker != null) {
            mTracker.clear();
            mTracker.recycle();
            mTracker = null;
        }
    }

    //----------------------------------- 对外暴露方法--------------------------------------------

    /**
     * 获取当前尺的缩放系数
     *
     * @return 缩放系数
     */
    public float getProgress() {
        return currentScale;
    }

    /**
     * 设置当前尺的缩放系数
     *
     * @param progress 系数
     */
    public void setProgress(float progress) {
        // External absolute scale, clamped to 1..80 and taken as the base for the next pinch.
        scale(progress, false);
    }

    /**
     * 设置时间文字的颜色
     *
     * @param color ARGB
     */
    public void setTextColor(int color) {
        mPaintText.setColor(color);
    }

    /**
     * 设置主体线的颜色
     *
     * @param color ARGB
     */
    public void setLineColor(int color) {
        mPaintLine.setColor(color);
    }

    public int getCurrentTimeInSecond() {
        return mCurrentTimeInSecond;
    }

    public long getCurrentTimeInMillis() {
        // The long literal keeps the product in 64 bits; epoch seconds × 1000 would overflow an
        // int.
        return mCurrentTimeInSecond * 1000L;
    }

    public void setCurrentTime(int timeInSecond) {
        // Moves the ruler without calling the move listener.
        mCurrentTimeInSecond = timeInSecond;
        invalidate();
    }

    public void markCurrentDate() {
        // Saves the reference that the fling-end day comparison in computeScroll uses.
        mCurrentDateTimeInSecond = mCurrentTimeInSecond;
    }

    public void setBlock(List<EventProperty> blockList) {
        // A null or empty list is ignored and the previous blocks stay; clearBlock empties them.
        if (blockList == null || blockList.isEmpty()) {
            return;
        }

        // The caller's own list is kept rather than a copy, so clearBlock empties that same list.
        mBlockList = blockList;
        invalidate();
    }

    public void putBlockColor(int blockType, int blockColor) {
        // drawVisibleBlocks looks colors up by type, so register one before blocks of that type
        // are drawn.
        mColorArray.put(blockType, blockColor);
    }

    public void clearBlock() {
        if (mBlockList != null) {
            mBlockList.clear();
            invalidate();
        }
    }

    public boolean isBlockEmpty() {
        return mBlockList == null || mBlockList.isEmpty();
    }

    public void abortScroll() {
        stopFling();
    }


    private void stopFling() {
        if (mScroller != null) {
            // Stop any current scroll in progress, if any.
            if (!mScroller.isFinished()) {
                mScroller.abortAnimation();
            }
        }
    }

    /**
     * 开始惯性滑动
     *
     * @param x         起始x坐标
     * @param velocityX x轴速度
     */
    private void startFling(int x, int velocityX) {
        if (mScroller == null) {
            return;
        }
        Log.d(TAG, "X:" + x + " Y:" + getY() + " velocityX:" + velocityX + " w:" + getMeasuredWidth() + " h:" + getMeasuredHeight());
        // A rightward fling is bounded below by 0; a leftward one may run down to
        // Integer.MIN_VALUE + 1. Only x moves, and computeScroll turns each x into a time through
        // move.
        if (velocityX > 0) {
            mScroller.fling(x, 0, velocityX, 0, 0, Integer.MAX_VALUE, 0, 0);
        } else {
            mScroller.fling(x, 0, velocityX, 0, Integer.MIN_VALUE + 1, Integer.MAX_VALUE, 0, 0);
        }
        isStartFling = true;
        // forceFinished(false) marks the Scroller as running, and invalidate starts the draw cycle
        // that calls computeScroll.
        mScroller.forceFinished(false);
        invalidate();
    }

    private boolean isActionPointerDown;

    public boolean isMove() {
        return isMove;
    }

    public OnTimeBarMoveListener getOnTimeBarMoveListener() {
        return mOnTimeBarMoveListener;
    }

    public void setOnTimeBarMoveListener(OnTimeBarMoveListener onTimeBarMoveListener) {
        mOnTimeBarMoveListener = onTimeBarMoveListener;
    }

    public void setOnScaleChangeListener(OnScaleChangeListener onScaleChangeListener) {
        mOnScaleChangeListener = onScaleChangeListener;
    }

    /**
     * onTimeBarStart fires at the first movement and onTimeBarMove for each changed second.
     * onTimeBarMoveStop fires when a drag, fling or zoom-in ends; updatePercent is true only when
     * a fling stops on a different GMT day than the marked one.
     */
    public interface OnTimeBarMoveListener {
        void onTimeBarMove(int timeInSecond);

        void onTimeBarStart(int timeInSecond);

        void onTimeBarMoveStop(boolean updatePercent);

        void onTimeBarScale(int timeInSecond, boolean isZoom);
    }

    public interface OnScaleChangeListener {
        /**
         * 开始进行缩放动画
         *
         * @param bigger 是否是从小变大
         */
        void onAnimationStart(boolean bigger);
    }


    private void drawBackground(Canvas canvas) {
    }
}
