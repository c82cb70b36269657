/*
 * Pairs a view that draws either the lamp panel or the double light panel with a presenter that
 * reads the screen's arguments, reports which of the two applies through isDoubleLight, and takes
 * the user's commands. Those commands are channel choice, enabling, on, off, auto, intelligent and
 * a brightness progress. Modes travel as strings. The view is set up once through its init methods
 * and then refreshed through its show methods.
 */
package com.bravora.modulemain.mvpdisplay.contact;

import android.os.Bundle;

import com.bravora.commonutils.mvpbase.IBasePresenter;
import com.bravora.commonutils.mvpbase.IBaseView;

/**
 * Contract for the light control panel of a device channel: a single lamp (on, off, auto,
 * intelligent, brightness) or a double light (IR, smart, light).
 */
public class LightControlContact {

    public interface IView extends IBaseView {

        /**
         * Sets the lamp panel up: LED channel count (null when unknown), project, product mode,
         * whether the standard light is on, and its brightness.
         */
        void initLampLight(Integer channelCount, int project, String product, boolean isStandardLightOn, int value);

        /** Shows the lamp's mode and whether it is on; hasChannel when the brightness applies. */
        void showLampLight(String mode, boolean on, boolean hasChannel);

        /** Sets the double light panel up with its mode and the modes it supports. */
        void initDoubleLight(String mode, boolean supportSmart, boolean supportIR);

        /**
         * Refreshes the double light panel to the given mode after setup.
         */
        void showDoubleLight(String mode);
    }

    public interface Presenter extends IBasePresenter<IView> {

        /** Needs "uid_key", and takes "double_light" and "channel". */
        void setArguments(Bundle args);

        boolean isDoubleLight();

        void selectChannel(int channel);

        void setEnabled(boolean enabled);

        void turnOn();

        void turnOff();

        void auto();

        void intelligent();

        void adjust(int progress);
    }
}
