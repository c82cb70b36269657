/*
 * Checks two-way audio. The microphone's samples must reach the camera coded as A-law, and the
 * camera's sound must reach the speaker decoded. The A-law codec must also give the known G.711
 * values. The microphone is a ShadowAudioRecord source playing a tone, and it is cleared after
 * each test. The talk session must be called and answered before talk(true) sends audio, and
 * hangup ends both talking and the call.
 */
package com.dalvafen.bussiness.device;

import com.app.jagles.audio.PCMA;
import com.app.jagles.connect.JANative;
import com.dalvafen.bussiness.device.base.MonitorCamera;
import com.dalvafen.bussiness.device.talk.TalkSession;
import com.dalvafen.bussiness.device.talk.TalkingCallback;
import com.dalvafen.bussiness.player.DevicePlayer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class TalkTest extends DeviceTestBase {

    /**
     * Holds the talking callback for as long as the test runs.
     */
    private TalkingCallback talking;

    /** The microphone hears a 300 Hz tone at 8 kHz, sample after sample. */
    private static short tone(int index) {
        // The amplitude is 8000, and one period lasts 8000 / 300 ≈ 26.7 samples. The source and
        // the final check both use this, so decoded sample i can be compared with tone(i).
        return (short) (8000 * Math.sin(2 * Math.PI * 300 * index / 8000.0));
    }

    @After
    public void clearMicrophone() {
        ShadowAudioRecord.clearSource();
    }

    @Test
    public void talkSendsTheMicrophoneAsALawAndLiveAudioIsDecoded() throws Exception {
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            private int mIndex;

            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                // Writes whole 16-bit samples, low byte first. A trailing odd byte is left
                // untouched.
                for (int i = 0; i + 1 < size; i += 2) {
                    short sample = tone(mIndex++);
                    data[offset + i] = (byte) sample;
                    data[offset + i + 1] = (byte) (sample >> 8);
                }
                try {
                    // At 8 kHz with two bytes a sample, 16 bytes last one millisecond. Sleeping
                    // size / 16 ms therefore feeds the tone in real time: 320 bytes, which is 160
                    // samples, take 20 ms.
                    Thread.sleep(size / 16);
                } catch (InterruptedException e) {
                    // An interrupted read reports 0 bytes.
                    return 0;
                }
                return size;
            }
        });
        DevicePlayer player = playLive();
        MonitorCamera cam = device.getCamera(0);
        TalkSession session = cam.getTalkSession(RuntimeEnvironment.getApplication());

        AtomicReference<Integer> called = new AtomicReference<>();
        // The call must be answered with 0 before talking starts.
        session.call((who, result) -> called.set(result));
        await(() -> called.get() != null);
        assertEquals(Integer.valueOf(0), called.get());

        AtomicInteger loud = new AtomicInteger();
        // the recorder holds its callbacks weakly: the test keeps this one
        session.registerTalkingCallback(talking = new TalkingCallback() {
            @Override
            public void talking(double db) {
                // Counts levels above 60 dB, showing that the level meter hears the tone.
                if (db > 60) {
                    loud.incrementAndGet();
                }
            }

            @Override
            public String returnCallBackId() {
                return "test";
            }
        });
        assertEquals(0, session.talk(true));
        // 1600 A-law bytes are 1600 samples, 0.2 s of tone.
        await(() -> camera.getTalkAudio().length >= 1600 && loud.get() > 0);
        session.hangup();
        assertTrue(!session.isTalking() && !session.isBusy());

        // the camera got the tone coded as A-law, one byte a sample, in order
        byte[] alaw = camera.getTalkAudio();
        short[] decoded = new short[alaw.length];
        PCMA.alaw2linear(alaw, decoded, alaw.length);
        for (int i = 0; i < decoded.length; i++) {
            // Decoded sample i must match tone(i) within a sixteenth of its size plus 16, the
            // coarseness of A-law. Matching index by index from 0 shows that no sample was dropped
            // or reordered.
            assertEquals(tone(i), decoded[i], Math.abs(tone(i)) / 16.0 + 16);
        }

        // the camera's own sound (A-law) reaches the speaker decoded once audio is on
        JANative.resetTransfer();
        player.enableAudio(true);
        await(() -> JANative.getPlayedAudioBytes() >= 1600);
        // Decoded audio is 16-bit, so the number of bytes played is even.
        assertEquals(0, JANative.getPlayedAudioBytes() % 2);
        player.enableAudio(false);
        player.stop();
        player.release();
    }

    @Test
    public void aLawCodesTheG711Values() {
        byte[] out = new byte[3];
        // Silence codes to 0xD5 and decodes to 8. The two extremes code to 0xAA and 0x2A and
        // decode to ±32256, the largest A-law magnitude.
        PCMA.linear2alaw(new short[]{0, 32767, -32768}, 0, out, 6);
        assertEquals((byte) 0xD5, out[0]);
        assertEquals((byte) 0xAA, out[1]);
        assertEquals((byte) 0x2A, out[2]);
        short[] back = new short[3];
        PCMA.alaw2linear(out, back, 3);
        assertEquals(8, back[0]);
        assertEquals(32256, back[1]);
        assertEquals(-32256, back[2]);
    }
}
