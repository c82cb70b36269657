/*
 * Shows a bottom sheet with two hour pickers, one for a start hour and one for an end hour, each a
 * cyclic wheel of 24 zero-padded values. createDialogView inflates the layout, stores each wheel
 * and label, and turns both wheels to the current hour. Callers reach the wheels and labels
 * through the getters to set text, listeners or read the selection. Every getter returns null
 * until createDialogView has run.
 */
package com.bravora.modulemain.x350.view.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.view.WheelView;
import com.bravora.modulemain.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class X35DevSettingSelectTimeDialog extends X35BottomSheetDialog {
    /**
     * Assigned only in createDialogView and never reassigned afterwards.
     */
    private WheelView mStartWheel, mEndWheel;
    private TextView titleView, cancelView, confirmView;
    private TextView textToView, endMinutesView;

    public WheelView getStartWheel() {
        return mStartWheel;
    }

    public WheelView getEndWheel() {
        return mEndWheel;
    }

    public TextView getTitleView() {
        return titleView;
    }

    public TextView getCancelView() {
        return cancelView;
    }

    public TextView getConfirmView() {
        return confirmView;
    }

    public TextView getTextToView() {
        return textToView;
    }

    public TextView getEndMinutesView() {
        return endMinutesView;
    }

    public X35DevSettingSelectTimeDialog(Context context) {
        super(context, null);
    }

    @Override
    public void onStart() {
        super.onStart();
        // With hiding turned off, dragging the sheet down cannot dismiss it, so the dialog has to
        // be closed through its own views.
        getBehavior().setHideable(false);
    }

    @Override
    protected View createDialogView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.x35_main_dialog_dev_setting_picktime_01, null);
        mStartWheel = view.findViewById(R.id.wheel_hour_start);
        mEndWheel = view.findViewById(R.id.wheel_hour_end);
        titleView = view.findViewById(R.id.tv_title);
        cancelView = view.findViewById(R.id.tv_cancel);
        confirmView = view.findViewById(R.id.tv_confirm);
        textToView = view.findViewById(R.id.tv_to);
        endMinutesView = view.findViewById(R.id.tv_end_minute);

        // Calendar.HOUR_OF_DAY is the 24-hour field (0-23), so at 15:00 both wheels start on
        // "15".
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        // Item i of the adapter is hour i, so setCurrentItem(hour) selects that hour directly:
        // index 9 shows "09". With cyclic on, scrolling past "23" wraps round to "00".
        mStartWheel.setAdapter(new MyWheelAdapter());
        mStartWheel.setCyclic(true);
        mStartWheel.setItemsVisibleCount(7);
        mStartWheel.setLineSpacingMultiplier(1.5f);
        mStartWheel.setDividerColor(Color.TRANSPARENT);
        mStartWheel.setTextSize(30);
        mStartWheel.setTextColorCenter(0xFF4D94FF);
        mStartWheel.setTextColorOut(0xFFDDDDDD);
        mStartWheel.setCurrentItem(hour);

        // The end wheel gets its own adapter instance but the same look and starting hour as the
        // start wheel.
        mEndWheel.setAdapter(new MyWheelAdapter());
        mEndWheel.setCyclic(true);
        mEndWheel.setItemsVisibleCount(7);
        mEndWheel.setLineSpacingMultiplier(1.5f);
        mEndWheel.setDividerColor(Color.TRANSPARENT);
        mEndWheel.setTextSize(30);
        mEndWheel.setTextColorCenter(0xFF4D94FF);
        mEndWheel.setTextColorOut(0xFFDDDDDD);
        mEndWheel.setCurrentItem(hour);

        return view;
    }

    /**
     * Holds the fixed hour strings "00" to "23". indexOf matches only exact padded text, so "9"
     * gives -1 while "09" gives 9.
     */
    private static class MyWheelAdapter implements WheelAdapter<String> {

        private List<String> data = new ArrayList<>();

        public MyWheelAdapter() {
            for (int i = 0; i < 24; i++) {
                // %02d pads single digits, so 5 becomes "05" and all 24 entries are two characters
                // wide.
                data.add(String.format("%02d", i));
            }
        }

        @Override
        public int getItemsCount() {
            return data.size();
        }

        @Override
        public String getItem(int index) {
            return data.get(index);
        }

        @Override
        public int indexOf(String o) {
            return data.indexOf(o);
        }
    }
}
