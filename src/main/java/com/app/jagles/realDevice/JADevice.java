/*
 * The connector is the single shared JAConnectorV2 instance, so every device of this kind talks
 * through the same object. Live and playback players are created for this device, handed to
 * attachPlayer under the caller's key, and then returned. The caller and the device therefore hold
 * the same player.
 */
package com.app.jagles.realDevice;

import com.app.jagles.connect.JAConnectorV2;
import com.app.jagles.player.JALivePlayer;
import com.app.jagles.player.JAPlaybackPlayer;
import com.dalvafen.bussiness.connector.Connector;
import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.dalvafen.bussiness.device.base.MonitorDeviceBuilder;
import com.dalvafen.bussiness.player.Player;

/**
 * A device reached through the jagles connection library.
 */
public class JADevice extends MonitorDevice {

    public JADevice(MonitorDeviceBuilder builder) {
        super(builder);
    }

    @Override
    public Connector getConnector() {
        return JAConnectorV2.getInstance();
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
