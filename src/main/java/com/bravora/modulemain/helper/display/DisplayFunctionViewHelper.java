/*
 * Keeps one FunctionViewInfo per key and tracks the adapters and ViewHelper controls that show
 * those buttons, so that a state change reaches every screen at once. Subclasses fill the map
 * through add2Map. Screens then move buttons into their own lists with bindView and unbindView,
 * and register their adapters with bindAdapter2View. Enabled, pressed, image and text changes are
 * written to the shared FunctionViewInfo object and then pushed to the adapters: a single-row
 * refresh where an adapter's indexOf finds the button, or a full refresh otherwise. mSetEnable
 * remembers the last panel-wide state so that buttons bound later start in it.
 */
package com.bravora.modulemain.helper.display;

import android.util.SparseArray;

import com.bravora.modulemain.adapter.DisplayFunctionRecyclerAdapter;
import com.bravora.modulemain.pojo.FunctionViewInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The function buttons of the live and playback views, by key (subclasses register them with
 * add2Map). Screens put buttons into their lists (bindView/unbindView) and bind the lists'
 * adapters and their single controls here, so that one call enables, disables or presses a button
 * wherever it is shown.
 */
public class DisplayFunctionViewHelper {

    /**
     * Keyed by the button's key, and add2Map with a key already present replaces the earlier
     * entry. The same instances go into the screens' lists, so a change to one shows in every list
     * that holds it.
     */
    private final SparseArray<FunctionViewInfo> mFunctionMap = new SparseArray<>();

    /**
     * Each adapter is held once, because bindAdapter2View checks contains, and nothing in this
     * class removes one. An adapter gets refreshes from here only after it has been bound.
     */
    private final List<DisplayFunctionRecyclerAdapter> mAdapters = new ArrayList<>();

    /**
     * Controls outside the lists that setEnableStatus(boolean) switches together with the buttons.
     */
    private final List<ViewHelper> mViewHelpers = new ArrayList<>();

    /**
     * Starts true. A button bound while the panel is disabled is therefore shown disabled.
     */
    private boolean mSetEnable = true;

    protected void add2Map(FunctionViewInfo info) {
        mFunctionMap.put(info.getKey(), info);
    }

    /**
     * Null for a key that add2Map never registered, and every caller below treats that as a no-op.
     */
    public FunctionViewInfo getFunctionView(int key) {
        return mFunctionMap.get(key);
    }

    public void bindAdapter2View(DisplayFunctionRecyclerAdapter adapter) {
        if (!mAdapters.contains(adapter)) {
            mAdapters.add(adapter);
        }
    }

    public void bindView(ViewHelper viewHelper) {
        if (!mViewHelpers.contains(viewHelper)) {
            mViewHelpers.add(viewHelper);
        }
    }

    /** Appends the button to the list (once) and shows the change. */
    public void bindView(int key, List<FunctionViewInfo> list, DisplayFunctionRecyclerAdapter adapter) {
        FunctionViewInfo info = getFunctionView(key);
        // An unknown key, or a button already in the list, changes nothing and sends no refresh.
        if (info == null || list.contains(info)) {
            return;
        }
        info.setEnabled(mSetEnable);
        list.add(info);
        // Only the adapter passed in is refreshed, not every bound one.
        adapter.notifyDataSetChanged();
    }

    /**
     * Puts the button into the list at index: in place of the one there with replace, else before
     * it (at the end when index is past it).
     */
    public void bindView(int key, List<FunctionViewInfo> list, int index, boolean replace, DisplayFunctionRecyclerAdapter adapter) {
        FunctionViewInfo info = getFunctionView(key);
        if (info == null || list.contains(info)) {
            return;
        }
        info.setEnabled(mSetEnable);
        // Example with a list of 3: replace at index 1 swaps out the button there. Index 3 with
        // replace fails the size check and inserts at the end. Index 5 or -1 takes the last branch
        // and appends.
        if (replace && index >= 0 && index < list.size()) {
            list.set(index, info);
        } else if (index >= 0 && index <= list.size()) {
            list.add(index, info);
        } else {
            list.add(info);
        }
        adapter.notifyDataSetChanged();
    }

    public void unbindView(int key, List<FunctionViewInfo> list) {
        FunctionViewInfo info = getFunctionView(key);
        // remove returns false when the button was not in the list, and then nothing is refreshed.
        // A real removal refreshes every bound adapter, not only the one showing this list.
        if (info != null && list.remove(info)) {
            notifyAll(null);
        }
    }

    public void updateAdapterData(DisplayFunctionRecyclerAdapter adapter, List<FunctionViewInfo> list, boolean notify) {
        // The list is handed over as given. Pass notify false when a later call refreshes the
        // adapter anyway.
        adapter.setData(list);
        if (notify) {
            adapter.notifyDataSetChanged();
        }
    }

    public boolean isSetEnable() {
        return mSetEnable;
    }

    /** Enables or disables every button and bound control. */
    public void setEnableStatus(boolean enable) {
        mSetEnable = enable;
        // SparseArray is walked by index, so every registered button changes, including those that
        // are in no list.
        for (int i = 0; i < mFunctionMap.size(); i++) {
            mFunctionMap.valueAt(i).setEnabled(enable);
        }
        for (ViewHelper helper : mViewHelpers) {
            helper.setEnable(enable);
        }
        // Full refresh of every adapter, since any row may have changed.
        notifyAll(null);
    }

    /** Enables one button. */
    public void setEnableStatus(FunctionViewInfo info) {
        setEnableStatus(info, true);
    }

    public void setEnableStatus(FunctionViewInfo info, boolean enable) {
        if (info == null) {
            return;
        }
        info.setEnabled(enable);
        // Only adapters whose data contains this button redraw it, and only that row.
        notifyRelativeAdapter(info);
    }

    /**
     * @param silent leave the lists as they are (the caller refreshes them)
     */
    public void setPressStatus(FunctionViewInfo info, boolean pressed, boolean silent) {
        if (info == null) {
            return;
        }
        info.setPressed(pressed);
        if (!silent) {
            notifyRelativeAdapter(info);
        }
    }

    public void setPressStatus(int key, boolean pressed, boolean silent) {
        setPressStatus(getFunctionView(key), pressed, silent);
    }

    /**
     * Changes a button's image: its pressed image with pressed, else its normal one.
     */
    public void setImageResId(int key, boolean pressed, int resId) {
        FunctionViewInfo info = getFunctionView(key);
        if (info == null) {
            return;
        }
        if (pressed) {
            info.setPressedImageResId(resId);
        } else {
            info.setImageResId(resId);
        }
        notifyRelativeAdapter(info);
    }

    /**
     * Changes a button's text: its pressed text with pressed, else its normal one.
     */
    public void setContent(int key, boolean pressed, String content) {
        FunctionViewInfo info = getFunctionView(key);
        if (info == null) {
            return;
        }
        if (pressed) {
            info.setPressedContentStr(content);
        } else {
            info.setContentStr(content);
        }
        notifyRelativeAdapter(info);
    }

    /** Redraws the button in every list that shows it. */
    public void notifyRelativeAdapter(FunctionViewInfo info) {
        notifyAll(info);
    }

    private void notifyAll(FunctionViewInfo info) {
        for (DisplayFunctionRecyclerAdapter adapter : mAdapters) {
            // A null info means a full refresh of each adapter. Otherwise each adapter redraws
            // just the row where indexOf finds the button, and an adapter that does not show it
            // (position -1) is left alone.
            int position = info == null ? -1 : adapter.indexOf(info);
            if (info == null) {
                adapter.notifyDataSetChanged();
            } else if (position >= 0) {
                adapter.notifyItemChanged(position);
            }
        }
    }
}
