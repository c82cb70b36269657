/*
 * Holds one preset's numbers and acts on it through the controller given at construction. go()
 * sends mValue while delete() removes by mPosition, so the two numbers play different roles, and
 * both are set from outside through the public fields.
 */
package com.dalvafen.bussiness.device.ptz.base;

import com.dalvafen.bussiness.device.ptz.PTZ;
import com.dalvafen.bussiness.device.ptz.PTZPreset;

/**
 * A preset of a controller: its position on the device, the value sent for it and its name.
 */
public class BasePTZPreset implements PTZPreset {

    public int mPosition;
    public int mValue;
    public String mName;

    private final PTZ mController;

    public BasePTZPreset(PTZ controller) {
        mController = controller;
    }

    @Override
    public String getName() {
        return mName;
    }

    @Override
    public int getPosition() {
        return mPosition;
    }

    @Override
    public void go() {
        mController.go(mValue);
    }

    @Override
    public void delete() {
        mController.removePreset(mPosition);
    }
}
