/*
 * Records a native crash with CrashLogger, then polls readLog on the device controller until the
 * kept record appears. It checks that record's JSON content, module and topic, and shows that an
 * empty CrashLogger refuses to upload.
 */
package com.dalvafen.http.log;

import com.dalvafen.http.HttpTestBase;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.log.collector.CrashLogger;
import com.dalvafen.http.pojo.message.OSSLogInfo;
import com.dalvafen.http.pojo.message.OSSLogListInfo;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * A collected log goes to the log adapter, which keeps it on the phone until the log service's
 * token is there. (The token request is signed by the native "encrypt" library, which the host
 * does not have, so posting is not reached here.)
 */
@RunWith(RobolectricTestRunner.class)
public class AliLogAdapterTest extends HttpTestBase {

    /**
     * Reads every kept log and returns the first whose JSON content has a NativeCrash key, or null
     * when none has one or the list is null.
     */
    private OSSLogInfo keptCrashLog() throws Exception {
        Answer<OSSLogListInfo> kept = new Answer<>();
        OpenAPIManager.getInstance().getDeviceController().readLog(OSSLogListInfo.class, kept);
        if (kept.await().result.getList() != null) {
            for (OSSLogInfo info : kept.result.getList()) {
                if (new JSONObject(info.getContent()).has("NativeCrash")) {
                    return info;
                }
            }
        }
        return null;
    }

    @Test
    public void collectedLogIsKeptUntilItCanBePosted() throws Exception {
        CrashLogger logger = new CrashLogger();
        logger.nativeCrash(2);
        // upload returns true when a record was collected; the kept copy may appear later, so the
        // loop below polls for it.
        assertTrue(logger.upload());

        long end = System.currentTimeMillis() + 10000;
        OSSLogInfo kept;
        // Polls every 20 ms for up to 10 seconds; each pass waits on its own readLog Answer.
        while ((kept = keptCrashLog()) == null) {
            Thread.sleep(20);
            if (System.currentTimeMillis() > end) {
                fail("log not kept");
            }
        }
        JSONObject content = new JSONObject(kept.getContent());
        assertEquals(2, content.getInt("NativeCrash"));
        // chn carries the AD_CHANNEL meta-data that HttpTestBase sets before each test.
        assertEquals("standin", content.getString("chn"));
        assertEquals("Crash", kept.getModule());
        assertNotNull(kept.getTopic());

        // an empty record is not collected
        assertFalse(new CrashLogger().upload());
    }
}
