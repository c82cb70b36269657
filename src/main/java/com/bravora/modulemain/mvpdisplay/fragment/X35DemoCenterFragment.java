/*
 * Shows a demo-center screen: the presenter's demo sections in a pull-to-refresh list, plus
 * launching of demo playback. init styles the title bar, sets up the list and refresh colour, then
 * requests data. The presenter answers through onDataResult, playDemoWithUrl and
 * playDemoWithBundle. Playback is started with REQUEST_PLAY_DEMO and the "more" screen with
 * REQUEST_SHOW_MORE_DEMO, and onActivityResult either reloads the list or notifies the presenter
 * depending on which code returns. A detect interceptor's flag is set true while an external video
 * player is launched and cleared on return or resume.
 */
package com.bravora.modulemain.mvpdisplay.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chenenyu.router.Router;
import com.dalvafen.bussiness.helper.ProcessDetectHelper;
import com.dalvafen.http.pojo.device.DemosInfo;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.bravora.commonutils.helper.ApplicationHelper;
import com.bravora.commonutils.mvpbase.BaseMVPFragment;
import com.bravora.commonutils.utils.StatusBarUtils;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.modulemain.R;
import com.bravora.modulemain.R2;
import com.bravora.modulemain.adapter.DemoCenterRecyclerAdapter;
import com.bravora.modulemain.decoration.DemoDeviceDecoration;
import com.bravora.modulemain.mvpdisplay.contact.X35DemoCenterContact;
import com.bravora.modulemain.mvpdisplay.presenter.X35DemoCenterPresenter;
import com.bravora.modulesrc.SrcStringManager;

import java.util.List;

public class X35DemoCenterFragment extends BaseMVPFragment implements X35DemoCenterContact.IView
        , SwipeRefreshLayout.OnRefreshListener, DemoCenterRecyclerAdapter.OnItemClickListener {

    /**
     * The two codes differ (1234 and 1235) so onActivityResult can tell the playback result from
     * the "more" screen's result.
     */
    private static final int REQUEST_PLAY_DEMO = 1234;
    private static final int REQUEST_SHOW_MORE_DEMO = REQUEST_PLAY_DEMO + 1;

    private DemoCenterRecyclerAdapter mAdapter;
    /**
     * Fetched once in init and possibly null, so every use checks it first.
     */
    private ProcessDetectHelper.DetectInterceptor mDetectInterceptor;

    @BindView(R2.id.common_title_tv)
    TextView mTitleTv;
    @BindView(R2.id.common_title_bg_fl)
    FrameLayout mTitleBgFl;
    @BindView(R2.id.common_title_back_fl)
    FrameLayout mTitleBackFl;
    @BindView(R2.id.recycler_view)
    RecyclerView mDemoRecycler;
    @BindView(R2.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_x35_demo_center_fragment;
    }

    @Override
    protected void addPresenters() {
        addToPresenters(mPresenter);
    }

    private final X35DemoCenterContact.Presenter mPresenter = new X35DemoCenterPresenter();

    @Override
    protected void init() {
        mTitleTv.setText(SrcStringManager.SRC_square);
        mTitleTv.setTextColor(getResources().getColor(R.color.src_white));
        mTitleBgFl.setBackgroundColor(getResources().getColor(R.color.src_c1));
        // The bar grows by the status bar height and is padded down by the same amount, so its
        // content sits below the status bar. For example, a 144 px title with a 72 px status bar
        // gives a 216 px bar with 72 px top padding.
        ViewGroup.LayoutParams params = mTitleBgFl.getLayoutParams();
        if (params != null && getContext() != null) {
            int statusBarHeight = StatusBarUtils.getStatusBarHeight(getContext());
            params.height = getResources().getDimensionPixelSize(R.dimen.common_utils_title_bar_height) + statusBarHeight;
            mTitleBgFl.setLayoutParams(params);
            mTitleBgFl.setPaddingRelative(0, statusBarHeight, 0, 0);
        }
        mTitleBackFl.setVisibility(View.GONE);

        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.src_c1));
        mSwipeRefreshLayout.setOnRefreshListener(this);

        mAdapter = new DemoCenterRecyclerAdapter(getActivity());
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());

        if (getContext() != null) {
            mDemoRecycler.addItemDecoration(new DemoDeviceDecoration(getContext()));
        }
        mDemoRecycler.setLayoutManager(layoutManager);
        mDemoRecycler.setAdapter(mAdapter);
        // Registering this fragment routes item taps to onItemClick and "more" taps to
        // onMoreClick.
        mAdapter.setListener(this);

        mDetectInterceptor = ProcessDetectHelper.getInterceptor();

        // The spinner is shown before the first fetch; onDataResult turns it off.
        mSwipeRefreshLayout.setRefreshing(true);
        mPresenter.getData();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Clears the flag set when an external player was launched, in case the return came
        // through resume rather than a result.
        if (mDetectInterceptor != null && mDetectInterceptor.shouldIntercept()) {
            mDetectInterceptor.setInterceptFlag(false, 0);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The "more" screen triggers a reload only on RESULT_OK. A playback return, whatever its
        // result code, clears the interceptor flag and calls the presenter's onNewIntent with
        // null.
        if (requestCode == REQUEST_SHOW_MORE_DEMO && resultCode == Activity.RESULT_OK) {
            mPresenter.getData();
        } else if (requestCode == REQUEST_PLAY_DEMO) {
            if (mDetectInterceptor != null) {
                mDetectInterceptor.setInterceptFlag(false, 0);
            }
            mPresenter.onNewIntent(null);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        mPresenter.onNewIntent(intent);
    }

    @Override
    public void showToast(int resId) {
        showToast(getSourceString(resId));
    }

    @Override
    public void showToast(String message) {
        showToast(message,false);
    }

    @Override
    public void showToast(int resId, boolean isLong) {
        showToast(getSourceString(resId), isLong);
    }

    @Override
    public void showToast(String message, boolean isLong) {
        showToast(message, isLong, -1);
    }

    @Override
    public void showToast(String message, boolean isLong, int yOffset) {
        if (getContext() == null || TextUtils.isEmpty(message)) {
            return;
        }

        // A long toast maps to 1 and a short toast to 0, as in the alert-message fragment.
        int duration = 0;
        if (isLong) {
            duration = 1;
        }
        JAToast.show(getContext(), message, yOffset, duration);
    }

    @Override
    public void onItemClick(View view, String sectionName, DemosInfo demo, int position) {
        mPresenter.playDemo(sectionName, demo);
    }

    @Override
    public void onMoreClick(View view, String sectionName) {
        // The presenter builds the bundle for the section. The "more" screen's result comes back
        // through onActivityResult with REQUEST_SHOW_MORE_DEMO.
        Bundle data = mPresenter.getMoreDemo(sectionName);
        Router.build("com.bravora.modulemain.activity.democenter.ShowDemoCenterActivity")
                .with(data).requestCode(REQUEST_SHOW_MORE_DEMO).go(this);
    }

    @Override
    public void onDataResult(List<String> sections) {
        // The list is rebuilt from scratch on each result. A null list leaves it empty, yet the
        // adapter is still notified and the spinner is stopped.
        mAdapter.clearData(false);
        if (sections != null) {
            for (int i = 0; i < sections.size(); i++) {
                String name = sections.get(i);
                // Each section gets its icon name from the device list manager's demo data before
                // it is added.
                String logoName = DeviceListManager.getDefault().getDemo().getVideoSectionIcon(name);
                mAdapter.ADDItem(logoName, name);
            }
        }

        mAdapter.notifyDataSetChanged();
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void refreshItem(DemosInfo demo) {
        // The demo argument is ignored; the whole list is redrawn.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void playDemoWithUrl(String videoPlayPath) {
        if (getContext() == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse(videoPlayPath), "video/*");
        // If no app can handle a video URI, nothing is launched and the interceptor flag stays
        // unset.
        if (intent.resolveActivity(getContext().getPackageManager()) != null) {
            startActivityForResult(intent, REQUEST_PLAY_DEMO);

            // The flag is set only after the player has been started.
            if (mDetectInterceptor != null) {
                mDetectInterceptor.setInterceptFlag(true, 0);
            }
        }
    }

    @Override
    public void playDemoWithBundle(Bundle bundle) {
        Activity currentActivity = ApplicationHelper.getInstance().getCurrentActivity();
        // Returns without routing when the current activity's simple class name ends in "V3", as
        // the target CommonDisplayActivityV3 does, so a second display screen is not opened over
        // one.
        if (currentActivity != null && currentActivity.getClass().getSimpleName().endsWith("V3")) {
            return;
        }
        Router.build("com.bravora.modulemain.mvpdisplay.activity.CommonDisplayActivityV3")
                .with(bundle).requestCode(REQUEST_PLAY_DEMO).go(this);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh refetches, and onDataResult stops the spinner.
        mPresenter.getData();
    }
}
