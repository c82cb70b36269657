/*
 * Runs two-way talk for one camera on pooled threads. call only checks that the camera is
 * connected and stores the outcome in mConnected, which talk requires. talk(true) starts the
 * shared recorder and a loop that sends each recorded buffer until mTalking is cleared;
 * talk(false), hangup and releaseTalk clear it. sendAudioFile streams a file in fixed chunks on
 * its own thread and sets mSending while it runs. The flags are volatile because pool threads
 * write them and the caller's thread reads them.
 */
package com.app.jagles.realDevice;

import com.app.jagles.helper.voice.ThreadPool;
import com.app.jagles.helper.voice.VoiceRecorder;
import com.dalvafen.bussiness.device.base.MonitorCamera;
import com.dalvafen.bussiness.device.talk.TalkSession;
import com.dalvafen.bussiness.device.talk.TalkSessionCallback;
import com.dalvafen.bussiness.device.talk.TalkingCallback;

import java.io.IOException;
import java.io.InputStream;

/**
 * Talk to a jagles camera: the microphone is recorded, coded as G.711 A-law and sent to the
 * camera while talking is on.
 */
public class JATalkSession implements TalkSession {

    /**
     * At 8000 samples a second and one byte per A-law sample, each 160-byte chunk in sendAudioFile
     * holds 20 ms of sound.
     */
    private static final int SAMPLE_RATE = 8000;

    private final MonitorCamera mCamera;
    private volatile boolean mCalling;
    private volatile boolean mTalking;
    private volatile boolean mConnected;
    private volatile boolean mSending;

    public JATalkSession(MonitorCamera camera) {
        mCamera = camera;
    }

    private int send(byte[] alaw, int length) {
        // Every packet goes through the parent device's connector, stamped with the current
        // wall-clock time in milliseconds. sendAudioFile treats any return other than 0 as a
        // failure.
        return mCamera.getParentDevice().getConnector().sendAudioPacket(mCamera.getConnectKey(), alaw, length,
                System.currentTimeMillis(), mCamera.getConnectKey(), mCamera.getChannel(), SAMPLE_RATE, 16, 0, 0);
    }

    @Override
    public void call(final TalkSessionCallback callback) {
        // mCalling stays true until the pool thread has checked the connection, so isCalling and
        // isBusy see a call in progress. The result is then 0 if the camera is connected and -1 if
        // not.
        mCalling = true;
        ThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                int result = mCamera.isConnected() ? 0 : -1;
                mCalling = false;
                mConnected = result == 0;
                if (callback != null) {
                    callback.onTalkResult(mCamera, result);
                }
            }
        });
    }

    @Override
    public int talk(boolean on) {
        // Talking needs a successful call first; without one, or when no recorder is available, -1
        // is returned.
        if (!mConnected) {
            return -1;
        }
        final VoiceRecorder recorder = VoiceRecorder.getDefault(SAMPLE_RATE);
        if (recorder == null) {
            return -1;
        }
        // Turning talk off clears the flag before releasing the recorder, so the send loop ends at
        // its next check.
        if (!on) {
            mTalking = false;
            recorder.releaseTalk();
            return 0;
        }
        // A repeated talk(true) while already talking returns 0 without starting a second send
        // loop.
        if (mTalking) {
            return 0;
        }
        if (!recorder.talk(true)) {
            return -1;
        }
        mTalking = true;
        ThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                // The loop polls the recorder and sleeps 10 ms when no buffer is ready. An
                // interrupt during that wait ends the loop; otherwise it runs until mTalking is
                // cleared.
                while (mTalking) {
                    byte[] data = recorder.readBuffer();
                    if (data == null) {
                        try {
                            Thread.sleep(10);
                        } catch (InterruptedException e) {
                            return;
                        }
                        continue;
                    }
                    send(data, data.length);
                }
            }
        });
        return 0;
    }

    @Override
    public void hangup() {
        talk(false);
        mConnected = false;
    }

    @Override
    public int releaseTalk() {
        mTalking = false;
        VoiceRecorder recorder = VoiceRecorder.getDefault(SAMPLE_RATE);
        if (recorder != null) {
            recorder.releaseTalk();
        }
        return 0;
    }

    @Override
    public boolean isCalling() {
        return mCalling;
    }

    @Override
    public boolean isTalking() {
        return mTalking;
    }

    @Override
    public boolean isConnected() {
        return mConnected;
    }

    @Override
    public boolean isBusy() {
        // The session counts as busy while a call is being checked, from a successful call until
        // hangup, and while a file is being sent.
        return mCalling || mConnected || mSending;
    }

    /**
     * Sends a G.711 A-law file (the alarm clip) to the camera as it is; playCallback hears when it is sent.
     */
    @Override
    public void sendAudioFile(final InputStream inputStream, int audioSource, final TalkSessionCallback playCallback,
                              final TalkSessionCallback talkSessionCallback) {
        mSending = true;
        ThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                int result = 0;
                // A short final read is sent with its real length. A failed send or a read error
                // stops the file with result -1.
                byte[] alaw = new byte[160];
                try {
                    int read;
                    while ((read = inputStream.read(alaw)) > 0) {
                        if (send(alaw, read) != 0) {
                            result = -1;
                            break;
                        }
                    }
                } catch (IOException e) {
                    result = -1;
                }
                // mSending is cleared before the callbacks run, so they see the session free; both
                // callbacks get the same result.
                mSending = false;
                if (playCallback != null) {
                    playCallback.onTalkResult(mCamera, result);
                }
                if (talkSessionCallback != null) {
                    talkSessionCallback.onTalkResult(mCamera, result);
                }
            }
        });
    }

    @Override
    public void registerTalkingCallback(TalkingCallback talkingCallback) {
        // Talking-state callbacks go to the shared recorder for this sample rate; when no recorder
        // is available, the callback is not registered.
        VoiceRecorder recorder = VoiceRecorder.getDefault(SAMPLE_RATE);
        if (recorder != null) {
            recorder.registerTalkingCallback(talkingCallback);
        }
    }
}
