/*
 * Holds the add-device settings as fields preset to the brand's values: no simple code, a
 * password-setup way of 0, an add-device type of 2, and one kind with configuration way 3. There
 * are no setters, and getKinds returns the list itself, so a caller that changes the list changes
 * the shared configuration.
 */
package com.bravora.commonutils.odm;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Add-device section of the ODM configuration: how devices are added (the kinds offered, their
 * configuration ways) and how the device password is set up.
 */
public class JAAddDeviceKinds {

    private boolean SimpleCode;
    private int PasswordConfigWay;
    private int AddDeviceType = 2;
    private List<KindsBean> Kinds = new ArrayList<>(Collections.singletonList(new KindsBean(3)));

    public boolean isSimpleCode() {
        return SimpleCode;
    }

    public int getPasswordConfigWay() {
        return PasswordConfigWay;
    }

    public int getAddDeviceType() {
        return AddDeviceType;
    }

    public List<KindsBean> getKinds() {
        return Kinds;
    }

    public static class KindsBean {
        private int configWay;

        /**
         * The constructor is private, so only JAAddDeviceKinds itself creates entries.
         */
        private KindsBean(int configWay) {
            this.configWay = configWay;
        }

        public int getConfigWay() {
            return configWay;
        }
    }
}
