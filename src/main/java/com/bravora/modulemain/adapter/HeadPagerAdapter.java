/*
 * Pages through a list of drawable resource ids in a ViewPager. Each page is a plain ImageView
 * built when the page is shown and removed when it leaves. setData replaces the whole list, and a
 * gesture listener can be stored and read back.
 */
package com.bravora.modulemain.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class HeadPagerAdapter extends PagerAdapter {

    private Context mContext;
    private List<Integer> mResourceList;
    private GestureListener mGestureListener;

    public HeadPagerAdapter(Context context) {
        mContext = context;
        mResourceList = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return mResourceList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // instantiateItem returns the page view itself as its key, so an identity comparison is
        // enough.
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(mContext);
        imageView.setImageResource(mResourceList.get(position));
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public List<Integer> getData() {
        return mResourceList;
    }

    public void setData(List<Integer> resource) {
        if (resource != null) {
            // A null argument leaves the current pages untouched; otherwise the list is replaced,
            // not merged.
            mResourceList.clear();
            mResourceList.addAll(resource);
        }
    }

    public GestureListener getGestureListener() {
        return mGestureListener;
    }

    public void setGestureListener(GestureListener gestureListener) {
        mGestureListener = gestureListener;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes ViewPager treat every page as gone after notifyDataSetChanged, so
        // all pages are rebuilt from the current list.
        return POSITION_NONE;
    }

    public interface GestureListener {
        void onSingleTap();

        void onClickPlay();
    }
}
