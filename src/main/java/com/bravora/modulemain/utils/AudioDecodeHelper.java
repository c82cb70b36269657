/*
 * Decodes on a background thread: MediaExtractor feeds MediaCodec, each decoded buffer is turned
 * into mono at the target rate, and its 16-bit samples are appended to the .pcm file. decode
 * copies the listener once at its start, so setAudioDecodeListener must come before startCapture.
 * Callbacks run on the decode thread, not the caller's, and none follows a stopCapture.
 */
package com.bravora.modulemain.utils;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;

/**
 * Turns a sound file (a warning tone) into the raw audio a device plays: 16-bit mono PCM at the
 * device's sample rate, written beside the file as "<file>.pcm". The listener gets the result's
 * path in the ".aac" form the device settings use (they pick the extension by the device's audio
 * type).
 */
public class AudioDecodeHelper {

    /**
     * 10 ms in microseconds: how long each dequeue waits for a buffer before the loop goes round
     * and rechecks mStopped.
     */
    private static final long TIMEOUT_US = 10000;

    private AudioDecodeListener mListener;

    /**
     * Written by the caller's thread and read by the decode thread, hence volatile.
     */
    private volatile boolean mStopped;

    private Thread mThread;

    public void setAudioDecodeListener(AudioDecodeListener listener) {
        mListener = listener;
    }

    /**
     * Decodes on a thread of its own.
     *
     * @param sampleRate the device's rate (null: the file's own)
     */
    public void startCapture(String filePath, Integer sampleRate) {
        stopCapture();
        // Cleared after stopCapture set it so the new thread's loop runs; the old thread is only
        // interrupted, not joined.
        mStopped = false;
        mThread = new Thread(() -> decode(filePath, sampleRate), "AudioDecode");
        mThread.start();
    }

    public void stopCapture() {
        mStopped = true;
        if (mThread != null) {
            mThread.interrupt();
            mThread = null;
        }
    }

    private void decode(String filePath, Integer sampleRate) {
        // Copied once so every callback of this run goes to the same listener, even if it is
        // replaced meanwhile.
        AudioDecodeListener listener = mListener;
        if (listener != null) {
            listener.start();
        }
        // Example: "dir/tone.mp3" gives base "dir/tone", writes "dir/tone.pcm" and reports
        // "dir/tone.aac"; a path with no dot is used whole.
        String base = filePath.contains(".") ? filePath.substring(0, filePath.lastIndexOf('.')) : filePath;
        MediaExtractor extractor = new MediaExtractor();
        MediaCodec codec = null;
        // The output file is opened before the source and closed by try-with-resources on every
        // path, failure included.
        try (OutputStream out = new FileOutputStream(base + ".pcm")) {
            extractor.setDataSource(filePath);
            int track = -1;
            MediaFormat format = null;
            // Only the first audio track is used; a file without one ends in onError.
            for (int i = 0; i < extractor.getTrackCount(); i++) {
                MediaFormat f = extractor.getTrackFormat(i);
                String mime = f.getString(MediaFormat.KEY_MIME);
                if (mime != null && mime.startsWith("audio/")) {
                    track = i;
                    format = f;
                    break;
                }
            }
            if (track < 0) {
                throw new IOException("no audio track");
            }
            extractor.selectTrack(track);
            int srcRate = format.getInteger(MediaFormat.KEY_SAMPLE_RATE);
            int channels = format.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
            // A null or non-positive rate keeps the source rate, so step is 1 and every frame is
            // kept.
            int dstRate = sampleRate == null || sampleRate <= 0 ? srcRate : sampleRate;
            codec = MediaCodec.createDecoderByType(format.getString(MediaFormat.KEY_MIME));
            codec.configure(format, null, null, 0);
            codec.start();
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            boolean inputDone = false;
            boolean outputDone = false;
            double position = 0;
            while (!outputDone && !mStopped) {
                if (!inputDone) {
                    int in = codec.dequeueInputBuffer(TIMEOUT_US);
                    if (in >= 0) {
                        ByteBuffer buffer = codec.getInputBuffer(in);
                        // A negative size marks the end of the source: an empty buffer with the
                        // end flag is queued and no more input is read.
                        int size = extractor.readSampleData(buffer, 0);
                        if (size < 0) {
                            codec.queueInputBuffer(in, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                            inputDone = true;
                        } else {
                            codec.queueInputBuffer(in, 0, size, extractor.getSampleTime(), 0);
                            extractor.advance();
                        }
                    }
                }
                // Negative indexes (nothing ready within the timeout, or a format or buffer
                // change) are skipped. The loop ends on the end-of-stream output buffer or on a
                // stop.
                int outIndex = codec.dequeueOutputBuffer(info, TIMEOUT_US);
                if (outIndex >= 0) {
                    ByteBuffer buffer = codec.getOutputBuffer(outIndex);
                    // Two bytes per sample, so info.size / 2 shorts, with the channels interleaved
                    // frame by frame.
                    short[] samples = new short[info.size / 2];
                    buffer.asShortBuffer().get(samples);
                    // Down-mixes to mono and resamples by picking the nearest source frame.
                    double step = (double) srcRate / dstRate;
                    int frames = samples.length / channels;
                    // Example: 44100 to 8000 gives a step of 5.5125. In a 1024-frame buffer it
                    // takes frames 0, 5, 11, … 1019, which is 186 samples, and position ends at
                    // 1025.325.
                    while (position < frames) {
                        int frame = (int) position;
                        int sum = 0;
                        for (int c = 0; c < channels; c++) {
                            sum += samples[frame * channels + c];
                        }
                        // Integer average of the channels: stereo 1000 and -3000 gives -1000.
                        short value = (short) (sum / channels);
                        // Low byte first, so the file is little-endian.
                        out.write(value & 0xff);
                        out.write((value >> 8) & 0xff);
                        position += step;
                    }
                    // Carries the overshoot into the next buffer (1025.325 − 1024 = 1.325), so
                    // picking continues evenly across buffers instead of restarting at frame 0.
                    position -= frames;
                    // Returned once its samples are copied; false because nothing is rendered to a
                    // surface.
                    codec.releaseOutputBuffer(outIndex, false);
                    if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                        outputDone = true;
                    }
                }
            }
            // Reached both at end of stream and after a stop; the flag check keeps a stopped run
            // silent.
            if (listener != null && !mStopped) {
                listener.onComplete(base + ".aac");
            }
        } catch (Exception e) {
            // Any failure (no audio track, a codec or a file error) reports onError once, unless
            // the run was stopped.
            if (listener != null && !mStopped) {
                listener.onError();
            }
        } finally {
            if (codec != null) {
                try {
                    // stop throws IllegalStateException when the codec never started, e.g. when
                    // configure failed; release still runs.
                    codec.stop();
                } catch (IllegalStateException ignored) {
                }
                codec.release();
            }
            extractor.release();
        }
    }

    public interface AudioDecodeListener {

        void start();

        void onComplete(String audioPath);

        void onError();
    }
}
