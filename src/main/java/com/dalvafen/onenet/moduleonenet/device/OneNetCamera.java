/*
 * A camera channel that adds nothing to JACamera: both constructors, by channel number or by
 * CamProperty, pass straight to the base class.
 */
package com.dalvafen.onenet.moduleonenet.device;

import com.app.jagles.realDevice.JACamera;
import com.dalvafen.bussiness.device.common.CamProperty;

/**
 * A channel of a OneNet device; its commands go through the OneNet connector.
 */
public class OneNetCamera extends JACamera {

    public OneNetCamera(int channel) {
        super(channel);
    }

    public OneNetCamera(CamProperty property) {
        super(property);
    }
}
