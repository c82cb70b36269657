/*
 * Presents a bottom-sheet calendar for choosing a playback date, with an optional time of day, and
 * marks the days that have recordings. time2SchemeCalender turns second timestamps, read in GMT,
 * into days, both for the preselected day from setSelectedTime and for the markers from
 * loadRecordSchedule. A tap on the time row opens a reused X35TimePickerDialog, whose confirm
 * stores seconds-of-day in timeSelect. Confirming the calendar then reports either the bare day or
 * the day merged with that time as GMT milliseconds. onStart sizes the sheet for portrait, or for
 * a centered landscape window after enableLandMode(true), and every dismissal clears the chosen
 * time.
 */
package com.bravora.modulemain.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.ArrayMap;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.text.TextUtilsCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvafen.bussiness.device.event.EventProperty;
import com.bravora.commonutils.utils.DateUtil;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.commonutils.weight.calendarview.Calendar;
import com.bravora.commonutils.weight.calendarview.CalendarView;
import com.bravora.modulemain.R;
import com.bravora.modulemain.R2;
import com.bravora.modulemain.x350.view.dialog.X35BottomSheetDialog;
import com.bravora.modulesrc.SrcStringManager;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * X35 日历选择 dialog
 */
public class X35CalendarDialog extends X35BottomSheetDialog {

    /** 时间选择 按钮布局*/
    @BindView(R2.id.playback_calendar_time_select_layout)
    LinearLayout mPlayTimeSelectLayout;
    /** 日历 */
    @BindView(R2.id.playback_calendar_view)
    CalendarView mCalendarView;
    /** 标题 年月*/
    @BindView(R2.id.playback_calendar_title_date_tv)
    TextView mTitleDateTv;
    /** 回到今天按钮 */
    @BindView(R2.id.playback_calendar_today_tv)
    TextView todayTv;
    /** 上个月 */
    @BindView(R2.id.playback_calendar_previous_iv)
    ImageView mPreviousIv;
    /** 下个月 */
    @BindView(R2.id.playback_calendar_next_iv)
    ImageView mNextIv;
    /** 确定 */
    @BindView(R2.id.tv_confirm)
    TextView mTvConfirm;
    /** 取消 */
    @BindView(R2.id.tv_cancel)
    TextView mTvCancel;

    /** 时间选择 */
    @BindView(R2.id.playback_calendar_time_tv)
    TextView mPlayTimeTv;
    /** 时间选择 图标*/
    @BindView(R2.id.playback_calendar_time_iv)
    ImageView mPlayTRimeIv;
    @BindView(R2.id.playback_calendar_title_tv)
    TextView mPlayTimeTitleTv;
    private X35TimePickerDialog mTimePickerDialog;

    public X35CalendarDialog(Context context) {
        super(context);
    }

    @Override
    protected View createDialogView(Context context) {
        mRootView = LayoutInflater.from(context).inflate(R.layout.main_popup_playback_calendar_layout, null);
        ButterKnife.bind(this, mRootView);
        return mRootView;
    }

    /**
     * Read only by handleDialogSizeChanged during onStart, so enableLandMode must be called before
     * show to take effect.
     */
    private boolean mIsLandMode = false; // 横屏模式
    /**
     * Seconds since the epoch; it picks the preselected day and, while no time has been chosen,
     * seeds the time picker.
     */
    private int selectedTime;//选中的时间（秒）
    /**
     * Seconds within the day picked in the time picker; 0 means no time is chosen, and the dismiss
     * listener puts it back to 0.
     */
    private int timeSelect;//时间选择按钮选中的时间
    /**
     * Marked days keyed by Calendar.toString(), so several events on one day share one entry; it
     * is kept so initView can apply markers loaded before onCreate.
     */
    private Map<String, Calendar> mMap;
    /**
     * Formats the month as a slash and two digits, so month 3 becomes "/03" after the year in the
     * title.
     */
    private final DecimalFormat mDecimalFormat = new DecimalFormat("/00");
    private OnCalendarTimeSelectListener mTimeSelectListener;

    private View mRootView;

    protected SimpleDateFormat mTimeFormat;
    protected SimpleDateFormat mTimeFormat1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both formats use GMT, matching time2SchemeCalender, so seconds-of-day format with no
        // zone offset: 3661 seconds formats as 01:01:01.
        mTimeFormat = new SimpleDateFormat("HH:mm:ss", Locale.ENGLISH);
        mTimeFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        mTimeFormat1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        mTimeFormat1.setTimeZone(TimeZone.getTimeZone("GMT"));
        initView();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The sheet cannot be dragged down to hide; it closes through the cancel or confirm
        // buttons or a dismiss call.
        getBehavior().setHideable(false);
        // Size and title are reapplied on every start, so a change to land mode or to the selected
        // day since the last showing takes effect.
        handleDialogSizeChanged();
        updateSelectMonth();
    }


    private void updateSelectMonth() {
        Calendar calendar = mCalendarView.getSelectedCalendar();
        mTitleDateTv.setText(
                new StringBuilder().append(calendar.getYear()).append(mDecimalFormat.format(calendar.getMonth())));
        // Brings the grid to the selected day's month so it matches the title set just above.
        mCalendarView.scrollToCalendar(calendar.getYear(), calendar.getMonth(), calendar.getDay(), false, false);
    }

    public void setSelectedTime(int second) {
        selectedTime = second;
        // Before the views exist the value is only stored, and initView applies it during
        // onCreate.
        if (null != mCalendarView) {
            mCalendarView.setSelectedCalendar(time2SchemeCalender(second));
        }
    }

    private void initView() {
        todayTv.setText(SrcStringManager.SRC_MJRefreshHeaderDateTodayText);
        mCalendarView.setSelectedCalendar(time2SchemeCalender(selectedTime));
        // Attaches a listener set before onCreate; setOnCalendarSelectListener attaches later ones
        // directly.
        mCalendarView.setOnCalendarSelectListener(mListener);
        mCalendarView.setOnMonthChangeListener((year, month) -> mTitleDateTv.setText(new StringBuilder()
                .append(year).append(mDecimalFormat.format(month))));

        mPlayTimeTv.setText(SrcStringManager.SRC_deviceSetting_Not_set);

        //设置title
        mPlayTimeTitleTv.setText(SrcStringManager.SRC_playback_start_time);

        // In right-to-left locales the previous and next arrows swap images so each points its own
        // way, the time icon is mirrored and the confirm button gets a 10dp start margin.
        if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
            Drawable previousDrawable = mPreviousIv.getDrawable();
            mPreviousIv.setImageDrawable(mNextIv.getDrawable());
            mNextIv.setImageDrawable(previousDrawable);
            mPlayTRimeIv.setRotationY(180);
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) mTvConfirm.getLayoutParams();
            if (null != marginLayoutParams) {
                marginLayoutParams.setMarginStart((int) DisplayUtil.dip2px(getContext(), 10));
                mTvConfirm.setLayoutParams(marginLayoutParams);
            }
        }

        // Every dismissal clears the chosen time and restores the not-set text, so the next
        // showing reports the bare day unless a new time is picked.
        setOnDismissListener(dialog -> {
            timeSelect = 0;
            //恢复默认
            setDefaultText();
        });

        if (null != mMap) {
            mCalendarView.setSchemeDate(mMap);
        }
    }

    private void handleDialogSizeChanged() {
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        Window window = getWindow();
        WindowManager.LayoutParams windowsParams = window.getAttributes();
        ViewGroup.LayoutParams layoutParams = mRootView.getLayoutParams();
        if (mIsLandMode) {
            windowsParams.gravity = Gravity.CENTER; // 横屏状态下，窗口居中显示
            // Landscape uses a centered window 375dp wide and 90% of the screen tall, with the
            // root view 30dp shorter; a 1080 px tall screen gives a 972 px window.
            windowsParams.width = (int) DisplayUtil.dip2px(getContext(), 375);
            windowsParams.height = (int) ((float) dm.heightPixels * 0.9f); // 设置dialog高度为屏幕的0.9f

            layoutParams.width = windowsParams.width;
            layoutParams.height = windowsParams.height - (int) DisplayUtil.dip2px(getContext(), 30);
            mRootView.setBackground(getContext().getDrawable(R.drawable.main_playback_bottom_pop_bg));
        } else {
            // Portrait docks a full-width, 488dp tall sheet at the bottom.
            windowsParams.gravity = Gravity.BOTTOM;
            windowsParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            //竖屏模式 展露高度为488dp
            windowsParams.height = (int) DisplayUtil.dip2px(getContext(), 488);
            layoutParams.width = windowsParams.width;
            layoutParams.height = windowsParams.height;

            mRootView.setBackground(getContext().getDrawable(R.drawable.main_preview_bottom_pop_bg));

            //非全屏模式，peek高度设置为屏幕高度
            try {
                // The collapsed height is raised to the screen height, so the sheet opens at its
                // full size up to the screen height; any exception here is printed and the sizing
                // carries on.
                int screenHeight = getContext().getResources().getDisplayMetrics().heightPixels;
                if (getBehavior().getPeekHeight() != screenHeight) {
                    getBehavior().setPeekHeight(screenHeight);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        window.setAttributes(windowsParams);
        mRootView.setLayoutParams(layoutParams);
        // A transparent window background leaves the drawable set on the root view above as the
        // only visible background.
        window.setBackgroundDrawable(new ColorDrawable(0));
        // In landscape the time row is hidden, so no time can be picked there and confirm reports
        // the bare day.
        mPlayTimeSelectLayout.setVisibility(mIsLandMode ? View.GONE : View.VISIBLE);
    }

    private void setDefaultText() {
        mPlayTimeTv.setText(SrcStringManager.SRC_deviceSetting_Not_set);
        mPlayTimeTv.setTextColor(getContext().getResources().getColor(R.color.src_text_c40));
    }

    @OnClick(R2.id.playback_calendar_today_tv)
    void onTodayClicked(View view) {
        mCalendarView.scrollToCurrent(true);
    }

    @OnClick(R2.id.playback_calendar_previous_iv)
    void onPreviousClicked(View view) {
        mCalendarView.scrollToPre(true);
    }

    @OnClick(R2.id.playback_calendar_next_iv)
    void onNextClicked(View view) {
        mCalendarView.scrollToNext(true);
    }

    @OnClick(R2.id.tv_cancel)
    void onCancelClicked(View view) {
        dismiss();

        if (null != mTimeSelectListener) {
            mTimeSelectListener.onDismiss();
        }
    }

    @OnClick(R2.id.tv_confirm)
    void onConfirmClicked(View view) {
        // The listener always hears onDismiss first, then exactly one selection callback.
        dismiss();
        if (null != mTimeSelectListener) {
            mTimeSelectListener.onDismiss();
            // With no time chosen, only the selected calendar day is reported.
            if (timeSelect == 0) {
                mTimeSelectListener.onCalendarSelect(mCalendarView.getSelectedCalendar());
            } else {
                //选择了时间，并和日期一起回调
                String date = DateUtil.longToYMdDate(mCalendarView.getSelectedCalendar().getTimeInMillis()/1000) +" "+ mTimeFormat.format(timeSelect * 1000L);
                try {
                    mTimeSelectListener.onCalendarSelectTime(mTimeFormat1.parse(date).getTime());
                } catch (ParseException e) {
                    mTimeSelectListener.onCalendarSelect(mCalendarView.getSelectedCalendar());
                    e.printStackTrace();
                }
            }
        }
    }

    @OnClick(R2.id.playback_calendar_time_layout)
    void onPlayTimeLayoutClicked(View view) {
        showTimePickerDialog();
    }

    private void showTimePickerDialog() {
        // The picker is built and its button listeners attached only once, then reused on later
        // taps.
        if (null == mTimePickerDialog) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
            sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
            mTimePickerDialog = new X35TimePickerDialog(getContext());
            mTimePickerDialog.show();
            mTimePickerDialog.getBtnCancel().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mTimePickerDialog.dismiss();
                }
            });

            mTimePickerDialog.getBtnConfirm().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mTimePickerDialog.dismiss();
                    // The picker's value becomes the chosen time and is shown in the time row
                    // formatted in GMT, in the src_c1 colour in place of the not-set style.
                    timeSelect = mTimePickerDialog.getTime();
                    mPlayTimeTv.setText(mTimeFormat.format(timeSelect * 1000L));
                    mPlayTimeTv.setTextColor(getContext().getResources().getColor(R.color.src_c1));
                }
            });
        } else {
            mTimePickerDialog.show();
        }

        //将日历选中的日期作为时间选择的默认
        mTimePickerDialog.setDate(mCalendarView.getSelectedCalendar().getTimeInMillis());
        mTimePickerDialog.setTime(timeSelect == 0 ? selectedTime : timeSelect);
    }

    private Calendar getSchemeCalendar(int year, int month, int day) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        // Every day built here carries one empty Scheme, including the one used as the selected
        // day.
        calendar.addScheme(new Calendar.Scheme());
        return calendar;
    }

    public void enableLandMode(boolean isLand) {
        mIsLandMode = isLand;
    }

    private CalendarView.OnCalendarSelectListener mListener;

    /**
     * 设置日期选择回调
     */
    public void setOnCalendarSelectListener(CalendarView.OnCalendarSelectListener listener) {
        mListener = listener;
        if (null != mCalendarView) {
            mCalendarView.setOnCalendarSelectListener(listener);
        }
    }

    /**
     * 根据给定的回放数据标记日历
     *
     * @param events 回放数据
     */
    public void loadRecordSchedule(List<EventProperty> events) {
        // The map is reused and emptied first, so a null or empty list removes all markers.
        if (null == mMap) {
            mMap = new ArrayMap<>();
        } else {
            mMap.clear();
        }

        if (null != events && !events.isEmpty()) {
            for (EventProperty event : events) {
                final Calendar calendar = time2SchemeCalender(event.getStartTime());
                mMap.put(calendar.toString(), calendar);
            }
        }

        if (null != mCalendarView) {
            //展示中时post设置，否则直接设置
            if (isShowing()) {
                mCalendarView.post(() -> {
                    mCalendarView.setSchemeDate(mMap);
                });
            } else {
                mCalendarView.setSchemeDate(mMap);
            }
        }
    }

    /**
     * Reads the seconds in GMT and adds one to MONTH because java.util.Calendar counts months from
     * 0, so MONTH 0 becomes month 1.
     */
    private Calendar time2SchemeCalender(int startTime) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.setTimeZone(TimeZone.getTimeZone("GMT"));
        c.setTimeInMillis(startTime * 1000L);
        return getSchemeCalendar(c.get(java.util.Calendar.YEAR), c.get(java.util.Calendar.MONTH) + 1, c.get(java.util.Calendar.DAY_OF_MONTH));
    }

    public void setOnCalendarTimeSelectListener(OnCalendarTimeSelectListener listener) {
        mTimeSelectListener = listener;
    }

    /**
     *  用于回调时间选择器选择结果
     */
    public interface OnCalendarTimeSelectListener {
        /**
         * 选择日期
         * @param calendar 选择日期时的时间信息
         */
        void onCalendarSelect(Calendar calendar);

        /**
         * 选择日期和时间合并后数据
         * @param selectTime 选择的时间转化为timestamp单位 为 毫秒
         */
        void onCalendarSelectTime(long selectTime);

        /**
         * 消失回调
         */
        void onDismiss();

    }
}
