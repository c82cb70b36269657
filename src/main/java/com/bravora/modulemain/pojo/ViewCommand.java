/*
 * Plain public fields with no constructor or checks: the producer fills them and the view reads
 * them. ints default to 0, wrapper and extras to null.
 */
package com.bravora.modulemain.pojo;

import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;

/**
 * One outcome of DeviceListHelper for the device list view: its type says what to show, result
 * and channel qualify it, extras carry the type's own data (null when there is none).
 */
public class ViewCommand {

    public DeviceWrapper wrapper;

    public int result;

    public int type;

    public int channel;

    public Object[] extras;
}
