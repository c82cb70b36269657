/*
 * Copies every track of the source file sample by sample into an MP4 container without
 * re-encoding, reporting progress to the listener per sample. The copy runs on the calling thread;
 * stopDownload or release from another thread sets a volatile flag that ends the loop at the next
 * sample and makes download return false.
 */
package com.bravora.modulemain.helper;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import com.bravora.modulemain.listenner.OnPlayerPlayListener;

import java.io.File;
import java.nio.ByteBuffer;

/**
 * Turns a downloaded cloud recording (MPEG-TS) into an MP4 file, telling the listener how far it
 * got (position and length in ms).
 */
public class VideoManager {

    private OnPlayerPlayListener mListener;

    private volatile boolean mStopped;

    public void setOnPlayerPlayListener(OnPlayerPlayListener listener) {
        mListener = listener;
    }

    /**
     * Remuxes the recording into mp4Path (runs on the caller's thread).
     *
     * @param duration the recording's length (s)
     * @return false when the recording cannot be read or written
     */
    public boolean download(String tsPath, String mp4Path, int duration) {
        // Reset at the start, so a stop requested before this call has no effect.
        mStopped = false;
        MediaExtractor extractor = new MediaExtractor();
        MediaMuxer muxer = null;
        try {
            File out = new File(mp4Path);
            if (out.getParentFile() != null) {
                out.getParentFile().mkdirs();
            }
            extractor.setDataSource(tsPath);
            muxer = new MediaMuxer(mp4Path, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            // Maps each extractor track index to the index the muxer gave it, since
            // writeSampleData needs the muxer's index.
            int[] trackMap = new int[extractor.getTrackCount()];
            for (int i = 0; i < extractor.getTrackCount(); i++) {
                MediaFormat format = extractor.getTrackFormat(i);
                extractor.selectTrack(i);
                trackMap[i] = muxer.addTrack(format);
            }
            muxer.start();
            ByteBuffer buffer = ByteBuffer.allocate(1024 * 1024);
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            int durationMs = duration * 1000;
            while (!mStopped) {
                int size = extractor.readSampleData(buffer, 0);
                if (size < 0) {
                    break;
                }
                info.set(0, size, extractor.getSampleTime(), extractor.getSampleFlags());
                muxer.writeSampleData(trackMap[extractor.getSampleTrackIndex()], buffer, info);
                if (mListener != null && durationMs > 0) {
                    // Sample times are microseconds, so /1000 gives ms; capping at durationMs - 1
                    // keeps progress below full while copying: with 60 s, a sample at 61 s reports
                    // 59999 of 60000, and the full value is sent only once, with the done flag.
                    mListener.onProgressChanged((int) Math.min(extractor.getSampleTime() / 1000, durationMs - 1), durationMs, false);
                }
                extractor.advance();
            }
            muxer.stop();
            if (!mStopped && mListener != null) {
                mListener.onProgressChanged(durationMs, durationMs, true);
            }
            return !mStopped;
        } catch (Exception e) {
            // Any failure, from an unreadable source to a muxer error, returns false; the finally
            // block still releases both objects.
            return false;
        } finally {
            if (muxer != null) {
                try {
                    muxer.release();
                } catch (Exception ignored) {
                }
            }
            extractor.release();
        }
    }

    public void stopDownload() {
        mStopped = true;
    }

    public void release() {
        mStopped = true;
        mListener = null;
    }
}
