/*
 * Lets the user pick the warning tone for one tone slot of a device and then send it to that
 * device. initData builds the item list and calls configToneStatus, which asks DataBus (request
 * 38) for the tones cached on the phone and then asks the server for its tone list, merging both
 * into the list published through _items. Clicking an item previews its audio, downloading it into
 * a cache file if needed. saveTone decodes the chosen file, streams it to the device over a
 * VirtualChannel, records it locally (request 37) and commits the custom-ring flag only when it
 * differs from the value read at load time. Results and navigation reach the UI as one-shot Event
 * values in LiveData.
 */
package com.bravora.modulemain.x350.model;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.media.MediaPlayer;
import android.text.TextUtils;

import androidx.activity.result.ActivityResult;
import androidx.lifecycle.MutableLiveData;

import com.app.jagles.helper.VirtualChannel;
import com.google.gson.reflect.TypeToken;
import com.dalvafen.bussiness.bus.BusCallback;
import com.dalvafen.bussiness.bus.DataBus;
import com.dalvafen.bussiness.device.option.SetOptionSession;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.cache.LocalCacheManager;
import com.dalvafen.http.cache.impl.HttpFileCache;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.device.database.LocalToneInfo;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.mvvmbase.Event;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.commonutils.utils.LanguageUtil;
import com.bravora.commonutils.utils.Opt;
import com.bravora.commonutils.utils.encryption.EncryptionUtil;
import com.bravora.modulemain.activity.setting.RecordToneActivity;
import com.bravora.modulemain.pojo.WarnVoiceListInfo;
import com.bravora.modulemain.pojo.WarnVoiceListInfo.VoiceListData;
import com.bravora.modulemain.utils.AudioDecodeHelper;
import com.bravora.modulemain.x350.bean.X35DevAlarmWarningTone;
import com.bravora.modulesrc.SrcStringManager;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class X35DevSettingDetectAlarmWarningToneSelectVM extends X35BaseSettingVM {

    // ItemType
    public static final int ITEM_TYPE_CHECK = 0;// 选择
    public static final int ITEM_TYPE_NEXT  = 1;// 前往其他
    // 参数
    public static final String TONE_PATH = "tone_path";
    public static final String TONE_NAME = "tone_name";

    // 音频解码
    private AudioDecodeHelper mAudioDecodeHelper;
    private VirtualChannel    mVirtualChannel;
    /**
     * Starts at 1024 and becomes 4096 the first time an Lv device sends audio; nothing sets it
     * back afterwards.
     */
    private int               mBufferSize = 1024;

    /**
     * Row order kept by the insert calls: default row (slot 0 only), then server tones, then the
     * recorded tone, with the record row last. The same list object is posted on every update, so
     * observers see later in-place changes.
     */
    private List<X35DevAlarmWarningTone> _mSettingItems = new ArrayList<>();
    /**
     * Stays null until the first successful server response, so findToneData returns null before
     * then.
     */
    private List<WarnVoiceListInfo.VoiceListData> mToneList = null;
    private WarnVoiceListInfo.VoiceListData mSelectedToneData = null;
    private File   mSelectedToneFile = null;
    private MediaPlayer mMediaPlayer;
    private String mPlayFile;
    private int                              mAudioSample;
    private MutableLiveData<Event<Intent>> saveSuccess         = new MutableLiveData<>();
    private MutableLiveData<Event<List<X35DevAlarmWarningTone>>> _items = new MutableLiveData<>();
    private MutableLiveData<Event<Intent>> goRecordVoice       = new MutableLiveData<>();
    private MutableLiveData<Event<Integer>> checkedPosition = new MutableLiveData<>();
    private MutableLiveData<Event<String>> changedRecord = new MutableLiveData<>();

    /**
     * mToneIndex is the tone slot taken from the intent; mIsCustom is the device's custom-ring
     * state at load, and mIsSetCustom is the state to save. sendSaveEvent commits only when the
     * two differ.
     */
    private int mToneIndex;
    private boolean mIsCustom;
    private boolean mIsSetCustom;

    private X35DevAlarmWarningTone mDefItem;
    private X35DevAlarmWarningTone mCustomItem;
    private X35DevAlarmWarningTone mRecordItem;
    private X35DevAlarmWarningTone mSelectedItem;

    public X35DevSettingDetectAlarmWarningToneSelectVM(Application application) {
        super(application);
    }

    @Override
    public void initData(Intent intent) {
        super.initData(intent);

        // Clearing first means a repeated initData call rebuilds the rows instead of appending to
        // the old ones.
        _mSettingItems.clear();
        Opt.ofNullable(mToneList).ifPresent(List::clear);

        mRecordItem = new X35DevAlarmWarningTone(ITEM_TYPE_NEXT, getApplication().getString(SrcStringManager.SRC_devicesetting_record_tone));
        _mSettingItems.add(mRecordItem);

        mToneIndex = intent.getExtras().getInt("tone_index");
        mAudioSample = mDeviceOption.getWTSample();

        // Only slot 0 gets a default row with tone id 0; for example slot 0 starts as [Default,
        // Record] and slot 1 as [Record].
        if (mToneIndex == 0) {
            mDefItem = new X35DevAlarmWarningTone(ITEM_TYPE_CHECK,getDefName());
            _mSettingItems.add(0, mDefItem);
            mDefItem.setToneId(0);

        }

        configToneStatus();
    }

    protected void onCleared() {
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        if (mAudioDecodeHelper != null) {
            mAudioDecodeHelper.stopCapture();
        }
        if (mVirtualChannel != null) {
            mVirtualChannel.release();
        }
        super.onCleared();
    }

    public void configToneStatus() {
        // A null answer is treated as not custom.
        Boolean isCustom = mDeviceOption.isMotionRingCustom(false);
        mIsSetCustom = mIsCustom = isCustom != null && isCustom;
        // The default row is pre-checked only for slot 0 on a non-custom device; otherwise rows
        // are published unchecked until the cache or server result checks one. mDefItem exists
        // whenever this else branch runs, because it requires slot 0.
        if (mIsCustom || mToneIndex != 0) {
            notifyDataSetChanged();
        } else {
            showToneFromDefault();
        }
        // Passes the device's custom state so that a cached tone is checked only when the device
        // is actually using a custom tone.
        getCacheToneRecord(mIsCustom);
    }


    /**
     * 获取手机缓存的自定义动检/声检的音频
     *（本地回采）
     * @param isCustom
     */
    private void getCacheToneRecord(boolean isCustom) {
        showLoading();
        // Request id 1 means resultString holds a JSON list of LocalToneInfo. The first entry for
        // this slot decides what happens: a downloaded tone hands its cache id on for server
        // matching, and a recorded tone adds the recorded row under its Chinese or English name.
        DataBus.requestForResult(38, new BusCallback() {
            @Override
            public void onDataAvailable(int requestId, String resultString, IOException e) {
                String cacheToneId = null;
                if (requestId == 1){
                    List<LocalToneInfo> localToneInfoList = JAGson.getInstance().fromJson(resultString, new TypeToken<List<LocalToneInfo>>() {}.getType());
                    for (LocalToneInfo toneInfo : localToneInfoList){
                        if (toneInfo.getToneIndex() == mToneIndex){
                            if (!toneInfo.getFromRecorder()){
                                cacheToneId = toneInfo.getToneId();
                            } else {
                                boolean isZh = LanguageUtil.isZh(getApplication());
                                showToneFromRecorder(isZh? toneInfo.getToneNameCN() : toneInfo.getToneNameEN(), isCustom);
                            }
                            break;
                        }
                    }
                }
                // Runs whatever the cache result was, so the server list always loads; the loading
                // indicator opened above is closed in that callback.
                getToneList(isCustom, cacheToneId);
            }
        }, mDeviceWrapper.getUID());
    }


    /**
     * 获取铃声列表
     *
     * @param isCustom
     * @param cacheToneId
     */
    private void getToneList(boolean isCustom, String cacheToneId) {
        boolean isZh = LanguageUtil.isZh(getApplication());
        OpenAPIManager.getInstance().getDeviceController().getAppWarningVoiceList(UserCache.getInstance().getAccessToken(),
                isZh ? "cn" : "en", WarnVoiceListInfo.class, new JAResultListener<Integer, WarnVoiceListInfo>() {
                    @Override
                    public void onResultBack(Integer integer, WarnVoiceListInfo warnVoiceListInfo, IOException e) {
                        dismissLoading();

                        VoiceListData customVoiceItem = null;
                        // Only result code 1 with data replaces mToneList; on failure showToneList
                        // gets the earlier value, which is null or emptied on a first load, and
                        // adds nothing.
                        if (integer == 1 && warnVoiceListInfo != null && warnVoiceListInfo.getData() != null) {
                            mToneList = warnVoiceListInfo.getData().getList();
                            if (!TextUtils.isEmpty(cacheToneId)){
                                for (VoiceListData voiceListData : mToneList){
                                    // The key is EncryptionUtil.encode of "id_url" bytes, the same
                                    // form sendAudioDataToDevice stores with request 37. Tone 3 at
                                    // URL u is therefore matched by encode("3_u"), and only on a
                                    // device that is set to custom.
                                    String cacheId = EncryptionUtil.encode((voiceListData.getId() + "_" + voiceListData.getVoice_url()).getBytes());
                                    if (isCustom && cacheToneId.equals(cacheId)){
                                        customVoiceItem = voiceListData;
                                        break;
                                    }
                                }
                            }
                        }
                        showToneList(mToneList, customVoiceItem);
                    }
                });
    }


    /**
     * 选择新的提示音，并塞入队列下载
     *
     * @param integer
     */
    private void selectTone(Integer integer) {
        // A null id drops the current server-tone selection; for slot 0 it still marks custom as
        // wanted so a later save switches the device to custom.
        if (integer == null) {
            if (mToneIndex == 0) {
                mIsSetCustom = true;
            }
            mSelectedToneData = null;
            return;
        }

        mSelectedToneData = findToneData(integer);
        // An id not found in mToneList returns without changing mIsSetCustom.
        if (mSelectedToneData == null) {
            return;
        }

        mIsSetCustom = true;

        // 下载+播放提示音
        downloadToneAndPlay(String.valueOf(mSelectedToneData.getId()), mSelectedToneData.getVoice_url());
    }


    public int getAudioSample() {
        return mAudioSample;
    }


    /**
     * 下载并播放提示音
     *
     * @param toneId   用于缓存提示音的标记
     * @param toneLink 提示音下载地址（缓存用）
     */
    private void downloadToneAndPlay(String toneId, String toneLink) {
        // 做个本地缓存
        final File file = LocalCacheManager.getCacheFile("mp3", 12, toneId, toneLink);
        // The file is cached by tone id and link, so picking the same tone again plays the stored
        // file without a download.
        mSelectedToneFile = file;

        if (file.exists()) {
            // 播放提示音
            playTone(file);
        } else {
            // 下载提示音
            downloadTone(file, toneLink);
        }
    }

    /**
     * 下载提示音到本地
     *
     * @param file 提示音文件
     */
    private void downloadTone(final File file, String toneLink) {
        showLoading();
        final HttpFileCache source = new HttpFileCache();
        final HttpFileCache.HttpFileSource target =
                new HttpFileCache.HttpFileSource(source, file, toneLink, null, true);
        target.setStatusListener(new HttpFileCache.HttpStatusListener() {
            @Override
            public void onDone() {
                dismissLoading();

                playTone(file);
            }

            @Override
            public void onFail(int errorCode) {
                // The partial file is deleted so that a later pick downloads again instead of
                // playing a broken file.
                target.cancel();
                file.delete();
                showDownloadFailed();
            }
        });
        // The cache flag for this path is cleared before the download is queued.
        new LocalCacheManager.Builder().setCache(source).clearFlag(file.getAbsolutePath()).build()
                .put(target, file.getAbsolutePath(), 12);
    }

    /**
     * 播放提示音
     *
     * @param audioFile 提示音文件
     */
    private void playTone(File audioFile) {
        String path = audioFile.getAbsolutePath();
        // One player is reused; selecting the file that is already playing returns early so it
        // does not restart.
        if (mMediaPlayer == null) {
            mMediaPlayer = new MediaPlayer();
        } else if (mMediaPlayer.isPlaying() && path.equals(mPlayFile)) {
            return;
        }

        mPlayFile = path;
        try {
            // reset is needed before setDataSource on a reused player, and prepare runs
            // synchronously on this thread before start.
            mMediaPlayer.reset();
            mMediaPlayer.setDataSource(mPlayFile);
            mMediaPlayer.prepare();
            mMediaPlayer.start();
        } catch (IOException ignore) {

        }
    }


    /**
     * Used when the default row is picked: dropping the data and file makes saveTone skip audio
     * transfer, and false here means saving turns custom ringing off.
     */
    public void clearTone(){
        mSelectedToneData = null;
        mSelectedToneFile = null;
        mIsSetCustom = false;
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            mMediaPlayer.stop();
        }
    }


    public void playStop() {
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            mMediaPlayer.stop();
        }
    }

    /**
     * 保存
     */
    public void saveTone() {
        // Without a selected tone and file only the custom flag is committed, for example when
        // going back to the default.
        if (mSelectedToneData == null || mSelectedToneFile == null) {
            // 没有选择提示音，执行保存，比如是恢复默认值
            sendSaveEvent();
            return;
        }

        // 有选择提示音，且下载成功，先解析，在保存
        enableSaveBtn(false);
        showLoading();
        decodeAudioAndSave();
    }

    /**
     * 解析音频
     */
    private void decodeAudioAndSave() {
        // 开始解析
        if (mAudioDecodeHelper == null) {
            mAudioDecodeHelper = new AudioDecodeHelper();
            mAudioDecodeHelper.setAudioDecodeListener(new AudioDecodeHelper.AudioDecodeListener() {
                @Override
                public void start() {

                }

                @Override
                public void onComplete(String audioPath) {
                    sendAudioDataToDevice(audioPath);
                }

                @Override
                public void onError() {
                    handleSaveResult(false);
                }
            });
        }
        // The decoder gets the device's warning-tone sample rate; its onComplete path continues in
        // sendAudioDataToDevice, and onError reports failure.
        mAudioDecodeHelper.startCapture(mSelectedToneFile.getAbsolutePath(), mDeviceOption.getWTSample());
    }

    /**
     * 发送音频数据到设备上
     *
     * @param audioPath
     */
    private void sendAudioDataToDevice(String audioPath) {
        // Any non-null answer counts as schedule support, even Boolean false.
        boolean isSch = mDeviceOption.isWTSchEnable(false, 1) != null;
        int channelCount = mDeviceWrapper.getChannelCount();
        int funCallUid;
        int channelUid;

        // Single-channel devices use 5 with schedule support and 1 otherwise, for every audio
        // type; only the suffix differs. For example, "/c/t.aac" becomes "/c/t.pcm" when the type
        // is not "AAC". Multi-channel devices always use 5.
        if (channelCount == 1) {
            String audioType = mDeviceOption.getWTType();
            String suffix;
            if ("AAC".equals(audioType)) {
                channelUid = isSch ? 5 : 1;
                suffix = ".aac";
            } else {
                channelUid = isSch ? 5 : 1;
                suffix = ".pcm";
            }
            audioPath = audioPath.replace(".aac", suffix);
        } else {
            channelUid = 5;
        }

        // Gateways use 105 when the doorbell-ring option answers non-null and 5 when it does not;
        // other devices reuse the channel value.
        if (mDeviceWrapper.isGateway()) {
            funCallUid = mDeviceOption.isDoorbellRingEnabled(false) != null ? 105 : 5;
        } else {
            funCallUid = channelUid;
        }

        // Any channel left from an earlier save is released before a new one is built.
        if (mVirtualChannel != null) {
            mVirtualChannel.release();
        }

        if (mDeviceWrapper.isLvDevice()){
            mBufferSize = 4096;
        }
        VirtualChannel.Builder builder = new VirtualChannel.Builder(mDevice, audioPath, mBufferSize)
                .setFileType(funCallUid);

        // The tone slot is passed as the data type only on devices with schedule support.
        if (isSch) {
            builder.setDataType(mToneIndex);
        }
        mVirtualChannel = builder.build();
        mVirtualChannel.init();
        // Runs after the transfer: it stores the tone under the same key that getToneList matches,
        // so the choice is shown again next time, and then commits the flag.
        mVirtualChannel.setCallback(() -> {
            //载荷数据
            String cacheKey = EncryptionUtil.encode((mSelectedToneData.getId() + "_" + mSelectedToneData.getVoice_url()).getBytes());
            //保存到本地
            DataBus.requestForResult(37, null, mDeviceWrapper.getUID(), mToneIndex, cacheKey, mSelectedToneData.getName_cn(), mSelectedToneData.getName_en(), false);
            sendSaveEvent();
        });
        // The callback is set before send so that completion is not missed.
        mVirtualChannel.send();
    }



    /**
     * 设置提示音自定义还是使用系统音
     */
    private void sendSaveEvent(){
        // Nothing to commit, so success is reported straight away.
        if (mIsCustom == mIsSetCustom) {//没有修改就直接返回
            handleSaveResult(true);
            return;
        }
        // 执行保存
        SetOptionSession session = mDeviceOption.newSetSession();
        // Multi-channel devices apply the setting to the current channel only.
        if (mDeviceWrapper.getChannelCount() > 1) {
            session.enableChannelSetting(mCurrentChannel);
        }
        session.customMotionRing(mIsSetCustom, mDeviceWrapper.isGateway());
        // Only a commit return of 0 re-shows loading to wait for the listener, which reports
        // errCode 0 as success.
        if (session.usePassword()
                .closeAfterFinish()
                .enableCombine(true)// 支持合并
                .addListener((device, errCode, optionCode, extra) -> {
                    handleSaveResult(errCode == 0);
                }).commit() == 0) {
            dismissLoading();
            showLoading();
        }
    }

    private void handleSaveResult(boolean succeed) {
        dismissLoading();
        enableSaveBtn(true);
        if (succeed) {
            //更新mSelectedItem为选中的Item
            Opt.ofNullable(checkedPosition.getValue()).map(Event::peekContent).map(index -> _mSettingItems.get(index))
                    .ifPresent(item -> mSelectedItem = item);
            String toneName = Opt.ofNullable(mSelectedItem).map(X35DevAlarmWarningTone::getName).orElse(getDefName());
            saveSuccess.postValue(new Event<>(new Intent().putExtra(TONE_NAME, toneName)));
        } else {
            showErrorMsg(getString(SrcStringManager.SRC_devicesetting_setup_fail));
        }
    }

    public MutableLiveData<Event<Integer>> getCheckedPosition() {
        return checkedPosition;
    }

    public MutableLiveData<Event<Intent>> getSaveSuccess() {
        return saveSuccess;
    }

    public MutableLiveData<Event<List<X35DevAlarmWarningTone>>> getItems() {
        return _items;
    }

    public MutableLiveData<Event<Intent>> getGoRecordVoice() {
        return goRecordVoice;
    }

    public MutableLiveData<Event<String>> getChangedRecord() {
        return changedRecord;
    }

    /**
     * 设置默认铃声
     *
     */
    private void showToneFromDefault(){
        //清空选择状态
        for (X35DevAlarmWarningTone item : _mSettingItems) {
            item.setChecked(false);
        }
        mDefItem.setChecked(true);
        mSelectedItem = mDefItem;
        notifyDataSetChanged();
    }


    /**
     * 设置私语铃声
     * @param recordName
     * @param isCustom
     */
    private void showToneFromRecorder(String recordName, boolean isCustom) {
        // Other rows are unchecked only when the recorded tone becomes the checked one.
        if (isCustom){
            //清空选择状态
            for (X35DevAlarmWarningTone item : _mSettingItems) {
                item.setChecked(false);
            }
        }
        if (mCustomItem == null){
            // The recorded row is inserted once, just before the record row; later calls only
            // rename it and update its check.
            int index = _mSettingItems.indexOf(mRecordItem);
            mCustomItem = new X35DevAlarmWarningTone(ITEM_TYPE_CHECK, recordName, isCustom);
            _mSettingItems.add(index, mCustomItem);
        } else {
            mCustomItem.setName(recordName);
            mCustomItem.setChecked(isCustom);
        }
        if (isCustom){
            mSelectedItem = mCustomItem;
        }
        notifyDataSetChanged();
    }


    private void notifyDataSetChanged(){
        _items.postValue(new Event<>(_mSettingItems));
    }

    private void showDownloadFailed(){
        dismissLoading();
        showErrorMsg(getApplication().getString(SrcStringManager.SRC_deviceSetting_Videobackup_download_failed));
    }

    private void showToneList(List<VoiceListData> list, VoiceListData customVoice){
        if (list != null && !list.isEmpty()){
            boolean isZh = LanguageUtil.isZh(getApplication());
            // Server tones go right after the default row, or at index 0 when there is none
            // (indexOf gives -1). Because the cache callback runs first, [Default, Recorded,
            // Record] plus three tones becomes [Default, T1, T2, T3, Recorded, Record].
            int index = getDefItemPosition() + 1;
            for (VoiceListData data : list){
                // Only the tone matched from the local cache starts checked and becomes
                // mSelectedItem.
                boolean checked = data.equals(customVoice);
                X35DevAlarmWarningTone tone = new X35DevAlarmWarningTone(ITEM_TYPE_CHECK, isZh ? data.getName_cn() : data.getName_en(), checked)
                        .withToneId(data.getId());
                _mSettingItems.add(index, tone);
                if (checked){
                    mSelectedItem = tone;
                }
                index += 1;
            }
            notifyDataSetChanged();
        }
    }


    /**
     * Any running preview stops first. Without a default row getDefItemPosition is -1, so that
     * branch never matches. The record row opens the recorder without changing the checked
     * position.
     */
    public void onItemClick(int position) {
        playStop();

        X35DevAlarmWarningTone item = _mSettingItems.get(position);
        if (position == getDefItemPosition()) {
            checkedPosition.postValue(new Event<>(position));
            clearTone();
        } else if (position == getRecordItemPosition()){
            goRecordVoice.postValue(new Event<>( new Intent(getApplication(), RecordToneActivity.class)
                    .putExtra("uid_key", mDeviceWrapper.getUID())
                    .putExtra("channel", mCurrentChannel)
                    .putExtra("tone_index" , mToneIndex)
                    .putExtra("audio_samplerate" , mAudioSample)));
        } else {
            checkedPosition.postValue(new Event<>(position));
            selectTone(item.getToneId());
        }

    }

    /**
     * Linear search by id; duplicates resolve to the first match.
     */
    private WarnVoiceListInfo.VoiceListData findToneData(int integer) {
        if (mToneList == null) {
            return null;
        }
        for (WarnVoiceListInfo.VoiceListData item : mToneList) {
            if (item.getId() == integer) {
                return item;
            }
        }
        return null;
    }

    private String getDefName(){
        return getApplication().getString(SrcStringManager.SRC_deviceSetting_tone_Settings_default);
    }

    private int getDefItemPosition(){
        return _mSettingItems.indexOf(mDefItem);
    }

    private int getRecordItemPosition(){
        return _mSettingItems.indexOf(mRecordItem);
    }

    public void onRecordResult(ActivityResult result) {
        // Only an OK result with both a name and a path shows the recorded tone as checked. On a
        // device already set to custom the UI gets changedRecord; otherwise mIsSetCustom becomes
        // true so saving commits the change.
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent data = result.getData();
            if (data != null) {
                String recordName = data.getStringExtra(TONE_NAME);
                String recordPath = data.getStringExtra(TONE_PATH);
                if ((!TextUtils.isEmpty(recordName)) && (!TextUtils.isEmpty(recordPath))){//显示是私语
                    showToneFromRecorder(recordName, true);
                    if (mIsCustom){
                        changedRecord.setValue(new Event<>(recordName));
                    } else {
                        mIsSetCustom = true;
                    }
                }
                // Runs even when the result carried no name, as long as a recorded row exists.
                if (mCustomItem != null){
                    selectTone(mCustomItem.getToneId());
                }
            }
        }
    }

    private void enableSaveBtn(boolean enable){

    }
}
