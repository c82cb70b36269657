package com.bravora.modulemain.cloud;

import com.app.jagles.connect.JAConnectorV2;
import com.bravora.modulemain.alertmessage.EventsPlayer;
import com.dalvafen.bussiness.bus.BusCallback;
import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.dalvafen.bussiness.device.cloud.CloudEventProperty;
import com.dalvafen.bussiness.player.listener.OnPlayProgressListener;

import java.io.IOException;

/**
 * Plays the cloud recordings of a camera as EventsPlayer plays an alarm clip: the recording set as
 * PROP_CLOUD_EVENT (a {@link CloudEventProperty}, on PROP_CHANNEL) is played from its signed
 * address, got from the recording when the play starts.
 */
public class JACloudPlayer extends EventsPlayer {

    /** The connector's play progress, taken while this player plays. */
    private final OnPlayProgressListener mProgressListener = this::onPlayProgress;

    public JACloudPlayer(MonitorDevice monitor) {
        super(monitor, CloudEventProperty.class);
    }

    @Override
    protected int getPlayChannel() {
        return (Integer) mPropertyValue.get("PROP_CHANNEL");
    }

    @Override
    protected void startPlayExt(final int playTag, final String connectKey, Object event, final int channel) {
        final CloudEventProperty record = (CloudEventProperty) event;
        // The recording's address is signed first; the play starts once it is there, unless a stop
        // came in between.
        record.getUrl(new BusCallback() {
            @Override
            public void onDataAvailable(int result, String url, IOException e) {
                if (mIsStopped || playTag != mPlayTag.get()) {
                    return;
                }
                // an address that could not be signed is a play that failed
                if (url == null) {
                    if (mOnPlayErrorListener != null) {
                        mOnPlayErrorListener.onPlayError(mMonitorDevice, ERR_FAILED, channel);
                    }
                    return;
                }
                // progress is told from the recording's start, on the day's time line
                mPlayTime = record.getStartTime();
                JAConnectorV2.getInstance().setPlayProgressListener(mProgressListener);
                JAConnectorV2.getInstance().playerStartPlayExt(playTag, JACloudPlayer.this, connectKey, url,
                        record.getDuration(), channel);
            }
        });
    }

    @Override
    public boolean stop() {
        JAConnectorV2.getInstance().clearPlayProgressListener(mProgressListener);
        return super.stop();
    }
}
