/*
 * Draws the status layer over the video and relays taps back. Control screens send a Bundle
 * through ContactBridge under the float tag, and onContactAvailable applies each key present in it
 * on the UI thread. The play button and the prompt send a Bundle back the same way. The
 * FloatWidgetContact.IView methods set the widgets directly, and onContactAvailable reuses some of
 * them, so both paths share widgets and the last call wins. init builds the prompt and registers
 * on the bridge, onDestroyView unregisters, and every queued update first checks that the view
 * still exists.
 */
package com.bravora.modulemain.mvpdisplay.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravora.commonutils.weight.BatteryView;
import com.bravora.commonutils.weight.GLSurfaceViewOrg;
import com.bravora.modulemain.R;
import com.bravora.modulemain.mvpdisplay.contact.FloatWidgetContact;
import com.bravora.modulemain.mvpdisplay.presenter.X35FloatWidgetPresenter;
import com.dalvafen.bussiness.bus.ContactBridge;

import java.util.Locale;

/**
 * The overlay over the live and playback video: the play button, recording time, page and
 * channel, battery, signal, mobile data tip and the prompts and errors of the control screens.
 * The control screens talk to it over the "float" bridge; a tap on its play button or prompt goes
 * back to them the same way.
 */
public class X35DisplayFloatFragment extends X35DisplayFragment implements FloatWidgetContact.IView, ContactBridge.Bridge {

    View mDisplayFloatRecordStatusV;
    TextView mDisplayFloatRecordStatusTv;
    LinearLayout mDisplayFloatRecordStatusLl;
    TextView mDisplayFloatPageTv;
    LinearLayout mDisplayFloatPageLl;
    ImageView mDisplayFloatPlayIv;
    ImageView mDisplayFloatFastRePlayIv;
    ImageView mDisplayFloatVerticalFastRePlayIv;
    LinearLayout mDisplayFloatBatteryLl;
    BatteryView mDisplayFloatBatteryBv;
    TextView mDisplayFloatBatteryTv;
    FrameLayout mDisplayFloatFl;
    FrameLayout mFloatContainerFl;
    TextView mDisplayFloatSceenZoomTV;
    LinearLayout mMobileDataTipsLl;
    TextView mMobileDataTipsTv;
    LinearLayout mFloatChnLl;
    TextView mFloatChnTv;
    LinearLayout mRecordTotalTimeLl;
    TextView mRecordTotalTimeTv;
    LinearLayout mTimebarMoveTimeLl;
    TextView mTimebarMoveTimeTv;
    LinearLayout mDisplayFloatSignalNumberLl;
    ImageView mDisplayFloatSignalNumberIv;
    TextView mDisplayFloatSignalNumberTv;

    /**
     * Created with the fragment rather than in init, so setArguments can hand it the arguments
     * before the view exists; addPresenters registers it with the base class.
     */
    private final FloatWidgetContact.Presenter mPresenter = new X35FloatWidgetPresenter();

    /**
     * Built in code in init rather than taken from the layout. The play error and play prompt keys
     * both show their text here, so a later message replaces an earlier one.
     */
    private TextView mPromptTv;

    @Override
    protected int getLayoutId() {
        return R.layout.main_fragment_x35_display_float;
    }

    @Override
    public void setArguments(Bundle args) {
        // The superclass keeps the Bundle as usual. The presenter gets it only when it is not
        // null, so setArguments(null) leaves the presenter's earlier arguments in place.
        super.setArguments(args);
        if (args != null) {
            mPresenter.setArguments(args);
        }
    }

    @Override
    protected void addPresenters() {
        addToPresenters(mPresenter);
    }

    @Override
    protected void init() {
        // The prompt starts hidden and sits centred over mFloatContainerFl at its natural size;
        // showPrompt makes it visible once text arrives.
        mPromptTv = new TextView(getContext());
        mPromptTv.setTextColor(0xFFFFFFFF);
        mPromptTv.setGravity(Gravity.CENTER);
        mPromptTv.setVisibility(View.GONE);
        mFloatContainerFl.addView(mPromptTv, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Setting a listener makes the TextView clickable. showPrompt later overrides that with
        // the flag from each message.
        mPromptTv.setOnClickListener(v -> {
            // A prompt with a button asks the control screen to connect and play again.
            Bundle bundle = new Bundle();
            bundle.putBoolean(FloatWidgetContact.BUNDLE_RECONNECT_OPERATION, true);
            ContactBridge.send(this, bundle);
        });
        // The channel row's first visibility comes from the presenter; a later
        // BUNDLE_SHOW_CHANNEL_SWITCH message overrides it.
        mFloatChnLl.setVisibility(mPresenter.shouldShowPage() ? View.VISIBLE : View.GONE);
        // Registered only after mPromptTv exists, so a message applied by onContactAvailable never
        // finds it null.
        ContactBridge.register(this);
    }

    @Override
    public void onDestroyView() {
        // Unregistered before the views are torn down. Updates that were already posted are
        // stopped by the getView() checks in onContactAvailable.
        ContactBridge.unregister(this);
        super.onDestroyView();
    }

    @Override
    public String bridgeTag() {
        return FloatWidgetContact.BRIDGE_TAG;
    }

    /** What the control screens show on the video. */
    @Override
    public Object onContactAvailable(Bundle bundle) {
        // Without a view nothing is queued and the message is dropped; the return value is always
        // null.
        if (getView() == null) {
            return null;
        }
        // The updates run through post on the view's UI thread, so the sender's thread never
        // touches widgets.
        getView().post(() -> {
            // Covers a view that was destroyed while the runnable waited in the queue.
            if (getView() == null) {
                return;
            }
            // The play button belongs to the control screen that is enabled; when it is disabled
            // the button goes.
            if (bundle.containsKey(FloatWidgetContact.BUNDLE_SHOW_PLAY_BTN)
                    && !bundle.getBoolean(FloatWidgetContact.BUNDLE_SHOW_PLAY_BTN)) {
                // A true BUNDLE_SHOW_PLAY_BTN does nothing here; only false hides the button.
                hidePlayButton();
            }
            // Each block runs only when its key is present, so one Bundle may carry any subset and
            // absent keys leave widgets as they are. The error is applied before the prompt, so a
            // Bundle carrying both ends with the prompt's text and clickability.
            if (bundle.containsKey(FloatWidgetContact.BUNDLE_SHOW_PLAY_ERROR)) {
                showPrompt(bundle.getString(FloatWidgetContact.BUNDLE_SHOW_PLAY_ERROR), bundle.getBoolean(FloatWidgetContact.BUNDLE_SHOW_PLAY_ERROR_NEED_CONNECT));
            }
            if (bundle.containsKey(FloatWidgetContact.BUNDLE_SHOW_PLAY_PROMPT)) {
                showPrompt(bundle.getString(FloatWidgetContact.BUNDLE_SHOW_PLAY_PROMPT), bundle.getBoolean(FloatWidgetContact.BUNDLE_SHOW_PLAY_PROMPT_BTN));
            }
            if (bundle.containsKey(FloatWidgetContact.BUNDLE_SHOW_RECORD_TOTAL_TIME)) {
                String total = bundle.getString(FloatWidgetContact.BUNDLE_SHOW_RECORD_TOTAL_TIME);
                // A null string hides the row and clears its text; any other value, even an empty
                // string, shows the row.
                mRecordTotalTimeLl.setVisibility(total == null ? View.GONE : View.VISIBLE);
                mRecordTotalTimeTv.setText(total);
            }
            if (bundle.containsKey(FloatWidgetContact.BUNDLE_SHOW_TIMEBAR_MOVE_TIME)) {
                String time = bundle.getString(FloatWidgetContact.BUNDLE_SHOW_TIMEBAR_MOVE_TIME);
                mTimebarMoveTimeLl.setVisibility(time == null ? View.GONE : View.VISIBLE);
                mTimebarMoveTimeTv.setText(time);
            }
            if (bundle.containsKey(FloatWidgetContact.BUNDLE_BATTERY_VALUE)) {
                // Gated on the value key only. A missing status string or charging flag reads as
                // null or false.
                showBatteryInfo(bundle.getString(FloatWidgetContact.BUNDLE_BATTERY_STATUS),
                        bundle.getInt(FloatWidgetContact.BUNDLE_BATTERY_VALUE),
                        bundle.getBoolean(FloatWidgetContact.BUNDLE_BATTERY_CHARGING));
            }
            if (bundle.containsKey(FloatWidgetContact.BUNDLE_LTE_FLOW)) {
                showLTEDataTraffic(bundle.getFloat(FloatWidgetContact.BUNDLE_LTE_FLOW));
            }
            if (bundle.containsKey(FloatWidgetContact.BUNDLE_SHOW_CHANNEL_SWITCH)) {
                mFloatChnLl.setVisibility(bundle.getBoolean(FloatWidgetContact.BUNDLE_SHOW_CHANNEL_SWITCH) ? View.VISIBLE : View.GONE);
            }
            // Only a true flag asks the presenter for the signal number; false or absent does
            // nothing.
            if (bundle.containsKey(FloatWidgetContact.BUNDLE_DEVICE_CHANNEL_SIGNAL) && bundle.getBoolean(FloatWidgetContact.BUNDLE_DEVICE_CHANNEL_SIGNAL)) {
                mPresenter.signalNumber();
            }
        });
        return null;
    }

    private void showPrompt(String text, boolean clickable) {
        // Null or empty text hides the prompt, which is how a sender clears it. In that case the
        // clickable flag is not applied.
        if (text == null || text.isEmpty()) {
            mPromptTv.setVisibility(View.GONE);
            return;
        }
        mPromptTv.setText(text);
        // This runs after init's setOnClickListener, so this flag decides whether a tap sends the
        // reconnect request.
        mPromptTv.setClickable(clickable);
        mPromptTv.setVisibility(View.VISIBLE);
    }

    void onPlayClicked(View view) {
        // Sends only the play action flag; the bridge receivers decide which control screen acts
        // on it.
        Bundle bundle = new Bundle();
        bundle.putBoolean(FloatWidgetContact.BUNDLE_PLAY_ACTION, true);
        ContactBridge.send(this, bundle);
    }

    void onChannelClicked(View view) {
        // mIDisplayView comes from the superclass; when it is null the tap does nothing.
        if (mIDisplayView != null) {
            mIDisplayView.showChannelDialog(view);
        }
    }

    void onClickedCancelMobileDataTips() {
        mMobileDataTipsLl.setVisibility(View.GONE);
    }

    @Override
    public void showBatteryInfo(String bannerMessage, int batteryValue, boolean isCharging) {
        // A negative value hides the row, but the text is set either way. For example, 57 shows
        // "57%", and -1 writes "-1%" behind the hidden row.
        mDisplayFloatBatteryLl.setVisibility(batteryValue < 0 ? View.GONE : View.VISIBLE);
        mDisplayFloatBatteryTv.setText(batteryValue + "%");
    }

    @Override
    public void showLTEDataTraffic(float LTEFlowValue) {
        mDisplayFloatSceenZoomTV.setVisibility(View.VISIBLE);
        // Shares mDisplayFloatSceenZoomTV with showStreamSpeed, so whichever runs last is shown.
        // The English locale fixes the decimal point, so 1.5f always gives "1.50M".
        mDisplayFloatSceenZoomTV.setText(String.format(Locale.ENGLISH, "%.2fM", LTEFlowValue));
    }

    @Override
    public void showPage(int currentPage, int channelSignal) {
        mDisplayFloatPageLl.setVisibility(View.VISIBLE);
        // currentPage counts from 0 but is shown from 1. For example, showPage(2, 8) shows "3/8",
        // and the channel text ends in 3.
        mDisplayFloatPageTv.setText((currentPage + 1) + "/" + channelSignal);
        mFloatChnTv.setText(getString(com.bravora.modulesrc.SrcStringManager.SRC_channel) + (currentPage + 1));
    }

    @Override
    public void showWeekNetworkUI(boolean isMobileNetwork) {
        if (isMobileNetwork) {
            showMobileDataTips();
        }
    }

    @Override
    public void showMobileDataTips() {
        mMobileDataTipsLl.setVisibility(View.VISIBLE);
    }

    @Override
    public void showCruise(boolean showCruise) {
    }

    @Override
    public void showRecordStatus(int recordTotalTime) {
        mDisplayFloatRecordStatusLl.setVisibility(View.VISIBLE);
        // Splits the seconds into minutes and seconds, e.g. 125 gives "02:05". Minutes do not roll
        // over into hours, so 3725 gives "62:05".
        mDisplayFloatRecordStatusTv.setText(String.format(Locale.ENGLISH, "%02d:%02d", recordTotalTime / 60, recordTotalTime % 60));
    }

    @Override
    public void hideRecordStatus() {
        mDisplayFloatRecordStatusLl.setVisibility(View.GONE);
    }

    @Override
    public void hidePlayButton() {
        mDisplayFloatPlayIv.setVisibility(View.GONE);
    }

    @Override
    public void showPlayButton() {
        mDisplayFloatPlayIv.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean isPlayButtonShowing() {
        // Checks the field for null, so a call while the view is not bound returns false instead
        // of throwing.
        return mDisplayFloatPlayIv != null && mDisplayFloatPlayIv.getVisibility() == View.VISIBLE;
    }

    @Override
    public void handleLastPlayBackTo(int timeBarMoveTime, String timeBarMoveTimeStr) {
        mTimebarMoveTimeLl.setVisibility(View.VISIBLE);
        mTimebarMoveTimeTv.setText(timeBarMoveTimeStr);
    }

    @Override
    public void changeControlCurtain(boolean enable) {
        mDisplayFloatFl.setVisibility(enable ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showSteamDisconnectStatus() {
        // A dropped stream brings back the play button so playback can be started again.
        showPlayButton();
    }

    @Override
    public void showTalkStatus(int talkWidth, int talkWidth2) {
    }

    @Override
    public void hideTalkStatus() {
    }

    @Override
    public void switchCruise(boolean enable_mode) {
    }

    @Override
    public void showSignalNUmber(boolean FSnetwork, int FSsignal) {
        // The number is written even while the row is hidden, so it is already current when a
        // later call shows the row.
        mDisplayFloatSignalNumberLl.setVisibility(FSnetwork ? View.VISIBLE : View.GONE);
        mDisplayFloatSignalNumberTv.setText(String.valueOf(FSsignal));
    }

    @Override
    public void showStreamSpeed(String streamSpeed) {
        mDisplayFloatSceenZoomTV.setVisibility(View.VISIBLE);
        // Writes to the same view as showLTEDataTraffic; the text of the last caller stays.
        mDisplayFloatSceenZoomTV.setText(streamSpeed);
    }

    @Override
    public GLSurfaceViewOrg getGLSurfaceView() {
        // Delegates to the host display view that the superclass holds.
        return mIDisplayView.getGLSurfaceView();
    }
}
