/*
 * Lists and signs a camera's cloud recordings in Aliyun OSS, using the channel's STS credentials.
 * getSchedule and getRecords run on the thread pool. Each builds a key prefix from the connect
 * key, the channel prefix (parsed as the channel number) and, for records, the day. It pages
 * through the listing, turns folders or playlist names into record callbacks, then reports one
 * result to the listener. getThumbnail and signUrl presign URLs on the caller's thread. All four
 * share one cached client.
 */
package com.bravora.modulemain.adapter.cloud;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.GeneratePresignedUrlRequest;
import com.alibaba.sdk.android.oss.model.ListObjectsRequest;
import com.alibaba.sdk.android.oss.model.ListObjectsResult;
import com.alibaba.sdk.android.oss.model.OSSObjectSummary;
import com.app.jagles.helper.voice.ThreadPool;
import com.dalvafen.bussiness.device.dispatcher.RecordEventDispatchEntry;
import com.dalvafen.bussiness.listener.CommandResultListener;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.cloud.StsChannelInfo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The cloud storage of Aliyun OSS (type 0), through the OSS client on the channel's STS token.
 * A camera keeps each recording as an HLS playlist under
 * {@code <connectKey>/<prefix>/<yyyyMMdd>/<start>_<end>_<type>.m3u8} (GMT day, times in seconds),
 * so the days of a channel are the folders under its prefix, and a day's recordings the playlists
 * in its folder.
 */
public class AliYunCloudAdapter extends CloudServiceAdapter {

    /**
     * Result code sent to listeners on success; failures send the inherited RESULT_FAILED.
     */
    private static final int RESULT_OK = 1;
    private static final String PLAYLIST = ".m3u8";

    /**
     * The cached client and the token@endpoint key it was built for, read and replaced only inside
     * the synchronized getClient.
     */
    private OSS mClient;
    private String mClientToken;

    private synchronized OSS getClient(StsChannelInfo sts) {
        // One client for the token in use; a new token (or endpoint) gets a new client.
        String token = sts.getSecurityToken() + "@" + sts.getEndpoint();
        // Comparing the combined key catches a change of either the security token or the
        // endpoint.
        if (mClient == null || !token.equals(mClientToken)) {
            mClient = new OSSClient(getContext(), sts.getEndpoint(), new OSSStsTokenCredentialProvider(
                    sts.getAccessKeyId(), sts.getAccessKeySecret(), sts.getSecurityToken()));
            mClientToken = token;
        }
        return mClient;
    }

    /** Every key (or, with a delimiter, every folder) under the prefix, page by page. */
    private List<String> list(StsChannelInfo sts, String prefix, String delimiter)
            throws ClientException, ServiceException {
        List<String> names = new ArrayList<>();
        String marker = null;
        do {
            // The first page has a null marker; each page holds at most 1000 entries.
            ListObjectsRequest request = new ListObjectsRequest(sts.getBucket(), prefix, marker, delimiter, 1000);
            ListObjectsResult result = getClient(sts).listObjects(request);
            for (OSSObjectSummary summary : result.getObjectSummaries()) {
                names.add(summary.getKey());
            }
            if (delimiter != null) {
                // With a delimiter, sub-folders come back as common prefixes, not as object
                // summaries, so they are added after the page's keys.
                names.addAll(result.getCommonPrefixes());
            }
            // Paging stops once a page is not truncated; otherwise the next marker resumes after
            // the last entry.
            marker = result.isTruncated() ? result.getNextMarker() : null;
        } while (marker != null);
        return names;
    }

    private static SimpleDateFormat dayFormat() {
        // A new formatter on each call, since SimpleDateFormat keeps parse state and the two tasks
        // may run at once.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH);
        // GMT makes a day folder parse to midnight GMT, whatever the phone's zone.
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        return format;
    }

    @Override
    public void getSchedule(final StsChannelInfo stsChannelInfo, final String connectKey, final RecordEventDispatchEntry entry,
                            final CommandResultListener listener) {
        ThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                String channelDir = connectKey + "/" + stsChannelInfo.getPrefix() + "/";
                int result = RESULT_OK;
                try {
                    SimpleDateFormat format = dayFormat();
                    // A non-numeric prefix throws NumberFormatException before any listing, so the
                    // listener gets a failure and no records.
                    int channel = Integer.parseInt(stsChannelInfo.getPrefix());
                    // each day folder is one recorded day
                    for (String dayDir : list(stsChannelInfo, channelDir, "/")) {
                        // Objects lying directly in the channel folder have no trailing slash and
                        // are skipped; only folders count as days.
                        if (!dayDir.endsWith("/")) {
                            continue;
                        }
                        // Drops the channel prefix and the trailing slash, leaving the yyyyMMdd
                        // name.
                        String day = dayDir.substring(channelDir.length(), dayDir.length() - 1);
                        // Milliseconds to seconds; a day starting at S is reported as S to S +
                        // 86399.
                        int dayStart = (int) (format.parse(day).getTime() / 1000);
                        entry.onRecordAvailable(dayStart, dayStart + 24 * 3600 - 1, 0, 0, channel, false);
                    }
                } catch (ClientException | ServiceException | ParseException | NumberFormatException e) {
                    // Days already dispatched before a failure stay dispatched; only the final
                    // result changes.
                    result = RESULT_FAILED;
                }
                if (listener != null) {
                    listener.onCommandResult(null, result, 0);
                }
            }
        });
    }

    @Override
    public void getRecords(final StsChannelInfo stsChannelInfo, final String connectKey, final String date,
                           final RecordEventDispatchEntry entry, final CommandResultListener listener) {
        ThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                String dayDir = connectKey + "/" + stsChannelInfo.getPrefix() + "/" + date + "/";
                int result = RESULT_OK;
                try {
                    int channel = Integer.parseInt(stsChannelInfo.getPrefix());
                    // With no delimiter, every key under the day folder comes back, including keys
                    // in deeper folders.
                    for (String key : list(stsChannelInfo, dayDir, null)) {
                        if (!key.endsWith(PLAYLIST)) {
                            continue;
                        }
                        // <start>_<end>_<type>.m3u8; the record's id is its key, signed when played
                        String[] parts = key.substring(dayDir.length(), key.length() - PLAYLIST.length()).split("_");
                        // Names that do not split into exactly three parts are skipped rather than
                        // failing the search.
                        if (parts.length != 3) {
                            continue;
                        }
                        // The full key is passed as the record's id, and the cloud type comes from
                        // the STS info.
                        entry.onRecordAvailable(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), null, null,
                                Integer.parseInt(parts[2]), key, stsChannelInfo.getType(), channel, false);
                    }
                } catch (ClientException | ServiceException | NumberFormatException e) {
                    result = RESULT_FAILED;
                }
                if (listener != null) {
                    listener.onCommandResult(null, result, 0);
                }
            }
        });
    }

    @Override
    public String getThumbnail(StsChannelInfo stsChannelInfo, String picName) {
        try {
            // The URL stays valid for 300 seconds; a client error gives null, not an exception.
            return getClient(stsChannelInfo).presignConstrainedObjectURL(stsChannelInfo.getBucket(), picName, 300);
        } catch (ClientException e) {
            return null;
        }
    }

    @Override
    public void signUrl(StsChannelInfo stsChannelInfo, String content, int expireSeconds,
                        JAResultListener<Integer, String> listener) {
        String url = null;
        try {
            GeneratePresignedUrlRequest request = new GeneratePresignedUrlRequest(stsChannelInfo.getBucket(), content, expireSeconds);
            // a playlist is served with its segments signed too, so they can be fetched
            if (content.endsWith(PLAYLIST)) {
                // The hls/sign process is set only for playlists; other objects get a plain signed
                // URL.
                request.setProcess("hls/sign");
            }
            url = getClient(stsChannelInfo).presignConstrainedObjectURL(request);
        } catch (ClientException e) {
            url = null;
        }
        if (listener != null) {
            // The listener gets RESULT_OK with the URL, or RESULT_FAILED with null.
            listener.onResultBack(url != null ? RESULT_OK : RESULT_FAILED, url, null);
        }
    }
}
