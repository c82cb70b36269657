package com.dalvafen.device.activity.discover;

/**
 * The LAN search for gateways and the devices wired to them.
 */
public class AddGatewayDeviceActivity extends AddCommonDeviceActivity {
}
