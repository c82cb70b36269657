/*
 * Checks that a native-crash count collected by CrashLogger is posted to the log service with a
 * token saved before the app starts. AppWithSavedToken writes the token JSON into shared
 * preferences ahead of the normal start. The test then records a crash and uploads it. It scans
 * the requests LOGClient reports as sent until one carries the crash entry, and checks that
 * request's project, logstore and channel field.
 */
package com.dalvafen.http.log;

import com.aliyun.sls.android.sdk.LOGClient;
import com.aliyun.sls.android.sdk.model.Log;
import com.aliyun.sls.android.sdk.request.PostLogRequest;
import com.dalvafen.eseecloud30.EseeCloudApplication;
import com.dalvafen.http.HttpTestBase;
import com.dalvafen.http.log.collector.CrashLogger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * With the log service's token saved by an earlier run (the log adapter restores it when it is made,
 * at the app's start), a collected log is posted to the log service. A class of its own: the adapter
 * is made once per process, so the token must be saved before the first start.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AliLogPostTest.AppWithSavedToken.class)
public class AliLogPostTest extends HttpTestBase {

    public static class AppWithSavedToken extends EseeCloudApplication {
        @Override
        public void onCreate() {
            // The token must be written before super.onCreate, because the saved token is read
            // during the start. commit writes synchronously, so the value is on disk by then. Mode
            // 0 is MODE_PRIVATE. The expiration is in seconds, one hour ahead: now at
            // 1,700,000,000 s gives 1,700,003,600.
            getSharedPreferences("sts_log_info", 0).edit().putString("sts_log_token_info",
                    "{\"accessKeyId\":\"k\",\"accessKeySecret\":\"s\",\"stsToken\":\"t\",\"endpoint\":\"http://127.0.0.1:1/log\","
                            + "\"project\":\"app-log\",\"logstore\":\"app\",\"expiration\":"
                            + (System.currentTimeMillis() / 1000 + 3600) + "}").commit();
            super.onCreate();
        }
    }

    @Test
    public void collectedLogIsPostedWithTheSavedToken() throws Exception {
        CrashLogger logger = new CrashLogger();
        // The count 3 is what the scan below looks for, as the string "3" under NativeCrash.
        logger.nativeCrash(3);
        assertTrue(logger.upload());

        // Ten-second deadline for the whole scan; each pass rereads every sent request from the
        // start.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            for (PostLogRequest request : LOGClient.getSentRequests()) {
                for (Log log : request.getLogGroup().getLogs()) {
                    if ("3".equals(log.GetContent().get("NativeCrash"))) {
                        // Project and logstore must match the saved token's "project" and
                        // "logstore" values, which shows the saved token was used.
                        assertEquals("app-log", request.getProject());
                        assertEquals("app", request.getLogStoreName());
                        assertEquals("standin", log.GetContent().get("chn"));
                        return;
                    }
                }
            }
            if (System.currentTimeMillis() > end) {
                fail("log not posted");
            }
            // A 20 ms pause between passes gives at most about 500 passes before fail stops the
            // loop.
            Thread.sleep(20);
        }
    }
}
