/*
 * Serves a ViewPager2 from a list of fragment instances held by this adapter. updateList replaces
 * the list contents, createFragment returns the stored instance at a position, and getItemCount
 * reports the list size. updateList calls no notify method.
 */
package com.bravora.modulemain.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.bravora.commonutils.mvpbase.BaseMVPFragment;

import java.util.ArrayList;
import java.util.List;

public class X35ViewPagerListAdapter extends FragmentStateAdapter {

    private static final String TAG = "X35ViewPagerListAdapter";

    private final List<BaseMVPFragment> mFragments;

    public X35ViewPagerListAdapter(Fragment fragment) {
        super(fragment);
        mFragments = new ArrayList<>();
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Hands back the stored instance instead of building a new one; position must be below
        // getItemCount.
        return mFragments.get(position);
    }

    @Override
    public int getItemCount() {
        return mFragments.size();
    }

    /**
     * A null list leaves the adapter empty. Element references are copied into the adapter's own
     * list, so later changes to the caller's list do not reach it.
     */
    public void updateList(List<BaseMVPFragment> list) {
        this.mFragments.clear();
        if (list != null) {
            this.mFragments.addAll(list);
        }
    }
}
