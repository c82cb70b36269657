/*
 * Shows one full-size image per alarm message in a ViewPager, loading each page's image URL with
 * Glide. Pages are plain ImageViews created on demand and removed when the pager destroys them,
 * and each page's view is also its key. Taps pass through a GestureDetector, so only a confirmed
 * single tap reaches the listener.
 */
package com.bradelor.moduleperson.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.dalvafen.http.pojo.message.AlertMessageInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of the snapshot images of alarm messages; a single tap on a page is reported to the
 * gesture listener.
 */
public class MessageInfoImageAdapter extends PagerAdapter {

    private final Context mContext;
    private final List<AlertMessageInfo> mData = new ArrayList<>();
    private GestureListener mGestureListener;

    public MessageInfoImageAdapter(Context context) {
        mContext = context;
    }

    public void setData(List<AlertMessageInfo> data) {
        // The entries are copied into the adapter's own list, so later changes to the caller's
        // list do not show here. A null list leaves the pager empty.
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void setGestureListener(GestureListener listener) {
        mGestureListener = listener;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the ImageView itself as the key, so an identity check is enough.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView imageView = new ImageView(mContext);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        String url = mData.get(position).getOssImageUrl();
        // With no URL the page stays blank; Glide loads against the adapter's context.
        if (!TextUtils.isEmpty(url)) {
            Glide.with(mContext).load(url).into(imageView);
        }
        final GestureDetector detector = new GestureDetector(mContext, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // A confirmed tap fires only when no second tap follows, so a double tap is not
                // reported. The listener is read at tap time, so one set after the page was built
                // is still called.
                if (mGestureListener != null) {
                    mGestureListener.onSingleTap();
                }
                return true;
            }
        });
        imageView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The detector's result is returned, so the touch is consumed whenever the
                // detector handles it.
                return detector.onTouchEvent(event);
            }
        });
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    public interface GestureListener {
        void onSingleTap();
    }
}
