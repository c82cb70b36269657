/*
 * Tests OpenAPIManager against the HTTP test base's server, and in local mode on the phone. Each
 * call takes a response class and an Answer callback, and await() blocks for the reply, which
 * exposes a code, a result and an error. Code 1 is success, -2 a refused request (an expired token
 * or a duplicate device), and -1 a request that did not complete, with the error set. The token
 * test follows the expiry path: the failing call returns, then the manager signs in again, stores
 * a new token and broadcasts it locally. The local-mode test adds, renames, re-adds, lists and
 * deletes a device with the server stopped, then turns local mode off.
 */
package com.dalvafen.http.api;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bravora.commonutils.cache.UserCache;
import com.dalvafen.http.HttpTestBase;
import com.dalvafen.http.http.request.JARequestBuild;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.http.pojo.device.DeviceInfo;
import com.dalvafen.http.pojo.device.DeviceListInfo;
import com.dalvafen.standin.cloud.CloudServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
public class OpenAPIManagerTest extends HttpTestBase {

    @Test
    public void signInKeepsTokenAndSignsInAgainWhenItExpires() throws Exception {
        // signIn returns the token the server issued; this server's tokens start with "tok-".
        String token = signIn("alice", "secret");
        assertTrue(token.startsWith("tok-"));

        // the kept token works
        Answer<DeviceListInfo> list = new Answer<>();
        // Reads the token from UserCache, showing that sign-in stored it.
        OpenAPIManager.getInstance().getDeviceController().getDeviceListV3(UserCache.getInstance().getAccessToken(),
                null, 1, true, false, DeviceListInfo.class, list);
        assertEquals(1, (int) list.await().code);

        // The receiver is registered before the expiry so the renewed-token broadcast is not
        // missed.
        final AtomicReference<String> broadcast = new AtomicReference<>();
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcast.set(intent.getStringExtra(OpenAPIManager.KEY_EXTRA_TOKEN));
            }
        }, new IntentFilter(OpenAPIManager.ACTION_UPDATE_TOKEN));

        // the server says the token expired: the call fails and the app signs in again by itself
        server.expireTokens("alice");
        Answer<DeviceListInfo> expired = new Answer<>();
        OpenAPIManager.getInstance().getDeviceController().getDeviceListV3(token, null, 1, true, false,
                DeviceListInfo.class, expired);
        // The call made with the old token is not retried: it reports -2 with the server's
        // expired-token error.
        assertEquals(-2, (int) expired.await().code);
        assertEquals(CloudServer.ERROR_TOKEN_EXPIRED, expired.result.getError());

        // Waits up to 10 seconds for the new sign-in, running main-thread work each round.
        long end = System.currentTimeMillis() + 10000;
        while (broadcast.get() == null) {
            idleMain();
            Thread.sleep(5);
            if (System.currentTimeMillis() > end) {
                fail("no new sign-in");
            }
        }
        String renewed = UserCache.getInstance().getAccessToken();
        assertNotEquals(token, renewed);
        // The broadcast carries exactly the token now held in UserCache.
        assertEquals(renewed, broadcast.get());

        Answer<DeviceListInfo> again = new Answer<>();
        OpenAPIManager.getInstance().getDeviceController().getDeviceListV3(renewed, null, 1, true, false,
                DeviceListInfo.class, again);
        // The renewed token is accepted by the server.
        assertEquals(1, (int) again.await().code);
    }

    @Test
    public void localModeKeepsTheDevicesOnThePhone() throws Exception {
        OpenAPIManager manager = OpenAPIManager.getInstance();
        manager.enableLocalAPI(true);
        assertTrue(manager.isLocalMode());
        // With the server stopped, any success below can only come from local mode.
        server.stop();

        Answer<DeviceInfo> added = new Answer<>();
        manager.getDeviceController().addDeviceWithType(null, "100200300", null, "admin", "pw", "Door", 49, 1,
                null, null, 0, null, true, null, DeviceInfo.class, added);
        assertEquals(1, (int) added.await().code);
        // The id assigned locally, used below to rename and delete the device.
        long id = added.result.getDevice_id();

        Answer<BaseInfo> renamed = new Answer<>();
        manager.getDeviceController().modifyDevice(null, id, null, null, null, "Gate", -1, 0, null, false,
                BaseInfo.class, renamed);
        assertEquals(1, (int) renamed.await().code);

        Answer<BaseInfo> twice = new Answer<>();
        manager.getDeviceController().addDeviceWithType(null, "100200300", null, "admin", "pw", "Door", 49, 1,
                null, null, 0, null, true, null, BaseInfo.class, twice);
        // Adding the same device a second time is refused with -2.
        assertEquals(-2, (int) twice.await().code);

        Answer<DeviceListInfo> list = new Answer<>();
        manager.getDeviceController().getDeviceListV3(null, null, 1, false, true, DeviceListInfo.class, list);
        assertEquals(1, (int) list.await().code);
        // Still one device after the refused duplicate, with the new name and one camera.
        assertEquals(1, list.result.getCount());
        DeviceInfo device = list.result.getList().get(0);
        assertEquals("Gate", device.getNickname());
        assertEquals(1, device.getCameralist().size());

        Answer<BaseInfo> deleted = new Answer<>();
        manager.getDeviceController().deleteDevice(null, id, false, BaseInfo.class, deleted);
        assertEquals(1, (int) deleted.await().code);
        Answer<DeviceListInfo> empty = new Answer<>();
        manager.getDeviceController().getDeviceListV3(null, null, 1, false, true, DeviceListInfo.class, empty);
        // After the delete, the local list is empty.
        assertEquals(0, empty.await().result.getCount());

        // the mode is a setting: it is read again at start, and turning it off goes back to the server
        manager.enableLocalAPI(false);
        assertFalse(manager.isLocalMode());
        Answer<DeviceListInfo> remote = new Answer<>();
        // With local mode off, the call goes to the stopped server, so it fails with -1 and sets
        // an error.
        manager.getDeviceController().getDeviceListV3("t", null, 1, true, false, DeviceListInfo.class, remote);
        assertEquals(-1, (int) remote.await().code);
        assertNotNull(remote.error);
    }

    @Test
    public void aFormWithNoMapAndARemoteImageIsStillPosted() {
        // Builds a form with no field map and an image given as an http URL; the request must
        // still come out as POST.
        JARequestBuild build = new JARequestBuild();
        build.setMapAndImage(null, "http://example.com/head.jpg");
        build.setUrl(server.getBaseUrl() + "/user/x");
        assertEquals("POST", build.build().method());
    }
}
