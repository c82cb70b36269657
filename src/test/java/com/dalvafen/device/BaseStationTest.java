/*
 * Runs the base-station setup pages against a four-channel camera set up as a base station and
 * against the account server. The tests name a station, connect and add a station and pair a
 * camera to its channel 1, and rename a paired channel. add puts devices straight into the account
 * through OpenAPIManager. loadList fills DeviceListManager from the server so the pages find the
 * station. waitFor runs the main looper until a condition holds. Pages are built one by one, and
 * the test moves between them by taking each page's next started intent.
 */
package com.dalvafen.device;

import android.content.Intent;
import android.widget.EditText;

import com.app.jagles.connect.JANative;
import com.app.jagles.connect.StandInCamera;
import com.dalvafen.device.activity.guide.X35GuidePlacementActivity;
import com.dalvafen.device.mvp.activity.X35BaseStationAddChannelActivity;
import com.dalvafen.device.mvp.activity.X35BaseStationChannelNameActivity;
import com.dalvafen.device.mvp.activity.X35BaseStationInputActivity;
import com.dalvafen.device.mvp.activity.X35BaseStationMatchActivity;
import com.dalvafen.device.mvp.activity.X35BaseStationNameActivity;
import com.dalvafen.device.mvp.activity.X35BaseStationPreviewActivity;
import com.dalvafen.device.pojo.DeviceSetupInfo;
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
import org.robolectric.shadows.ShadowChoreographer;

import android.opengl.GLSurfaceView;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Naming a base station once it is paired: the name lands on the server (made unique among the
 * account's devices), then the install guide goes on with the placement page.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseStationTest extends HttpTestBase {

    private static final String STATION = "246813579";
    private StandInCamera station;

    @Before
    public void addStation() {
        // JANative looks for cameras at this host.
        System.setProperty(JANative.HOST_PROPERTY, "127.0.0.1");
        // Sets up the station with four channels as a base station; it is unregistered after each
        // test.
        station = new StandInCamera(STATION, 34569, 4, "admin", "").asBaseStation();
        JANative.addCamera(station);
    }

    @After
    public void removeStation() {
        JANative.removeCamera(STATION);
    }

    private void add(String token, String id, String nick) {
        // Answer receives the add result, and await blocks until it arrives, so the device is on
        // the server before add returns.
        Answer<DeviceInfo> added = new Answer<>();
        OpenAPIManager.getInstance().getDeviceController().addDeviceWithType(token, id, null, "admin", "",
                nick, 55, 4, null, null, 0, null, false, "hank", DeviceInfo.class, added);
        added.await();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            // While the Choreographer is paused, the main clock moves on 20 ms each round so
            // frames and delayed tasks can run.
            if (ShadowChoreographer.isPaused()) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            }
            idleMain();
            Thread.sleep(10);
            // Fails after 10 s.
            if (System.currentTimeMillis() > end) {
                fail("not done");
            }
        }
    }

    private JsonObject deviceOnServer(String id) {
        for (JsonObject device : server.account("hank").devices) {
            if (id.equals(device.get("eseeid").getAsString())) {
                return device;
            }
        }
        return null;
    }

    private String nickOnServer(String id) {
        JsonObject device = deviceOnServer(id);
        // Gives null when the device isn't on the server.
        return device == null ? null : device.get("nickname").getAsString();
    }

    private void loadList() throws InterruptedException {
        DeviceListManager manager = DeviceListManager.initialize(app);
        // clear drops the cached list, and refresh loads all devices from the server. The one-slot
        // array lets the listener set a flag that the wait can read.
        manager.clear();
        final boolean[] done = new boolean[1];
        manager.refresh(DeviceListManager.ALL, new OnListChangedListener() {
            @Override
            public void onRefreshCompleted(int result, boolean localData) {
                done[0] = true;
            }
        });
        waitFor(() -> done[0]);
    }

    private String cameraNameOnServer(int channel) {
        // Reads the name of a channel's camera from the station's cameralist on the server; the
        // station must be in the account.
        return deviceOnServer(STATION).getAsJsonArray("cameralist").get(channel).getAsJsonObject().get("name").getAsString();
    }

    @Test
    public void pairedBaseStationIsNamedUniquely() throws Exception {
        String token = signIn("hank", "pw");
        // Two devices are put in the account, so that typing the second one's name clashes with
        // it.
        add(token, STATION, "Base station");
        add(token, "112233445", "Front yard");
        loadList();

        Intent intent = new Intent(app, X35BaseStationNameActivity.class);
        intent.putExtra("uid_key", STATION);
        X35BaseStationNameActivity page = Robolectric.buildActivity(X35BaseStationNameActivity.class, intent).setup().get();
        EditText name = page.findViewById(R.id.name_edt);
        // The name page opens with the station's current nickname.
        assertEquals("Base station", name.getText().toString());
        name.setText("Front yard");
        // Saving a name that another device already has makes the server keep it with "(1)"
        // appended.
        page.findViewById(R.id.next_tv).performClick();

        waitFor(() -> "Front yard(1)".equals(nickOnServer(STATION)));
        // Once named, the guide goes on to the placement page and passes the station ID along.
        waitFor(() -> {
            Intent next = shadowOf(page).peekNextStartedActivity();
            return next != null && X35GuidePlacementActivity.class.getName().equals(next.getComponent().getClassName());
        });
        assertEquals(STATION, shadowOf(page).getNextStartedActivity().getStringExtra("uid_key"));
    }

    /**
     * The base station is connected and added to the account, then a camera is paired to its
     * channel 1: the station opens the pairing, the page polls until the channel has a camera.
     */
    @Test
    public void baseStationIsAddedAndACameraPairedToIt() throws Exception {
        signIn("hank", "pw");
        // Starts with an empty device list, so the station is added by the page and not loaded.
        DeviceListManager.initialize(app).clear();
        // the pages animate without end: frames come only as the clock is moved on (waitFor)
        ShadowChoreographer.setPaused(true);
        // The match page gets the station ID, user admin, an empty password and four channels.
        DeviceSetupInfo info = new DeviceSetupInfo();
        info.setEseeId(STATION);
        info.setDeviceUser("admin");
        info.setDevicePassword("");
        info.setChannelCount(4);
        Intent intent = new Intent(app, X35BaseStationMatchActivity.class).putExtra("setup_info", info);
        X35BaseStationMatchActivity match = Robolectric.buildActivity(X35BaseStationMatchActivity.class, intent).setup().get();
        // The match page connects and adds the station, then opens the name page. By then the
        // server has a nickname for the station.
        waitFor(() -> shadowOf(match).peekNextStartedActivity() != null);
        Intent named = shadowOf(match).getNextStartedActivity();
        assertEquals(X35BaseStationNameActivity.class.getName(), named.getComponent().getClassName());
        assertNotNull(nickOnServer(STATION));

        // Channel 1 has no camera before pairing.
        assertFalse(station.getSetting("ChannelInfo", "Channel1").contains("true"));
        Intent pair = new Intent(app, X35BaseStationAddChannelActivity.class)
                .putExtra("uid_key", named.getStringExtra("uid_key")).putExtra("channel", 1);
        X35BaseStationAddChannelActivity page = Robolectric.buildActivity(X35BaseStationAddChannelActivity.class, pair).setup().get();
        // The pairing page puts the station into its adding state.
        waitFor(() -> "adding".equals(station.getSetting("ChannelManager", "AddStatus")));
        // the page polls the channel until the camera has joined, then names it with its serial
        TextView id = page.findViewById(R.id.config_id_tv);
        // The shown serial ends with the station ID and C1 once the channel has its camera, and
        // the channel is then enabled.
        waitFor(() -> id.getText().toString().endsWith(STATION + "C1"));
        assertTrue(station.getSetting("ChannelInfo", "Channel1").contains("\"Enabled\":true"));
    }

    /**
     * Startup completed on the preview opens the naming page, which lists the paired channel; its
     * name, typed on the input page, renames that camera on the server on completion.
     */
    @Test
    public void pairedChannelIsRenamed() throws Exception {
        String token = signIn("hank", "pw");
        add(token, STATION, "Base station");
        // a camera has joined the station's channel 1
        station.handleOption("{\"Method\":\"get\",\"Operation\":\"AddChannel\",\"OperationChannel\":1}");
        station.handleOption("{\"Method\":\"get\"}");
        loadList();
        ShadowChoreographer.setPaused(true);
        Intent intent = new Intent(app, X35BaseStationPreviewActivity.class).putExtra("uid_key", STATION);
        X35BaseStationPreviewActivity preview = Robolectric.buildActivity(X35BaseStationPreviewActivity.class, intent).setup().get();
        // the video surface comes up (on a phone the GL thread reports it) and the channels connect
        Object pipe = get(get(preview, "mPresenter"), "mRenderPipe");
        ((GLSurfaceView.Renderer) get(pipe, "mRender")).onSurfaceChanged(null, 400, 240);
        // Waits until the station's channel 1 is connected.
        waitFor(() -> DeviceListManager.getDefault().findDevice(STATION).getDevice().isConnected(1));
        // Completing startup on the preview opens the channel naming page.
        preview.findViewById(R.id.complete_tv).performClick();
        waitFor(() -> shadowOf(preview).peekNextStartedActivity() != null);
        X35BaseStationChannelNameActivity page = Robolectric.buildActivity(X35BaseStationChannelNameActivity.class,
                shadowOf(preview).getNextStartedActivity()).setup().get();

        ViewGroup rows = page.findViewById(R.id.chn_list_ll);
        // Row 0, for channel 0, which has no camera, is hidden. Row 1 is shown with channel 1's
        // serial.
        assertEquals(View.GONE, rows.getChildAt(0).getVisibility());
        ViewGroup row = (ViewGroup) rows.getChildAt(1);
        assertEquals(View.VISIBLE, row.getVisibility());
        assertTrue(((TextView) row.getChildAt(0)).getText().toString().endsWith(STATION + "C1"));
        // Tapping the name in row 1 opens the input page.
        row.getChildAt(1).performClick();
        Intent input = shadowOf(page).getNextStartedActivity();
        X35BaseStationInputActivity inputPage = Robolectric.buildActivity(X35BaseStationInputActivity.class, input).setup().get();
        ((EditText) inputPage.findViewById(R.id.input_edt)).setText("Garden");
        inputPage.findViewById(R.id.save_tv).performClick();
        // The input page's result is handed to the naming page by hand, because pages built
        // separately pass no results to each other.
        shadowOf(page).receiveResult(input, shadowOf(inputPage).getResultCode(), shadowOf(inputPage).getResultIntent());
        // a frame passes before the next tap
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        // The row now shows the typed name.
        assertEquals("Garden", ((TextView) row.getChildAt(1)).getText().toString());

        // Completing saves the names to the server: channel 1 becomes Garden, and channel 0 keeps
        // its default CH1.
        page.findViewById(R.id.complete_tv).performClick();
        waitFor(() -> "Garden".equals(cameraNameOnServer(1)));
        assertEquals("CH1", cameraNameOnServer(0));
        // the app leaves: the next test's station is a new camera
        DeviceListManager.getDefault().findDevice(STATION).getDevice().disconnect();
    }
}
