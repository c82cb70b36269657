/*
 * Drives the privacy-mask screen, where the user draws up to four rectangles over a device's live
 * video and saves them to the device as cover regions. initData reads the existing regions, and
 * initView then builds the player, the list adapter and a thumbnail request. The frame size comes
 * from either the thumbnail or the first rendered frame, and whichever arrives first calls
 * restoreData, which queues one addRect per stored region. Each rectangle is a ShadowRectView
 * overlay in mDisplayFl, paired by index with a PrivacyMaskInfo in mData, which the list shows.
 * saveData turns mData into regions and sends them only when they differ from what was read.
 */
package com.bravora.modulemain.x350.model;

import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.util.ArrayMap;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.jagles.view.JAGLSurfaceView;
import com.google.gson.reflect.TypeToken;
import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.dalvafen.bussiness.device.option.SetOptionSession;
import com.dalvafen.bussiness.player.DevicePlayer;
import com.dalvafen.bussiness.player.RenderPipe;
import com.dalvafen.bussiness.player.listener.OnPlayErrorListener;
import com.dalvafen.bussiness.player.listener.OnRenderedFirstFrameListener;
import com.dalvafen.bussiness.player.listener.SurfaceCallback;
import com.dalvafen.http.manager.ThumbManager;
import com.dalvafen.http.pojo.device.ThumbInfo;
import com.bravora.commonutils.pojo.RemoteInfo;
import com.bravora.commonutils.pojo.Size;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.commonutils.weight.ShadowRectView;
import com.bravora.modulemain.R;
import com.bravora.modulemain.databinding.X35MainActivitySettingPrivacyAreaBinding;
import com.bravora.modulemain.pojo.PrivacyMaskInfo;
import com.bravora.modulemain.x350.view.adapter.X35PrivacyAreaAdapter;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 隐私区域VM
 * 隐私区域设置
 *
 */
public class X35DevSettingPrivacyAreaVM extends X35BaseSettingVM implements SurfaceCallback,
        OnRenderedFirstFrameListener, OnPlayErrorListener {
    private static final String TAG = "X35DevSettingPrivacyArea";

    private DevicePlayer mLivePlayer;
    private RenderPipe mRenderPipe;
    /**
     * Pixel size of the video frame, taken from the thumbnail or the first rendered frame. It
     * stays zero until known, and while either is zero onClickAdd and the layout step of addRect
     * do nothing.
     */
    private int mImageW;
    private int mImageH;
    /**
     * Cover settings read from the device in initData. restoreData rebuilds rectangles from the
     * first entry that has regions, and compareWhetherSameOrNot checks new regions against that
     * same entry.
     */
    List<RemoteInfo.DevCoverSetting> mDevCoverSettings = null;
    private RecyclerView mPrivacyMaskRv;
    private X35PrivacyAreaAdapter mAdapter;
    private List<PrivacyMaskInfo> mData;
    private int mColor;
    /**
     * Overlay views kept index-aligned with mData. addRect appends here at once but adds to mData
     * only after layout, so for a short time this list can be longer, which is why onRectChange
     * checks the size of mData.
     */
    private List<ShadowRectView> mShadowRect = new ArrayList<>();
    private MutableLiveData<Delete> delete;
    /**
     * addRect compares mData against this limit, and saveData sends it to the device as the
     * maximum region count.
     */
    private static final int MAX_RECT = 4;
    private TextView mDescTv;
    private Handler mHandler;
    /**
     * Allows a single delayed retry in onRenderedFirstFrame when neither the render pipe nor the
     * player reports a frame size yet.
     */
    private boolean mRetryGetFrameSize = true;
    /**
     * Set by restoreData on its first run. After that the thumbnail callback and
     * onRenderedFirstFrame return early, so stored regions are added at most once.
     */
    private boolean mIsRestore;

    public X35DevSettingPrivacyAreaVM(Application application) {
        super(application);
    }

    JAGLSurfaceView mDisplayGlv;
    FrameLayout mDisplayFl;
    /**
     * Set in onSurfaceCreated and cleared in onDestroy, so onResume restarts the player only once
     * a surface exists.
     */
    private boolean mSurfaceCreated;


    public void onResume() {
        if (mSurfaceCreated && mLivePlayer != null) {
            mLivePlayer.start();
        }
    }

    public void onPause() {
        if (mLivePlayer != null) {
            mLivePlayer.stop();
        }
    }

    /**
     * Releasing the handler's queue drops pending restore posts and the frame-size retry. Nulling
     * the handler also makes restoreData and onRenderedFirstFrame skip posting afterwards.
     */
    public void onDestroy() {
        if (mLivePlayer != null) {
            mLivePlayer.release();
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        mSurfaceCreated = false;
    }

    @Override
    public void initData(Intent intent) {
        super.initData(intent);
        mHandler = new Handler();
        // Must run before initView, which reads mDevCoverSettings to pick the description text.
        // The handler created here is the one restoreData and the retry post to.
        String settingText = mDeviceOption.getVideoCoverAreas(true);
        mDevCoverSettings = JAGson.getInstance().fromJson(settingText, new TypeToken<List<RemoteInfo.DevCoverSetting>>() {
        }.getType());
    }

    public void initView(X35MainActivitySettingPrivacyAreaBinding binding) {
        mDisplayGlv = binding.displayGlv;
        mDisplayFl = binding.displayContainerFl;
        // Gives the video container a 16:9 height from the screen width, for example 1080 px wide
        // gives 607 px. This happens only when that height is shorter than the screen.
        int screenWidth = getApplication().getResources().getDisplayMetrics().widthPixels;
        int screenHeight = getApplication().getResources().getDisplayMetrics().heightPixels;
        int wantedHeight = (int) (screenWidth * 9f / 16f);
        if (wantedHeight < screenHeight) {
            ViewGroup.LayoutParams paramsOfDisplayFl = mDisplayFl.getLayoutParams();
            if (paramsOfDisplayFl != null) {
                paramsOfDisplayFl.height = wantedHeight;
                mDisplayFl.setLayoutParams(paramsOfDisplayFl);
            }
        }
        mPrivacyMaskRv = binding.rvContent;
        mDescTv = binding.privacyDescriptionTv;
        // The player is keyed by the GL view's hash code. The callbacks registered here lead to
        // onSurfaceCreated, onRenderedFirstFrame and onPlayError.
        mLivePlayer = (DevicePlayer) mDevice.createLivePlayer(
                mDisplayGlv.hashCode());
        mRenderPipe = mLivePlayer.bindSurfaceView(mDisplayGlv);
        mRenderPipe.setSurfaceCallback(this);
        mLivePlayer.setOnRenderedFirstFrameListener(this);
        mLivePlayer.setOnPlayErrorListener(this);

        // Marks only the current channel as streaming and selects stream mode 0 for it, committed
        // as one property change.
        Map<Integer, Boolean> typeStatus = new ArrayMap<>();
        typeStatus.put(mCurrentChannel, true);
        Map<String, Object> channelMode = new ArrayMap<>();
        channelMode.put("PROP_CHANNEL", mCurrentChannel);
        channelMode.put("PROP_STREAM_MODE", 0);
        mLivePlayer.getProperty()
                .put("PROP_STREAM_STATE", typeStatus)
                .put("PROP_STREAM_MODE", channelMode)
                .commit();

        // Consumes every touch on the video surface, so only the rectangle overlays stacked in
        // mDisplayFl react to gestures.
        mDisplayGlv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        initAdapter();
        mDisplayGlv.setViewAspect(1f);
        mRenderPipe.enableScroll(false);
        mRenderPipe.setSplit(0);
        mRenderPipe.enableKeepAspect(true, mCurrentChannel);
        mColor = getApplication().getResources().getColor(R.color.src_c1);

        // The description text switches to the privacy explanation only when the first stored
        // setting already has regions; deleteRect and addRect switch it later.
        if (mDevCoverSettings != null && !mDevCoverSettings.isEmpty() && mDevCoverSettings.get(0).getRegions() != null &&
                mDevCoverSettings.get(0).getRegions().size() > 0) {
            mDescTv.setText(SrcStringManager.SRC_devicesetting_privacy_Description);
        }
        String key = getDeviceMediaKey();
        // The thumbnail's source size can supply the frame size before any video renders. It is
        // ignored once restoreData has run or when a dimension is missing or not positive.
        ThumbManager.getInstance().getThumb(key, mCurrentChannel, new ThumbManager.OnThumbCallback() {
            @Override
            public void onThumb(ThumbInfo thumbInfo) {
                if (mIsRestore || thumbInfo == null || thumbInfo.getSourceWidth() <= 0 || thumbInfo.getSourceHeight() <= 0) {
                    return;
                }
                mImageW = thumbInfo.getSourceWidth();
                mImageH = thumbInfo.getSourceHeight();
                restoreData();
            }
        });
    }

    private void initAdapter() {
        mData = new ArrayList<>();
        mAdapter = new X35PrivacyAreaAdapter(getApplication(), mData);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplication());
        mPrivacyMaskRv.setLayoutManager(linearLayoutManager);
        mPrivacyMaskRv.setAdapter(mAdapter);
        mAdapter.setListener(mEditListener);
    }

    /**
     * Created lazily so the screen can observe delete requests before any are posted.
     */
    public MutableLiveData<Delete> getDeleteDialog() {
        if (delete == null) {
            delete = new MutableLiveData<>();
        }
        return delete;
    }

    public class Delete {
        int position;

        Delete(int position) {
            this.position = position;
        }

        public int getPosition() {
            return position;
        }
    }

    public void showDeleteDialog(final int index) {
        // postValue lets the request be posted from any thread; the index is the row in mData and
        // mShadowRect.
        getDeleteDialog().postValue(new Delete(index));
    }

    /**
     * Removes the row and its overlay at the same index, keeping both lists aligned. When no rows
     * remain, the text goes back to the add prompt.
     */
    public void deleteRect(int index) {
        mData.remove(index);
        mAdapter.notifyItemRemoved(index);
        mAdapter.notifyDataSetChanged();
        if (mData.size() == 0) {
            mDescTv.setText(SrcStringManager.SRC_Devicesetting_click_add);
        }
        // Remaining overlays are relabelled 1-based in list order, so after removing index 1 of
        // three, the labels read 1 and 2.
        ShadowRectView shadowRectView = mShadowRect.remove(index);
        for (int i = 0; i < mShadowRect.size(); i++) {
            ShadowRectView shadowRectViews = mShadowRect.get(i);
            shadowRectViews.setContent("" + (i + 1));
        }
        shadowRectView.setListener(null);
        mDisplayFl.removeView(shadowRectView);
    }

    X35PrivacyAreaAdapter.OnEditListener mEditListener = new X35PrivacyAreaAdapter.OnEditListener() {
        @Override
        public void onEdit(int index) {
            // Status 1 is the state addRect gives new rectangles and status 2 the one it gives
            // restored ones. Edit and save move both the row and the overlay between them.
            mData.get(index).setStatus(1);
            mAdapter.notifyItemChanged(index);
            mShadowRect.get(index).switchStatus(1);
        }

        @Override
        public void onDelete(int index) {
            showDeleteDialog(index);
        }

        @Override
        public void onSave(int index) {
            mData.get(index).setStatus(2);
            mShadowRect.get(index).switchStatus(2);
            mAdapter.notifyItemChanged(index);
        }
    };

    final ShadowRectView.OnTouchEventListener mTouchListener = new ShadowRectView.OnTouchEventListener() {
        @Override
        public void onRectChange(ShadowRectView shadowRectView) {
            // Converts the overlay into percentages of the fitted image area. For example, offsetX
            // 270 with minOffsetX 0 and maxWidth 1080 gives x = 25, and a rect scale of 0.2 gives
            // w = 20.
            float x = (shadowRectView.getOffsetX() - shadowRectView.getMinOffsetX()) * 100 / shadowRectView.getMaxWidth();
            float y = (shadowRectView.getOffsetY() - shadowRectView.getMinOffsetY()) * 100 / shadowRectView.getMaxHeight();
            float w = shadowRectView.getRectScaleX() * 100;
            float h = shadowRectView.getRectScaleY() * 100;
            // Finds the overlay by identity. An overlay whose row has not yet been added by
            // addRect's deferred step is skipped.
            for (int i = 0; i < mShadowRect.size(); i++) {
                if (mShadowRect.get(i) == shadowRectView) {
                    if (mData.size() <= i) {
                        continue;
                    }
                    mData.get(i).setCenterX(x);
                    mData.get(i).setCenterY(y);
                    mData.get(i).setRectW(w);
                    mData.get(i).setRectH(h);
                    mAdapter.notifyItemChanged(i);
                    return;
                }
            }
        }

        @Override
        public void onClickEdit(ShadowRectView shadowRectView) {

        }

    };

    /**
     * Flags the restore before checking for data, so even with nothing stored, later frame-size
     * callbacks stop triggering it.
     */
    private void restoreData() {
        mIsRestore = true;
        if (mDevCoverSettings == null || mDevCoverSettings.isEmpty()) {
            return;
        }
        Iterator<RemoteInfo.DevCoverSetting> iterator = mDevCoverSettings.iterator();
        while (iterator.hasNext()) {
            RemoteInfo.DevCoverSetting devCoverSetting = iterator.next();
            List<RemoteInfo.Regions> regionsList = devCoverSetting.getRegions();
            if (regionsList == null || regionsList.size() == 0) {
                continue;
            }
            for (int i = 0; i < regionsList.size(); i++) {
                PrivacyMaskInfo maskInfo = new PrivacyMaskInfo();
                maskInfo.setCenterX(regionsList.get(i).getRegionX());
                maskInfo.setCenterY(regionsList.get(i).getRegionY());
                maskInfo.setRectW(regionsList.get(i).getRegionW());
                maskInfo.setRectH(regionsList.get(i).getRegionH());
                // Each region is added on a later handler turn with the stored percentages. If the
                // handler is already gone, nothing is restored.
                if (mHandler != null) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            addRect(false, maskInfo.getCenterX(), maskInfo.getCenterY(), maskInfo.getRectW(), maskInfo.getRectH(), 0);
                        }
                    });
                }
            }
            // only the first setting with regions is restored
            break;
        }
    }

    public void onClickAdd() {
        // New rectangles need the frame size so addRect can fit them to the image area.
        if (mImageW == 0 || mImageH == 0) {
            return;
        }
        addRect(true, -1, -1, -1, -1, 0);
    }

    /**
     * Adds the overlay, its number and the description text at once, but sizing and the mData row
     * wait for layout. A -1 for a coordinate keeps the default position or size from the fitted
     * area.
     */
    private void addRect(boolean isAdd, float centerX, float centerY, float rectW, float rectH, int colorIndex) {
        if (mData.size() >= MAX_RECT) {
            showErrorMsg(getApplication().getString(SrcStringManager.SRC_devicesetting_privacy_area_Upper_limit));
            return;
        }
        ShadowRectView shadowRectView = new ShadowRectView(getApplication());
        shadowRectView.setBackgroundColor(mColor);
        shadowRectView.setBorderColor(mColor);
        shadowRectView.switchStatus(isAdd ? 1 : 2);
        shadowRectView.setVisibility(View.INVISIBLE);
        //等待布局完成才能拿到宽高
        shadowRectView.post(() -> {
            float width = shadowRectView.getMeasuredWidth();
            float height = shadowRectView.getMeasuredHeight();
            if (mImageW == 0 || mImageH == 0 || width == 0 || height == 0) {
                return;
            }

            float imageW;
            float imageH;
            // Letterbox fit of the frame into the view. For example, a 1920x1080 frame (ratio
            // 1.78) in a 1080x810 view (1.33) takes the second branch, giving 1080x607.5.
            float imageRatio = (float) mImageW / mImageH;
            float viewRatio = width / height;
            if (imageRatio < viewRatio) {
                imageW = height * imageRatio;
                imageH = height;
            } else if (imageRatio > viewRatio) {
                imageW = width;
                imageH = width / imageRatio;
            } else {
                imageW = width;
                imageH = height;
            }

            shadowRectView.setMaxWidth(imageW);
            shadowRectView.setMaxHeight(imageH);
            // Minimum size is 20% of the fitted width and 15% of its height, which is 216x91.1 in
            // the example above.
            shadowRectView.setMinWidth(shadowRectView.getMaxWidth() * 0.2F);
            shadowRectView.setMinHeight(shadowRectView.getMaxHeight() * 0.15F);
            // Offsets centre the fitted area in the view. In the example minOffsetX is 0 and
            // minOffsetY is 405 - 303.75 = 101.25.
            shadowRectView.setMinOffsetX(width / 2f - imageW / 2f);
            shadowRectView.setMinOffsetY(height / 2f - imageH / 2f);

            PrivacyMaskInfo maskInfo = new PrivacyMaskInfo();
            maskInfo.setCenterX(shadowRectView.getMinOffsetX());
            maskInfo.setCenterY(shadowRectView.getMinOffsetY());
            maskInfo.setRectW(shadowRectView.getMinWidth());
            maskInfo.setRectH(shadowRectView.getMinHeight());
            maskInfo.setColorIndex(colorIndex);
            maskInfo.setStatus(isAdd ? 1 : 2);

            // Stored percentages map back to view pixels, so centerY 50 becomes 0.5 * 607.5 +
            // 101.25 = 405.
            if (centerX >= 0) {
                float wantedCenterX = (centerX / 100 * shadowRectView.getMaxWidth()) + shadowRectView.getMinOffsetX();
                shadowRectView.setOffsetX(wantedCenterX);
                maskInfo.setCenterX(wantedCenterX);
            }
            if (centerY >= 0) {
                float wantedCenterY = (centerY / 100 * shadowRectView.getMaxHeight()) + shadowRectView.getMinOffsetY();
                shadowRectView.setOffsetY(wantedCenterY);
                maskInfo.setCenterY(wantedCenterY);
            }
            if (rectW >= 0) {
                float wantedWidth = (rectW / 100 * shadowRectView.getMaxWidth());
                shadowRectView.setRectWidth(wantedWidth);
                maskInfo.setRectW(wantedWidth);
            }
            if (rectH >= 0) {
                float wantedHeight = (rectH / 100 * shadowRectView.getMaxHeight());
                shadowRectView.setRectHeight(wantedHeight);
                maskInfo.setRectH(wantedHeight);
            }
            mData.add(maskInfo);
            mAdapter.notifyDataSetChanged();
            // The overlay is shown only after its geometry and row are set, so a half-sized
            // rectangle is never visible.
            shadowRectView.resetRect();
            shadowRectView.setVisibility(View.VISIBLE);
        });
        shadowRectView.setListener(mTouchListener);

        // The label equals the new list size, so the third overlay reads 3.
        mShadowRect.add(shadowRectView);
        shadowRectView.setContent("" + (mShadowRect.size()));
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        mDisplayFl.addView(shadowRectView, params);
        // The string is compared so the text is set only when it differs.
        String describe = mDescTv.getText().toString();
        if (!describe.equals(getString(SrcStringManager.SRC_devicesetting_privacy_Description))) {
            mDescTv.setText(SrcStringManager.SRC_devicesetting_privacy_Description);
        }
    }


    @Override
    public void onPlayError(MonitorDevice monitorDevice, int errorCode, int subCode) {
        // Only error code 10 hides the loading indicator; other codes are ignored here.
        if (errorCode == 10) {
            mRenderPipe.dismissLoading(mCurrentChannel);
        }
    }

    @Override
    public void onRenderedFirstFrame(MonitorDevice monitorDevice, int channel) {
        // The frame size comes first from the render pipe, falling back to the player. Once known,
        // it triggers the restore and hides the loading indicator.
        if (mIsRestore) {
            return;
        }
        Size size = mRenderPipe.getFrameSize(channel);
        if (size == null) {
            size = mLivePlayer.getFrameSize(channel);
        }
        if (size == null) {
            // After the single retry 800 ms later, a missing size leaves the loading indicator
            // showing and relies on the thumbnail for the frame size.
            if (mRetryGetFrameSize) {
                mRetryGetFrameSize = false;
                if (mHandler != null) {
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            onRenderedFirstFrame(monitorDevice, channel);
                        }
                    }, 800);
                }
            }
            return;
        }
        mImageW = size.getWidth();
        mImageH = size.getHeight();
        restoreData();
        mRenderPipe.dismissLoading(channel);
    }


    @Override
    public void onSurfaceCreated(int width, int height) {
        // Marks the surface ready and starts the player. A channel connect is started only when
        // the channel is neither connected nor connecting.
        mSurfaceCreated = true;
        mRenderPipe.setScreenCount(mDeviceWrapper.getChannelCount());
        mRenderPipe.setBorderColor(0xFFFFFF);
        mRenderPipe.showLoading(mCurrentChannel);
        mRenderPipe.disableOSDTexture();
        // Channel 0 keeps the default screen; other channels are selected explicitly.
        if (mCurrentChannel > 0) {
            mRenderPipe.selectScreen(mCurrentChannel);
        }
        if (mLivePlayer != null) {
            mLivePlayer.start();
        }
        if (!mDevice.isConnected(mCurrentChannel) && !mDevice.isConnecting(mCurrentChannel)) {
            mDevice.connect(mCurrentChannel);
        }
    }

    /**
     * Builds one region per row in mData order, each carrying the same colour, and returns without
     * sending when the regions match those read from the device.
     */
    public void saveData() {
        List<RemoteInfo.Regions> regionsList = new ArrayList<>();
        for (int i = 0; i < mData.size(); i++) {
            RemoteInfo.Regions regions = new RemoteInfo.Regions();
            PrivacyMaskInfo maskInfo = mData.get(i);
            regions.setRegionX(maskInfo.getCenterX());
            regions.setRegionY(maskInfo.getCenterY());
            regions.setRegionW(maskInfo.getRectW());
            regions.setRegionH(maskInfo.getRectH());
            // Integer.toHexString of an opaque ARGB colour gives eight digits, so dropping the
            // first two removes alpha, as in ff3366cc to 3366cc.
            regions.setRegionColor(Integer.toHexString(mColor).substring(2));//不需要前缀
            regionsList.add(regions);
        }
        boolean whetherSame = compareWhetherSameOrNot(regionsList);
        if (whetherSame) {
            return;
        }

        RemoteInfo.DevCoverSetting devCoverSetting = new RemoteInfo.DevCoverSetting();
        devCoverSetting.setChannelNum(mCurrentChannel);
        devCoverSetting.setMaxRegion(MAX_RECT);
        // An empty region list still gets sent, with the cover disabled, which clears masks that
        // were there before.
        devCoverSetting.setEnabled(!regionsList.isEmpty());
        devCoverSetting.setRegions(regionsList);
        List<RemoteInfo.DevCoverSetting> devCoverSettingList = new ArrayList<>();
        devCoverSettingList.add(devCoverSetting);
        String json = JAGson.getInstance().toJson(devCoverSettingList);
        // The session uses the password, can be combined with other settings and times out after
        // 20000 ms.
        SetOptionSession setOptionSession = mDeviceOption.newSetSession().usePassword().setVideoCoverAreas(json)
                .enableCombine(true).setTimeout(20000);
        // Per-channel targeting is added only for devices with more than one channel.
        if (mDeviceWrapper.getChannelCount() > 1) {
            setOptionSession.enableChannelSetting(mCurrentChannel);
        }
        setOptionSession.commit();
    }

    /**
     * Returns true when nothing needs saving. With no settings read and an empty new list it also
     * returns true, so nothing is sent.
     */
    private boolean compareWhetherSameOrNot(List<RemoteInfo.Regions> regionsList) {//默认为不相等
        if (mDevCoverSettings != null) {//如果之前设备有保存隐私区域信息
            List<RemoteInfo.Regions> regionsList1 = new ArrayList<>();//旧的
            for (RemoteInfo.DevCoverSetting setting : mDevCoverSettings) {
                if (setting.getRegions() != null && !setting.getRegions().isEmpty()) {
                    regionsList1 = setting.getRegions();
                    break;
                }
            }
            // Lists must have the same size, and each old region must equal some new region by
            // Regions.equals. Order does not matter, so [A,B] matches [B,A].
            if (regionsList1.size() == regionsList.size()) {
                Iterator<RemoteInfo.Regions> iterator = regionsList1.iterator();
                while (iterator.hasNext()) {
                    RemoteInfo.Regions region1 = iterator.next();
                    boolean isContain = false;
                    Iterator<RemoteInfo.Regions> iterator1 = regionsList.iterator();
                    while (iterator1.hasNext()) {
                        RemoteInfo.Regions region2 = iterator1.next();
                        boolean isSame = region1.equals(region2);
                        if (isSame) {
                            isContain = true;
                            break;
                        }
                    }
                    if (!isContain) {
                        return false;
                    }
                }
                return true;
            }
        } else {//第一次是否保存隐私区域信息
            if (regionsList.isEmpty()) {//此情况不让保存
                return true;
            }
        }
        return false;
    }

    /**
     * Thumbnails are keyed by device id for IP/DDNS devices and by the eseeid otherwise.
     */
    private String getDeviceMediaKey() {
        if (mDeviceWrapper.isIPDDNSDev()) {
            return String.valueOf(mDeviceWrapper.getInfo().getDevice_id());
        } else {
            return mDeviceWrapper.getInfo().getEseeid();
        }
    }
}
