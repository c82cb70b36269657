/*
 * Declares the pan-tilt-zoom controller bound to one camera channel. It covers speed, a map of
 * presets keyed by position, vertical and horizontal reversal, the focus/zoom toggle, movement and
 * cruising. Adding a preset at a fresh position takes two steps: genNextNotExistPosition or
 * setPresetPosition picks the position, then addPreset stores it. PTZ_SPEED_MINI, PTZ_SPEED_MIDDLE
 * and PTZ_SPEED_MAX (3, 6, 8) are the speed levels. CommonPTZController falls back to
 * PTZ_SPEED_MIDDLE when the camera reports no speed.
 */
package com.dalvafen.bussiness.device.ptz;

import com.dalvafen.bussiness.device.base.MonitorCamera;
import com.dalvafen.bussiness.device.option.OptionSessionCallback;

import java.util.List;

/**
 * 云台顶层接口
 */
public interface PTZ {

    /**
     * 绑定摄像头
     *
     * @param cameraInfo 摄像头实体类
     */
    void bindCamera(MonitorCamera cameraInfo);

    /**
     * 配置回调接口
     */
    void setStateCallback(PTZStateCallback stateCallback);

    /**
     * 加载云台预置位列表
     */
    void loadPresets(PTZPresetCallback callback);

    /**
     * 是否显示云台缩放、聚焦
     */
    boolean isFocusZoomShow();

    /**
     * 设置云台速度预置值
     */
    void setupSpeed(int speed);

    /**
     * 向设备发送命令设置云台速度
     */
    int setSpeed(int speed, OptionSessionCallback callback);

    /**
     * 获取当前云台速度
     */
    int getSpeed();

    /**
     * 底层是否支持调节速度
     */
    boolean isSupportSpeedControl();

    /**
     * 云台是否加载了预置位
     */
    boolean isPresetLoaded();

    /**
     * 根据预置位position获取预置位
     */
    PTZPreset getPreset(int position);

    /**
     * 获取预置位列表，没有返回null
     */
    List<PTZPreset> getPresets();

    /**
     * 新增预置位，设置名称
     */
    PTZPreset addPreset(String name);

    /**
     * 删除预置位
     */
    void removePreset(int position);

    /**
     * 回到预置位
     */
    void go(int position);

    /**
     * 设置当前将要增加的预置位坐标
     *
     * @param position {@link #genNextNotExistPosition()}
     */
    int setPresetPosition(int position);

    /**
     * 在指定坐标新增预置位
     *
     * @param position {@link #genNextNotExistPosition()}
     */
    void addPreset(int position);

    /**
     * 开始遍历所有预置位置
     */
    void selfCheck();

    /**
     * 上下面反转
     */
    void reverseVertical(boolean reverse);

    /**
     * 左右翻转
     */
    void reverseHorizontal(boolean reverse);

    /**
     * 云台缩放聚焦开关
     */
    void ptzFocusZoomShow(boolean reverse);

    /**
     * 上下翻转
     */
    boolean isVerticalReverse();

    /**
     * 左右翻转
     */
    boolean isHorizontalReverse();

    /**
     * 生成一个新预置点的坐标
     */
    int genNextNotExistPosition();

    /**
     * Directional and lens commands have no result value, so success or failure is not reported to
     * the caller here.
     */
    void moveLeft();

    void moveRight();

    void moveUp();

    void moveDown();

    void stop();

    void cruise();

    void zoomOut();

    void zoomIn();

    void focusNear();

    void focusFar();

    /**
     * In CommonPTZController this reads a flag that onCruiseStop clears, and the state callback is
     * told when it does.
     */
    boolean isCruising();

    /**
     * 更新巡航
     */
    void updateCruiseStatus(String cruiseStatus);

    /**
     * CommonPTZController returns an empty string here and ignores setPTZCruiseMode.
     */
    String getPTZCruiseMode();

    void setPTZCruiseMode(String string);

    /**
     * Cruise commands are left to each concrete controller; CommonPTZController does not implement
     * them.
     */
    void cruiseByPosition();

    void resetCruise();

    /**
     * 云台灵敏度数值: 最小
     */
    int PTZ_SPEED_MINI = 3;
    /**
     * 云台灵敏度数值: 中间
     */
    int PTZ_SPEED_MIDDLE = 6;
    /**
     * 云台灵敏度数值: 最大
     */
    int PTZ_SPEED_MAX = 8;
}
