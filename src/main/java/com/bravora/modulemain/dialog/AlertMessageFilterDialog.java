/*
 * Fills a bottom sheet, built in code inside a scroll view, with one centred text row per choice;
 * the chosen row is drawn blue. Each initData overload empties the list and rebuilds it from its
 * own source: EventsListManager's event list for days and devices, AlertMessageTypeHelper for
 * types, or a ChannelInfo for channels. A tap dismisses the sheet and then reports the row's value
 * to the listener set through setOnAlertMessageItemClickListener. With no listener, a tap only
 * closes the sheet.
 */
package com.bravora.modulemain.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bravora.commonutils.dialog.CommonDialog;
import com.bravora.commonutils.utils.DateUtil;
import com.bravora.modulemain.alertmessage.EventsListManager;
import com.bravora.modulemain.helper.AlertMessageTypeHelper;
import com.bravora.modulemain.pojo.EventsDeviceInfo;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The filter of the alarm message list, at the bottom of the screen: the days that have messages
 * (0), the message types (1), the devices (2) or the channels of the device (3); the current
 * choice is marked and a tap hands the new one to the listener. Call initData after show.
 */
public class AlertMessageFilterDialog extends CommonDialog {

    private static final int SELECTED_COLOR = Color.parseColor("#1E88E5");

    /**
     * Created in onCreate and filled by every initData, which is why those calls need the dialog
     * to have been shown first.
     */
    private LinearLayout mListLl;

    private OnAlertMessageListener mListener;

    public AlertMessageFilterDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScrollView scrollView = new ScrollView(getContext());
        scrollView.setBackgroundColor(Color.WHITE);
        mListLl = new LinearLayout(getContext());
        mListLl.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(mListLl);
        setContentView(scrollView);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public void setOnAlertMessageItemClickListener(OnAlertMessageListener listener) {
        mListener = listener;
    }

    /** Mode 0: the days with messages, the one given marked. */
    public void initData(int mode, Date selected) {
        // Clearing first means a second initData replaces the rows instead of adding to them.
        mListLl.removeAllViews();
        // The chosen date is formatted with getDateStrMonthDay so it can be compared as text with
        // the dates in the event list; a null date marks no row.
        String selectedDay = selected == null ? null : DateUtil.getDateStrMonthDay(selected);
        List<String> days = new ArrayList<>();
        for (EventsDeviceInfo info : EventsListManager.getDefault().getEventDeviceInfoList()) {
            // Keeps each day once, in the order first seen in the list; the check is a linear
            // search, so the work grows with days times events.
            if (!days.contains(info.getDate())) {
                days.add(info.getDate());
            }
        }
        for (String day : days) {
            // The demo messages are of 2021 (as the message screen reads them).
            final Date date = DateUtil.strYearMonthDayToDate("2021-" + day);
            addItem(day, day.equals(selectedDay), () -> {
                if (mListener != null) {
                    mListener.onDateSelectItemClick(date);
                }
            });
        }
    }

    /** Mode 1: the message types, the one given marked. */
    public void initData(int mode, AlertMessageTypeHelper.EventType selected) {
        mListLl.removeAllViews();
        for (final AlertMessageTypeHelper.EventType type : AlertMessageTypeHelper.getEventTypeList(true)) {
            // Types match by their code through TextUtils.equals, so a null selection marks
            // nothing, and different EventType objects with the same code still match.
            boolean isSelected = selected != null && TextUtils.equals(selected.getType(), type.getType());
            addItem(type.getTypeStr(), isSelected, () -> {
                if (mListener != null) {
                    mListener.onTypeSelectItemClick(type);
                }
            });
        }
    }

    /** Mode 2: the devices with messages, the one given marked. */
    public void initData(int mode, String selectedDevice) {
        mListLl.removeAllViews();
        List<String> names = new ArrayList<>();
        for (EventsDeviceInfo info : EventsListManager.getDefault().getEventDeviceInfoList()) {
            // Device names are kept once each, in first-seen order, as with days.
            if (!names.contains(info.getDeviceName())) {
                names.add(info.getDeviceName());
            }
        }
        for (final String name : names) {
            // A null selectedDevice matches no row.
            addItem(name, name.equals(selectedDevice), () -> {
                if (mListener != null) {
                    mListener.onDeviceItemClick(name);
                }
            });
        }
    }

    /** Mode 3: the channels of the device, the one given marked. */
    public void initData(int mode, ChannelInfo channelInfo) {
        mListLl.removeAllViews();
        String channelText = getContext().getString(SrcStringManager.SRC_channel);
        for (int i = 0; i < channelInfo.getChannelCount(); i++) {
            final int channel = i;
            // Rows are labelled from 1 while the channel index stays zero-based. With 4 channels
            // and channel 2, the rows read the channel text plus 1 to 4, the third is marked, and
            // tapping it reports 2. A count of 0 leaves the list empty.
            addItem(channelText + (i + 1), i == channelInfo.getChannel(), () -> {
                if (mListener != null) {
                    mListener.onChannelSelectItemClick(channel);
                }
            });
        }
    }

    private void addItem(String text, boolean selected, Runnable onClick) {
        TextView item = new TextView(getContext());
        item.setText(text);
        item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        item.setTextColor(selected ? SELECTED_COLOR : Color.BLACK);
        item.setGravity(Gravity.CENTER);
        // 14dp converted to pixels for this screen, used on all four sides.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, getContext().getResources().getDisplayMetrics());
        item.setPadding(padding, padding, padding, padding);
        item.setOnClickListener(v -> {
            // The sheet is gone before the handler runs, whatever the handler then does.
            dismiss();
            onClick.run();
        });
        mListLl.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** The device's channel count and the channel chosen. */
    public static class ChannelInfo {

        /**
         * Zero-based index of the marked channel; both fields start at 0.
         */
        private int channel;

        private int channelCount;

        public int getChannel() {
            return channel;
        }

        public void setChannel(int channel) {
            this.channel = channel;
        }

        public int getChannelCount() {
            return channelCount;
        }

        public void setChannelCount(int channelCount) {
            this.channelCount = channelCount;
        }
    }

    public interface OnAlertMessageListener {

        void onDateSelectItemClick(Date date);

        void onTypeSelectItemClick(AlertMessageTypeHelper.EventType type);

        void onDeviceItemClick(String deviceName);

        void onChannelSelectItemClick(int channel);
    }
}
