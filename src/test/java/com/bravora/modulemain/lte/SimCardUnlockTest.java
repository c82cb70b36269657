/*
 * Opens the SIM card screen through its router path for two devices. The first has no camera
 * behind it, so everything is checked right after setup. The second has a StandInCamera carrying a
 * SIM card that the server has locked. That test follows the settings' order: connect channel 0,
 * fetch the LTE options, read the traffic to learn the card status, and only then open the screen,
 * tap unlock and read the status again.
 */
package com.bravora.modulemain.lte;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.modulemain.MainTestBase;
import com.bravora.modulemain.R;
import com.bravora.modulemain.activity.lte.SimCardUnlockActivity;
import com.bravora.modulesrc.SrcStringManager;
import com.app.jagles.connect.JANative;
import com.app.jagles.connect.StandInCamera;
import com.chenenyu.router.Router;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * The SIM card screen. Of a device without a SIM card no card's state is known, so it shows the
 * state as unknown, offers no unlock, and a tap on the state sends no unlock request; a locked card
 * is unlocked by a tap.
 */
@RunWith(RobolectricTestRunner.class)
public class SimCardUnlockTest extends MainTestBase {

    @Test
    public void cardOfUnknownStateIsNotUnlocked() throws Exception {
        // No camera is registered for this ID, so no card state can be read.
        accountWithDevices("sam", "300400950", "Barn", 1);
        loadDeviceList();
        // The intent is built by the router from the activity's path, with the device's UID as the
        // only extra.
        Intent intent = Router.build("com.bravora.modulemain.activity.lte.SimCardUnlockActivity")
                .with("uid_key", DeviceListManager.getDefault().findDevice("300400950").getUID()).getIntent(app);
        SimCardUnlockActivity activity = Robolectric.buildActivity(SimCardUnlockActivity.class, intent).setup().get();

        assertEquals(app.getString(SrcStringManager.SRC_devicesetting_4G_device_sim_card_unknown),
                ((TextView) activity.findViewById(R.id.tv_status)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_unlock_layout).getVisibility());
        activity.findViewById(R.id.tv_unlock).performClick();
        idleMain();
        // no loading (no request) and no answer dialog
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void lockedCardIsUnlockedByATap() throws Exception {
        String iccid = "89860012345678901234";
        // The same ICCID ties the camera's card to the lock the server holds.
        JANative.addCamera(new StandInCamera("300400951", 34567, 1, "admin", "").withSimCard(iccid));
        server.lockSimCard(iccid);
        accountWithDevices("sam", "300400951", "Hall", 1);
        DeviceWrapper wrapper = loadDeviceList().findDevice("300400951");
        // the camera's LTE section, then the card's traffic and state, as the settings read them
        wrapper.getDevice().connect(0);
        waitFor("not connected", () -> wrapper.getDevice().isConnected(0));
        Integer[] result = new Integer[1];
        // A password-authenticated get session that closes after finishing; its listener stores
        // the result code, which ends the wait.
        wrapper.getDevice().getOptions().newGetSession().usePassword().closeAfterFinish().appendLTE()
                .addListener((device, code, total, current) -> result[0] = code).commit();
        waitFor("no LTE section", () -> result[0] != null);
        // Reading the traffic refreshes the card status; 3 is the value taken as locked.
        wrapper.getLTE().checkMobileTraffic(null, true);
        waitFor("the card is not locked", () -> wrapper.getLTE().getCardStatus() == 3);

        Intent intent = Router.build("com.bravora.modulemain.activity.lte.SimCardUnlockActivity")
                .with("uid_key", wrapper.getUID()).getIntent(app);
        SimCardUnlockActivity activity = Robolectric.buildActivity(SimCardUnlockActivity.class, intent).setup().get();
        // The tap sends the unlock request; success shows as a CommonTipDialog whose title is the
        // activated text.
        activity.findViewById(R.id.tv_unlock).performClick();
        String success = app.getString(SrcStringManager.SRC_devicesetting_4G_card_sim_card_activated_success);
        waitFor("no success dialog", () -> ShadowDialog.getLatestDialog() instanceof CommonTipDialog
                && success.equals(((CommonTipDialog) ShadowDialog.getLatestDialog()).mTitleTv.getText().toString()));
        // A second traffic read must now report status 1, unlocked.
        wrapper.getLTE().checkMobileTraffic(null, true);
        waitFor("the card is not unlocked", () -> wrapper.getLTE().getCardStatus() == 1);
        // This test registered its own camera, so it removes it here.
        JANative.removeCamera("300400951");
    }
}
