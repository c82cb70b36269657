/*
 * Channel-count list that adds nothing to DeviceChannelRecyclerAdapter; its constructor only
 * passes the context on.
 */
package com.dalvafen.device.adapter;

import android.content.Context;

/**
 * The channel count list in the X35 style.
 */
public class X35ChannelNumAdapter extends DeviceChannelRecyclerAdapter {

    public X35ChannelNumAdapter(Context context) {
        super(context);
    }
}
