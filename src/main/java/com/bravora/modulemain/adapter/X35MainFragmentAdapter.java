/*
 * Feeds a ViewPager2 from the list of BaseMVPFragment instances held in mFragments. createFragment
 * and getItemCount read that list, updateList replaces it and addItem appends to it, and each of
 * the two can optionally notify the pager.
 */
package com.bravora.modulemain.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.bravora.commonutils.mvpbase.BaseMVPFragment;

import java.util.ArrayList;
import java.util.List;

public class X35MainFragmentAdapter<T extends BaseMVPFragment> extends FragmentStateAdapter {

    private final List<T> mFragments = new ArrayList<>();

    public X35MainFragmentAdapter(@NonNull FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Returns the stored instance rather than a new one, so position must be below
        // getItemCount.
        return mFragments.get(position);
    }

    @Override
    public int getItemCount() {
        return mFragments.size();
    }

    public void updateList(List<T> items, boolean notify) {
        mFragments.clear();
        // If items is null or empty, the list stays empty after the clear.
        if (items != null && !items.isEmpty()) {
            mFragments.addAll(items);
        }

        if (notify) {
            notifyDataSetChanged();
        }
    }

    public void addItem(T item, boolean notify) {
        mFragments.add(item);

        if (notify) {
            // The new item is the last entry: adding to a list of two notifies position 2.
            notifyItemInserted(mFragments.size() - 1);
        }
    }

    public List<T> getFragments() {
        // Hands out the live list; changes made through it are not reported to the pager.
        return mFragments;
    }
}
