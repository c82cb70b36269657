/*
 * Stand-in for the audio module's native processing library: voice activity detection. A frame
 * of 16-bit PCM counts as voice when its mean level is above a threshold that falls with a more
 * sensitive mode (0-3).
 */
package com.dalvafen.moduleaudio.core;

import java.util.HashMap;
import java.util.Map;

public class AudCore {

    private static final AudCore sCore = new AudCore();

    private final Map<Long, Integer> mHandles = new HashMap<>();
    private long mNextHandle = 1;

    public static AudCore getsCore() {
        return sCore;
    }

    public synchronized long createVadHandle(int sampleRate, int frameSamples, int mode) {
        if (sampleRate <= 0 || frameSamples <= 0 || mode < 0 || mode > 3) {
            return -1;
        }
        long handle = mNextHandle++;
        mHandles.put(handle, mode);
        return handle;
    }

    /**
     * @return 1 for voice, 0 for silence, -1 for an unknown handle
     */
    public synchronized int processVad(long handle, byte[] frame) {
        Integer mode = mHandles.get(handle);
        if (mode == null) {
            return -1;
        }
        long sum = 0;
        int count = frame.length / 2;
        for (int i = 0; i < count; i++) {
            sum += Math.abs((short) ((frame[2 * i] & 0xff) | (frame[2 * i + 1] << 8)));
        }
        long mean = count == 0 ? 0 : sum / count;
        return mean > 400 - mode * 100 ? 1 : 0;
    }

    public synchronized void destroyVadHandle(long handle) {
        mHandles.remove(handle);
    }
}
