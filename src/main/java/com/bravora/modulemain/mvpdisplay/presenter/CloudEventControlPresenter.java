/*
 * Plays cloud-stored event recordings for one channel of a device and keeps the view's timeline in
 * step with them. init attaches or reuses a player on the view's GL surface and sets up a
 * CloudRecordCollector; both are keyed by the surface hash code. Searches first check the camera's
 * cached day list and otherwise start a network SearchSession. Playback moves through
 * EventProperty markers: startPlay, seekToTime and playNext all go through the private
 * startPlay(EventProperty), which records mLastPlayEvent for the next playNext. Frame callbacks
 * schedule a PlayOverRunnable that stops playback at the end of a clip. Async results are posted
 * to the surface and recheck isEnabled and the view before touching UI.
 */
package com.bravora.modulemain.mvpdisplay.presenter;

import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.SurfaceView;
import android.view.View;

import com.dalvafen.bussiness.device.base.MonitorCamera;
import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.dalvafen.bussiness.device.event.EventProperty;
import com.dalvafen.bussiness.device.event.Events;
import com.dalvafen.bussiness.device.event.SearchSession;
import com.dalvafen.bussiness.player.DevicePlayer;
import com.dalvafen.bussiness.player.Player;
import com.dalvafen.bussiness.player.listener.FrameResultListener;
import com.dalvafen.bussiness.player.listener.OnPlayErrorListener;
import com.dalvafen.bussiness.pojo.RecordInfo;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.http.pojo.cloud.CloudServiceInfo;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.cache.HabitCache;
import com.bravora.commonutils.utils.DateUtil;
import com.bravora.commonutils.utils.FileUtil;
import com.bravora.commonutils.weight.GLSurfaceViewOrg;
import com.bravora.modulemain.cloud.JACloudEvent;
import com.bravora.modulemain.cloud.JACloudPlayer;
import com.bravora.modulemain.helper.log.CloudRecordCollector;
import com.bravora.modulemain.helper.log.CloudRecordLogger;
import com.bravora.modulemain.mvpdisplay.contact.EventControlContact;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Presenter 云事件控制
 *
 */

public class CloudEventControlPresenter extends BaseDisplayPresenter<EventControlContact.IView> implements EventControlContact.Presenter
        , FrameResultListener, OnPlayErrorListener {

    private static final String TAG = "PresenterCloudProc";

    /*事件播放完毕的任务*/
    private PlayOverRunnable mPlayOverRunnable;
    /*上次播放事件*/
    private EventProperty mLastPlayEvent;
    /**
     * Traffic and playback statistics for the current surface and channel. It is rebuilt by
     * initCloudLogger whenever selectChannel moves to another channel, and uploaded on detach.
     */
    private CloudRecordCollector mCloudLogger;

    //当前设备之前是否已经关闭过周期云录像
    private boolean mIsCloudDisabledBefore = false;

    @Override
    protected void init() {
        // The surface's hash code is the shared key for both the player attached to mDevice and
        // the restored logger, so re-entering with the same surface finds the same player and
        // collector.
        GLSurfaceViewOrg surface = getView().getGLSurfaceView();
        int key = surface.hashCode();

        initPlayer(surface, key);
        initCloudLogger(key);
    }

    /**
     * 初始化播放器行为
     *
     * @param view 屏幕控件
     * @param key  绑定键
     */
    private void initPlayer(SurfaceView view, int key) {
        /*复用已绑定的云播放器*/
        List<Player> playerList = mDevice.getAttachPlayers(key);
        // Reuses the first attached player whose type is 3, keeping its existing render pipe;
        // reuse() is called on it instead of binding the surface again.
        for (Player player : playerList) {
            if (player.getType() == 3) {
                mPlayer = (DevicePlayer) player;
                mRenderPipe = mPlayer.getCurrentRender();
                mPlayer.reuse();
                break;
            }
        }

        // When no matching player was found, a JACloudPlayer is created (except for Lv devices).
        // It is attached under the surface key so a later init finds it, and bound to the surface
        // to get the render pipe.
        if (mPlayer == null) {
            if (!mWrapper.isLvDevice()) {
                mPlayer = new JACloudPlayer(mDevice);
            }
            mDevice.attachPlayer(key, mPlayer);
            mRenderPipe = mPlayer.bindSurfaceView(view);
        }
        // Reached on both the reuse path and the new-player path, so the view always receives the
        // pipe that is currently in use.
        getView().onRenderInit(mRenderPipe);
    }

    private void initCloudLogger(int key) {
        // restore(key) may return a collector kept from an earlier session on the same surface; a
        // new one is created only when it returns null.
        mCloudLogger = CloudRecordLogger.restore(key);
        if (mCloudLogger == null) {
            mCloudLogger = new CloudRecordLogger(key);
        }

        // For a group, mChannel is a position in the group. The logger is given the child device's
        // UID and the camera's index inside that child device, rather than mChannel.
        if (mWrapper.isGroup()) {
            DeviceWrapper childWrapper = getRealWrapper(mChannel);
            mCloudLogger.setDeviceId(childWrapper.getUID());
            MonitorCamera camera = mDevice.getCamera(mChannel);
            int channelInt = childWrapper.getDevice().indexOf(camera);
            mCloudLogger.setChannel(channelInt);
        } else {
            mCloudLogger.setDeviceId(mWrapper.getUID());
            mCloudLogger.setChannel(mChannel);
        }
    }

    @Override
    public void onDetach() {
        // Traffic recording is only running while enabled (setEnabled starts it), so it is stopped
        // only in that case; collected data is uploaded either way.
        if (isEnabled()) {
            mCloudLogger.stopRecordDataTraffic(getContext());
        }
        mCloudLogger.upload();
        super.onDetach();
    }


    @Override
    public void setEnabled(boolean enabled, boolean requestPlay) {
        super.setEnabled(enabled, requestPlay);
        if (enabled) {
            // Without a render pipe or player, the method returns before the listeners are set, so
            // no frame or error callbacks arrive and traffic recording is not started.
            if (mRenderPipe == null || mPlayer == null) {
                return;
            }

            mPlayer.setOnPlayErrorListener(this);
            mPlayer.setFrameResultListener(this);

            if (requestPlay) {
                mWrapper.getDisplay().getCache().setPlayType(1);
            }

            // When the player's current PROP_CLOUD_EVENT has a different index from
            // mLastPlayEvent, the player's event is adopted, so playNext continues from what the
            // reused player is actually showing.
            if (mLastPlayEvent != null) {
                EventProperty eventProperty = (EventProperty) mPlayer.getProperty().get("PROP_CLOUD_EVENT");
                if (eventProperty != null && mLastPlayEvent.getIndex() != eventProperty.getIndex()) {
                    mLastPlayEvent = eventProperty;
                }
            }

            mCloudLogger.startRecordDataTraffic(getContext());
        } else {
            // The player is stopped only when requestPlay is set; traffic recording stops on every
            // disable.
            if (requestPlay) {
                mPlayer.stop();
            }
            mCloudLogger.stopRecordDataTraffic(getContext());
        }
    }

    @Override
    public void onResume() {
        // Set by beforeSearch when a plan is bought but not bound; returning to the screen then
        // restarts the view so the bound state is re-evaluated.
        if (mIsCloudDisabledBefore) {
            getView().restart();
        }
    }

    @Override
    public void onPause() {
        // mChannel below zero means no channel is selected, so there is no loading indicator to
        // dismiss.
        if (isEnabled() && mRenderPipe != null && mChannel >= 0) {
            mRenderPipe.dismissLoading(mChannel);
        }
    }

    @Override
    public void selectChannel(int channel) {
        super.selectChannel(channel);
        GLSurfaceViewOrg view = getView().getGLSurfaceView();
        // On a channel change, the old collector's traffic is stopped and its data uploaded before
        // initCloudLogger builds one for the new channel with the same surface key. Traffic
        // restarts only if enabled.
        if (mCloudLogger.getChannel() != channel) {
            mCloudLogger.stopRecordDataTraffic(getContext());
            mCloudLogger.upload();
            initCloudLogger(view.hashCode());

            if (isEnabled()) {
                mCloudLogger.startRecordDataTraffic(getContext());
            }
        }

        // When this channel is already playing, playback is left running. The method returns
        // early, skipping the stop and the cancellation of the end-of-clip task. mLastPlayEvent is
        // filled from the player only if it is still unset.
        if (mPlayer.isPlaying(channel)) {
            if (mLastPlayEvent == null) {
                EventProperty eventProperty = (EventProperty) mPlayer.getProperty().get("PROP_CLOUD_EVENT");
                if (eventProperty != null) {
                    mLastPlayEvent = eventProperty;
                }
            }
            return;
        }

        // Playback is stopped only when the player is bound to a different channel than the one
        // selected.
        if (isEnabled() && (Integer) mPlayer.getProperty().get("PROP_CHANNEL") != channel) {
            stopPlay();
        }
        // A pending end-of-clip task belongs to the previous clip; removing it keeps it from
        // stopping playback on the new channel.
        if (mPlayOverRunnable != null && view != null) {
            view.removeCallbacks(mPlayOverRunnable);
            mPlayOverRunnable = null;
        }
    }

    /**
     * 初始化云事件，用于后续获取设备相关数据
     */
    private void initCloudEvent() {
        // A cloud Events object is bound only when the camera has none, so an existing one keeps
        // its cached day lists and live session.
        Events cloudEvent = mCamera.getCloudEvent();
        if (cloudEvent == null) {
            if (!mWrapper.isLvDevice()) {
                cloudEvent = new JACloudEvent();
            }
            mCamera.bindCloudEvent(cloudEvent);
        }
    }

    /**
     * 尝试通过本地缓存数据查找在某时刻开始间隔2分钟内有存在的录像，有则显示，无则异步网络获取数据
     *
     * @param time 时刻，单位：秒 ( 0 : 00 : 00 , 距离 GMT 1970 年开始的毫秒值 / 1000)
     * @return true 已使用缓冲好的数据展示；false 无缓显示存数据，必须请求网络
     */
    private boolean searchViaCache(int time) {
        final Events events = mCamera.getCloudEvent();
        // Example: time is a day's 00:00:00 GMT in seconds; if cached records exist within 120
        // seconds of it, the cached list for that day is shown and no network request is made.
        if (events.hasRecordFoundInXSecond(time, 120)) {
            /*在2分钟内有录像，直接显示缓存数据*/
            getView().showSearchResult(true, events.getRecordList(DateUtil.longToYMdDate(time)), time);
            return true;
        }
        return false;
    }

    /**
     * @param time 时间，单位：秒
     */
    private void performSearch(int time) {
        // Any existing session is cancelled before the new one is committed, so only the most
        // recent search can report results.
        getView().onSearchStart(time);

        final Events events = mCamera.getCloudEvent();
        SearchSession oldSession = events.getExistSession();
        if (oldSession != null) {
            oldSession.cancel();
        }

        events.newSession().from(time).addListener((camera, resultCode) -> {
            // Results are dropped when the presenter was disabled or the camera changed while the
            // search ran, and checked again after posting to the surface's thread.
            if (!isEnabled() || !camera.equals(mCamera)) {
                return;
            }

            EventControlContact.IView view = getView();
            if (view == null) {
                return;
            }

            view.getGLSurfaceView().post(() -> {
                EventControlContact.IView view1 = getView();
                if (view1 == null || !isEnabled()) {
                    return;
                }

                // Code 0 shows the fetched day list. Code 1 is shown as a success with a null
                // list. Any other code is shown as a failure. The last two also dismiss the
                // loading indicator.
                if (resultCode == 0) {
                    List<EventProperty> markers = mCamera.getCloudEvent().getRecordList(DateUtil.longToYMdDate(time));
                    view1.showSearchResult(true, markers, time);
                } else if (resultCode == 1) {
                    view1.showSearchResult(true, null, time);
                    mRenderPipe.dismissLoading(mChannel);
                } else {
                    view1.showSearchResult(false, null, time);
                    mRenderPipe.dismissLoading(mChannel);
                }
            });
        }).commit();
    }

    /**
     * 请求查询和日期同一天的所有回浏覽录像
     *
     * @param time 时刻，单位：毫秒
     */
    @Override
    public void searchSameDayRecord(long time) {
        // Non-silent variant: a blocked search also dismisses the loading indicator.
        searchSameDayRecord(time, false);
    }

    @Override
    public void searchSameDayRecord(long time, boolean isSilent) {
        // The date is logged before the plan check, so it is kept even when beforeSearch blocks
        // the search.
        mCloudLogger.setRecordDate(time);
        if (!beforeSearch()) {
            if (mRenderPipe != null && !isSilent) {
                mRenderPipe.dismissLoading(mChannel);
            }
            return;
        }
        search(time);
    }

    private void search(long time) {
        // initCloudEvent runs first so the getCloudEvent calls below have an Events object to use.
        initCloudEvent();
        /*优先从本地找*/
        int[] range = getSearchTimeInterval(time);
        if (!searchViaCache(range[0])) {
            String name = DateUtil.longToYMdDate(time);
            // Today's list (GMT) is always fetched again, because it can still grow; a past day is
            // fetched only when it is not in the events map, and otherwise its stored list is
            // shown.
            if (DateUtil.isTheSameDay(time, System.currentTimeMillis(), "GMT")
                    || !mCamera.getEvents().isExistInMap(name)) {
                /*本地没有，尝试网络搜索*/
                performSearch(range[0]);
            } else {
                // time is in milliseconds and the view takes seconds, hence the division by 1000.
                getView().showSearchResult(true, mCamera.getCloudEvent().getRecordList(name), (int) (time / 1000));
            }
        }
    }

    @Override
    public void preSearchSameDayRecord(long startTimeMills) {
        // Unlike searchSameDayRecord, this skips the plan check in beforeSearch and does not set
        // the logger's record date.
        search(startTimeMills);
    }

    @Override
    public void searchOnExistSession(boolean searchImmediately, long time) {
        // With no Events bound there is nothing to wait on or show.
        final Events events = mCamera.getCloudEvent();
        if (events == null) {
            return;
        }
        /*如果此时有会话，则添加监听器，等待会话完成*/
        final SearchSession existSession = events.getExistSession();
        // The caller's time is not used here: results are shown for the session's own start time,
        // and a cancelled or failed session reports time 0.
        if (existSession != null) {
            /*存在会话，等待会话完成自动提醒刷新界面*/
            existSession.addListener((camera, resultCode) -> {
                if (!isEnabled() || !camera.equals(mCamera)) {
                    return;
                }

                final EventControlContact.IView view = getView();
                if (view == null) {
                    return;
                }

                view.getGLSurfaceView().post(() -> {
                    if (resultCode == 0) {
                        List<EventProperty> markers = mCamera.getCloudEvent().getRecordList(DateUtil.longToYMdDate(existSession.getFrom()));
                        view.showSearchResult(true, markers, existSession.getFrom());
                    } else if (resultCode == 1) {
                        /*会话未執行就被取消了，如果此时切换窗口则取消*/
                        view.showSearchResult(true, null, 0);
                        mRenderPipe.dismissLoading(mChannel);
                    } else {
                        view.showSearchResult(false, null, 0);
                        mRenderPipe.dismissLoading(mChannel);
                    }
                });
            });
        } else if (searchImmediately) {
            // With no session, cached records for the given time (milliseconds, converted to
            // seconds) are shown only when searchImmediately is set; otherwise nothing happens.
            if (getView() == null) {
                return;
            }
            getView().getGLSurfaceView().post(() -> {
                if (getView() == null) {
                    return;
                }
                List<EventProperty> markers = events.getRecordList(DateUtil.longToYMdDate(time / 1000));
                getView().showSearchResult(true, markers, (int) (time / 1000));
                mRenderPipe.dismissLoading(mChannel);
            });
        }
    }

    @Override
    public List<EventProperty> getRecords(String... day) {
        Events event = mCamera.getCloudEvent();
        // Returns null, not an empty list, when the camera has no cloud Events bound.
        List<EventProperty> events = (event != null) ? event.getRecordList(day) : null;
        return events;
    }

    /**
     * 周期云视频播放策略
     */
    private boolean beforeSearch() {
        // Checks run in order: shared device blocks; a bought plan allows the search even if
        // unbound; otherwise services are loaded and either migration or purchase is offered. The
        // flag is reset first so only the current check decides onResume's restart.
        mIsCloudDisabledBefore = false;

        DeviceWrapper childWrapper = getRealWrapper(mChannel);
        MonitorCamera camera = mDevice.getCamera(mChannel);
        int channelInt = childWrapper.getDevice().indexOf(camera);

        if (childWrapper.isFromShare()) {
            /*共享设备访客无法播放其它账号下设备的周期云*/
            getView().showCloudDisabledWithShare();
            return false;
        }

        if (childWrapper.getCloud().hasBought(channelInt)) {
            if (!childWrapper.getCloud().hasBound(channelInt)) {
                mIsCloudDisabledBefore = true;
                getView().showCloudDisabledAndOpen();
            }

            /*已经购买相关周期云套餐*/
            getView().showNormalCloudLayout();
            return true;
        }

        // Idle services are offered for migration only for a non-group wrapper; a group with idle
        // services falls through to the purchase prompt.
        childWrapper.getCloud().loadServices(null);
        List<CloudServiceInfo> idleServices = childWrapper.getCloud().getIdleServices();
        if (!mWrapper.isGroup() && idleServices != null && !idleServices.isEmpty()) {
            /*没有套餐，但是有可用套餐*/
            getView().showCloudCanMigration();
            return false;
        }

        /*无可用套餐*/
        getView().showNoCloudAndBuy();
        return false;
    }

    @Override
    public void loadRecordSchedule() {
        final Events eventV3 = mCamera.getCloudEvent();
        if (eventV3 == null) {
            return;
        }
        // An already loaded schedule is shown at once. Otherwise it is loaded asynchronously, and
        // the callback is ignored if the presenter was disabled or the camera changed in the
        // meantime.
        if (eventV3.isRecordScheduleLoaded()) {
            getView().showRecordSchedule(eventV3.getRecordSchedule(), mChannel);
        } else {
            eventV3.loadRecordSchedule((camera, resultCode) -> {
                if (!isEnabled() || !camera.equals(mCamera)) {
                    return;
                }
                getView().showRecordSchedule(eventV3.getRecordSchedule(), mChannel);
            });
        }
    }

    @Override
    public EventProperty findEvent(int time) {
        Events eventV3 = mCamera.getCloudEvent();
        EventProperty marker = null;
        if (eventV3 != null) {
            // Returns the marker findNext gives for time, or null when no Events is bound.
            marker = eventV3.findNext(time);
        }
        return marker;
    }

    /**
     * 找到播放点
     *
     * @param offsetSequence 秒，时间偏移量,定位到这一天的时间位置
     */
    @Override
    public boolean startPlay(int offsetSequence) {
        // A paused player is resumed in place and offsetSequence is ignored. The replay state is
        // sent either way, but the logger counts playback only if resume succeeds.
        if (mPlayer.isPaused()) {
            boolean isPlaying = mPlayer.resume();
            getView().sendReplayState(getCurrentReplayMode());
            if (isPlaying) {
                mCloudLogger.startPlayback();
            }
            return isPlaying;
        }
        return startPlay(offsetSequence, false);
    }

    /**
     * @param offsetSequence : 秒，时间偏移量,定位到这一天的时间位置
     * @param autoPlayNext   是否自动播放下一个视频
     */
    @Override
    public boolean startPlay(int offsetSequence, boolean autoPlayNext) {
        // Playback requires a bought plan for the channel; binding is not checked here.
        if (!beforePlay()) {
            return false;
        }

        EventProperty marker;
        Events eventV3 = mCamera.getCloudEvent();
        if (eventV3 == null) {
            return false;
        }
        // In auto-next mode, the next marker after the offset is used and the view shows its start
        // time (seconds × 1000 for milliseconds). Otherwise MODE_START lookup is tried first, with
        // plain find as the fallback.
        if (autoPlayNext) {
            marker = eventV3.findNext(offsetSequence);
            if (marker != null) {
                getView().showPlayTime(marker.getStartTime() * 1000L);
            }
        } else {
            marker = eventV3.findWithMode(Events.MODE_START, offsetSequence);
            if (marker == null) {
                marker = eventV3.find(offsetSequence);
            }
        }

        if (marker == null) {
            getView().showNoRecord();
            return false;
        }

        return startPlay(marker);
    }

    private boolean startPlay(EventProperty event) {
        View view = getView().getGLSurfaceView();
        // Removes an earlier clip's pending end task so it cannot stop this clip. The field is not
        // cleared here; onFrame reuses the instance.
        if (mPlayOverRunnable != null && view != null) {
            view.removeCallbacks(mPlayOverRunnable);
        }

        // The channel and event are committed together before start(). If commit throws
        // IllegalStateException, the method returns false without starting.
        try {
            mPlayer.getProperty().put("PROP_CHANNEL", mChannel)
                    .put("PROP_CLOUD_EVENT", event)
                    .commit();
        } catch (IllegalStateException e) {
            return false;
        }

        boolean success = mPlayer.start();
        if (success) {
            // mLastPlayEvent is updated only on a successful start; playNext steps from its index.
            mLastPlayEvent = event;
            getView().sendReplayState(getCurrentReplayMode());
            mCloudLogger.startPlayback();

            getView().hidePlayButton();
        }
        return success;
    }

    /**
     * 云录像播放下一段
     */
    @Override
    public boolean playNext() {
        Events eventV3 = mCamera.getCloudEvent();
        if (mLastPlayEvent == null || eventV3 == null) {
            return false;
        }

        // The event index is used as a list position. Example: last index 4 gives position 5; with
        // 5 records, nextIndex equals size and there is no next clip.
        int nextIndex = mLastPlayEvent.getIndex() + 1;
        List<EventProperty> events = eventV3.getRecordList();
        if (events == null || events.isEmpty() || nextIndex >= events.size()) {
            /*无下一段事件*/
            return false;
        }
        EventProperty albumEvent = events.get(nextIndex);
        getView().showPlayTime(albumEvent.getStartTime() * 1000L);
        // A record with index 0 at a later position is given its position as its index, so the
        // following playNext advances from the right place.
        if (nextIndex > 0 && albumEvent.getIndex() == 0) {
            /*某些旧设备第一条index可能为0，故需重新赋值*/
            ((RecordInfo) albumEvent).setIndex(nextIndex);
        }

        return startPlay(albumEvent);
    }

    /**
     * 带有播放功能的拖动（秒偏移量）
     *
     * @param position 单位：秒 ( 0 : 00 : 00 , 距离 GMT 1970 年开始的毫秒值 / 1000 ) + 偏移量
     */
    @Override
    public boolean seekToTime(int position) {
        Events events = mCamera.getCloudEvent();
        if (events == null) {
            return false;
        }
        // The view moves to the new position before the stop/start, and stays there even when no
        // marker is found.
        getView().onSeekSuccess(position);
        stopPlay();
        return startPlay(position, false);
    }

    private boolean beforePlay() {
        DeviceWrapper childWrapper = getRealWrapper(mChannel);
        MonitorCamera camera = mDevice.getCamera(mChannel);
        // As in beforeSearch, the purchase is looked up by the camera's index within its own
        // device, not by mChannel.
        int channelInt = childWrapper.getDevice().indexOf(camera);
        /*没有周期云，停止播放*/
        if (!childWrapper.getCloud().hasBought(channelInt)) {
            return false;
        }
        return true;
    }

    @Override
    public boolean pausePlay() {
        boolean pause = mPlayer.pause();
        // Playback duration is added to the logger only when the player actually paused.
        if (pause) {
            mCloudLogger.stopPlayback();
            mCloudLogger.addPlaybackDur();
        }
        return pause;
    }

    @Override
    public boolean stopPlay() {
        boolean stop = mPlayer.stop();
        // The replay state is reset to 0 and the logger updated only if the stop succeeded and a
        // view is still attached.
        if (stop && (getView() != null)) {
            getView().sendReplayState(0);
            mCloudLogger.stopPlayback();
            mCloudLogger.addPlaybackDur();
        }
        return stop;
    }

    /**
     * 重连并播放某时刻
     *
     * @param time 单元：秒， 0 : 00 : 00 , 距离 GMT 1970 年开始的毫秒值 / 1000
     */
    @Override
    public boolean reconnectAndPlay(int time) {
        // Goes through startPlay(int), so a paused player resumes rather than reconnecting.
        return startPlay(time);
    }

    @Override
    public void changeReplayMode(int replayMode, int index) {
        /*调整播放速率*/
        int mode;
        /*只会提供这两种模式*/
        if (replayMode != 0) {
            mode = 1;
        } else {
            mode = 0;
        }
        mPlayer.setReplayMode(mode);
        EventControlContact.IView view = getView();
        if (view != null && mCloudLogger != null) {
            if (mode == 1) {
                mCloudLogger.addSpeedPlayNums();
            } else {
                mCloudLogger.addResumeNormalPlayNums();
            }
        }
    }

    @Override
    public int getCurrentReplayMode() {
        return mPlayer.getCurrentReplayMode();
    }

    @Override
    public boolean isThirdDevice(String tag) {
        // Only tags "2" and "3" map to device checks; a null or empty tag, or any other value,
        // returns false.
        if (mWrapper == null || TextUtils.isEmpty(tag)) {
            return false;
        }
        switch (tag) {
            case "2":
                return mWrapper.isLvDevice();
            case "3":
                return mWrapper.isOneNetDevice();
        }
        return false;
    }

    @Override
    public void onFrame(long time, int endTime, int index) {
        // time is in milliseconds and endTime in seconds.
        if (!isEnabled() || getView() == null) {
            return;
        }

        /*在播放倒数2秒钟内开始运行倒计时任务*/
        int lastTime = endTime - (int) (time / 1000);
        if (lastTime <= 2) {
            int maxEndTime = mCamera.getCloudEvent().getRecordMaxEndTime();
            // The clip counts as the last one when its end reaches the latest end time of all
            // records; a nonpositive maximum never marks it last.
            boolean justPlayFinished = maxEndTime > 0 && endTime >= maxEndTime;

            View view = getView().getGLSurfaceView();
            if (mPlayOverRunnable != null) {
                view.removeCallbacks(mPlayOverRunnable);

                mPlayOverRunnable.setEndTimeMills((long) endTime * 1000);
                mPlayOverRunnable.setLastPlay(justPlayFinished);
            } else {
                mPlayOverRunnable = new PlayOverRunnable(justPlayFinished, (long) endTime * 1000);
            }

            // A frame past the clip's end gives a negative remainder, which is clamped so the task
            // is posted to run at once.
            if (lastTime < 0) {
                lastTime = 0;
            }
            view.postDelayed(mPlayOverRunnable, (long) lastTime * 1000);
        }
        /*更新 UI 播放时间*/
        getView().showPlayTime(time);
    }


    @Override
    public void onPlayError(MonitorDevice device, int errorType, int errorNo) {
        EventControlContact.IView view = getView();
        if (view == null) {
            return;
        }
        view.getGLSurfaceView().post(() -> {
            if (errorType == -70 || errorType == -140 || errorType == -100) {
                stopPlay();

                mCloudLogger.addInvalidRecordNums();
            }

            mRenderPipe.dismissLoading(mChannel);
            getView().showPlayError(errorType, errorNo);
        });
    }

    /**
     * @param time 时间，单位：毫秒，0:00:00，距离 1970 的毫秒值
     * @return 当天开始时刻和结束时刻，单位：秒。0:00:00到23:59:59， 距离 1970 的秒值
     */
    private static int[] getSearchTimeInterval(long time) {
        // Formatting then parsing with a date-only pattern in GMT drops the time of day. Example:
        // 10:30 GMT on some day becomes that day's 00:00:00 GMT; to is from + 86,399, that day's
        // 23:59:59. The two-digit year is resolved by SimpleDateFormat's century window.
        SimpleDateFormat format = new SimpleDateFormat("yy-MM-dd", Locale.ENGLISH);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        String timeTemp = format.format(time);
        Date date = null;
        try {
            date = format.parse(timeTemp);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        int baseTime = (int) (date.getTime() / 1000);
        int from = baseTime;
        int to = baseTime + 24 * 3600 - 1;

        int[] range = new int[]{from, to};
        return range;
    }

    @Override
    public void startRecord() {
        // Lv devices record through the render pipe into a download file named media key + "_" +
        // current milliseconds + ".mp4"; other devices use the base implementation.
        if (mWrapper.isLvDevice()) {
            getView().getLogger().record();

            long cuTime = System.currentTimeMillis();
            String path = FileUtil.getDownloadVideo(mWrapper.getMediaKey(mChannel) + "_" + cuTime + ".mp4");
            mRenderPipe.startRecording(path, mChannel);
        } else {
            super.startRecord();
        }

        // Channel scrolling is disabled during recording on multi-channel, non-demo devices, and
        // stopRecord turns it back on.
        if (!mWrapper.isDemo() && mWrapper.getChannelCount() > 1) {
            mRenderPipe.enableScroll(false);
        }
    }

    @Override
    public void stopRecord(boolean save) {
        if (mWrapper.isLvDevice()) {
            mRenderPipe.stopRecording(save);
        } else {
            super.stopRecord(save);
        }
        if (getContext() == null) {
            return;
        }
        // In landscape, scrolling stays disabled after recording, matching
        // screenOrientationChange, which disables it there.
        if (getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //横屏下不处理视频滑动
            return;
        }

        if (!mWrapper.isDemo() && mWrapper.getChannelCount() > 1) {
            mRenderPipe.enableScroll(true);
        }
    }

    @Override
    public boolean checkRecording(String message) {
        // For Lv devices, an active recording returns false and shows the message when one is
        // given; otherwise recording may proceed.
        if (mWrapper.isLvDevice()) {
            if (mRenderPipe.isRecording()) {
                if (message != null) {
                    getView().showToast(message);
                }
                return false;
            }
            return true;
        }
        return super.checkRecording(message);
    }

    @Override
    public void screenOrientationChange(int orientation) {
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (!mWrapper.isDemo() && mWrapper.getChannelCount() > 1) {
                mRenderPipe.enableScroll(false);
            }
        } else {
            // In portrait, scrolling is restored only when the channel is not recording, so an
            // ongoing recording keeps it locked.
            if (!isRecording(mChannel) && !mWrapper.isDemo() && mWrapper.getChannelCount() > 1) {
                mRenderPipe.enableScroll(true);
            }
        }
    }

    @Override
    public void rememberLastBackToTime(int time) {
        // Stores the time in the display cache for later use.
        mWrapper.getDisplay().getCache().setLastBackToCloudTime(time);
    }

    /**
     * 播放播放完毕
     */
    private class PlayOverRunnable implements Runnable {

        /**
         * True when the clip reached the latest end time of all records; run then also stops
         * recording and reports completion as final.
         */
        private boolean mLastPlay;
        /**
         * End of the clip in milliseconds, shown as the final play time.
         */
        private long mEndTimeMills;

        PlayOverRunnable(boolean lastPlay, long endTimeMills) {
            this.mLastPlay = lastPlay;
            this.mEndTimeMills = endTimeMills;
        }

        /**
         * The setters let onFrame update a pending instance in place instead of creating a new one
         * every frame.
         */
        void setLastPlay(boolean lastPlay) {
            this.mLastPlay = lastPlay;
        }

        void setEndTimeMills(long endTimeMills) {
            this.mEndTimeMills = endTimeMills;
        }

        @Override
        public void run() {
            /*播放完毕自动停止录像*/
            if (isEnabled()) {
                // Playback is stopped and the clip's end time shown before completion is reported.
                // If the view is gone, the method returns before the logger update and before the
                // field is cleared.
                stopPlay();
                EventControlContact.IView view = getView();
                if (view == null) {
                    return;
                }
                view.showPlayTime(mEndTimeMills);

                // After the last clip, any active recording is stopped with save set to false:
                // through the render pipe for Lv devices, through the player otherwise.
                if (mLastPlay) {
                    if (mWrapper.isLvDevice()) {
                        if (mRenderPipe.isRecording()) {
                            mRenderPipe.stopRecording(false);
                            getView().hideRecordStatus();
                        }
                    } else {
                        if (mPlayer.isRecording(mChannel)) {
                            mPlayer.stopRecording(mChannel, false);
                            getView().hideRecordStatus();
                        }
                    }
                }

                view.showPlayCompleted(mLastPlay);

                mCloudLogger.stopPlayback();
                mCloudLogger.addPlaybackDur();
            }

            // Cleared so the next clip's frames create a fresh task.
            mPlayOverRunnable = null;
        }
    }

    @Override
    public void gotoTfCardSetting() {
        //云录像不支持
    }

    @Override
    public boolean isNvrDevice() {
        // False when no wrapper is set; otherwise true for either NVR variant.
        return mWrapper != null &&
                (mWrapper.isNVR() || mWrapper.isTouchNVR());
    }

    @Override
    public boolean isSupportFastMode() {
        // Fast mode is reported as supported in every case.
        return true;
    }

    @Override
    public Bundle getCloudStoreBundle() {
        // The bundle uses the child's UID but passes mChannel unchanged; "from" is fixed at 10.
        DeviceWrapper childWrapper = getRealWrapper(mChannel);
        Bundle bundle = new Bundle();
        bundle.putString("uid_key", childWrapper.getUID());
        bundle.putInt("channel", mChannel);
        bundle.putInt("from", 10);
        return bundle;
    }

    @Override
    public void showFreeCloudTip() {
        DeviceWrapper childWrapper = getRealWrapper(mChannel);
        // The tip is shown at most once per GMT day per eseeid, based on the stored time. This
        // method does not update that time, and a free goods offer must exist.
        long oldTime = HabitCache.getShowFreeCloudTipTime(childWrapper.getInfo().getEseeid());
        long cuTime = System.currentTimeMillis();
        if (DateUtil.isTheSameDay(oldTime, cuTime, "GMT")) {
            return;
        }
        if (childWrapper.getCloud().getFreeCloudGoodsInfo() == null || getView() == null) {
            return;
        }
        getView().showFreeCloudTip(childWrapper.getInfo().getEseeid());
    }

    @Override
    public void bindTipFreeCloudDev() {
        // The loading dialog is hidden in the callback. A result of 1 is reported as success; any
        // other value as failure.
        if (getView() != null) {
            getView().showLoadingDialog();
        }
        DeviceWrapper childWrapper = getRealWrapper(mChannel);
        childWrapper.getCloud().createPromotionService(childWrapper.getCloud().getFreeCloudGoodsInfo(), new JAResultListener<Integer, BaseInfo>() {
            @Override
            public void onResultBack(Integer result, BaseInfo baseInfo, IOException e) {
                if (getView() != null) {
                    getView().hideLoadingDialog();
                    getView().showAdCloudBuyResult(result == 1);
                }
            }
        });
    }

    @Override
    public List<EventProperty> findEvents(int startTime, int endTime) {
        // Returns null for every range, so callers must handle a null list.
        return null;
    }
}
