/*
 * Runs the generated bindings for the device-setting dialog and its select item under Robolectric.
 * The first test inflates the dialog, gives it a model and checks the first values. It then
 * changes two observable fields and checks that the views follow once the main looper runs. The
 * second test binds an item view inflated by a plain LayoutInflater and checks that clicking its
 * checkbox writes back to the item.
 */
package androidx.databinding;

import android.content.Context;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;

import com.bravora.modulemain.R;
import com.bravora.modulemain.databinding.X35MainDialogDevSettingListBinding;
import com.bravora.modulemain.databinding.X35MainDialogDevSettingListBindingImpl;
import com.bravora.modulemain.databinding.X35MainItemDevSettingDialogSelectBinding;
import com.bravora.modulemain.x350.model.X35BottomCheckDialogModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The data-binding runtime under the first commit's generated bindings and their layouts, found
 * through the app's mapper as DataBindingUtil finds them.
 */
@RunWith(RobolectricTestRunner.class)
public class DataBindingTest {

    private static LayoutInflater inflater() {
        Context context = RuntimeEnvironment.getApplication();
        return LayoutInflater.from(context);
    }

    @Test
    public void dialogBindsItsModelAndRebindsWhenAFieldChanges() {
        X35MainDialogDevSettingListBinding binding = X35MainDialogDevSettingListBinding.inflate(inflater());
        View root = binding.getRoot();
        assertTrue(binding instanceof X35MainDialogDevSettingListBindingImpl);
        X35BottomCheckDialogModel model = new X35BottomCheckDialogModel("Night mode");
        binding.setData(model);
        // executePendingBindings applies the model at once instead of waiting for the next frame.
        binding.executePendingBindings();

        assertSame(binding, DataBindingUtil.getBinding(root));
        assertEquals("Night mode", binding.tvTitle.getText().toString());
        assertEquals(root.getContext().getString(R.string.cancel), binding.tvBtnLeft.getText().toString());
        assertEquals(View.GONE, binding.tvBtnRight.getVisibility());

        model.titleName.set("Record mode");
        model.rightBtnGone.set(false);
        // Field changes only schedule a rebind on the main looper. Idling the looper runs that
        // rebind; without it the title would still read Night mode.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Record mode", binding.tvTitle.getText().toString());
        assertEquals(View.VISIBLE, binding.tvBtnRight.getVisibility());
    }

    @Test
    public void twoWayCheckboxWritesBackToTheItem() {
        // bind attaches a binding to a view that is already inflated, rather than inflating a new
        // one.
        X35MainItemDevSettingDialogSelectBinding binding = DataBindingUtil.bind(
                inflater().inflate(R.layout.x35_main_item_dev_setting_dialog_select, null, false));
        X35BottomCheckDialogModel.Item item =
                new X35BottomCheckDialogModel.Item(X35BottomCheckDialogModel.Item.TYPE_CHECK, "Full colour");
        binding.setItem(item);
        binding.executePendingBindings();

        // The click toggles the checkbox, and the two-way binding's listener copies the new state
        // into item.isChecked.
        binding.itemCheckbox.performClick();

        assertTrue(item.isChecked.get());
    }
}
