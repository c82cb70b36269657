package com.dalvafen.bussiness.player;

import com.dalvafen.bussiness.listener.CaptureCallback;
import com.dalvafen.bussiness.listener.RecordCallback;
import com.dalvafen.bussiness.player.listener.OnRenderChangedListener;
import com.dalvafen.bussiness.player.listener.SurfaceCallback;
import com.bravora.commonutils.pojo.Size;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 渲染管道
 */
public interface RenderPipe {

    /**
     * The annotation has source retention only, so it does not exist at runtime. The allowed
     * values are the three SCALE_TYPE constants below.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface ScaleType {
    }

    /**
     * 放大缩放
     */
    int SCALE_TYPE_IN = 1;
    /**
     * 缩小缩放
     */
    int SCALE_TYPE_OUT = 0;
    /**
     * 停止自动缩放
     */
    int SCALE_TYPE_STOP = -1;


    /**
     * 添加渲染状态监听
     *
     * @param stateCallback
     */
    void setSurfaceCallback(SurfaceCallback stateCallback);

    /**
     * 消除贴图
     */
    void cleanTexture();

    /**
     * 贴图加载
     *
     * @param path         贴图路径
     * @param screenIndex  贴图所在窗口序号
     * @param textureIndex 贴图序号
     */
    void loadImageTexture(String path, int screenIndex, int textureIndex);

    /**
     * A single index is used here, unlike loadImageTexture(), which takes both a screen index and
     * a texture index.
     */
    void removeImageTexture(int index);

    /**
     * 设置分屏的边框颜色
     */
    void setBorderColor(int color);

    /**
     * This overload targets one split screen, while the single-argument form has no screen index.
     */
    void setBorderColor(int screenIndex, int color);

    /**
     * 显示加载
     */
    void showLoading(int screenIndex);

    /**
     * This pairs with showLoading() for the same screen index, and isLoadingShow() reports the
     * result.
     */
    void dismissLoading(int screenIndex);

    boolean isLoadingShow(int screenIndex);

    void setIsX35Display(boolean isX35Display);

    /**
     * 选中指定分屏
     *
     * @param screenIndex 所在分屏
     */
    void selectScreen(int screenIndex);

    /**
     * 是否保持纵宽比
     *
     * @param isKeepAspect true 保持纵宽比 false 不保持纵宽比
     */
    void enableKeepAspect(boolean isKeepAspect, int horScreenRatio);

    /**
     * 不同屏幕方向上KeepAspect处理
     * @param keepAspect
     */
    void switchFullScreenEnableKeepAspect(boolean keepAspect);

    /**
     * 重置画面位置
     *
     * @param screenIndex 分屏所在位置
     */
    void resetPosition(boolean fromP2p, int screenIndex);

    /**
     * 支持缩放
     *
     * @param scaleEnabled
     */
    void enableScale(boolean scaleEnabled);

    /**
     * 放大区域
     *
     * @param logicIndex 放大区所在位置
     * @param points     顶点的坐标
     */
    void scaleScreen(int logicIndex, float... points);

    /**
     * 设置缩放矩阵参数
     *
     * @param points 矩阵参数
     */
    void setScaleParams(float[] points);

    /**
     * The Once variant is a separate call, so callers must choose which one matches the reset they
     * need.
     */
    void cleanFishEyeParamFlag();

    void cleanFishEyeParamFlagOnce();

    /**
     * 还原缩放的区域
     */
    void resetScaleScreen(int screenIndex);

    /**
     * 支持移动
     *
     * @param scrollEnabled
     */
    void enableScroll(boolean scrollEnabled);

    /**
     * 支持回中
     *
     * @param doubleClickEnabled
     */
    void enableDoubleClick(boolean doubleClickEnabled);

    /**
     * 获取分屏模式
     */
    int getSplitMode();

    void setSplit(int mode);

    void setDisplayMode(int fisheyeMode);

    int getDisplayMode();

    /**
     * A single call carries every fisheye parameter. isVirtualReflactor is passed as a byte array
     * together with number.
     */
    void setFishEyeParams(int flag, int winMode, float animOffset, float centerX, float centerY, float radius, float angle, float paramK, int carType, byte[] isVirtualReflactor, int number, boolean fullByXCJM);

    /**
     * 设置屏数
     *
     * @param screenCount
     */
    void setScreenCount(int screenCount);

    /**
     * 截屏
     *
     * @param path   保存地址
     */
    void capture(String path, int format, int delay);

    void setCaptureCallback(CaptureCallback captureCallback);

    /**
     * 开始录制
     */
    void startRecording(String dir, int hardwareDecoder);

    /**
     * This overload adds channel, bit rate and resolution. The two-argument form takes a hardware
     * decoder value instead.
     */
    void startRecording(String dir, int channel, int bit_rate, int resolution);

    /**
     * 录制是否正在进行
     */
    boolean isRecording();

    /**
     * 结束录制
     *
     * @param isStopReq
     */
    void stopRecording(boolean isStopReq);

    /**
     * 设置录屏回调
     *
     * @param recordCallback
     */
    void setRecordCallback(RecordCallback recordCallback);

    /**
     * 设置渲染分屏模式改变监听
     *
     * @param onRenderChangedListener
     */
    void setOnRenderChangedListener(OnRenderChangedListener onRenderChangedListener);

    /**
     * 设置纹理区域偏移
     *
     * @param offset 偏移大小
     * @param layer  渲染层
     */
    void setTextureVerticalOffset(float offset, int layer);

    /**
     * 设置巡航开关
     *
     * @param isOpen
     */
    boolean cruise(boolean isOpen);

    /**
     * This reports whether cruise can be used, while cruise(boolean) switches it and returns a
     * result.
     */
    boolean cruiseEnable();

    /**
     * Returns the coordinates for the object at index. symmetricalVertex and direction select how
     * the vertices are produced.
     */
    float[] getObjectPosition(int index, boolean symmetricalVertex, int direction);

    boolean isThumbSaved(int index);

    /**
     * This pairs with isThumbSaved(), which reports whether a thumbnail exists for the same index.
     */
    void saveThumb(int index);

    void markSingleScreen(boolean single);

    void setWallMode(boolean wallMode);

    boolean isWallMode();

    void enableOSDTexture();

    void disableOSDTexture();


    int getSelectedScreenIndex();

    boolean isKeepAspect(int index);

    Size getFrameSize(int index);

    int getPageCount();

    int getPage();

    /**
     * Callers can check this before using a pipe that may already have been torn down.
     */
    boolean isDestroy();
}
