/*
 * Adapter base for lists whose rows use different layouts. Each item reports its own type, and the
 * row is inflated from the layout registered for that type with addItemType. Subclasses must
 * register every type before any rows are created.
 */
package com.bravora.commonutils.adapter.quick;

import android.util.SparseIntArray;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;

import com.bravora.commonutils.adapter.quick.entity.MultiItemEntity;

import java.util.List;

public abstract class BaseMultiItemQuickAdapter<T extends MultiItemEntity, VH extends BaseViewHolder>
        extends BaseQuickAdapter<T, VH> {

    private SparseIntArray layouts;

    public BaseMultiItemQuickAdapter() {
        // Layout 0 goes to the parent because the layout is chosen per view type from layouts, not
        // from one fixed id.
        super(0, null);
        layouts = new SparseIntArray();
    }

    public BaseMultiItemQuickAdapter(List<T> data) {
        super(0, data);
        layouts = new SparseIntArray();
    }

    @Override
    protected int getDefItemViewType(int position) {
        return data.get(position).getItemType();
    }

    @Override
    protected VH onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // SparseIntArray.get returns 0 for a type that was never registered, so a missing
        // addItemType call passes layout 0 on.
        return createBaseViewHolder(parent, layouts.get(viewType));
    }

    protected void addItemType(int type, @LayoutRes int layoutResId) {
        layouts.put(type, layoutResId);
    }
}
