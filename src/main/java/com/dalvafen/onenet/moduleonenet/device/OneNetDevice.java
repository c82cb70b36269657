/*
 * A monitor device whose connector is the shared OneNetConnector and whose live and playback
 * players are the JA players. Each player is made for this device and attached under the caller's
 * key before it is returned.
 */
package com.dalvafen.onenet.moduleonenet.device;

import com.app.jagles.player.JALivePlayer;
import com.app.jagles.player.JAPlaybackPlayer;
import com.dalvafen.bussiness.connector.Connector;
import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.dalvafen.bussiness.device.base.MonitorDeviceBuilder;
import com.dalvafen.bussiness.player.Player;
import com.dalvafen.onenet.moduleonenet.connector.OneNetConnector;

/**
 * A device reached through the OneNet platform.
 */
public class OneNetDevice extends MonitorDevice {

    public OneNetDevice(MonitorDeviceBuilder builder) {
        super(builder);
    }

    @Override
    public Connector getConnector() {
        // initialize is called every time, before getInstance, so the shared connector is set up
        // before it is returned.
        OneNetConnector.initialize();
        return OneNetConnector.getInstance();
    }

    @Override
    public Player createLivePlayer(int key) {
        JALivePlayer player = new JALivePlayer(this);
        attachPlayer(key, player);
        return player;
    }

    @Override
    public Player createPlaybackPlayer(int key) {
        JAPlaybackPlayer player = new JAPlaybackPlayer(this);
        attachPlayer(key, player);
        return player;
    }
}
