/*
 * Turns byte pairs into signed 16-bit samples, low byte first.
 */
package com.app.jagles.audio;

/**
 * Byte and sample conversions for 16-bit little-endian PCM.
 */
public class BytesTransUtil {

    public static short[] Bytes2Shorts(byte[] bytes) {
        short[] shorts = new short[bytes.length / 2];
        for (int i = 0; i < shorts.length; i++) {
            // The low byte is masked to stay unsigned and the high byte keeps its sign. For
            // example, bytes 0x34, 0x12 give the sample 0x1234.
            shorts[i] = (short) ((bytes[2 * i] & 0xff) | (bytes[2 * i + 1] << 8));
        }
        return shorts;
    }
}
