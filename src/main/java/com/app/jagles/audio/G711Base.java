/*
 * Builds both G.711 A-law lookup tables once, when the class loads, from the decode and encode
 * routines. Encoding works on the sample shifted right by 3.
 */
package com.app.jagles.audio;

/**
 * G.711 A-law tables: a2s decodes a code (0-255) to a 16-bit sample, s2a codes a sample taken as
 * an unsigned 16-bit index.
 */
public class G711Base {

    protected static final int[] a2s = new int[256];
    protected static final int[] s2a = new int[65536];

    private static final int[] SEG_END = {0x1F, 0x3F, 0x7F, 0xFF, 0x1FF, 0x3FF, 0x7FF, 0xFFF};

    static {
        for (int i = 0; i < 256; i++) {
            a2s[i] = decode(i);
        }
        for (int i = 0; i < 65536; i++) {
            // The index is cast to short, so entries 32768 to 65535 hold the codes of negative
            // samples. Callers must therefore index with sample & 0xFFFF.
            s2a[i] = encode((short) i);
        }
    }

    private static int decode(int code) {
        int a = code ^ 0x55;
        int t = (a & 0x0f) << 4;
        int seg = (a & 0x70) >> 4;
        if (seg == 0) {
            t += 8;
        } else {
            t += 0x108;
            t <<= seg - 1;
        }
        return (a & 0x80) != 0 ? t : -t;
    }

    private static int encode(int pcm) {
        int mask;
        // Trace for sample 0: pcm stays 0, the mask is 0xD5, the segment is 0 and aval is 0, so
        // the code is 0xD5. decode(0xD5) gives a = 0x80 and t = 8, positive, so a2s[0xD5] is 8.
        pcm >>= 3;
        if (pcm >= 0) {
            mask = 0xD5;
        } else {
            mask = 0x55;
            pcm = -pcm - 1;
        }
        int seg = 0;
        while (seg < 8 && pcm > SEG_END[seg]) {
            seg++;
        }
        // Samples above the last segment end are clipped to the largest code of their sign.
        if (seg >= 8) {
            return 0x7F ^ mask;
        }
        int aval = seg << 4;
        aval |= seg < 2 ? (pcm >> 1) & 0x0f : (pcm >> seg) & 0x0f;
        return aval ^ mask;
    }
}
