/*
 * Adapts a list of items to a RecyclerView as up to three kinds of row. There is at most one
 * header row holding every header view. Then come the items, or a single empty row while data is
 * empty and an empty view is set. Last comes at most one footer row. Adapter positions are data
 * indexes shifted by getHeaderLayoutCount(), and every notify call and click callback converts
 * between the two. Holders are built by reflection as the VH class named in the subclass
 * declaration. Item holders get their click listeners once, at creation, and convert() fills them
 * on each bind.
 */
package com.bravora.commonutils.adapter.quick;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Constructor;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * RecyclerView adapter over a list of T: one item layout (or per-type layouts in
 * BaseMultiItemQuickAdapter), holders of type VH made for it, subclasses fill each holder in
 * convert(). Items and their registered children report clicks and long clicks to the listeners.
 */
public abstract class BaseQuickAdapter<T, VH extends BaseViewHolder> extends RecyclerView.Adapter<VH> {

    /**
     * Layout inflated for every item row unless onCreateDefViewHolder is overridden.
     */
    private final int layoutResId;
    /**
     * Never null after construction; the caller's list is kept itself, so setList and addData
     * change that list in place.
     */
    protected List<T> data;
    /**
     * Taken from the RecyclerView on attach, or from the parent of the first holder created.
     */
    protected Context mContext;

    private OnItemClickListener mOnItemClickListener;
    private OnItemLongClickListener mOnItemLongClickListener;
    private OnItemChildClickListener mOnItemChildClickListener;
    private OnItemChildLongClickListener mOnItemChildLongClickListener;
    /**
     * Ids of item child views that report clicks; being a set, an id added twice is registered
     * once, in first-added order.
     */
    private final LinkedHashSet<Integer> childClickViewIds = new LinkedHashSet<>();
    private final LinkedHashSet<Integer> childLongClickViewIds = new LinkedHashSet<>();

    // Header, footer and empty views: rows of their own around the items, as the setting lists
    // add them (a header above, buttons below, an empty page while there is no item).
    public static final int HEADER_VIEW = 0x10000111;
    /**
     * These three view types mark the fixed rows; getDefItemViewType must return other values, or
     * an item row would be taken for a header, footer or empty row.
     */
    public static final int FOOTER_VIEW = 0x10000333;
    public static final int EMPTY_VIEW = 0x10000555;
    /**
     * One LinearLayout per side holds all header or footer views, so the adapter sees a single row
     * however many views are added.
     */
    private LinearLayout mHeaderLayout;
    private LinearLayout mFooterLayout;
    private FrameLayout mEmptyLayout;
    /**
     * Layout inflated into mEmptyLayout when the empty row is first created; 0 while a view was
     * set instead.
     */
    private int mEmptyLayoutResId;

    public BaseQuickAdapter(@LayoutRes int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        // A null list becomes an empty ArrayList, so the data methods never meet null.
        this.data = data == null ? new ArrayList<T>() : data;
    }

    public BaseQuickAdapter(@LayoutRes int layoutResId) {
        this(layoutResId, null);
    }

    protected abstract void convert(VH helper, T item);

    // ---- data ----

    @NonNull
    public List<T> getData() {
        return data;
    }

    public T getItem(int position) {
        // Out-of-range positions, such as -1 or data.size(), give null rather than throwing.
        return position >= 0 && position < data.size() ? data.get(position) : null;
    }

    public int getItemPosition(T item) {
        // indexOf compares with equals, so the first equal item's index is returned; -1 for null
        // or no match.
        return item != null && !data.isEmpty() ? data.indexOf(item) : -1;
    }

    /**
     * Replaces the items with a copy of the given list (or an empty one) and redraws all.
     */
    public void setList(Collection<? extends T> list) {
        // When the adapter's own list is passed, clear() must be skipped, since it would empty
        // that list before addAll could copy it back.
        if (list != this.data) {
            this.data.clear();
            if (list != null) {
                this.data.addAll(list);
            }
        }
        notifyDataSetChanged();
    }

    public void setData(int index, T item) {
        if (index >= data.size()) {
            return;
        }
        data.set(index, item);
        // The adapter row is one below the data index when a header row exists: index 2 redraws
        // position 3.
        notifyItemChanged(index + getHeaderLayoutCount());
    }

    public void addData(int position, Collection<? extends T> newData) {
        // Checked before adding, because once data is non-empty the empty row must give way to the
        // items, which a range insert cannot express.
        boolean hadEmptyView = hasEmptyView();
        data.addAll(position, newData);
        if (hadEmptyView) {
            notifyDataSetChanged();
            return;
        }
        // Example: with a header, inserting 2 items at data index 0 reports positions 1 and 2 as
        // inserted.
        notifyItemRangeInserted(position + getHeaderLayoutCount(), newData.size());
    }

    /**
     * 1 while the adapter shows header views (they share one row above the items), else 0.
     */
    public int getHeaderLayoutCount() {
        return mHeaderLayout != null && mHeaderLayout.getChildCount() > 0 ? 1 : 0;
    }

    public int getFooterLayoutCount() {
        return mFooterLayout != null && mFooterLayout.getChildCount() > 0 ? 1 : 0;
    }

    private boolean hasEmptyView() {
        // True only while an empty view is set and there is no item; with items the empty view is
        // kept but not shown.
        return (mEmptyLayout != null || mEmptyLayoutResId != 0) && data.isEmpty();
    }

    public int addHeaderView(View view) {
        if (mHeaderLayout == null) {
            // Built on the first header; its RecyclerView layout params let it stand as a row of
            // its own.
            mHeaderLayout = new LinearLayout(view.getContext());
            mHeaderLayout.setOrientation(LinearLayout.VERTICAL);
            mHeaderLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // A view can have only one parent, so it is taken from its current one first; otherwise
        // addView would throw.
        detach(view);
        mHeaderLayout.addView(view);
        // Only the first header adds a row; later headers grow the existing row without any
        // adapter change.
        if (mHeaderLayout.getChildCount() == 1) {
            notifyItemInserted(0);
        }
        // The index within the header row, not an adapter position.
        return mHeaderLayout.indexOfChild(view);
    }

    /**
     * Shows the view as the first header, in place of the one there.
     */
    public int setHeaderView(View view) {
        if (mHeaderLayout == null || mHeaderLayout.getChildCount() == 0) {
            return addHeaderView(view);
        }
        detach(view);
        // Replaces child 0 in place; the row count does not change, so no notify is made.
        mHeaderLayout.removeViewAt(0);
        mHeaderLayout.addView(view, 0);
        return 0;
    }

    public void removeHeaderView(View view) {
        if (mHeaderLayout == null || mHeaderLayout.indexOfChild(view) < 0) {
            return;
        }
        mHeaderLayout.removeView(view);
        // The header row goes only with its last view; earlier removals just shrink it.
        if (mHeaderLayout.getChildCount() == 0) {
            notifyItemRemoved(0);
        }
    }

    public int addFooterView(View view) {
        if (mFooterLayout == null) {
            mFooterLayout = new LinearLayout(view.getContext());
            mFooterLayout.setOrientation(LinearLayout.VERTICAL);
            mFooterLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        detach(view);
        mFooterLayout.addView(view);
        if (mFooterLayout.getChildCount() == 1) {
            // The footer count is already 1 here, so getItemCount() - 1 is the new last row.
            notifyItemInserted(getItemCount() - 1);
        }
        return mFooterLayout.indexOfChild(view);
    }

    public void removeFooterView(View view) {
        if (mFooterLayout == null || mFooterLayout.indexOfChild(view) < 0) {
            return;
        }
        mFooterLayout.removeView(view);
        if (mFooterLayout.getChildCount() == 0) {
            notifyDataSetChanged();
        }
    }

    /**
     * The view shown in place of the items while there is none.
     */
    public void setEmptyView(View view) {
        if (mEmptyLayout == null) {
            mEmptyLayout = new FrameLayout(view.getContext());
            mEmptyLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        detach(view);
        // The frame shows one view at a time: a new empty view replaces the old one.
        mEmptyLayout.removeAllViews();
        mEmptyLayout.addView(view);
        // Clearing the resource id leaves mEmptyLayout as the only source of the empty row.
        mEmptyLayoutResId = 0;
        notifyDataSetChanged();
    }

    /**
     * The layout inflated in place of the items while there is none.
     */
    public void setEmptyView(@LayoutRes int layoutResId) {
        mEmptyLayoutResId = layoutResId;
        // Dropping the frame makes onCreateViewHolder inflate the new layout for the next empty
        // row.
        mEmptyLayout = null;
        notifyDataSetChanged();
    }

    private static void detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    private static View layoutView(ViewGroup layout) {
        // The same layout object serves every holder of its type, so it is taken from the holder
        // or parent that had it before being handed out again.
        detach(layout);
        return layout;
    }

    /**
     * Position of the holder's item in the data (NO_POSITION while it is not bound).
     */
    protected int getHolderPosition(BaseViewHolder holder) {
        int position = holder.getAdapterPosition();
        // Example: with a header row, adapter position 3 is data index 2.
        return position == RecyclerView.NO_POSITION ? RecyclerView.NO_POSITION : position - getHeaderLayoutCount();
    }

    // ---- RecyclerView.Adapter ----

    @Override
    public int getItemCount() {
        if (hasEmptyView()) {
            // Example: one header, no items, an empty view and one footer give 3 rows.
            return getHeaderLayoutCount() + 1 + getFooterLayoutCount();
        }
        // Example: one header, 3 items and a footer give 5 rows.
        return getHeaderLayoutCount() + data.size() + getFooterLayoutCount();
    }

    @Override
    public int getItemViewType(int position) {
        int headers = getHeaderLayoutCount();
        if (position < headers) {
            return HEADER_VIEW;
        }
        int items = hasEmptyView() ? 1 : data.size();
        // Rows past the items, or past the single empty row, are the footer: with one header and 3
        // items, position 4 gives 4 - 1 = 3, which is not below 3.
        if (position - headers >= items) {
            return FOOTER_VIEW;
        }
        // Otherwise the one row between header and footer is the empty row.
        if (hasEmptyView()) {
            return EMPTY_VIEW;
        }
        // Item types are asked with the data index, not the adapter position.
        return getDefItemViewType(position - headers);
    }

    private static boolean isFixedViewType(int viewType) {
        return viewType == HEADER_VIEW || viewType == FOOTER_VIEW || viewType == EMPTY_VIEW;
    }

    protected int getDefItemViewType(int position) {
        // RecyclerView.Adapter's default is 0 for every item, so every item uses layoutResId.
        return super.getItemViewType(position);
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (mContext == null) {
            mContext = parent.getContext();
        }
        switch (viewType) {
            case HEADER_VIEW:
                return createBaseViewHolder(layoutView(mHeaderLayout));
            case FOOTER_VIEW:
                return createBaseViewHolder(layoutView(mFooterLayout));
            case EMPTY_VIEW:
                // Set only after setEmptyView(int); the inflated frame is then kept for later
                // empty rows.
                if (mEmptyLayout == null) {
                    mEmptyLayout = new FrameLayout(parent.getContext());
                    mEmptyLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    LayoutInflater.from(parent.getContext()).inflate(mEmptyLayoutResId, mEmptyLayout, true);
                }
                return createBaseViewHolder(layoutView(mEmptyLayout));
        }
        VH holder = onCreateDefViewHolder(parent, viewType);
        // Only item holders get listeners; the header, footer and empty rows returned above never
        // report clicks.
        bindViewClickListener(holder);
        return holder;
    }

    protected VH onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent, layoutResId);
    }

    protected VH createBaseViewHolder(ViewGroup parent, @LayoutRes int layoutResId) {
        return createBaseViewHolder(getItemView(parent, layoutResId));
    }

    /**
     * Builds the holder of the VH type this adapter was declared with (found from the generic
     * superclass), or a plain BaseViewHolder.
     */
    @SuppressWarnings("unchecked")
    protected VH createBaseViewHolder(View view) {
        // Searched on every holder creation by walking each generic superclass between the
        // concrete class and this one.
        Class<?> holderClass = findHolderClass(getClass());
        if (holderClass != null && holderClass != BaseViewHolder.class) {
            try {
                Constructor<?> constructor = holderClass.getDeclaredConstructor(View.class);
                // Allows a private constructor. A non-static inner class has no (View)
                // constructor, because its constructor also takes the outer instance, so it ends
                // in the IllegalStateException below.
                constructor.setAccessible(true);
                return (VH) constructor.newInstance(view);
            } catch (Exception e) {
                throw new IllegalStateException("Cannot create " + holderClass.getName(), e);
            }
        }
        return (VH) new BaseViewHolder(view);
    }

    private static Class<?> findHolderClass(Class<?> clazz) {
        // Example: for class A extends BaseQuickAdapter<Item, ItemHolder>, the arguments are Item
        // and ItemHolder, and ItemHolder is the first that is a BaseViewHolder.
        for (Class<?> c = clazz; c != null && c != BaseQuickAdapter.class; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                for (Type arg : ((ParameterizedType) type).getActualTypeArguments()) {
                    Class<?> raw = null;
                    // A type variable, as in a generic subclass that passes VH on, is neither case
                    // and is passed over, so the search may end in a plain BaseViewHolder.
                    if (arg instanceof Class) {
                        raw = (Class<?>) arg;
                    } else if (arg instanceof ParameterizedType) {
                        raw = (Class<?>) ((ParameterizedType) arg).getRawType();
                    }
                    if (raw != null && BaseViewHolder.class.isAssignableFrom(raw)) {
                        return raw;
                    }
                }
            }
        }
        return null;
    }

    protected View getItemView(ViewGroup parent, @LayoutRes int layoutResId) {
        // attachToRoot is false because the RecyclerView adds the row itself; the parent only
        // supplies the layout params.
        return LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        // Fixed rows have no item to bind; their content is their own views.
        if (isFixedViewType(holder.getItemViewType())) {
            return;
        }
        // Items are bound by data index: with a header row, position 1 binds item 0.
        convert(holder, getItem(position - getHeaderLayoutCount()));
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mContext = recyclerView.getContext();
    }

    // ---- clicks ----

    /**
     * Sets the click listeners on a new holder's item view (only those set, so an item view without
     * one leaves the touch to its parent) and on its registered children; each reports the item's
     * position among the data.
     */
    protected void bindViewClickListener(final VH viewHolder) {
        // Listeners are set when a holder is created, so a listener or child id given after
        // holders exist reaches only later holders; set them before the list is shown.
        if (mOnItemClickListener != null) {
            viewHolder.itemView.setOnClickListener(v -> {
                int position = getHolderPosition(viewHolder);
                // Re-checked on each click, since the listener may have been set to null after the
                // holder was made; a holder no longer bound reports nothing.
                if (position == RecyclerView.NO_POSITION || mOnItemClickListener == null) {
                    return;
                }
                mOnItemClickListener.onItemClick(this, v, position);
            });
        }
        if (mOnItemLongClickListener != null) {
            viewHolder.itemView.setOnLongClickListener(v -> {
                int position = getHolderPosition(viewHolder);
                if (position == RecyclerView.NO_POSITION || mOnItemLongClickListener == null) {
                    return false;
                }
                return mOnItemLongClickListener.onItemLongClick(this, v, position);
            });
        }
        for (int id : childClickViewIds) {
            // A registered id missing from this layout is skipped rather than failing.
            View child = viewHolder.itemView.findViewById(id);
            if (child == null) {
                continue;
            }
            if (!child.isClickable()) {
                child.setClickable(true);
            }
            child.setOnClickListener(v -> {
                int position = getHolderPosition(viewHolder);
                if (position == RecyclerView.NO_POSITION || mOnItemChildClickListener == null) {
                    return;
                }
                mOnItemChildClickListener.onItemChildClick(this, v, position);
            });
        }
        for (int id : childLongClickViewIds) {
            View child = viewHolder.itemView.findViewById(id);
            if (child == null) {
                continue;
            }
            if (!child.isLongClickable()) {
                child.setLongClickable(true);
            }
            child.setOnLongClickListener(v -> {
                int position = getHolderPosition(viewHolder);
                if (position == RecyclerView.NO_POSITION || mOnItemChildLongClickListener == null) {
                    return false;
                }
                return mOnItemChildLongClickListener.onItemChildLongClick(this, v, position);
            });
        }
    }

    public void addChildClickViewIds(@IdRes int... viewIds) {
        for (int id : viewIds) {
            childClickViewIds.add(id);
        }
    }

    public void addChildLongClickViewIds(@IdRes int... viewIds) {
        for (int id : viewIds) {
            childLongClickViewIds.add(id);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        this.mOnItemLongClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        this.mOnItemChildClickListener = listener;
    }

    public void setOnItemChildLongClickListener(OnItemChildLongClickListener listener) {
        this.mOnItemChildLongClickListener = listener;
    }
}
