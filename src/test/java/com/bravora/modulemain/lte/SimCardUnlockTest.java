package com.bravora.modulemain.lte;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.bravora.modulemain.MainTestBase;
import com.bravora.modulemain.R;
import com.bravora.modulemain.activity.lte.SimCardUnlockActivity;
import com.bravora.modulesrc.SrcStringManager;
import com.chenenyu.router.Router;
import com.dalvafen.modulelist.manager.DeviceListManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * The SIM card screen of a device without a SIM card: no card's state is known, so it shows the
 * state as unknown, offers no unlock, and a tap on the state sends no unlock request.
 */
@RunWith(RobolectricTestRunner.class)
public class SimCardUnlockTest extends MainTestBase {

    @Test
    public void cardOfUnknownStateIsNotUnlocked() throws Exception {
        accountWithDevices("sam", "300400950", "Barn", 1);
        loadDeviceList();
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
}
