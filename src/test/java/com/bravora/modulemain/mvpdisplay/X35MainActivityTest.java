package com.bravora.modulemain.mvpdisplay;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.jagles.connect.JANative;
import com.app.jagles.connect.StandInCamera;
import com.bravora.commonutils.cache.GlobalCache;
import com.bravora.commonutils.cache.HabitCache;
import com.bravora.commonutils.dialog.CloudStoragePackageDialog;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.modulemain.MainTestBase;
import com.bravora.modulemain.R;
import com.bravora.modulemain.adapter.X35DeviceListAdapter;
import com.bravora.modulemain.mvpdisplay.activity.X35CommonDisplayActivity;
import com.bravora.modulemain.mvpdisplay.activity.X35MainActivity;
import com.bravora.modulesrc.SrcStringManager;
import com.dalvafen.bussiness.ad.ADTYPE;
import com.dalvafen.device.dialog.DevicePwdDialog;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.pojo.list.ADInfo;
import com.dalvafen.modulelist.pojo.list.ListItemInfo;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.dalvafen.modulelogin.ad.ADManager;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home screen: it opens on its device list with its tabs, and the list shows the account's
 * devices.
 */
@RunWith(RobolectricTestRunner.class)
// a tall screen, so the list lays its rows out
@Config(qualifiers = "w400dp-h4000dp")
public class X35MainActivityTest extends MainTestBase {

    /** The list shows each device with its state and the thumbnail kept for its channel. */
    @Test
    public void homeOpensWithTabsAndListsTheDevices() throws Exception {
        accountWithDevices("hana", "300400500", "Garden", 1, "300400501", "Hall", 1);
        java.io.File thumb = java.io.File.createTempFile("thumb", ".jpg");
        com.dalvafen.http.manager.ThumbManager.getInstance().putThumb("300400500", 0, thumb.getPath());
        X35MainActivity home = openHome();

        TabLayout tabs = home.findViewById(R.id.menu_tl);
        assertTrue(tabs.getTabCount() >= 3);
        assertEquals(home.getString(R.string.main_tab_device), tabs.getTabAt(0).getText().toString());

        View root = home.getWindow().getDecorView();
        waitForText(root, "Garden");
        assertTrue(hasText(root, "Hall"));
        View garden = findRowWith(root, "Garden");
        // no camera answers for these ids: the device shows offline
        assertTrue(hasText(garden, home.getString(com.bravora.modulesrc.SrcStringManager.SRC_myDevice_offline)));
        assertEquals(thumb.getPath(), garden.findViewById(R.id.thumbnail_1_iv).getTag(R.id.device_list_img_id));
    }

    /** Devices, messages, demo centre and "me": each tab shows its page. */
    @Test
    public void eachTabOpensItsPage() throws Exception {
        accountWithDevices("ida", "300400800", "Shed", 1);
        X35MainActivity home = openHome();
        TabLayout tabs = home.findViewById(R.id.menu_tl);
        androidx.viewpager2.widget.ViewPager2 pages = home.findViewById(R.id.content_vp2);
        for (int i = tabs.getTabCount() - 1; i >= 0; i--) {
            tabs.getTabAt(i).select();
            for (int k = 0; k < 20; k++) {
                idleMain();
                Thread.sleep(5);
            }
            assertEquals(i, pages.getCurrentItem());
            // ViewPager2 tags its pages "f" + position
            androidx.fragment.app.Fragment page = home.getSupportFragmentManager().findFragmentByTag("f" + i);
            assertTrue("page " + i, page != null && page.isResumed() && page.getView() != null);
        }
    }

    /** The "me" tab lays out each of its rows; "My order" opens the account's cloud orders. */
    @Test
    public void meTabRowsOpen() throws Exception {
        accountWithDevices("ned", "300400640", "Drive", 1);
        // the server's app settings show the cloud store, as kept from an earlier start
        com.bravora.commonutils.cache.HabitCache.setEnableCloudStore(true);
        X35MainActivity home = openHome();
        View root = home.getWindow().getDecorView();
        waitForText(root, "Drive");
        TabLayout tabs = home.findViewById(R.id.menu_tl);
        tabs.getTabAt(tabs.getTabCount() - 1).select();
        // the last row of the list
        waitForText(root, home.getString(com.bravora.modulesrc.SrcStringManager.SRC_version));
        ((View) findTextView(root, home.getString(com.bravora.modulesrc.SrcStringManager.SRC_person_my_order))
                .getParent()).performClick();
        idleMain();
        Intent orders = shadowOf(home).getNextStartedActivity();
        assertEquals(com.bravora.modulemain.mvpdisplay.activity.CloudStoreActivity03.class.getName(),
                orders.getComponent().getClassName());
        assertEquals(31, orders.getIntExtra("from", 0));
    }

    /** A pull on the list reloads it from the server: a device added there meanwhile shows. */
    @Test
    public void pullRefreshesTheList() throws Exception {
        String token = accountWithDevices("kim", "300400610", "Porch", 1);
        X35MainActivity home = openHome();
        View root = home.getWindow().getDecorView();
        waitForText(root, "Porch");

        Answer<com.dalvafen.http.pojo.device.DeviceInfo> added = new Answer<>();
        com.dalvafen.http.api.OpenAPIManager.getInstance().getDeviceController().addDeviceWithType(token,
                "300400611", null, "admin", "", "Attic", 49, 1, null, null, 0, null, false, "kim",
                com.dalvafen.http.pojo.device.DeviceInfo.class, added);
        added.await();
        idle(500);
        assertTrue(!hasText(root, "Attic"));

        com.scwang.smart.refresh.layout.SmartRefreshLayout pull = home.findViewById(R.id.root_srl);
        pull.autoRefresh();
        waitForText(root, "Attic");
    }

    /** The add button opens the app's own add flow: the smart scan. */
    @Test
    public void addButtonOpensTheSmartScan() throws Exception {
        accountWithDevices("nia");
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION);
        X35MainActivity home = openHome();
        home.findViewById(R.id.add_ib).performClick();
        idle(200);
        Intent scan = shadowOf(home).getNextStartedActivity();
        assertEquals(com.dalvafen.device.activity.smartscan.SmartScanActivity.class.getName(),
                scan.getComponent().getClassName());
    }

    /** An offline device's "see details" opens the offline help (a person module screen). */
    @Test
    public void offlineDetailsOpenTheOfflineHelp() throws Exception {
        accountWithDevices("pia", "300400650", "Barn", 1);
        X35MainActivity home = openHome();
        View root = home.getWindow().getDecorView();
        waitForText(root, "Barn");
        findRowWith(root, "Barn").findViewById(R.id.event_tv).performClick();
        idleMain();
        assertEquals("com.bradelor.moduleperson.activity.help.X35OfflineHelpActivity",
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    /** With eight devices and more the list offers a search that filters it by name. */
    @Test
    public void searchFiltersTheList() throws Exception {
        accountWithDevices("lou", "300400620", "Cam one", 1, "300400621", "Cam two", 1, "300400622", "Cam three", 1,
                "300400623", "Cam four", 1, "300400624", "Cam five", 1, "300400625", "Cam six", 1,
                "300400626", "Cam seven", 1, "300400627", "Garden", 1);
        X35MainActivity home = openHome();
        View root = home.getWindow().getDecorView();
        waitForText(root, "Garden");
        assertTrue(hasText(root, "Cam one"));

        android.widget.EditText search = root.findViewById(R.id.content_edt);
        search.setText("gard");
        idle(200);
        assertTrue(hasText(root, "Garden"));
        assertTrue(!hasText(root, "Cam one"));

        // a search that matches nothing says so, naming the search
        search.setText("qqq");
        idle(200);
        assertTrue(((TextView) root.findViewById(R.id.empty_data_tv)).getText().toString().contains("qqq"));

        search.setText("");
        waitForText(root, "Cam one");
    }

    /**
     * The group tab lists the account's groups; a tap plays the group, delete (confirmed) removes
     * it on the server.
     */
    @Test
    public void groupsListOpenAndDelete() throws Exception {
        accountWithDevices("max", "300400630", "Yard", 2, "300400631", "Gate", 1);
        server.account("max").groups.add(new com.google.gson.JsonParser().parse(
                "{\"group_id\":31,\"name\":\"Outside\",\"camera_count\":2,\"cameralist\":["
                        + "{\"eseeid\":\"300400630\",\"channel\":0},{\"eseeid\":\"300400630\",\"channel\":1}]}")
                .getAsJsonObject());
        server.account("max").groups.add(new com.google.gson.JsonParser().parse(
                "{\"group_id\":32,\"name\":\"Frontside\",\"camera_count\":1,\"cameralist\":["
                        + "{\"eseeid\":\"300400631\",\"channel\":0}]}").getAsJsonObject());
        X35MainActivity home = openHome();
        View root = home.getWindow().getDecorView();
        waitForText(root, "Yard");

        root.findViewById(R.id.group_rb).performClick();
        waitForText(root, "Outside");
        androidx.viewpager2.widget.ViewPager2 lists = root.findViewById(R.id.list_vp2);
        assertEquals(1, lists.getCurrentItem());
        View groupRow = findRowWith(lists, "Outside");
        // each group's row shows its channels; the rows below the first are laid out too
        assertTrue(groupRow.findViewById(R.id.thumbnail_2_iv) != null);
        assertTrue(findRowWith(lists, "Frontside").findViewById(R.id.thumbnail_2_iv) == null);
        groupRow.findViewById(R.id.major_fl).performClick();
        idleMain();
        Intent play = shadowOf(home).getNextStartedActivity();
        assertEquals(X35CommonDisplayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("31", play.getStringExtra("uid_key"));
        assertEquals(4, play.getIntExtra("from", 0));

        groupRow.findViewById(R.id.delete_tv).performClick();
        idleMain();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_btn).performClick();
        long end = System.currentTimeMillis() + 10000;
        while (server.account("max").groups.size() != 1 || hasText(root, "Outside")) {
            idle(20);
            assertTrue("group not deleted", System.currentTimeMillis() < end);
        }
    }

    /**
     * With ads on, a camera of the account's own that can buy cloud storage is offered the ad cloud
     * once it is online: the package dialog opens and its button shows the reward ad.
     */
    @Test
    public void adCloudOfferOpensThePackageDialog() throws Exception {
        JANative.addCamera(new StandInCamera("300400660", 34580, 1, "admin", ""));
        // a camera made for cloud storage (capability 5), in an app that shows the cloud
        server.registerDevice("300400660", 1, 49, "SN300400660", "1.0.0");
        server.setCapabilities("300400660", 5);
        HabitCache.setEnableCloudStore(true);
        accountWithDevices("uma", "300400660", "Porch", 1);
        // as at start: the server's ad ratio gives the reward its platform before the list is built
        new ADManager(app);
        long end = System.currentTimeMillis() + 20000;
        while (GlobalCache.getADSetting().getExposePlatformOf(ADTYPE.REWARD.getName()) != 3) {
            idle(10);
            assertTrue("no ad ratio", System.currentTimeMillis() < end);
        }
        openHome();
        while (!(ShadowDialog.getLatestDialog() instanceof CloudStoragePackageDialog)) {
            idle(10);
            assertTrue("no ad cloud offer", System.currentTimeMillis() < end);
        }
        ShadowDialog.getLatestDialog().findViewById(R.id.look_iv).performClick();
        idleMain();
        // the stand-in reward ad, full screen over the list
        boolean rewardShown = false;
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            rewardShown |= dialog.isShowing() && hasText(dialog.getWindow().getDecorView(), "TopOn ad: ");
        }
        assertTrue(rewardShown);
        JANative.removeCamera("300400660");
    }

    /**
     * With a device password asked for, a device opened without one asks for it; the user puts that
     * prompt off, opens a second such device and types a password: the second device gets it.
     */
    @Test
    public void passwordPromptSetsThePasswordOfTheDeviceOpened() throws Exception {
        StandInCamera first = new StandInCamera("300400670", 34581, 1, "admin", "");
        StandInCamera second = new StandInCamera("300400671", 34582, 1, "admin", "");
        JANative.addCamera(first);
        JANative.addCamera(second);
        JAODMManager.initManager();
        JAODMManager.mJAODMManager.getJaMe().setForceSetupPSW(true);
        try {
            accountWithDevices("ola", "300400670", "Porch", 1, "300400671", "Gate", 1);
            X35MainActivity home = openHome();
            View root = home.getWindow().getDecorView();
            waitForText(root, "Gate");
            waitFor("both online", () -> {
                int online = 0;
                for (DeviceWrapper wrapper : DeviceListManager.getDefault().getList()) {
                    online += wrapper.getConnectDescription() == SrcStringManager.SRC_myDevice_online ? 1 : 0;
                }
                return online == 2;
            });
            findRowWith(root, "Porch").findViewById(R.id.major_fl).performClick();
            idleMain();
            DevicePwdDialog prompt = (DevicePwdDialog) ShadowDialog.getLatestDialog();
            prompt.mCancelBtn.performClick();
            findRowWith(root, "Gate").findViewById(R.id.major_fl).performClick();
            idleMain();
            assertTrue(prompt.isShowing());
            prompt.mPwdEt.setText("gate1234");
            prompt.mCommitBtn.performClick();
            waitFor("password set on the second device", () -> second.checkLogin("admin", "gate1234"));
            assertTrue(first.checkLogin("admin", ""));
        } finally {
            JAODMManager.mJAODMManager.getJaMe().setForceSetupPSW(false);
            JANative.removeCamera("300400670");
            JANative.removeCamera("300400671");
        }
    }

    static TextView findTextView(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findTextView(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The row (a child of the innermost list) that shows the text. */
    public static View findRowWith(View view, String text) {
        if (!(view instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            View row = findRowWith(group.getChildAt(i), text);
            if (row != null) {
                return row;
            }
        }
        if (view instanceof androidx.recyclerview.widget.RecyclerView) {
            for (int i = 0; i < group.getChildCount(); i++) {
                if (hasText(group.getChildAt(i), text)) {
                    return group.getChildAt(i);
                }
            }
        }
        return null;
    }

    /** A device deleted from a list of eight: the search row at the list's top goes. */
    @Test
    public void searchRowGoesWhenTheListFallsBelowEight() {
        X35DeviceListAdapter adapter = new X35DeviceListAdapter(app, false);
        List<ListItemInfo> rows = new ArrayList<>();
        for (int type : new int[]{14, 0, 0}) {
            ListItemInfo row = new ListItemInfo();
            row.setViewType(type);
            rows.add(row);
        }
        adapter.updateListItems(rows, false);
        adapter.removeItemWithViewType(14, false, false);
        assertEquals(2, adapter.getItemCount());
        assertEquals(0, adapter.getItemCountWithViewType(14));
    }

    /** A banner of two pictures in the list lays out as a carousel: its two pages, then a copy of the first. */
    @Test
    public void bannerOfTwoPicturesLaysOut() {
        android.app.Activity activity = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        X35DeviceListAdapter adapter = new X35DeviceListAdapter(activity, false);
        list.setAdapter(adapter);
        activity.setContentView(list);
        ADInfo banner = new ADInfo();
        banner.setViewType(10);
        List<ADInfo.DataBean> pictures = new ArrayList<>();
        for (String name : new String[]{"first", "second"}) {
            ADInfo.DataBean picture = new ADInfo.DataBean();
            picture.setADImageUrl("http://127.0.0.1:1/" + name + ".png");
            pictures.add(picture);
        }
        banner.setData(pictures);
        List<ListItemInfo> rows = new ArrayList<>();
        rows.add(banner);
        adapter.updateListItems(rows, false);
        list.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 400, 2000);
        ViewGroup pager = list.getChildAt(0).findViewById(R.id.view_pager);
        // three pages side by side, the copy of the first in the third place
        boolean third = false;
        for (int i = 0; i < pager.getChildCount(); i++) {
            third |= pager.getChildAt(i).getLeft() == 800;
        }
        assertTrue(third);
    }

    private X35MainActivity openHome() {
        X35MainActivity home = Robolectric.buildActivity(X35MainActivity.class,
                new Intent(app, X35MainActivity.class)).setup().visible().get();
        // a first start shows the new-user guide over the list; the user closes it
        idleMain();
        android.app.Dialog guide = ShadowDialog.getLatestDialog();
        if (guide != null && guide.isShowing()) {
            guide.dismiss();
        }
        return home;
    }

    private static void waitForText(View root, String text) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!hasText(root, text)) {
            idleMain();
            Thread.sleep(10);
            if (System.currentTimeMillis() > end) {
                fail("not shown: " + text);
            }
        }
    }

    static boolean hasText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (hasText(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
