/*
 * Records a tone from the microphone into memory while the talk area is held, polling the recorder
 * every 100 ms, and can play it back or save it. The take lives in mTone, which drain fills from
 * both mCollect and stopRecording; mRecording keeps stopRecording from running twice. Saving
 * writes the bytes to a cache file and sends that file to the device through a VirtualChannel.
 * Only when the channel's callback fires does it report the tone and return the result.
 */
package com.bravora.modulemain.activity.setting;

import android.content.Intent;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.app.jagles.helper.VirtualChannel;
import com.app.jagles.helper.voice.VoiceRecorder;
import com.bravora.commonutils.weight.CirclePercentView;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.modulemain.R;
import com.bravora.modulemain.R2;
import com.bravora.modulemain.base.BaseSettingActivity;
import com.bravora.modulesrc.SrcStringManager;
import com.dalvafen.bussiness.bus.DataBus;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The older record tone screen, opened from the warning tone list to record a custom tone: hold
 * the talk area to record (10 s at most, the ring shows how far), play it back, reset to record
 * again, save to send it to the device as its warning tone (as the tone list sends a downloaded
 * one), or select to go back to the list. Saving hands the tone's name and file back to the list.
 */
public class RecordToneActivity extends BaseSettingActivity {

    @BindView(R2.id.description_tv)
    TextView mDescriptionTv;
    @BindView(R2.id.play_tv)
    TextView mPlayTv;
    @BindView(R2.id.save_tv)
    TextView mSaveTv;
    @BindView(R2.id.select_tv)
    TextView mSelectTv;
    @BindView(R2.id.reset_iv)
    ImageView mResetIv;
    @BindView(R2.id.process_cpv)
    CirclePercentView mProcessCpv;
    @BindView(R2.id.root_scroll_view)
    NestedScrollView mNestedScrollView;

    /**
     * The tone is 16-bit mono, so the cap in bytes is rate × 2 × MAX_SECONDS: 160000 at 8 kHz,
     * 320000 at 16 kHz.
     */
    private static final int MAX_SECONDS = 10;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final ByteArrayOutputStream mTone = new ByteArrayOutputStream();
    private VoiceRecorder mRecorder;
    private int mSampleRate;
    private boolean mRecording;
    private VirtualChannel mVirtualChannel;

    /** Takes what the microphone heard every 100 ms while the talk area is held. */
    private final Runnable mCollect = new Runnable() {
        @Override
        public void run() {
            drain();
            // Progress is the share of the byte cap in whole percent: 80000 bytes at 8 kHz gives
            // 80000 × 100 / 160000 = 50.
            mProcessCpv.setProgress(mTone.size() * 100 / (mSampleRate * 2 * MAX_SECONDS));
            // Reaching the cap stops recording even with the finger still down; otherwise the next
            // poll is queued.
            if (mTone.size() >= mSampleRate * 2 * MAX_SECONDS) {
                stopRecording();
            } else {
                mHandler.postDelayed(this, 100);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity_record_tone);
        ButterKnife.bind(this);
        setBaseTitle(getString(SrcStringManager.SRC_devicesetting_record_tone));
        mDescriptionTv.setText(SrcStringManager.SRC_preview_hold_intercom);
        mPlayTv.setText(R.string.x35_tone_play);
        mSaveTv.setText(SrcStringManager.SRC_confirm);
        mSelectTv.setText(SrcStringManager.SRC_devicesetting_select_a_tone);
        // The recorder takes 8 or 16 kHz; the tone is recorded at the device's rate where it can be.
        int rate = getIntent().getIntExtra("audio_samplerate", 8000);
        // Any other rate falls back to 8000 (44100 gives 8000), and this rate is used for both the
        // cap and playback.
        mSampleRate = rate == 16000 ? 16000 : 8000;
    }

    @OnClick({R2.id.play_tv, R2.id.save_tv, R2.id.select_tv, R2.id.reset_iv})
    void onClick(View view) {
        int id = view.getId();
        if (id == R.id.play_tv) {
            play();
        } else if (id == R.id.save_tv) {
            save();
        } else if (id == R.id.select_tv) {
            // Select closes without setting a result, so the caller gets no tone back.
            finish();
        } else if (id == R.id.reset_iv) {
            // Reset empties the take and the ring, so play and save see no tone until the next
            // press.
            mTone.reset();
            mProcessCpv.setProgress(0);
        }
    }

    @OnTouch(R2.id.talk_fl)
    boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            mRecorder = VoiceRecorder.getDefault(mSampleRate);
            // Returning false without a recorder leaves the gesture unconsumed, so no up event
            // reaches this handler.
            if (mRecorder == null) {
                return false;
            }
            mRecorder.setBufferFormat(true);
            mRecorder.clearBuffer();
            mTone.reset();
            mRecording = mRecorder.talk(false);
            mHandler.postDelayed(mCollect, 100);
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            stopRecording();
        }
        // Consuming the down event is what lets the later up or cancel event arrive here to stop
        // recording.
        return true;
    }

    private void drain() {
        byte[] frame;
        // Reads frames until the recorder has none left and appends each one to the take; a null
        // recorder reads nothing.
        while (mRecorder != null && (frame = mRecorder.readBuffer()) != null) {
            mTone.write(frame, 0, frame.length);
        }
    }

    private void stopRecording() {
        if (!mRecording) {
            return;
        }
        mRecording = false;
        // Polling stops before the talk is released, and one last drain keeps the frames that
        // arrived since the previous poll.
        mHandler.removeCallbacks(mCollect);
        mRecorder.releaseTalk();
        drain();
    }

    private void play() {
        if (mTone.size() == 0) {
            return;
        }
        byte[] pcm = mTone.toByteArray();
        // A static track is sized to the whole take, written once, then played at the recording
        // rate.
        AudioTrack track = new AudioTrack(AudioManager.STREAM_MUSIC, mSampleRate, AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT, pcm.length, AudioTrack.MODE_STATIC);
        track.write(pcm, 0, pcm.length);
        track.play();
    }

    /**
     * Sends the tone as the tone list sends a downloaded one (file type and tone index by the
     * device's kind), then keeps it on the phone as this device's recorded tone.
     */
    private void save() {
        if (mTone.size() == 0) {
            JAToast.show(this, SrcStringManager.SRC_preview_hold_intercom);
            return;
        }
        int toneIndex = getIntent().getIntExtra("tone_index", 0);
        // There is one file per device and tone index, so saving again for the same index
        // overwrites the earlier file.
        File file = new File(getCacheDir(), "record_tone_" + mDeviceWrapper.getUID() + "_" + toneIndex + ".pcm");
        try (FileOutputStream out = new FileOutputStream(file)) {
            mTone.writeTo(out);
        } catch (IOException e) {
            JAToast.show(this, SrcStringManager.SRC_setting_save_failed);
            return;
        }
        // A gateway uses 105 when the doorbell ring option is non-null, else 5. Any other device
        // uses 5 when the schedule option is non-null or it has more than one channel, else 1. For
        // example, a one-channel camera without the schedule option gets 1.
        boolean isSch = mDeviceOption.isWTSchEnable(false, 1) != null;
        int fileType;
        if (mDeviceWrapper.isGateway()) {
            fileType = mDeviceOption.isDoorbellRingEnabled(false) != null ? 105 : 5;
        } else {
            fileType = isSch || mDeviceWrapper.getChannelCount() > 1 ? 5 : 1;
        }
        VirtualChannel.Builder builder = new VirtualChannel.Builder(mDevice, file.getAbsolutePath(), 1024).setFileType(fileType);
        if (isSch) {
            builder.setDataType(toneIndex);
        }
        mVirtualChannel = builder.build();
        mVirtualChannel.init();
        String name = getString(SrcStringManager.SRC_devicesetting_record_tone);
        // The callback's work is posted to the main handler, so the result and finish run on the
        // main looper.
        mVirtualChannel.setCallback(() -> mHandler.post(() -> {
            DataBus.requestForResult(37, null, mDeviceWrapper.getUID(), toneIndex, "record", name, name, true);
            setResult(RESULT_OK, new Intent().putExtra("tone_name", name).putExtra("tone_path", file.getAbsolutePath()));
            finish();
        }));
        mVirtualChannel.send();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopRecording();
        // Clears the poll and any pending callback post before the channel is released.
        mHandler.removeCallbacksAndMessages(null);
        if (mVirtualChannel != null) {
            mVirtualChannel.release();
        }
    }
}
