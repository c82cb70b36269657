/*
 * Fetches cloud recording data for one camera through per-type adapters, using expiring channel
 * tokens obtained from the cloud controller. getStsToken fetches and caches the token list and
 * lets only one request run at a time by queueing listeners, and isTokenExpired decides when the
 * cached list can be reused. loadRecordSchedule, signContent and getThumbnail each pick the tokens
 * that match a request and pass them to the adapter chosen by token type. EventSearchSession
 * searches one day of records. A past day is read from a local JSON cache when one exists;
 * otherwise each token is queried in turn, results are kept in start order, and past-day results
 * are written back to the cache.
 */
package com.bravora.modulemain.cloud;

import android.util.SparseArray;

import com.app.jagles.helper.voice.ThreadPool;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.dalvafen.bussiness.bus.BusCallback;
import com.dalvafen.bussiness.device.cloud.CloudOperator;
import com.dalvafen.bussiness.device.dispatcher.RecordEventDispatchEntry;
import com.dalvafen.bussiness.device.event.EventProperty;
import com.dalvafen.bussiness.device.event.SearchSession;
import com.dalvafen.bussiness.device.event.SearchSessionCallback;
import com.dalvafen.bussiness.device.event.base.BaseSearchSession;
import com.dalvafen.bussiness.device.event.base.CommonEvent;
import com.dalvafen.bussiness.listener.CommandResultListener;
import com.dalvafen.bussiness.pojo.CloudRecordInfo;
import com.dalvafen.bussiness.pojo.RecordInfo;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.api.VRCamOpenApi;
import com.dalvafen.http.cache.LocalCacheManager;
import com.dalvafen.http.cache.impl.StringCache;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.cloud.StsChannelInfo;
import com.dalvafen.http.pojo.cloud.StsTokenInfo;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.utils.Interval;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.modulemain.adapter.cloud.AWSCloudAdapter;
import com.bravora.modulemain.adapter.cloud.AliYunCloudAdapter;
import com.bravora.modulemain.adapter.cloud.CloudServiceAdapter;
import com.bravora.modulemain.adapter.cloud.HuaweiYunCloudAdapter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Records created by the session are bound back to this instance through bindOperator.
 */
public class JACloudEvent extends CommonEvent implements CloudOperator {

    private static final String TAG = "JACloudProc";

    /**
     * Last component of the cache file path, used by both the reader and the writer of a day's
     * list so that they find the same file.
     */
    private final String CLOUD_VIDEO_LIST = "cloud_video_list";

    /**
     * Static, so one adapter per type is shared by every instance; getCloudAdapter fills it
     * lazily.
     */
    private static SparseArray<CloudServiceAdapter> sAdapterArray;
    /**
     * Midnight GMT, in seconds, of the day the first instance was built; days before it are
     * treated as finished and may be cached.
     */
    private static int sTodayZeroTimeInSec;

    /**
     * Formats a search day as yyyyMMdd in GMT, which keys both the cloud query and the cache file.
     */
    private static SimpleDateFormat sSdfUTCFormat;

    /**
     * True while a token request is in flight; it is read and written only under the
     * mPendingTokenListeners lock.
     */
    private boolean mIsGettingToken = false;

    /**
     * Last token list received. It is null until the first reply parses, and it keeps its old
     * value when a reply cannot be parsed.
     */
    private List<StsChannelInfo> mCacheTokens;
    /**
     * Time at which mCacheTokens was last replaced, used by isTokenExpired for its five-minute
     * grace.
     */
    private long mTokenCacheTimestamp;

    /**
     * Callers waiting on the token request in flight; the list also serves as the lock for
     * mIsGettingToken.
     */
    private final List<JAResultListener<Integer, List<StsChannelInfo>>> mPendingTokenListeners = new ArrayList<>();

    /**
     * Computes the shared day boundary and date format once per process, before any session needs
     * them.
     */
    public JACloudEvent() {
        initTodayTime();
    }

    /**
     * Resets the record map in the base class, then replaces any current session with a new one
     * bound to this event.
     */
    @Override
    public SearchSession newSession() {
        initRecordMap();

        mSession = new EventSearchSession(this);
        return mSession;
    }

    @Override
    public void loadRecordSchedule(SearchSessionCallback callback) {
        // The schedule loads at most once per instance; later calls report success 0 at once
        // without a network request.
        if (mIsRecordScheduleLoaded) {
            if (callback != null) {
                callback.onSearchResult(mCamera, 0);
            }
            return;
        }

        // Adds every non-end record the adapters report to mRecordScheduleList as a RecordInfo
        // with quality 0; the end marker and the nine-argument form add nothing.
        RecordEventDispatchEntry entry = new RecordEventDispatchEntry() {
            @Override
            public boolean onRecordAvailable(int startTimeInSec, int endTimeInSec, int type, int quality, int channelNO, boolean end) {
                if (end) {
                    return false;
                }
                if (null == mRecordScheduleList) {
                    mRecordScheduleList = new ArrayList<>();
                }
                RecordInfo recordInfo = new RecordInfo(new Interval(startTimeInSec, endTimeInSec), 0);
                mRecordScheduleList.add(recordInfo);
                return false;
            }

            @Override
            public boolean onRecordAvailable(int startTimeInSec, int endTimeInSec, String localStartTime, String localEndTime, int type, String id, int extra, int cloudType, boolean end) {
                return false;
            }
        };
        // A missing or stale token list is fetched first, and a null result ends with code 2.
        // Otherwise the cached list is used on a pool thread, so in both cases the callback runs
        // off the caller's thread.
        if (isTokenExpired()) {
            getStsToken(new JAResultListener<Integer, List<StsChannelInfo>>() {
                @Override
                public void onResultBack(Integer statusCode, List<StsChannelInfo> data, IOException err) {
                    if (data != null) {
                        requestRecordScheduleViaTokens(data, 0, entry, callback);
                    } else {
                        if (callback != null) {
                            callback.onSearchResult(mCamera, 2);
                        }
                    }
                }
            });
        } else {
            // ThreadPool.initialize is called before execute, as it is in signContent.
            ThreadPool.initialize();
            ThreadPool.execute(new Runnable() {
                @Override
                public void run() {
                    requestRecordScheduleViaTokens(mCacheTokens, 0, entry, callback);
                }
            });
        }
    }

    private void requestRecordScheduleViaTokens(List<StsChannelInfo> stsTokens, int searchOrderIndex, RecordEventDispatchEntry entry,
                                                SearchSessionCallback callback) {
        // The tokens are queried one at a time in list order. Each adapter callback starts the
        // next index, so calls never overlap. An empty list reports completion at once.
        if (stsTokens.isEmpty()) {
            if (callback != null) {
                callback.onSearchResult(mCamera, 0);
            }
            return;
        }
        // The index starts at 0 and grows only while it is below the last index, so it stays in
        // range for a non-empty list.
        StsChannelInfo stsChannelInfo = stsTokens.get(searchOrderIndex);
        CloudServiceAdapter serviceAdapter = getCloudAdapter(stsChannelInfo.getType());
        serviceAdapter.getSchedule(stsChannelInfo, mCamera.getConnectKey(), entry, new CommandResultListener() {
            @Override
            public void onCommandResult(String commandID, int result, int error) {
                // The flag is set once the last token's adapter answers, whatever its result code,
                // so a provider that fails still counts as loaded.
                if (searchOrderIndex == stsTokens.size() - 1) {
                    mIsRecordScheduleLoaded = true;
                    if (callback != null) {
                        callback.onSearchResult(mCamera, 0);
                    }
                } else {
                    requestRecordScheduleViaTokens(stsTokens, searchOrderIndex + 1, entry, callback);
                }
            }
        });
    }

    /**
     * Signs content with the first token whose prefix equals the channel number as text and whose
     * type equals streamType, and moves on to later matching tokens while signing fails. Example:
     * tokens for channel 1 type 0 sit at positions 0 and 2, and a channel 2 token sits at 1;
     * signing with token 0 fails, hasMatchFrom(1) finds position 2 and that token is tried; if it
     * also fails, its result goes to the caller.
     */
    @Override
    public void signContent(final int streamType, final int channelNO, final String content, final BusCallback callback) {
        JAResultListener<Integer, List<StsChannelInfo>> listener = new JAResultListener<Integer, List<StsChannelInfo>>() {
            @Override
            public void onResultBack(Integer statusCode, List<StsChannelInfo> data, IOException err) {
                if (data != null) {
                    signViaNextToken(0, data);
                } else {
                    // A token fetch that returns no list passes its status and error through
                    // unchanged.
                    callback.onDataAvailable(statusCode, null, err);
                }
            }

            private void signViaNextToken(int currentIndex, final List<StsChannelInfo> stsChannelInfos) {
                for (int index = currentIndex; index < stsChannelInfos.size(); index++) {
                    final StsChannelInfo stsChannelInfo = stsChannelInfos.get(index);
                    if (String.valueOf(channelNO).equals(stsChannelInfo.getPrefix()) && streamType == stsChannelInfo.getType()) {
                        final int finalIndex = index;
                        // The adapter is chosen by streamType, which is also the matched token's
                        // type.
                        getCloudAdapter(streamType).signUrl(stsChannelInfo, content, 300, new JAResultListener<Integer, String>() {
                            @Override
                            public void onResultBack(Integer statusCode, String data, IOException err) {
                                // Only status 1 counts as success. A failure with no later
                                // matching token is passed to the caller.
                                if (statusCode != 1 && hasMatchFrom(finalIndex + 1, stsChannelInfos)) {
                                    signViaNextToken(finalIndex + 1, stsChannelInfos);
                                } else {
                                    callback.onDataAvailable(statusCode, data, err);
                                }
                            }
                        });

                        // Returning here leaves any further attempt to the signing callback, so
                        // only one signing request is outstanding at a time.
                        return;
                    }
                }
                // No token of the channel and stream type: the address cannot be signed.
                callback.onDataAvailable(-1, null, null);
            }

            // Uses the same match test as signViaNextToken and decides whether a retry has
            // anything left to try.
            private boolean hasMatchFrom(int fromIndex, final List<StsChannelInfo> stsChannelInfos) {
                for (int index = fromIndex; index < stsChannelInfos.size(); index++) {
                    StsChannelInfo info = stsChannelInfos.get(index);
                    if (String.valueOf(channelNO).equals(info.getPrefix()) && streamType == info.getType()) {
                        return true;
                    }
                }
                return false;
            }
        };

        // Cached tokens are delivered on a pool thread with status 0; the listener ignores the
        // status when a list is present.
        if (isTokenExpired()) {
            getStsToken(listener);
        } else {
            ThreadPool.initialize();
            ThreadPool.execute(new Runnable() {
                @Override
                public void run() {
                    listener.onResultBack(0, mCacheTokens, null);
                }
            });
        }
    }

    @Override
    public void getThumbnail(final int streamType, final int channelNO, final String picName, final BusCallback callback) {
        // With stale tokens, a refresh starts with no listener and the caller gets status 0 with
        // no address at once, so it has to ask again once the refresh is done.
        if (isTokenExpired()) {
            getStsToken(null);
            callback.onDataAvailable(0, null, null);
        } else {
            // The callback runs once for each matching token, so it may run several times or not
            // at all.
            for (final StsChannelInfo stsChannelInfo : mCacheTokens) {
                if (String.valueOf(channelNO).equals(stsChannelInfo.getPrefix()) && streamType == stsChannelInfo.getType()) {
                    final CloudServiceAdapter adapter = getCloudAdapter(streamType);
                    // For types other than 1 and 3 the address is produced on the caller's thread;
                    // for types 1 and 3 it is produced on the pool.
                    if (streamType != 1 && streamType != 3) {
                        callback.onDataAvailable(0, adapter.getThumbnail(stsChannelInfo, picName), null);
                    } else {
                        ThreadPool.execute(new Runnable() {
                            @Override
                            public void run() {
                                String thumbnail = adapter.getThumbnail(stsChannelInfo, picName);
                                callback.onDataAvailable(0, thumbnail, null);
                            }
                        });
                    }
                }
            }
        }
    }

    /**
     * Tokens count as expired only when none are cached, or when at least one has passed its
     * expiration (given in seconds, compared in milliseconds) and the list is over five minutes
     * old. Example: a token that expired ten seconds ago, in a list fetched two minutes ago, gives
     * false and the list is reused; if the list was fetched six minutes ago, the result is true.
     */
    private boolean isTokenExpired() {
        if (mCacheTokens != null) {
            for (StsChannelInfo channel : mCacheTokens) {
                if (channel.getExpiration() * 1000L < System.currentTimeMillis()) {
                    return System.currentTimeMillis() - mTokenCacheTimestamp > 5 * 60 * 1000;
                }
            }

            return false;
        }

        return true;
    }

    private void getStsToken(final JAResultListener<Integer, List<StsChannelInfo>> listener) {
        // Only one token request runs at a time. A caller arriving while one is in flight is
        // queued and called back when that request completes.
        synchronized (mPendingTokenListeners) {
            if (listener != null) {
                mPendingTokenListeners.add(listener);
            }
            if (mIsGettingToken) {
                return;
            }
            mIsGettingToken = true;
        }
        // The channel is sent wrapped in brackets, so channel 3 becomes [3].
        String channelName = "[" + mCamera.getChannel() + "]";
        OpenAPIManager.getInstance().getCloudController().getStsToken(VRCamOpenApi.REAL_APP_BUNDLE,
                UserCache.getInstance().getAccessToken(), mCamera.getConnectKey(), channelName, StsTokenInfo.class, new JAResultListener<Integer, StsTokenInfo>() {
                    @Override
                    public void onResultBack(Integer statusCode, StsTokenInfo data, IOException err) {
                        try {
                            // Only the first entry of the reply's list is read. A null reply or an
                            // empty list throws here and leaves mCacheTokens and its timestamp
                            // unchanged.
                            List<StsChannelInfo> channelList = data.getList().get(0).getChannel();
                            mCacheTokens = channelList;
                            mTokenCacheTimestamp = System.currentTimeMillis();
                        } catch (Exception e) {
                        }
                        List<JAResultListener<Integer, List<StsChannelInfo>>> pendingListeners;
                        synchronized (mPendingTokenListeners) {
                            // The flag is cleared after parsing, so a failed or malformed reply
                            // still allows the next request.
                            mIsGettingToken = false;
                            // Listeners are copied and cleared under the lock and then called
                            // outside it, so a listener can start a new request without waiting on
                            // the lock.
                            pendingListeners = new ArrayList<>(mPendingTokenListeners);
                            mPendingTokenListeners.clear();
                        }
                        for (JAResultListener<Integer, List<StsChannelInfo>> pending : pendingListeners) {
                            // Every waiter gets status 1 and the current cache, which after a
                            // failed reply is the earlier list or null.
                            pending.onResultBack(1, mCacheTokens, null);
                        }
                    }
                });
    }

    /**
     * Runs only while the static value is 0, so the boundary and formatter stay fixed for the rest
     * of the process. Hours, minutes and seconds are set to zero in GMT to give the start of the
     * current GMT day.
     */
    private static void initTodayTime() {
        if (sTodayZeroTimeInSec == 0) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeZone(TimeZone.getTimeZone("GMT"));
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            sTodayZeroTimeInSec = (int) (calendar.getTimeInMillis() / 1000);
            sSdfUTCFormat = new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH);
            sSdfUTCFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        }
    }

    /**
     * Adapters are created on first use for each type and then reused. Type 0, type 2, and types 1
     * and 3 each map to one adapter class; types 1 and 3 share a class but hold separate
     * instances. Any other type stores and returns null.
     */
    private CloudServiceAdapter getCloudAdapter(int type) {
        if (sAdapterArray == null) {
            sAdapterArray = new SparseArray<>();
        }

        CloudServiceAdapter serviceAdapter = sAdapterArray.get(type);
        if (serviceAdapter == null) {
            if (type == 0) {
                serviceAdapter = new AliYunCloudAdapter();
            } else if (type == 2) {
                serviceAdapter = new HuaweiYunCloudAdapter();
            } else if (type == 1 || type == 3) {
                serviceAdapter = new AWSCloudAdapter();
            }
            sAdapterArray.put(type, serviceAdapter);
        }
        return serviceAdapter;
    }

    /**
     * Searches one day, which is set through from; to is ignored. The session is also the dispatch
     * entry that the adapters feed records into.
     */
    public class EventSearchSession extends BaseSearchSession implements RecordEventDispatchEntry {
        /**
         * Start of the searched day in seconds; from sets it, and searchRecord and cacheRecordList
         * read it.
         */
        private int searchDayTimeInSec;

        @Override
        protected int searchRecord(int startTimeInSec, int endTimeInSec, int type, CommandResultListener callback) {
            // The time arguments are not used; the day comes from searchDayTimeInSec. Only days
            // before today's boundary can be answered from the cache. Today, or a past day with no
            // usable cache, goes to the cloud. Both paths report through mCallback, so 0 is
            // returned either way.
            String date = sSdfUTCFormat.format(searchDayTimeInSec * 1000L);
            if (searchDayTimeInSec < sTodayZeroTimeInSec && getRecordListFromCache(date)) {
                return 0;
            } else {
                getRecordList(date);
                return 0;
            }
        }

        private boolean getRecordListFromCache(String date) {
            // The path is built from the camera's connect key, channel, date and CLOUD_VIDEO_LIST,
            // exactly as in cacheRecordList.
            File cacheFile = LocalCacheManager.getCacheFile("", 10, JACloudEvent.this.mCamera.getConnectKey(), JACloudEvent.this.mCamera.getChannel() + "", date, CLOUD_VIDEO_LIST);
            if (!cacheFile.exists()) {
                return false;
            }

            try {
                Type type = new TypeToken<List<CloudRecordInfo>>() {
                }.getType();
                List<CloudRecordInfo> recordList = JAGson.getInstance().fromJson(
                        new InputStreamReader(new FileInputStream(cacheFile)), type);
                // A null or empty list counts as a miss, so the cloud is asked instead.
                if (recordList == null || recordList.isEmpty()) {
                    return false;
                }
                // Each record is bound to this event. Only records that pass isValidRecord mark
                // the interval, although all of them are added to the list.
                for (CloudRecordInfo recordInfo : recordList) {
                    recordInfo.bindOperator(JACloudEvent.this);
                    int startTimeInSec = recordInfo.getStartTime();
                    int endTimeInSec = recordInfo.getEndTime();
                    if (isValidRecord(startTimeInSec, endTimeInSec)) {
                        markIntervalTime(new Interval(startTimeInSec, endTimeInSec));
                    }
                }
                mRecordList.addAll(recordList);
                // Closing here ends the session the same way the end marker does in
                // onRecordAvailable.
                mIsClosed = true;
                JACloudEvent.this.mSession = null;
                putEvent();

                if (mCallback != null) {
                    mCallback.onSearchResult(JACloudEvent.this.mCamera, mRecordList.isEmpty() ? 1 : 0);
                }
                return true;
            } catch (FileNotFoundException | JsonParseException e) {
            }

            // Reached after a missing file or a read or parse failure; the caller then queries the
            // cloud.
            return false;
        }

        private EventSearchSession(CommonEvent event) {
            super(event);
        }

        private void getRecordList(final String date) {
            // Always requests fresh tokens instead of checking isTokenExpired.
            getStsToken(new JAResultListener<Integer, List<StsChannelInfo>>() {
                @Override
                public void onResultBack(Integer statusCode, List<StsChannelInfo> data, IOException err) {
                    // A session that closed while the token request ran ignores the reply.
                    if (mIsClosed) {
                        return;
                    }
                    if (data == null || data.isEmpty()) {
                        // A missing or empty token list ends the search as an empty result rather
                        // than an error.
                        EventSearchSession.this.onRecordAvailable(0, 0, null, null, 0, null, 0, 0, true);
                    } else {
                        getRecordViaTokens(data, 0, date);
                    }
                }
            });
        }

        /**
         * Queries the tokens one after another: each adapter reply starts the next index, and
         * after the last one the day is cached and the end marker is sent. The caller ensures the
         * list is not empty, so index 0 exists.
         */
        private void getRecordViaTokens(final List<StsChannelInfo> stsTokens, final int currentIndex, final String date) {
            StsChannelInfo stsChannelInfo = stsTokens.get(currentIndex);
            CloudServiceAdapter serviceAdapter = getCloudAdapter(stsChannelInfo.getType());
            // The session itself receives the records, through the ten-argument onRecordAvailable.
            serviceAdapter.getRecords(stsChannelInfo, JACloudEvent.this.mCamera.getConnectKey(), date, EventSearchSession.this, new CommandResultListener() {
                @Override
                public void onCommandResult(String commandID, int result, int error) {
                    // Replies that arrive after the session closed are dropped, so neither the
                    // cache write nor the callback happens twice.
                    if (mIsClosed) {
                        return;
                    }
                    if (currentIndex == stsTokens.size() - 1) {
                        cacheRecordList(date);
                        EventSearchSession.this.onRecordAvailable(0, 0, null, null, 0, null, 0, 0, true);
                    } else {
                        getRecordViaTokens(stsTokens, currentIndex + 1, date);
                    }
                }
            });
        }

        /**
         * Writes the list only for finished past days that have results, so a list for today is
         * never cached.
         */
        private void cacheRecordList(String date) {
            if (searchDayTimeInSec < sTodayZeroTimeInSec && !mRecordList.isEmpty()) {
                List<CloudRecordInfo> arrayList = new ArrayList<>(mRecordList.size());
                for (EventProperty value : mRecordList) {
                    // The cast holds because this session adds only CloudRecordInfo objects.
                    arrayList.add((CloudRecordInfo) value);
                }

                // Only fields marked with Expose are written, and getRecordListFromCache parses
                // them back into CloudRecordInfo.
                String recordListJson = new GsonBuilder()
                        .excludeFieldsWithoutExposeAnnotation()
                        .create()
                        .toJson(arrayList);
                File file = LocalCacheManager.getCacheFile("", 10, JACloudEvent.this.mCamera.getConnectKey(), JACloudEvent.this.mCamera.getChannel() + "", date, CLOUD_VIDEO_LIST);
                // The entry's maximum duration is 432000000 ms, which is five days.
                new LocalCacheManager.Builder()
                        .setMaxDuration(432000000L)
                        .setCache(new StringCache())
                        .build().put(new StringCache.StringSource(file, recordListJson), file.getAbsolutePath(),
                        10);
            }
        }

        @Override
        public boolean onRecordAvailable(int startTimeInSec, int endTimeInSec, String localStartTime, String localEndTime, int type, String id, int extra, int channel, boolean end) {
            // Records that arrive after the session closed are refused with false.
            if (mIsClosed) {
                return false;
            }

            // The end marker records the finish time only when something was found. It then closes
            // the session, detaches it from the event, and reports 1 for an empty day or 0
            // otherwise.
            if (end) {
                if (!mRecordList.isEmpty()) {
                    JACloudEvent.this.mPreviousSearchFinishTimeInMillis = System.currentTimeMillis();
                }
                mIsClosed = true;
                JACloudEvent.this.mSession = null;
                putEvent();
                if (mCallback != null) {
                    mCallback.onSearchResult(JACloudEvent.this.mCamera, mRecordList.isEmpty() ? 1 : 0);
                }
                return true;
            }

            // Invalid segments are skipped, but the call still returns true.
            if (isValidRecord(startTimeInSec, endTimeInSec)) {
                Interval interval = new Interval(startTimeInSec, endTimeInSec);
                addRecordSeg(id, interval, type, extra, channel, localStartTime, localEndTime);
                markIntervalTime(interval);
            }
            return true;
        }

        /**
         * A day search does not use schedule data.
         */
        @Override
        public boolean onRecordAvailable(int startTimeInSec, int endTimeInSec, int type, int quality, int channelNO, boolean end) {
            return false;
        }

        @Override
        protected void addRecordSeg(Interval interval, String fileName, String token, int channelLocation) {
            //no need implement
        }

        /**
         * Each record keeps the channel as its token prefix. The list is sorted again by start
         * time after every add, so it stays in ascending order, which the backward scan in
         * handleInsertRepeatRecord relies on.
         */
        private void addRecordSeg(String id, Interval interval, int type, int extra, int channel, String localStartTime, String localEndTime) {
            CloudRecordInfo cloudRecordInfo = new CloudRecordInfo(id, interval, type, extra);
            cloudRecordInfo.bindOperator(JACloudEvent.this);
            cloudRecordInfo.setTokenPrefix(channel);
            cloudRecordInfo.setLocalStartTime(localStartTime);
            cloudRecordInfo.setLocalEndTime(localEndTime);
            mRecordList.add(cloudRecordInfo);
            Collections.sort(mRecordList, new Comparator<EventProperty>() {
                @Override
                public int compare(EventProperty o1, EventProperty o2) {
                    return Integer.compare(o1.getStartTime(), o2.getStartTime());
                }
            });
        }

        /**
         * Merges a new segment into the sorted list by scanning from the end. Entries starting at
         * or after interval.right lie to the right. The first entry ending at or before
         * interval.left stops the scan and, if insertPosition is still 0, sets the insert point
         * just after it. Entries in between are handled by containment, position or crossing.
         * Afterwards the segment is split, joined to a neighbour through addSubSeg, or inserted as
         * a new record.
         */
        private void handleInsertRepeatRecord(String id, Interval interval, int type, int extra, int channel) {
            CloudRecordInfo newSeg = new CloudRecordInfo(id, interval, type, extra);
            CloudRecordInfo leftSeg = null;
            CloudRecordInfo rightSeg = null;
            CloudRecordInfo left = null;
            CloudRecordInfo right = null;
            List<Integer> timePoints = null;
            int size = mRecordList.size();
            int insertPosition = 0;
            // Because the loop runs downwards, remove(i) does not shift entries that have not yet
            // been visited.
            for (int i = size - 1; i >= 0; --i) {
                CloudRecordInfo middle = (CloudRecordInfo) mRecordList.get(i);
                // isConsequent marks a neighbour that touches the interval. Later visits overwrite
                // right, so the neighbour kept is the lowest-indexed touching one.
                if (middle.getStartTime() >= interval.right) {
                    if (interval.isConsequent(middle.getStartTime(), middle.getEndTime())) {
                        right = middle;
                    }
                    continue;
                } else {
                    if (middle.getEndTime() <= interval.left) {
                        // 左侧相连的段
                        if (interval.isConsequent(middle.getStartTime(), middle.getEndTime())) {
                            left = middle;
                        }
                        if (insertPosition == 0) {
                            insertPosition = i + 1;
                        }
                        break;
                    }
                }

                if (interval.contain(middle.getStartTime(), middle.getEndTime())) {
                    //middle包住了，需要替换原记录
                    if (type != middle.getType() && (type >> 1 & 1) != 1) {
                        if (timePoints == null) {
                            timePoints = new ArrayList<>();
                        }
                        timePoints.add(middle.getStartTime());
                        newSeg.addTimePoint(0, middle.getEndTime());
                        newSeg.addTimePoint(0, middle.getStartTime());

                    } else {
                        //类型相同，直接替换
                        mRecordList.remove(i);
                    }
                    continue;
                }

                // A result of 0 from getContainPosition means none of the cases apply. A result of
                // 3 splits middle by inserting a clone after it, 1 makes middle the right piece,
                // and 2 makes it the left piece.
                int position = middle.getTimeInterval().getContainPosition(interval);
                if (position != 0) {
                    // A different type with bit 1 clear abandons the insert, leaving the list as
                    // it is apart from any removals already made.
                    if (type != middle.getType() && (type >> 1 & 1) != 1) {
                        return;
                    }
                    if (position == 3) {
                        //需要拆分middle，在插入newSeg，可以在最后拆分然后插入
                        insertPosition = i + 1;
                        rightSeg = middle.cloneSelf();
                        mRecordList.add(insertPosition, rightSeg);
                        leftSeg = middle;
                    } else if (position == 1) {
                        rightSeg = middle;
                    } else if (position == 2) {
                        insertPosition = i + 1;
                        leftSeg = middle;
                    }
                } else {
                    //判断是否有交叉
                    if (interval.isCross(middle.getStartTime(), middle.getEndTime())) {
                        // isHead is true when the interval covers middle's end, so middle lies to
                        // its left. Example: middle 100 to 200 with interval 150 to 250 gives
                        // isHead true.
                        boolean isHead = interval.left < middle.getEndTime() && interval.right >= middle.getEndTime();
                        if (type != middle.getType() && (type >> 1 & 1) != 1) {
                            //断开即可
                            if (timePoints == null) {
                                timePoints = new ArrayList<>();
                            }
                            timePoints.add(isHead ? newSeg.getStartTime() : middle.getStartTime());
                            newSeg.addTimePoint(0, middle.getEndTime());
                            newSeg.addTimePoint(0, middle.getStartTime());
                            continue;
                        }
                        if (isHead) {
                            insertPosition = i + 1;
                            leftSeg = middle;
                        } else {
                            rightSeg = middle;
                        }
                    }
                }
            }
            // When split points were added, splitSelf returns the pieces. They are inserted from
            // insertPosition onwards, skipping any piece that starts at a recorded time point.
            List<EventProperty> relativeArray = newSeg.splitSelf();
            if (relativeArray != null) {
                for (int i = 0; i < relativeArray.size(); ++i) {
                    EventProperty item = relativeArray.get(i);
                    if (timePoints.contains(item.getStartTime()))
                        continue;
                    mRecordList.add(insertPosition + i, item);
                }
                return;
            }
            // The pieces around the interval are trimmed to its edges before a join is tried.
            if (leftSeg != null) {
                leftSeg.resizeRightInterval(interval.left);
            }
            if (rightSeg != null) {
                rightSeg.resizeLeftInterval(interval.right);
            }
            boolean success = false;
            // The first neighbour that accepts the interval as a sub-segment wins; they are tried
            // in the order leftSeg, rightSeg, left, right.
            if (leftSeg != null && leftSeg.addSubSeg(interval, type)) {
                success = true;
            } else if (rightSeg != null && rightSeg.addSubSeg(interval, type)) {
                success = true;
            } else if (left != null && left.addSubSeg(interval, type)) {
                success = true;
            } else if (right != null && right.addSubSeg(interval, type)) {
                success = true;
            }

            // After a join, the left piece absorbs the right one through addSeg, and the absorbed
            // record is removed from the list.
            if (success) {
                if (leftSeg != null) {
                    if (rightSeg != null) {
                        if (leftSeg.addSeg(rightSeg)) {
                            mRecordList.remove(rightSeg);
                        }
                    } else if (right != null) {
                        if (leftSeg.addSeg(right)) {
                            mRecordList.remove(right);
                        }
                    }
                } else if (left != null) {
                    if (rightSeg != null) {
                        if (left.addSeg(rightSeg)) {
                            mRecordList.remove(rightSeg);
                        }
                    } else if (right != null) {
                        if (left.addSeg(right)) {
                            mRecordList.remove(right);
                        }
                    }
                }
            } else {
                // With no neighbour to join, a fresh record is inserted at insertPosition.
                newSeg = new CloudRecordInfo(id, interval, type, extra);
                mRecordList.add(insertPosition, newSeg);
            }
        }

        @Override
        protected void onSessionCanceled() {

        }

        /**
         * A record must have a positive length under one hour. Example: 100 to 3699 passes; 100 to
         * 3700 is exactly 3600 seconds and fails; 100 to 100 fails.
         */
        @Override
        protected boolean isValidRecord(int startTimeInSec, int endTimeInSec) {
            return startTimeInSec < endTimeInSec && endTimeInSec - startTimeInSec < 60 * 60;
        }

        @Override
        public SearchSession from(int timeInSecond) {
            // The base class receives the time as well, while this copy decides the searched day.
            super.from(timeInSecond);
            this.searchDayTimeInSec = timeInSecond;
            return this;
        }

        /**
         * The end time is ignored because a search always covers the whole day set by from.
         */
        @Override
        public SearchSession to(int timeInSec) {
            return this;
        }
    }
}
