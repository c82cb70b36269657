/*
 * Shows a message centre with two tabs, tagged alert_message and system_message, each backed by a
 * child fragment found under the same tag. initView builds both tabs from one custom layout,
 * pushes the title row below the status bar and does the first show/hide itself. initEvent then
 * adds a listener that restyles the selected and unselected tab labels, shows the more icon only
 * on the alert tab, and shows the matching child page while hiding the other. The status bar gets
 * dark icons while the page is resumed and is reset on pause. The presenter is created with the
 * fragment and registered through addPresenters.
 */
package com.bravora.modulemain.mvpdisplay.fragment;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.bravora.commonutils.mvpbase.BaseMVPFragment;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.commonutils.utils.StatusBarCompatUtil;
import com.bravora.commonutils.utils.StatusBarUtils;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.modulemain.R;
import com.bravora.modulemain.R2;
import com.bravora.modulemain.mvpdisplay.contact.X35MessageCentreContact;
import com.bravora.modulemain.mvpdisplay.presenter.X35MessageCentrePresenter;

public class X35MessageCentreFragment extends BaseMVPFragment implements X35MessageCentreContact.IView {
    private static final String TAG = "X35MsgCentreFragment";

    @BindView(R2.id.title_ll)
    LinearLayout mTitleLl;
    @BindView(R2.id.more_iv)
    ImageView mMoreIv;
    @BindView(R2.id.type_tl)
    TabLayout mTypeTl;

    /**
     * These keys serve both as tab tags and as the child-fragment tags looked up in the child
     * FragmentManager, so a tab and its page match only if both use the same string.
     */
    private static final String TAB_ALERT_MESSAGE = "alert_message";
    private static final String TAB_SYSTEM_MESSAGE = "system_message";

    // 使用final修饰该对象，直接在此处进行初始化建立联系
    private final X35MessageCentreContact.Presenter mPresenter = new X35MessageCentrePresenter();

    @Override
    protected int getLayoutId() {
        return R.layout.main_fragment_x35_message_centre;
    }

    @Override
    protected void addPresenters() {
        addToPresenters(mPresenter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Dark status-bar icons are applied only while this page is resumed, and only when the
        // status bar feature is enabled for the host activity; a detached fragment skips it.
        if (getActivity() == null || !StatusBarUtils.isStatusBarEnable(getActivity())) {
            return;
        }
        StatusBarUtils.setStatusBarDarkTheme(getActivity(),true);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Undoes the resume styling: the dark theme is turned off, then the status bar is made
        // fully transparent.
        if (getActivity() == null || !StatusBarUtils.isStatusBarEnable(getActivity())) {
            return;
        }
        StatusBarUtils.setStatusBarDarkTheme(getActivity(), false);
        StatusBarCompatUtil.setStatusBarFullTransparent(getActivity(), true);
    }

    @Override
    public void onDestroyView() {
        // Listeners are removed while mTypeTl is still set and before the base teardown runs, so
        // no tab callback holding this fragment outlives the view.
        mTypeTl.clearOnTabSelectedListeners();
        super.onDestroyView();

    }

    /**
     * initView builds the tabs and does the first show/hide itself, and initEvent attaches the
     * selection listener afterwards, so that first selection does not pass through the listener.
     */
    @Override
    protected void init() {
        // 获取bundle传递的数据，初始化一些变量的地方
        initData();

        // 界面初始化的地方
        initView();

        // 建立界面监听的地方
        initEvent();
    }

    private void initData() {
    }

    private void initView() {
        // 界面初始化
        if (getContext() != null) {
            int statusBarHeight = StatusBarCompatUtil.getStatusBarHeight(getContext());
            // The top margin is the status bar height plus 3dp: with a 72px status bar on a
            // density-3 screen that is 72 + 9 = 81px.
            int rvMarginTop = (int) DisplayUtil.dip2px(getContext(), 3);
            ((ViewGroup.MarginLayoutParams) mTitleLl.getLayoutParams()).topMargin = statusBarHeight + rvMarginTop;
        }

        // Both tabs inflate the same custom layout and set their tab_text label; the second tab is
        // given the unselected look by hand (color c19, 16.77sp, normal weight), the same values
        // onTabUnselected applies.
        TabLayout.Tab tab = mTypeTl.newTab();
        tab.setTag(TAB_ALERT_MESSAGE);
        tab.setCustomView(R.layout.main_mesage_type_tab_x35);
        TextView textView = tab.getCustomView().findViewById(R.id.tab_text);
        textView.setText("报警消息");
        TextView tvMsg = tab.getCustomView().findViewById(R.id.tab_num);
        mTypeTl.addTab(tab);

        TabLayout.Tab tab2 = mTypeTl.newTab();
        tab2.setTag(TAB_SYSTEM_MESSAGE);
        tab2.setCustomView(R.layout.main_mesage_type_tab_x35);
        TextView textView2 = tab2.getCustomView().findViewById(R.id.tab_text);
        textView2.setText("系统通知");
        textView2.setTextColor(getResources().getColor(R.color.src_text_c19));
        textView2.setTextSize(16.77f);
        textView2.setTypeface(Typeface.DEFAULT);
        TextView tv2Msg = tab2.getCustomView().findViewById(R.id.tab_num);
        mTypeTl.addTab(tab2);

        // The listener is not attached yet, so this selection fires no onTabSelected; the first
        // tab keeps its layout's own styling, and the show/hide below does the listener's page
        // swap once.
        mTypeTl.selectTab(mTypeTl.getTabAt(0));

        Fragment alertFragment = getChildFragmentManager().findFragmentByTag(TAB_ALERT_MESSAGE);
        Fragment sysFragment = getChildFragmentManager().findFragmentByTag(TAB_SYSTEM_MESSAGE);
        // Nothing is shown or hidden unless both child fragments are already present under their
        // tags.
        if (alertFragment != null && sysFragment != null) {
            getChildFragmentManager().beginTransaction()
                    .show(alertFragment)
                    .hide(sysFragment)
                    .commit();
        }

    }

    private void initEvent() {

        // 建立界面监听
        mTypeTl.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Selected style is color c1, 18.86sp, bold; onTabUnselected reverts the previous
                // tab to c19, 16.77sp, normal weight, so only the current tab looks selected.
                TextView textView = tab.getCustomView().findViewById(R.id.tab_text);
                textView.setTextColor(getResources().getColor(R.color.src_c1));
                textView.setTextSize(18.86f);
                textView.setTypeface(Typeface.DEFAULT_BOLD);

                String type = (String) tab.getTag();
                // The more icon appears only on the alert tab; INVISIBLE rather than GONE keeps
                // its space, so the title row does not shift.
                mMoreIv.setVisibility(TAB_ALERT_MESSAGE.equals(type) ? View.VISIBLE : View.INVISIBLE);
                Fragment alertFragment = getChildFragmentManager().findFragmentByTag(TAB_ALERT_MESSAGE);
                Fragment sysFragment = getChildFragmentManager().findFragmentByTag(TAB_SYSTEM_MESSAGE);
                // The icon toggles even when the child fragments are missing; only the page swap
                // is skipped.
                if (alertFragment == null || sysFragment == null) {
                    return;
                }
                // Any tag other than the alert key, a null tag included, falls to the system page.
                if (TAB_ALERT_MESSAGE.equals(type)) {
                    getChildFragmentManager().beginTransaction()
                            .show(alertFragment)
                            .hide(sysFragment)
                            .commit();
                } else {
                    getChildFragmentManager().beginTransaction()
                            .show(sysFragment)
                            .hide(alertFragment)
                            .commit();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView textView = tab.getCustomView().findViewById(R.id.tab_text);
                textView.setTextColor(getResources().getColor(R.color.src_text_c19));
                textView.setTextSize(16.77f);
                textView.setTypeface(Typeface.DEFAULT);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    /**
     * Resource messages are resolved to strings, and every overload ends in the three-argument
     * version, with isLegal defaulting to false and gravity to -1.
     */
    @Override
    public void showToast(int resId) {
        showToast(getString(resId));
    }

    @Override
    public void showToast(String msg) {
        showToast(msg, false);
    }

    @Override
    public void showToast(int resId, boolean isLegal) {
        showToast(getString(resId), isLegal);
    }

    @Override
    public void showToast(String msg, boolean isLegal) {
        showToast(msg, isLegal, -1);
    }

    @Override
    public void showToast(String msg, boolean isLegal, int gravity) {
        // Nothing is shown without a context or with a null or empty message; isLegal picks a long
        // toast, otherwise a short one, and gravity is passed through unchanged.
        if (getContext() == null || TextUtils.isEmpty(msg)) {
            return;
        }
        if (isLegal) {
            JAToast.show(getContext(), msg, gravity, Toast.LENGTH_LONG);
        } else {
            JAToast.show(getContext(), msg, gravity, Toast.LENGTH_SHORT);
        }
    }

    @OnClick(R2.id.more_iv)
    public void clickMore(View view) {

    }
}
