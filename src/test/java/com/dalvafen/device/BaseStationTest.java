package com.dalvafen.device;

import android.content.Intent;
import android.widget.EditText;

import com.app.jagles.connect.JANative;
import com.app.jagles.connect.StandInCamera;
import com.dalvafen.device.activity.guide.X35GuidePlacementActivity;
import com.dalvafen.device.mvp.activity.X35BaseStationNameActivity;
import com.dalvafen.http.HttpTestBase;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.pojo.device.DeviceInfo;
import com.dalvafen.modulelist.listener.OnListChangedListener;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Naming a base station once it is paired: the name lands on the server (made unique among the
 * account's devices), then the install guide goes on with the placement page.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseStationTest extends HttpTestBase {

    private static final String STATION = "246813579";

    @Before
    public void addStation() {
        System.setProperty(JANative.HOST_PROPERTY, "127.0.0.1");
        JANative.addCamera(new StandInCamera(STATION, 34569, 4, "admin", ""));
    }

    @After
    public void removeStation() {
        JANative.removeCamera(STATION);
    }

    private void add(String token, String id, String nick) {
        Answer<DeviceInfo> added = new Answer<>();
        OpenAPIManager.getInstance().getDeviceController().addDeviceWithType(token, id, null, "admin", "",
                nick, 55, 4, null, null, 0, null, false, "hank", DeviceInfo.class, added);
        added.await();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            idleMain();
            Thread.sleep(10);
            if (System.currentTimeMillis() > end) {
                fail("not done");
            }
        }
    }

    private String nickOnServer(String id) {
        for (JsonObject device : server.account("hank").devices) {
            if (id.equals(device.get("eseeid").getAsString())) {
                return device.get("nickname").getAsString();
            }
        }
        return null;
    }

    @Test
    public void pairedBaseStationIsNamedUniquely() throws Exception {
        String token = signIn("hank", "pw");
        add(token, STATION, "Base station");
        add(token, "112233445", "Front yard");
        DeviceListManager manager = DeviceListManager.initialize(app);
        manager.clear();
        final boolean[] done = new boolean[1];
        manager.refresh(DeviceListManager.ALL, new OnListChangedListener() {
            @Override
            public void onRefreshCompleted(int result, boolean localData) {
                done[0] = true;
            }
        });
        waitFor(() -> done[0]);

        Intent intent = new Intent(app, X35BaseStationNameActivity.class);
        intent.putExtra("uid_key", STATION);
        X35BaseStationNameActivity page = Robolectric.buildActivity(X35BaseStationNameActivity.class, intent).setup().get();
        EditText name = page.findViewById(R.id.name_edt);
        assertEquals("Base station", name.getText().toString());
        name.setText("Front yard");
        page.findViewById(R.id.next_tv).performClick();

        waitFor(() -> "Front yard(1)".equals(nickOnServer(STATION)));
        waitFor(() -> {
            Intent next = shadowOf(page).peekNextStartedActivity();
            return next != null && X35GuidePlacementActivity.class.getName().equals(next.getComponent().getClassName());
        });
        assertEquals(STATION, shadowOf(page).getNextStartedActivity().getStringExtra("uid_key"));
    }
}
