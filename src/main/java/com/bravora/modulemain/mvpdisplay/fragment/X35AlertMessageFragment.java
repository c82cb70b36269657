/*
 * Shows an alert-message screen: a strip of seven date tabs above a list of devices that have
 * events. init runs initData, then initView, then initEvent. That order matters because building
 * the tabs needs mDateFormat and the list needs mAdapter, both made in initData. The tabs cover
 * today and the six days before it, with today last and selected, and each tab carries its
 * yyyy-MM-dd date as its tag. When the fragment becomes visible on a later calendar day, the strip
 * is rebuilt, and every toast overload ends in the five-argument one.
 */
package com.bravora.modulemain.mvpdisplay.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.bravora.commonutils.decoration.DefaultItemDecoration;
import com.bravora.commonutils.mvpbase.BaseMVPFragment;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.modulemain.R;
import com.bravora.modulemain.R2;
import com.bravora.modulemain.adapter.AlertMessageDeviceAdapter;
import com.bravora.modulemain.alertmessage.EventsListManager;
import com.bravora.modulemain.mvpdisplay.contact.X35AlertMessageContact;
import com.bravora.modulemain.mvpdisplay.presenter.X35AlertMessagePresenter;
import com.bravora.modulesrc.SrcStringManager;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class X35AlertMessageFragment extends BaseMVPFragment
        implements X35AlertMessageContact.IView{
    private static final String TAG="X35AlertMessageFragment";

    private AlertMessageDeviceAdapter mAdapter;
    private SimpleDateFormat mDateFormat;
    /**
     * Today's date as formatted when the tabs were last built; dateChange compares the current
     * date against it.
     */
    private String mTodayDateStr;

    @BindView(R2.id.date_tl)
    TabLayout mDateTl;
    @BindView(R2.id.devices_recyclerview)
    RecyclerView mRecyclerView;

    @Override
    protected int getLayoutId() {
        return R.layout.main_fragment_x35_alert_message;
    }

    @Override
    protected void init() {
        initData();
        initView();
        initEvent();
    }

    @Override
    protected void addPresenters() {
        addToPresenters(mPresenter);
    }

    /**
     * Built as a field initializer, so it already exists when addPresenters registers it.
     */
    private final X35AlertMessageContact.Presenter mPresenter = new X35AlertMessagePresenter();

    private void initData() {
        // Locale.US keeps the digits ASCII, so tab tags and the dateChange comparison do not
        // depend on the device locale.
        mDateFormat = new SimpleDateFormat("yyyy-MM-dd",Locale.US);
        mAdapter = new AlertMessageDeviceAdapter(getActivity());
        // The manager is initialised before its default instance's device list is read into the
        // adapter.
        EventsListManager.initialize();
        mAdapter.addData(EventsListManager.getDefault().getEventDeviceInfoList());
    }

    @Override
    public void onDestroyView() {
        // The anonymous tab listener captures this fragment, so it is removed before the view is
        // torn down.
        mDateTl.clearOnTabSelectedListeners();
        super.onDestroyView();
    }

    private void initView() {
        initDateIndicator();

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addItemDecoration(new DefaultItemDecoration(getActivity(), R.dimen.main_preset_setting_dialog_title_padding, R.color.events_color_bg));
    }

    private void initEvent() {
        // Selection gives the day number the date shape and white text, and unselection restores
        // it. The first build selects today before this listener exists, so initDateIndicator also
        // styles today directly.
        mDateTl.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                TextView dayTv = tab.getCustomView().findViewById(R.id.tab_day);
                dayTv.setBackgroundResource(R.drawable.main_shape_message_date);
                dayTv.setTextColor(getResources().getColor(R.color.src_white));
                String tag = (String) tab.getTag();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView dayTv = tab.getCustomView().findViewById(R.id.tab_day);
                dayTv.setBackground(null);
                dayTv.setTextColor(getResources().getColor(R.color.src_text_c1));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // tab重复点击
            }
        });
    }

    private void initDateIndicator() {
        // Indexed by Calendar.DAY_OF_WEEK - 1, so Sunday (1) maps to 0 and Saturday (7) to 6. The
        // eighth entry is the label used in place of the weekday for today's tab.
        int[] weekRes = {
                SrcStringManager.SRC_Sunday, SrcStringManager.SRC_Monday,
                SrcStringManager.SRC_Tuesday, SrcStringManager.SRC_Wednesday,
                SrcStringManager.SRC_Thursday, SrcStringManager.SRC_Friday,
                SrcStringManager.SRC_Saturday,
                SrcStringManager.SRC_person_alarm_selct_time_today
        };
        // tab数据初始化
        Calendar instance = Calendar.getInstance();
        // One timestamp is shared by all seven tabs, which lets the today check below use exact
        // equality.
        long todayMills = new Date().getTime();
        // 移除所有tab
        mDateTl.removeAllTabs();
        // tab布局占屏幕
        int widthPerItem = getResources().getDisplayMetrics().widthPixels / 7;
        for (int i = 0; i < 7; i++) {
            // 日期赋值,第一个从当前日期减6天开始算起
            long tabTimMillis = todayMills - (24 * 60 * 60 * 1000L) * (6 - i);
            instance.setTimeInMillis(tabTimMillis);
            int dayOfMonth = instance.get(Calendar.DAY_OF_MONTH);
            int dayOfWeek = instance.get(Calendar.DAY_OF_WEEK);
            String formatStr = mDateFormat.format(tabTimMillis);
            TabLayout.Tab tab = mDateTl.newTab();
            tab.setTag(formatStr);
            tab.setCustomView(R.layout.main_mesage_data_tab_x35);
            TextView week = tab.getCustomView().findViewById(R.id.tab_week);
            week.setText(weekRes[dayOfWeek - 1]);
            // Only i = 6 has offset 0, so only that tab's time equals todayMills and gets the
            // today label.
            if (instance.getTimeInMillis() == todayMills) {
                week.setText(weekRes[weekRes.length - 1]);
            }
            TextView day = tab.getCustomView().findViewById(R.id.tab_day);
            // Pads single-digit days with a zero, so day 5 shows as "05".
            day.setText((dayOfMonth < 10 ? "0" : "") + dayOfMonth);
            if (instance.getTimeInMillis() == todayMills) {
                day.setBackgroundResource(R.drawable.main_shape_message_date);
                day.setTextColor(getResources().getColor(R.color.src_white));
                mTodayDateStr = formatStr;
            }

            ImageView dot = tab.getCustomView().findViewById(R.id.tab_dot);
            // The dot is hidden on the first four tabs (six to three days ago) and shown on the
            // last three.
            if (i < 4) {
                dot.setVisibility(View.GONE);
            } else {
                dot.setVisibility(View.VISIBLE);
            }
            tab.getCustomView().setMinimumWidth(widthPerItem);
            mDateTl.addTab(tab);
        }
        // Selects the last tab, which is today.
        mDateTl.selectTab(mDateTl.getTabAt(mDateTl.getTabCount() - 1));
    }

    /**
     * Returns true only when the formatted current date differs from the date stored at the last
     * build. For example, a build at 23:59 followed by showing the fragment at 00:01 gives
     * different strings and therefore a rebuild. The result is false when mDateFormat is not yet
     * set.
     */
    private boolean dateChange() {
        if(mDateFormat !=  null){
            String currDate = mDateFormat.format(new Date().getTime());
            if(!currDate.equals(mTodayDateStr)){
                return true;
            }
        }

        return false;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The check runs only when the fragment becomes visible, not when it is hidden.
        if(!hidden){
            if(dateChange()){
                initDateIndicator();
            }
        }
    }

    @Override
    public void showToast(int resId) {
        showToast(getString(resId));
    }

    @Override
    public void showToast(String message) {
        showToast(message, false);
    }

    @Override
    public void showToast(int resId, boolean isLong) {
        showToast(getString(resId), isLong);
    }

    @Override
    public void showToast(String message, boolean isLong) {
        // The shorter overloads all pass -1 as yOffset.
        showToast(message, isLong, -1);
    }

    @Override
    public void showToast(String message, boolean isLong, int yOffset) {
        // A missing context or a null or empty message shows nothing. Otherwise isLong picks
        // duration 1 and its absence picks 0 for JAToast.
        if (getContext() == null || TextUtils.isEmpty(message)) {
            return;
        }

        if (isLong) {
            JAToast.show(getContext(), message, yOffset, 1);
        } else {
            JAToast.show(getContext(), message, yOffset, 0);
        }
    }
}
