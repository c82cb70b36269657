/*
 * Turns PTZ requests into ptzControl calls on the camera's parent device connector, each carrying
 * an axis code, a value and the current speed. Moves start with value 1 and run until stop sends
 * axis 0 with value 0. Any move first ends a running cruise. Cruise state lives in the shared
 * mIsCruising flag, set when a cruise starts and cleared through onCruiseStop. Horizontal and
 * vertical moves swap direction when the reverse flags are set.
 */
package com.app.jagles.realDevice;

import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.dalvafen.bussiness.device.ptz.base.CommonPTZController;

/**
 * PTZ of a jagles camera: moves run until stop; presets are kept on the device by position.
 */
public class JAPTZ extends CommonPTZController {

    /**
     * Axis codes sent as the axis argument of ptzControl; the preset axes take the preset position
     * as their value.
     */
    public static final int AXIS_STOP = 0;
    public static final int AXIS_UP = 1;
    public static final int AXIS_DOWN = 2;
    public static final int AXIS_LEFT = 3;
    public static final int AXIS_RIGHT = 4;
    public static final int AXIS_ZOOM_IN = 5;
    public static final int AXIS_ZOOM_OUT = 6;
    public static final int AXIS_FOCUS_NEAR = 7;
    public static final int AXIS_FOCUS_FAR = 8;
    public static final int AXIS_CRUISE = 9;
    public static final int AXIS_SET_PRESET = 10;
    public static final int AXIS_GO_PRESET = 11;
    public static final int AXIS_CLEAR_PRESET = 12;
    public static final int AXIS_SELF_CHECK = 13;

    private int control(int axis, int value) {
        MonitorDevice device = mCamera.getParentDevice();
        return device.getConnector().ptzControl(mCamera.getConnectKey(), mCamera.getChannel(), axis, value,
                getSpeed(), 0);
    }

    private void move(int axis) {
        // Ending the cruise before moving keeps isCruising false once the camera is being steered
        // by hand.
        if (mIsCruising) {
            onCruiseStop();
        }
        control(axis, 1);
    }

    @Override
    public void moveLeft() {
        // With mPtzReverseHorizontal set, left sends AXIS_RIGHT (4) instead of AXIS_LEFT (3); the
        // vertical moves swap the same way.
        move(mPtzReverseHorizontal ? AXIS_RIGHT : AXIS_LEFT);
    }

    @Override
    public void moveRight() {
        move(mPtzReverseHorizontal ? AXIS_LEFT : AXIS_RIGHT);
    }

    @Override
    public void moveUp() {
        move(mPtzReverseVertical ? AXIS_DOWN : AXIS_UP);
    }

    @Override
    public void moveDown() {
        move(mPtzReverseVertical ? AXIS_UP : AXIS_DOWN);
    }

    @Override
    public void zoomIn() {
        move(AXIS_ZOOM_IN);
    }

    @Override
    public void zoomOut() {
        move(AXIS_ZOOM_OUT);
    }

    @Override
    public void focusNear() {
        move(AXIS_FOCUS_NEAR);
    }

    @Override
    public void focusFar() {
        move(AXIS_FOCUS_FAR);
    }

    @Override
    public void stop() {
        // The stop command goes out first and then the cruise flag is cleared, so stop also ends a
        // cruise.
        control(AXIS_STOP, 0);
        onCruiseStop();
    }

    @Override
    public void cruise() {
        control(AXIS_CRUISE, 1);
        mIsCruising = true;
    }

    @Override
    public void cruiseByPosition() {
        // With no presets nothing is sent and the cruise flag stays as it was. Otherwise only the
        // first preset's key is sent as a go-to-preset, and the camera then counts as cruising.
        if (mPresets == null || mPresets.size() == 0) {
            return;
        }
        control(AXIS_GO_PRESET, mPresets.keyAt(0));
        mIsCruising = true;
    }

    @Override
    public void resetCruise() {
        onCruiseStop();
    }

    @Override
    public boolean isCruising() {
        return mIsCruising;
    }

    @Override
    public void go(int position) {
        control(AXIS_GO_PRESET, position);
    }

    @Override
    public void addPreset(int position) {
        control(AXIS_SET_PRESET, position);
    }

    @Override
    public void removePreset(int position) {
        // The preset is removed from the local list before the clear command is sent, whatever
        // that command returns.
        if (mPresets != null) {
            mPresets.remove(position);
        }
        control(AXIS_CLEAR_PRESET, position);
    }

    /**
     * The camera turns through its presets and back; the result comes as a PTZ self check event.
     */
    @Override
    public void selfCheck() {
        control(AXIS_SELF_CHECK, 0);
    }
}
