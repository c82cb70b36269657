/*
 * Streams a file to a device through its connector's sendData on the shared pool. Each chunk
 * carries a header of file type, data type, offset and length, and a final empty chunk with length
 * 0 marks the end. The object starts released, so init must run before send does anything. release
 * stops the transfer between chunks and drops the callback. The callback runs on the pool thread,
 * and only when every chunk and the end marker were accepted.
 */
package com.app.jagles.helper;

import com.app.jagles.helper.voice.ThreadPool;
import com.dalvafen.bussiness.device.base.MonitorDevice;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Sends a file (a warning tone) to a device over its connection, in chunks. The callback runs
 * once the device has taken the whole file.
 */
public class VirtualChannel {

    public interface Callback {
        void onComplete();
    }

    private final MonitorDevice mDevice;
    private final String mFilePath;
    private final int mBufferSize;
    private final int mFileType;
    private final int mDataType;
    private Callback mCallback;
    /**
     * Starts true, so calling send before init does nothing.
     */
    private volatile boolean mReleased = true;

    private VirtualChannel(Builder builder) {
        mDevice = builder.device;
        mFilePath = builder.filePath;
        mBufferSize = builder.bufferSize;
        mFileType = builder.fileType;
        mDataType = builder.dataType;
    }

    public void init() {
        mReleased = false;
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    public void send() {
        if (mReleased) {
            return;
        }
        ThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                byte[] buffer = new byte[mBufferSize];
                int offset = 0;
                try (InputStream in = new FileInputStream(mFilePath)) {
                    int read;
                    // Release is checked before each read, so a transfer stops within one chunk.
                    // An empty file sends only the end marker.
                    while (!mReleased && (read = in.read(buffer)) > 0) {
                        // With a buffer size of 1024, a 2500-byte file goes as chunks at offsets
                        // 0, 1024 and 2048 with lengths 1024, 1024 and 452. The end header is then
                        // {fileType, dataType, 2500, 0}.
                        int[] header = {mFileType, mDataType, offset, read};
                        // Any nonzero result abandons the transfer with no callback and no end
                        // marker.
                        if (mDevice.getConnector().sendData(mDevice.getConnectKey(), header, buffer, read, offset) != 0) {
                            return;
                        }
                        offset += read;
                    }
                } catch (IOException e) {
                    // A missing or unreadable file also ends the transfer silently.
                    return;
                }
                int[] end = {mFileType, mDataType, offset, 0};
                // Copied so that a release clearing the field after the check cannot cause a null
                // call.
                Callback callback = mCallback;
                if (!mReleased && mDevice.getConnector().sendData(mDevice.getConnectKey(), end, new byte[0], 0, offset) == 0
                        && callback != null) {
                    callback.onComplete();
                }
            }
        });
    }

    public void release() {
        mReleased = true;
        mCallback = null;
    }

    public static class Builder {
        private final MonitorDevice device;
        private final String filePath;
        private final int bufferSize;
        private int fileType;
        /**
         * The data type defaults to -1 and the file type to 0 unless they are set.
         */
        private int dataType = -1;

        public Builder(MonitorDevice device, String filePath, int bufferSize) {
            this.device = device;
            this.filePath = filePath;
            this.bufferSize = bufferSize;
        }

        public Builder setFileType(int fileType) {
            this.fileType = fileType;
            return this;
        }

        public Builder setDataType(int dataType) {
            this.dataType = dataType;
            return this;
        }

        public VirtualChannel build() {
            return new VirtualChannel(this);
        }
    }
}
