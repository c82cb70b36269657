package androidx.databinding;

import android.content.Context;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;

import com.bravora.modulemain.R;
import com.bravora.modulemain.databinding.X35MainDialogDevSettingListBinding;
import com.bravora.modulemain.databinding.X35MainDialogDevSettingListBindingImpl;
import com.bravora.modulemain.databinding.X35MainItemDevSettingDialogSelectBinding;
import com.bravora.modulemain.databinding.X35MainItemDevSettingDialogSelectBindingImpl;
import com.bravora.modulemain.x350.model.X35BottomCheckDialogModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The data-binding runtime under the first commit's generated bindings and their layouts. */
@RunWith(RobolectricTestRunner.class)
public class DataBindingTest {

    private static View inflate(int layout) {
        Context context = RuntimeEnvironment.getApplication();
        return LayoutInflater.from(context).inflate(layout, null, false);
    }

    @Test
    public void dialogBindsItsModelAndRebindsWhenAFieldChanges() {
        View root = inflate(R.layout.x35_main_dialog_dev_setting_list);
        X35MainDialogDevSettingListBinding binding = new X35MainDialogDevSettingListBindingImpl(null, root);
        X35BottomCheckDialogModel model = new X35BottomCheckDialogModel("Night mode");
        binding.setData(model);
        binding.executePendingBindings();

        assertSame(binding, DataBindingUtil.getBinding(root));
        assertEquals("Night mode", binding.tvTitle.getText().toString());
        assertEquals(root.getContext().getString(R.string.cancel), binding.tvBtnLeft.getText().toString());
        assertEquals(View.GONE, binding.tvBtnRight.getVisibility());

        model.titleName.set("Record mode");
        model.rightBtnGone.set(false);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Record mode", binding.tvTitle.getText().toString());
        assertEquals(View.VISIBLE, binding.tvBtnRight.getVisibility());
    }

    @Test
    public void twoWayCheckboxWritesBackToTheItem() {
        X35MainItemDevSettingDialogSelectBinding binding = new X35MainItemDevSettingDialogSelectBindingImpl(null,
                inflate(R.layout.x35_main_item_dev_setting_dialog_select));
        X35BottomCheckDialogModel.Item item =
                new X35BottomCheckDialogModel.Item(X35BottomCheckDialogModel.Item.TYPE_CHECK, "Full colour");
        binding.setItem(item);
        binding.executePendingBindings();

        binding.itemCheckbox.performClick();

        assertTrue(item.isChecked.get());
    }
}
