/*
 * Shared base for device setting screens that show one list of setting items. onCreate sets the
 * title and back button, attaches the adapter to the view model's LiveData streams, then calls
 * viewModel.initData with the launching Intent. Only after that does it call the subclass's
 * initData, so subclasses can rely on mAdapter already existing. The view model class comes from
 * the subclass's generic type argument. Animators a subclass adds to mSkeletonAnimators are
 * cancelled in onDestroy.
 */
package com.bravora.modulemain.x350.view;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.View;

import androidx.core.text.TextUtilsCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bravora.commonutils.mvvmbase.BaseMVVMActivity;
import com.bravora.modulemain.R;
import com.bravora.modulemain.databinding.X35MainActivityCommonListBinding;
import com.bravora.modulemain.pojo.X35SettingItem;
import com.bravora.modulemain.x350.model.X35BaseSettingCommonListVM;
import com.bravora.modulemain.x350.view.adapter.X35DevSettingDataBindingAdapter;

import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public abstract class X35DevSettingCommonListActivity<VM extends X35BaseSettingCommonListVM> extends BaseMVVMActivity<VM, X35MainActivityCommonListBinding> {

    protected X35DevSettingDataBindingAdapter mAdapter;

    /** The skeleton's pulse animators; clearAnimation() does not stop an ObjectAnimator. */
    protected final List<ObjectAnimator> mSkeletonAnimators = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.x35_main_activity_common_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding.setTitleBarName(getTitleBarName());

        binding.titleBar.ivTitleBack.setOnClickListener((v) -> {
            finish();
        });

        // Turning the arrow 180 degrees makes it point toward the start edge in right-to-left
        // locales.
        if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
            binding.titleBar.ivTitleBack.setRotation(180);
        }

        bindListAdapter();
        viewModel.initData(getIntent());
        initData(viewModel);
    }

    @Override
    protected void onDestroy() {
        cancelSkeletonAnimators();
        super.onDestroy();
    }

    /**
     * Each animator is cancelled and the list is then cleared, so a second call does nothing and
     * keeps no references.
     */
    protected void cancelSkeletonAnimators() {
        for (ObjectAnimator animator : mSkeletonAnimators) {
            animator.cancel();
        }
        mSkeletonAnimators.clear();
    }

    protected abstract String getTitleBarName();

    protected abstract void initData(VM viewModel);

    protected void bindListAdapter() {
        mAdapter = new X35DevSettingDataBindingAdapter();
        binding.rvContent.setLayoutManager(new LinearLayoutManager(this));
        binding.rvContent.setAdapter(mAdapter);

        // bindViewModel returns null when the type argument cannot be resolved, so without this
        // guard the observers would be attached to null.
        if (viewModel != null) {
            viewModel.getSettingItems().observe(this, (itemEvent) -> {
                // A null result skips the update and leaves the current list in place.
                List<X35SettingItem> items = itemEvent.getContentInfNotHandled();
                if (items != null) {
                    mAdapter.setList(items);
                }
            });

            viewModel.getItemChanged().observe(this, (changed)-> {
                mAdapter.setData(changed.first, changed.second);
            });

            viewModel.getAddItems().observe(this, (data) -> {
                // List.addAll(index, collection) inserts data.second at position data.first. The
                // whole list is then redrawn because the change is not reported per item.
                mAdapter.getData().addAll(data.first, data.second);
                mAdapter.notifyDataSetChanged();
            });

            viewModel.getRemoveItemsCount().observe(this, (data)-> {
                // Only data.second is used here. Every element equal to one in that collection is
                // removed, and data.first is ignored.
                mAdapter.getData().removeAll(data.second);
                mAdapter.notifyDataSetChanged();
            });
        }
    }

    @Override
    protected VM bindViewModel() {
        if (viewModel != null) {
            return viewModel;
        }

        Class<VM> clazz = getTypeArgument();
        return clazz == null ? null : new ViewModelProvider(this).get(clazz);
    }

    private Class<VM> getTypeArgument() {
        try {
            // Reads the first type argument of the direct superclass, for example
            // X35DevSettingAlexaVM for X35DevSettingAlexaActivity. If the superclass is not
            // parameterized or the argument is not a Class, the cast throws, the exception is
            // caught, and null is returned.
            Class<VM> clazz = (Class<VM>) ((ParameterizedType) this.getClass().getGenericSuperclass())
                    .getActualTypeArguments()[0];
            // Rejects any type argument outside the X35BaseSettingCommonListVM hierarchy.
            if (clazz != null && X35BaseSettingCommonListVM.class.isAssignableFrom(clazz)) {
                return clazz;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
