/*
 * Device form rows that add nothing to DeviceAddItemRecyclerAdapter; its constructor only passes
 * the context on.
 */
package com.dalvafen.device.adapter;

import android.content.Context;

/**
 * The form rows in the X35 style of the device edit dialogs.
 */
public class X35DeviceEditItemAdapter extends DeviceAddItemRecyclerAdapter {

    public X35DeviceEditItemAdapter(Context context) {
        super(context);
    }
}
