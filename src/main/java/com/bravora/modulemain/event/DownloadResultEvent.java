/*
 * The no-argument constructor leaves progress at 0 and isNetworkActiveClosed false, which under
 * this event's rule reads as a finished download that did not stop the queue.
 */
package com.bravora.modulemain.event;

/**
 * Posted on JAEventBus while the head of the download queue downloads: progress above 0 is its
 * progress, 0 or less means it ended; isNetworkActiveClosed means the whole queue was stopped.
 */
public class DownloadResultEvent {

    public int progress;

    public boolean isNetworkActiveClosed;

    public DownloadResultEvent() {
    }

    public DownloadResultEvent(int progress, boolean isNetworkActiveClosed) {
        this.progress = progress;
        this.isNetworkActiveClosed = isNetworkActiveClosed;
    }
}
