/*
 * Stand-in for the audio module's native processing library: the echo canceller. With no
 * loudspeaker signal to cancel here, frames pass through with the configured gain (in dB).
 */
package com.dalvafen.moduleaudio.core;

public class AudProcessor {

    private static final AudProcessor sInstance = new AudProcessor();

    private AudConfig mConfig;
    private int mFrameSize;
    private boolean mStarted;

    public static AudProcessor getInstance() {
        return sInstance;
    }

    public synchronized int config(AudConfig config) {
        if (config == null || config.sampleRate <= 0) {
            return -1;
        }
        mConfig = config;
        return 0;
    }

    public synchronized int start(int frameSize) {
        if (mConfig == null || frameSize <= 0) {
            return -1;
        }
        mFrameSize = frameSize;
        mStarted = true;
        return 0;
    }

    public synchronized byte[] process(byte[] frame) {
        if (!mStarted || mConfig.gain == 0) {
            return frame;
        }
        double factor = Math.pow(10, mConfig.gain / 20.0);
        byte[] out = new byte[frame.length];
        for (int i = 0; i + 1 < frame.length; i += 2) {
            int sample = (short) ((frame[i] & 0xff) | (frame[i + 1] << 8));
            int scaled = (int) Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, sample * factor));
            out[i] = (byte) scaled;
            out[i + 1] = (byte) (scaled >> 8);
        }
        return out;
    }

    public synchronized void stop() {
        mStarted = false;
    }
}
