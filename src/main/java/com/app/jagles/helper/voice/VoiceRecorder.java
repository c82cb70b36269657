/*
 * Captures microphone audio on a background thread and queues it as frames, either raw 16-bit PCM
 * or A-law encoded. getDefault keeps one recorder per supported sample rate. talk starts a capture
 * loop that can pass frames through AudProcessor, drops frames the voice-activity detector
 * rejects, queues the rest for readBuffer and sends a level to registered TalkingCallback
 * listeners. releaseTalk clears the shared mIsTalking flag, which ends that loop.
 */
package com.app.jagles.helper.voice;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.media.audiofx.AcousticEchoCanceler;
import android.media.audiofx.AutomaticGainControl;
import android.media.audiofx.NoiseSuppressor;
import android.os.Build;

import com.app.jagles.audio.BytesTransUtil;
import com.app.jagles.audio.PCMA;
import com.dalvafen.bussiness.device.talk.TalkingCallback;
import com.dalvafen.moduleaudio.core.AudConfig;
import com.dalvafen.moduleaudio.core.AudCore;
import com.dalvafen.moduleaudio.core.AudProcessor;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 *@Description：audio recorder helper
 */
public class VoiceRecorder {

    private static final String TAG = "VoiceRecorder";
    /**
     * Supported sample rates; a rate's position in this list is also its slot in sRecorders, so
     * 16000 maps to index 1.
     */
    private static final List<Integer> SAMPLE_ARRAY = new ArrayList<>(2);
    private static final VoiceRecorder[] sRecorders;

    static {
        SAMPLE_ARRAY.add(8000);
        SAMPLE_ARRAY.add(16000);
        sRecorders = new VoiceRecorder[SAMPLE_ARRAY.size()];
    }

    /**
     * Written by the capture thread and drained by readBuffer; each talk session starts by
     * clearing it, so frames from an earlier session are dropped.
     */
    private ConcurrentLinkedQueue<byte[]> mAudioQueue = new ConcurrentLinkedQueue<>();
    /**
     * When true, frames are queued as raw 320-byte PCM; when false, as A-law with one byte per
     * sample. getDefault resets this to false on every call.
     */
    private boolean mUsePCMBuffer = false;
    private AudioRecord mRecorder;
    private AcousticEchoCanceler mAcousticEchoCanceler;
    private NoiseSuppressor mNoiseSuppressor;
    private AutomaticGainControl mAutomaticGainControl;
    /**
     * Volatile because talk and releaseTalk change it from caller threads while the capture loop
     * polls it.
     */
    private volatile boolean mIsTalking = false;
    /**
     * Weak references, so a listener is only called while something else still holds it.
     */
    private ConcurrentLinkedQueue<WeakReference<TalkingCallback>> mTalkingCallbackQueue = new ConcurrentLinkedQueue<>();
    /**
     * Bytes per read: 160 mono 16-bit samples, which is 20 ms at 8000 Hz and 10 ms at 16000 Hz.
     */
    private final static int AUDIO_FRAME_SIZE = 320;

    /**
     * Returns the shared recorder for 8000 or 16000 Hz and creates it on first use; any other
     * rate, or an IllegalArgumentException from construction, yields null. Callers that want PCM
     * frames must call setBufferFormat(true) after this.
     */
    public static VoiceRecorder getDefault(int sampleRate) {
        int index = SAMPLE_ARRAY.indexOf(sampleRate);
        if (index == -1) {
            return null;
        }
        VoiceRecorder recorder = sRecorders[index];
        if (null == recorder) {
            synchronized (VoiceRecorder.class) {
                try {
                    if (null == recorder) {
                        recorder = new VoiceRecorder(sampleRate);
                        sRecorders[index] = recorder;
                    }
                } catch (IllegalArgumentException e) {

                }
            }
        }
        if (null != recorder) {
            recorder.setBufferFormat(false);
        }
        return recorder;
    }

    private VoiceRecorder(int sampleRate) throws IllegalArgumentException {
        init(sampleRate);
    }

    private void init(int sampleRate) throws IllegalArgumentException {
        // Devices whose brand or manufacturer matches the checked string record from the plain MIC
        // source; all others use VOICE_COMMUNICATION.
        int audioSource = Build.BRAND.equalsIgnoreCase("samsung") || Build.MANUFACTURER.equalsIgnoreCase("samsung") ?
                MediaRecorder.AudioSource.MIC : MediaRecorder.AudioSource.VOICE_COMMUNICATION;
        int bufferSize = AudioRecord.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT);
        mRecorder = new AudioRecord(audioSource, sampleRate, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT, bufferSize * 2);
    }

    public void setBufferFormat(boolean usePCMBuffer) {
        mUsePCMBuffer = usePCMBuffer;
    }

    public void clearBuffer() {
        mAudioQueue.clear();
    }

    public byte[] readBuffer() {
        return mAudioQueue.poll();
    }

    /**
     * A call while already talking returns true without starting another loop; false comes only
     * when no AudioRecord exists. The sw flag decides whether frames pass through AudProcessor.
     */
    public boolean talk(boolean sw) {
        if (null == mRecorder) {
            return false;
        }
        if (mIsTalking) {
            return true;
        }
        mIsTalking = true;
        ThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    mRecorder.startRecording();
                } catch (RuntimeException e) {
                    // Clearing the flag lets a later talk call retry.
                    mIsTalking = false;
                    return;
                }

                mAudioQueue.clear();
                boolean enable = false;
                if (sw) {
                    AudConfig config = new AudConfig.Builder().setSampleRate(mRecorder.getSampleRate()).setAgc(0).setGain(0)
                            .setEcho(880).build();
                    // Processing is enabled only if both config and start return 0; otherwise raw
                    // frames are used.
                    if (AudProcessor.getInstance().config(config) == 0 && AudProcessor.getInstance().start(AUDIO_FRAME_SIZE) == 0) {
                        enable = true;
                    }
                }
                // Detector frame length is given in samples (320 / 2 = 160); a handle of 0 or less
                // disables the silence check below.
                long vadHandle = AudCore.getsCore().createVadHandle(mRecorder.getSampleRate(), AUDIO_FRAME_SIZE / 2, 3);
                byte[] rawData = new byte[AUDIO_FRAME_SIZE];
                int readLength;
                while (mIsTalking) {
                    readLength = mRecorder.read(rawData, 0, rawData.length);
                    if (readLength > 0) {
                        if (enable) {
                            // The return value of process replaces rawData, so the processed frame
                            // is the one that gets queued.
                            rawData = AudProcessor.getInstance().process(rawData);
                        }
                        // skip frames without voice activity
                        if (vadHandle > 0 && AudCore.getsCore().processVad(vadHandle, rawData) == 0) {
                            continue;
                        }
                        for (int i = 0; i < readLength; i++) {
                            rawData[i] = (byte) Math.min(rawData[i], Integer.MAX_VALUE);
                        }
                        short[] shorts = BytesTransUtil.Bytes2Shorts(rawData);
                        byte[] pcmData;
                        // Example: a full 320-byte read is queued as 320 PCM bytes, or its 160
                        // samples are encoded into 160 A-law bytes.
                        if (mUsePCMBuffer) {
                            pcmData = new byte[AUDIO_FRAME_SIZE];
                            System.arraycopy(rawData, 0, pcmData, 0, AUDIO_FRAME_SIZE);
                        } else {
                            pcmData = new byte[readLength / 2];
                            PCMA.linear2alaw(shorts, 0, pcmData, readLength);
                        }
                        mAudioQueue.add(pcmData);
                        //录音声音监测
                        double decibelLevel = PCMA.calDecibelLevel2(shorts, readLength);
                        for(WeakReference<TalkingCallback> callbackWeakReference : mTalkingCallbackQueue){
                            if(null != callbackWeakReference.get()){
                                callbackWeakReference.get().talking(decibelLevel);
                            }
                        }
                    }
                }
                // Reached once releaseTalk clears the flag; the processor and detector are freed
                // on the capture thread itself.
                if (enable) {
                    AudProcessor.getInstance().stop();
                }
                if (vadHandle > 0) {
                    AudCore.getsCore().destroyVadHandle(vadHandle);
                }
            }
        });

        return true;
    }

    /**
     * A live listener with the same returnCallBackId is removed first, so registering the same id
     * twice leaves one entry.
     */
    public void registerTalkingCallback(final TalkingCallback talkingCallback){
        if(null == talkingCallback){
            return;
        }
        for(WeakReference<TalkingCallback> callbackWeakReference : mTalkingCallbackQueue){
            TalkingCallback callbackTmp = callbackWeakReference.get();
            if(null != callbackTmp){
                if(callbackTmp.returnCallBackId().equals(talkingCallback.returnCallBackId())){
                    callbackWeakReference.clear();
                    mTalkingCallbackQueue.remove(callbackWeakReference);
                    break;
                }
            }
        }
        mTalkingCallbackQueue.add(new WeakReference<TalkingCallback>(talkingCallback));
    }

    /**
     * Clears the flag before stopping the recorder so the loop exits once its current read
     * returns; stop failures are ignored and the result is always true.
     */
    public boolean releaseTalk() {
        mIsTalking = false;
        if (null != mRecorder) {
            try {
                mRecorder.stop();
            } catch (RuntimeException e) {
            }
        }
        return true;
    }

}
