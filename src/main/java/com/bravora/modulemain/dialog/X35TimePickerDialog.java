/*
 * Shows a bottom-sheet dialog with three cyclic wheels for hour, minute and second, and converts
 * between their selection and a time in whole seconds since the epoch, read in GMT. One GMT
 * Calendar, created in onCreate, is shared by setTime and getTime. setTime loads a timestamp into
 * it and moves the wheels; getTime writes the wheel values over its time of day and keeps the date
 * it holds. Callers reach the title, buttons and separators through getters to set text and click
 * handling.
 */
package com.bravora.modulemain.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.text.TextUtilsCompat;
import androidx.core.view.ViewCompat;

import butterknife.ButterKnife;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.view.WheelView;
import com.bravora.commonutils.utils.DateUtil;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.modulemain.R;
import com.bravora.modulemain.x350.view.dialog.X35BottomSheetDialog;
import com.bravora.modulesrc.SrcStringManager;

import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

public class X35TimePickerDialog extends X35BottomSheetDialog {

    private TextView btnConfirm, btnCancel, tvTitle, tvSplit1, tvSplit2;
    private WheelView wheelView1, wheelView2, wheelView3;
    /**
     * Each array holds its own index as a two-digit string, so wheel position i always means value
     * i; setTime relies on this when it passes calendar fields straight to setCurrentItem.
     */
    private String[] hourArray = new String[24];
    private String[] minArray = new String[60];
    private String[] secArray = new String[60];
    private Calendar calendar;

    public X35TimePickerDialog(Context context) {
        super(context);
        // One pass fills all three arrays: indices 0 to 59 go to minutes and seconds, and only 0
        // to 23 to hours. The fixed locale keeps ASCII digits such as "07", which getTime parses
        // back with Integer.parseInt.
        for (int i = 0; i < 60; i++) {
            String time = String.format(Locale.CHINA, "%02d", i);
            minArray[i] = time;
            secArray[i] = time;
            if (i < 24) {
                hourArray[i] = time;
            }
        }
    }

    @Override
    protected View createDialogView(Context context) {
        mRootView = LayoutInflater.from(context).inflate(R.layout.main_dialog_x35_time_picker, null);
        ButterKnife.bind(this, mRootView);
        return mRootView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The calendar exists only after onCreate, so getTime and setTime need the dialog to have
        // been created first. Because of GMT, the wheel hour is the GMT hour of the timestamp, not
        // the device's local hour.
        calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        initView();
    }

    private void initView() {
        tvTitle = findViewById(R.id.tv_dialog_title);
        btnCancel = findViewById(R.id.btn_cancel);
        btnConfirm = findViewById(R.id.btn_confirm);
        tvSplit1 = findViewById(R.id.tv_split_1);
        tvSplit2 = findViewById(R.id.tv_split_2);
        wheelView1 = findViewById(R.id.wheelView_1);
        wheelView2 = findViewById(R.id.wheelView_2);
        wheelView3 = findViewById(R.id.wheelView_3);
        wheelView1.setCyclic(true);
        wheelView2.setCyclic(true);
        wheelView3.setCyclic(true);
        wheelView1.setAdapter(new MyArrayWheelAdapter(hourArray));
        wheelView2.setAdapter(new MyArrayWheelAdapter(minArray));
        wheelView3.setAdapter(new MyArrayWheelAdapter(secArray));
        wheelView1.setItemsVisibleCount(3);
        wheelView2.setItemsVisibleCount(3);
        wheelView3.setItemsVisibleCount(3);
        wheelView1.setLineSpacingMultiplier(1.5f);
        wheelView2.setLineSpacingMultiplier(1.5f);
        wheelView3.setLineSpacingMultiplier(1.5f);
        wheelView1.setDividerColor(Color.TRANSPARENT);
        wheelView2.setDividerColor(Color.TRANSPARENT);
        wheelView3.setDividerColor(Color.TRANSPARENT);
        wheelView1.setTextSize(30);
        wheelView2.setTextSize(30);
        wheelView3.setTextSize(30);
        wheelView1.setTextColorCenter(getContext().getResources().getColor(R.color.src_c1));
        wheelView2.setTextColorCenter(getContext().getResources().getColor(R.color.src_c1));
        wheelView3.setTextColorCenter(getContext().getResources().getColor(R.color.src_c1));
        wheelView1.setTextColorOut(0xFFDDDDDD);
        wheelView2.setTextColorOut(0xFFDDDDDD);
        wheelView3.setTextColorOut(0xFFDDDDDD);
        btnCancel.setText(SrcStringManager.SRC_cancel);
        btnConfirm.setText(SrcStringManager.SRC_confirm);
        // In a right-to-left locale the two buttons exchange backgrounds and the confirm button
        // gets a 10 dp start margin; with no layout params the margin step is skipped.
        if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == ViewCompat.LAYOUT_DIRECTION_RTL) {
            Drawable tmp = btnCancel.getBackground();
            btnCancel.setBackground(btnConfirm.getBackground());
            btnConfirm.setBackground(tmp);
            //btnConfirm与btnCancel间距
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) btnConfirm.getLayoutParams();
            if (params != null) {
                params.setMarginStart((int) DisplayUtil.dip2px(getContext(), 10));
                btnConfirm.setLayoutParams(params);
            }
        }
    }

    public TextView getBtnConfirm() {
        return btnConfirm;
    }

    public TextView getTvTitle() {
        return tvTitle;
    }

    public TextView getBtnCancel() {
        return btnCancel;
    }

    public TextView getTvSplit1() {
        return tvSplit1;
    }

    public TextView getTvSplit2() {
        return tvSplit2;
    }

    /**
     * Parses each wheel's selected label and overwrites hour, minute and second on the shared
     * calendar, so the day comes from the last setTime call or, if none, the GMT day when the
     * dialog was created. Example: after setTime(3600) (1970-01-01 01:00:00 GMT) and turning the
     * hour wheel to 02, it returns 7200. Dividing by 1000 drops any sub-second part.
     */
    public int getTime() {
        int hour = Integer.parseInt((String) wheelView1.getAdapter().getItem(wheelView1.getCurrentItem()));
        int min = Integer.parseInt((String) wheelView2.getAdapter().getItem(wheelView2.getCurrentItem()));
        int sec = Integer.parseInt((String) wheelView3.getAdapter().getItem(wheelView3.getCurrentItem()));
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, min);
        calendar.set(Calendar.SECOND, sec);
        return (int) (calendar.getTimeInMillis() / 1000);
    }

    public void setTime(int time) {
        // The long literal makes the multiplication 64-bit, so a large seconds value does not
        // overflow before it becomes milliseconds.
        calendar.setTimeInMillis(time * 1000L);
        wheelView1.setCurrentItem(calendar.get(Calendar.HOUR_OF_DAY));
        wheelView2.setCurrentItem(calendar.get(Calendar.MINUTE));
        wheelView3.setCurrentItem(calendar.get(Calendar.SECOND));
    }

    public void setDate(long time) {
        // The argument is in milliseconds and is divided by 1000 before formatting; the label and
        // the date are joined with two spaces.
        tvTitle.setText(tvTitle.getResources().getString(SrcStringManager.SRC_playback_start_time) + "  " + DateUtil.longToYMdDate(time / 1000));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Makes the sheet non-hideable, so dragging it down does not close it.
        getBehavior().setHideable(false);
    }

    private int dip(float value) {
        return (int) (value * getContext().getResources().getDisplayMetrics().density);
    }

    /**
     * Read-only wheel adapter over a String array. A null array acts as empty: count 0, null
     * items, indexOf -1. indexOf uses TextUtils.equals, so it is null-safe and returns the first
     * match.
     */
    static class MyArrayWheelAdapter implements WheelAdapter<String> {

        String[] data;

        public MyArrayWheelAdapter(String[] data) {
            this.data = data;
        }

        @Override
        public int getItemsCount() {
            return data != null ? data.length : 0;
        }

        @Override
        public String getItem(int index) {
            return data != null ? data[index] : null;
        }

        @Override
        public int indexOf(String o) {
            if (data == null) return -1;
            for (int i = 0; i < data.length; i++) {
                if (TextUtils.equals(data[i], o)) {
                    return i;
                }
            }
            return -1;
        }
    }
}
