/*
 * Builds the home tabs once the presenter is ready. The fragment list and the title ids in
 * mTabTitles are filled in step, so pager position n always has title n, and the optional tabs
 * depend on the presenter's supportCustomStore and supportDemoCenter. The presenter drives the
 * screen through the X35MainContact.IView callbacks, which are either shown here or forwarded to
 * the personal centre fragment. New intents switch to the first page and are handed to the device
 * list fragment.
 */
package com.bravora.modulemain.mvpdisplay.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;

import androidx.viewpager2.widget.ViewPager2;

import com.bravora.commonutils.mvpbase.BaseMVPFragment;
import com.bravora.modulemain.R;
import com.bravora.modulemain.adapter.X35MainFragmentAdapter;
import com.bravora.modulemain.dialog.LoginAlertDialog;
import com.bravora.modulemain.mvpdisplay.contact.X35MainContact;
import com.bravora.modulemain.mvpdisplay.fragment.X35DemoCenterFragment;
import com.bravora.modulemain.mvpdisplay.fragment.X35MainListFragment;
import com.bravora.modulemain.mvpdisplay.fragment.X35MessageCentreFragment;
import com.bravora.modulemain.mvpdisplay.fragment.X35PersonalCentreFragment;
import com.bravora.modulemain.mvpdisplay.fragment.X35StoreFragment;
import com.bravora.modulemain.mvpdisplay.presenter.X35MainPresenter;
import com.chenenyu.router.Router;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;

/**
 * The home screen: a pager of the main tabs (device list, messages, the store and the demo centre
 * where the configuration offers them, the personal centre) with the tab bar under it. Intents
 * that return here (CLEAR_TOP, with "from") go back to the device list, which handles them.
 */
public class X35MainActivity extends com.bravora.commonutils.mvpbase.BaseMVPActivity implements X35MainContact.IView {

    ViewPager2 mContentVp2;

    TabLayout mMenuTl;

    /**
     * Looked up by id in init, and visible only while a download is in progress.
     */
    private ProgressBar mVersionPb;

    /**
     * Created on first need and reused afterwards, together with the isShowing check, so repeated
     * prompts never stack two dialogs.
     */
    private LoginAlertDialog mLoginAlertDialog;

    private final X35MainContact.Presenter mPresenter = new X35MainPresenter();

    private X35MainFragmentAdapter<BaseMVPFragment> mFragmentAdapter;

    /**
     * String resource ids, one per fragment and in the same order, which the mediator reads by
     * pager position.
     */
    private final List<Integer> mTabTitles = new ArrayList<>();

    /**
     * Kept from onCreate because the presenter only starts in afterPresenterInited and needs the
     * saved state then.
     */
    private Bundle mSavedState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Stored before super.onCreate so the value is set whichever hooks the base class runs
        // during that call.
        mSavedState = savedInstanceState;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.main_activity_x35_main;
    }

    @Override
    protected void init() {
        ButterKnife.bind(this);
        mVersionPb = findViewById(R.id.main_version_pb);
    }

    @Override
    protected void addPresenters() {
        addToPresenters(mPresenter);
    }

    @Override
    protected void afterPresenterInited() {
        // Each fragment is added together with its title, keeping both lists the same length and
        // order. Example: with the store off and the demo centre on, page 2 is the demo centre,
        // titled main_tab_demo, and page 3 is the personal centre.
        List<BaseMVPFragment> fragments = new ArrayList<>();
        fragments.add(new X35MainListFragment());
        mTabTitles.add(R.string.main_tab_device);
        fragments.add(new X35MessageCentreFragment());
        mTabTitles.add(R.string.main_tab_message);
        if (mPresenter.supportCustomStore()) {
            fragments.add(new X35StoreFragment());
            mTabTitles.add(R.string.main_tab_store);
        }
        if (mPresenter.supportDemoCenter()) {
            fragments.add(new X35DemoCenterFragment());
            mTabTitles.add(R.string.main_tab_demo);
        }
        fragments.add(new X35PersonalCentreFragment());
        mTabTitles.add(R.string.main_tab_me);

        mFragmentAdapter = new X35MainFragmentAdapter<>(this);
        mFragmentAdapter.updateList(fragments, false);
        mContentVp2.setAdapter(mFragmentAdapter);
        // The tabs change pages; a swipe would fight the lists' own horizontal gestures.
        mContentVp2.setUserInputEnabled(false);
        // A limit equal to the page count keeps every tab's fragment alive, so switching tabs does
        // not rebuild them.
        mContentVp2.setOffscreenPageLimit(fragments.size());
        // The two false flags turn off auto-refresh and smooth scrolling on tab clicks. Titles are
        // looked up in mTabTitles by position.
        new TabLayoutMediator(mMenuTl, mContentVp2, false, false,
                (tab, position) -> tab.setText(mTabTitles.get(position))).attach();

        // Runs after the adapter is built, so presenter callbacks that walk mFragmentAdapter find
        // it set.
        mPresenter.onActivityCreated(this, mSavedState);

        // A non-null bundle from the launch intent opens the CloudStoreActivity03 route with those
        // extras, on top of the home screen.
        Bundle adSkip = mPresenter.handleAdSkip(getIntent());
        if (adSkip != null) {
            Router.build("com.bravora.modulemain.mvpdisplay.activity.CloudStoreActivity03").with(adSkip).go(this);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this intent instead of the launch one.
        setIntent(intent);
        // Before afterPresenterInited has run there are no pages to switch to, so the intent is
        // only stored.
        if (mFragmentAdapter == null) {
            return;
        }
        // Whoever comes back here (a device added, shared, edited, a password set) is about the
        // device list: show it and let it handle the intent.
        mContentVp2.setCurrentItem(0, false);
        List<BaseMVPFragment> fragments = mFragmentAdapter.getFragments();
        // isAdded skips a fragment that is not yet attached, and the intent is then not delivered
        // to it.
        if (!fragments.isEmpty() && fragments.get(0).isAdded()) {
            fragments.get(0).onNewIntent(intent);
        }
    }

    @Override
    public void handleUnreadMessage(int unreadCount) {
        // The unread help messages are marked in the personal centre.
        for (BaseMVPFragment f : mFragmentAdapter.getFragments()) {
            // Only an added personal centre receives the count. If that page is absent or
            // detached, the count is dropped.
            if (f instanceof X35PersonalCentreFragment && f.isAdded()) {
                ((X35PersonalCentreFragment) f).handleUnreadMessage(unreadCount);
            }
        }
    }

    @Override
    public void remindNewlyVersionUpgrade(int toastDuration, String upgradeDesc, boolean needUpgrade) {
        // An empty description shows nothing. A positive duration picks the long, centred toast.
        if (TextUtils.isEmpty(upgradeDesc)) {
            return;
        }
        if (toastDuration > 0) {
            showLongToast(upgradeDesc, android.view.Gravity.CENTER);
        } else {
            showToast(upgradeDesc);
        }
    }

    @Override
    public void onVersionDownloadProgress(int progress) {
        // The bar shows while the new version downloads and hides once it is complete.
        mVersionPb.setVisibility(progress >= 0 && progress < 100 ? View.VISIBLE : View.GONE);
        mVersionPb.setProgress(progress);
    }

    @Override
    public void showLoginAccount() {
        // In local mode (no account) the cloud features ask the user to log in first.
        if (mLoginAlertDialog == null) {
            mLoginAlertDialog = new LoginAlertDialog(this);
        }
        if (!mLoginAlertDialog.isShowing()) {
            mLoginAlertDialog.show();
        }
    }

    @Override
    public void cloudSupportChange(boolean isLanding) {
        for (BaseMVPFragment f : mFragmentAdapter.getFragments()) {
            // As with the unread count, only an added personal centre gets the change.
            if (f instanceof X35PersonalCentreFragment && f.isAdded()) {
                ((X35PersonalCentreFragment) f).cloudSupportChange(isLanding);
            }
        }
    }

}
