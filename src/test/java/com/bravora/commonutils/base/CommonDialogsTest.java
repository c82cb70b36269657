/*
 * Robolectric tests open the shared dialogs from a freshly set-up X35CommonActivity, click their
 * controls and check visibility, state and the callbacks they report. Callbacks are collected into
 * a list whose toString is compared, so the order of events is asserted along with the events.
 * Dialogs opened by the activity are reached through its fields or through
 * ShadowDialog.getLatestDialog. The fragment list dialog and the firmware dialog's delayed close
 * need the main looper idled before their checks.
 */
package com.bravora.commonutils.base;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.bravora.commonutils.R;
import com.bravora.commonutils.dialog.CloudStoragePackageDialog;
import com.bravora.commonutils.dialog.CommonCheckDialog;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.dialog.ListDialogFragment;
import com.bravora.commonutils.dialog.X35CommonInputDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The common dialogs, opened as the screens open them (from an X35CommonActivity).
 */
@RunWith(RobolectricTestRunner.class)
public class CommonDialogsTest {

    private X35CommonActivity activity;

    @Before
    public void setUp() {
        // setup() takes the activity through create, start and resume, so dialogs opened from it
        // have a window to attach to.
        activity = Robolectric.buildActivity(X35CommonActivity.class).setup().get();
    }

    @Test
    public void tipAndLoadingDialogsOfTheScreen() {
        activity.showTipsDialog("Title", "Disk full", "OK");
        CommonTipDialog tip = activity.mBaseTipsDialog;
        assertTrue(tip.isShowing());
        assertEquals("Title", tip.mTitleTv.getText().toString());
        assertEquals("Disk full", tip.mContentTv.getText().toString());
        // With title, content and one button text, the tip dialog hides its confirm button, and
        // the cancel button is the one that closes it.
        assertEquals(View.GONE, tip.mConfirmBtn.getVisibility());
        tip.mCancelBtn.performClick();
        assertFalse(tip.isShowing());

        activity.showLoading("Saving");
        // showLoading returns no dialog, so the most recently shown dialog is taken as the loading
        // one.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        // The text is searched through the whole view tree, so the test does not depend on which
        // view of the layout holds it.
        assertTrue(hasText(loading.getWindow().getDecorView(), "Saving"));
        activity.dismissLoading();
        assertFalse(loading.isShowing());
    }

    @Test
    public void tipDialogReportsWhichButton() {
        List<String> clicks = new ArrayList<>();
        CommonTipDialog tip = new CommonTipDialog(activity);
        tip.setClickListener(new CommonTipDialog.ClickListener() {
            @Override
            public void confirm(View v) {
                clicks.add("confirm");
            }

            @Override
            public void cancel(View v) {
                clicks.add("cancel");
            }

            @Override
            public void dismiss(boolean sureClicked) {
                clicks.add("dismiss " + sureClicked);
            }
        });
        tip.show();
        tip.mConfirmBtn.performClick();
        // The confirm callback comes before the dismiss callback, and the dismiss reports true for
        // a confirm click.
        assertEquals("[confirm, dismiss true]", clicks.toString());
    }

    @Test
    public void checkDialogTogglesItsCheck() {
        CommonCheckDialog check = new CommonCheckDialog(activity);
        check.show();
        // Starts the state at unchecked with the selected and unselected images, so the first
        // click must check and the second uncheck.
        check.setChecked(false, R.mipmap.ad_cloud_storage_package_selected, R.mipmap.ad_cloud_storage_package_unselect);
        check.mCheckLl.performClick();
        assertTrue(check.getChecked());
        check.mCheckLl.performClick();
        assertFalse(check.getChecked());
    }

    @Test
    public void inputDialogHandsOverTheEntry() {
        List<String> entries = new ArrayList<>();
        X35CommonInputDialog input = new X35CommonInputDialog(activity);
        input.setOnClickListener(new X35CommonInputDialog.OnClickListener() {
            @Override
            public void onComplete(String text) {
                entries.add(text);
            }

            @Override
            public void onCancel() {
                entries.add("cancelled");
            }
        });
        input.show();
        input.mInputEt.setText("Garage");
        input.mConfirmBtn.performClick();
        assertFalse(input.isShowing());
        // Confirm closed the dialog, so it is shown again before each later click.
        input.show();
        // The empty entry is still handed to onComplete, as the blank item between the commas in
        // the expected list shows.
        input.mInputEt.setText("");
        input.mConfirmBtn.performClick();
        input.show();
        input.mCancelBtn.performClick();
        assertEquals("[Garage, , cancelled]", entries.toString());
    }

    @Test
    public void listDialogReportsTheTappedItem() {
        List<String> picked = new ArrayList<>();
        ListDialogFragment list = new ListDialogFragment();
        list.addIconItem("share", "Share", R.mipmap.arrow_left);
        list.addIconItem("delete", "Delete", R.mipmap.arrow_left);
        list.setOnItemClickListener((rootView, info, position) -> picked.add(info.getItemKey() + "@" + position));
        list.show(activity.getSupportFragmentManager(), ListDialogFragment.TAG);
        // Idling the main looper lets the fragment transaction run, so the dialog and its views
        // exist before findViewById.
        shadowOf(Looper.getMainLooper()).idle();

        androidx.recyclerview.widget.RecyclerView rv = list.getDialog().findViewById(R.id.recycler_view);
        // The list gets no layout pass on its own in the test, so it is measured at an exact width
        // of 1080 and a height up to 1920, then laid out to create its item views.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        assertEquals(2, rv.getChildCount());
        // Clicking the second child reports key delete at position 1.
        rv.getChildAt(1).performClick();
        assertEquals("[delete@1]", picked.toString());
    }

    @Test
    public void cloudStoragePackageDialogKeepsDoNotRemind() {
        List<String> events = new ArrayList<>();
        CloudStoragePackageDialog dialog = new CloudStoragePackageDialog(activity, true);
        dialog.setListener(new CloudStoragePackageDialog.OnCloudStorageDialogListener() {
            @Override
            public void onClick() {
                events.add("receive");
            }

            @Override
            public void onDismiss() {
                events.add("close");
            }
        });
        dialog.show();
        // Clicking the check row must turn do-not-remind on, which getNotRemind then reports.
        dialog.findViewById(R.id.check_ll).performClick();
        assertTrue(dialog.getNotRemind());
        dialog.findViewById(R.id.receive_tv).performClick();
        assertFalse(dialog.isShowing());
        // Receive closes the dialog but only receive is recorded; onDismiss is not called on this
        // path.
        assertEquals("[receive]", events.toString());
    }

    @Test
    public void firmwareDialogShownAgainDismissesItselfAgain() {
        com.bravora.modulemain.dialog.UpdateFWDialog dialog = new com.bravora.modulemain.dialog.UpdateFWDialog(activity);
        // Two rounds check that a second show after the automatic close again closes by itself.
        for (int i = 0; i < 2; i++) {
            dialog.show();
            dialog.setUpdateFwTv("Updating 50%");
            dialog.setUpdateDone(1000);
            // Advances the main looper 1500 ms, beyond the 1000 passed to setUpdateDone, so the
            // delayed close has already run when visibility is checked.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1500));
            assertFalse(dialog.isShowing());
        }
    }

    /**
     * Depth-first search of the view tree; contentEquals compares the characters, so a styled
     * CharSequence still matches the plain string.
     */
    private static boolean hasText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (hasText(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
