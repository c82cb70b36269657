/*
 * Describes one kind of device that can be added, as a serializable bean: the DeviceType it stands
 * for, flags for the choice and guide pages, and the network-port picture with its text ids. The
 * buttons of the choice page are a list of MultipleButton, each naming the DeviceType it leads to.
 */
package com.dalvafen.device.pojo;

import com.dalvafen.device.dev.DeviceType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A kind of device an ODM offers to add: how it connects, the buttons of its choice page, the
 * picture and texts of its network port.
 */
public class DeviceTypeInfo implements Serializable {
    private DeviceType type;
    private boolean supportButtonODM;
    private boolean guidePage;
    /**
     * 0 until set.
     */
    private int networkInterfaceId;
    /**
     * Both lists start empty rather than null, so they can be appended to at once; a setter may
     * still replace them with any list, null included.
     */
    private List<Integer> networkInterfaceTextIds = new ArrayList<>();
    /**
     * Returned in insertion order; nothing here sorts or deduplicates the buttons.
     */
    private List<MultipleButton> multipleButtons = new ArrayList<>();

    public DeviceType getType() {
        return type;
    }

    public void setType(DeviceType type) {
        this.type = type;
    }

    public boolean isSupportButtonODM() {
        return supportButtonODM;
    }

    public void setSupportButtonODM(boolean supportButtonODM) {
        this.supportButtonODM = supportButtonODM;
    }

    public boolean hasGuidePage() {
        return guidePage;
    }

    public void setGuidePage(boolean guidePage) {
        this.guidePage = guidePage;
    }

    public int getNetworkInterfaceId() {
        return networkInterfaceId;
    }

    public void setNetworkInterfaceId(int networkInterfaceId) {
        this.networkInterfaceId = networkInterfaceId;
    }

    public List<Integer> getNetworkInterfaceTextIds() {
        return networkInterfaceTextIds;
    }

    public void setNetworkInterfaceTextIds(List<Integer> networkInterfaceTextIds) {
        this.networkInterfaceTextIds = networkInterfaceTextIds;
    }

    public List<MultipleButton> getMultipleButtons() {
        return multipleButtons;
    }

    public void setMultipleButtons(List<MultipleButton> multipleButtons) {
        this.multipleButtons = multipleButtons;
    }

    /**
     * A button of the choice page: the way of connecting it stands for.
     */
    public static class MultipleButton implements Serializable {
        /**
         * Set only by the constructor; there is no setter.
         */
        private DeviceType type;

        public MultipleButton(DeviceType type) {
            this.type = type;
        }

        public DeviceType getType() {
            return type;
        }
    }
}
