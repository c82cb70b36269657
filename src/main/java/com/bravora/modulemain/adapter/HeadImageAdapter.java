/*
 * Shows a list of head image resource ids in a RecyclerView, one tappable image per id. Callers
 * append ids with addData or empty the list with clear, and both refresh the whole list. A tap
 * hands the same list and the tapped index to the head gallery screen through the router.
 */
package com.bravora.modulemain.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.Router;
import com.bravora.commonutils.weight.MultiShapeView;
import com.bravora.modulemain.R;
import com.bravora.modulemain.R2;
import com.bravora.modulemain.alertmessage.AlertMessageHeadGalleryActivity;

import java.util.ArrayList;
import java.util.List;

public class HeadImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = HeadImageAdapter.class.getSimpleName();

    private List<Integer> mImageList;
    private Context mContext;

    public HeadImageAdapter(Context context) {
        mContext = context;
        mImageList = new ArrayList<>();
    }

    /**
     * Null or empty input is ignored, so no refresh happens. Otherwise ids are appended after the
     * existing ones, duplicates included.
     */
    public void addData(List<Integer> resource) {
        if (resource != null && !resource.isEmpty()) {
            mImageList.addAll(resource);
            notifyDataSetChanged();
        }
    }

    /**
     * Returns the adapter's own list, so changes made through it skip the refresh calls.
     */
    public List<Integer> getImageList() {
        return mImageList;
    }

    public void clear() {
        mImageList.clear();
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches item views itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.main_item_head_image, parent, false);
        PersonImagetHolder holder = new PersonImagetHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, int position) {
        PersonImagetHolder holder = (PersonImagetHolder) holder1;
        int headUrl = mImageList.get(position);
        // The list entry is used as Glide's placeholder resource for the head view.
        Glide.with(mContext).load("headUrl").apply(new RequestOptions().placeholder(headUrl)).into(holder.mPersonHeadSv);
    }

    /**
     * The position of a head image's resource id, or -1 when the list does not hold it.
     */
    public int getPosition(Integer headImageId) {
        return mImageList.indexOf(headImageId);
    }

    @Override
    public int getItemCount() {
        return mImageList.size();
    }

    public class PersonImagetHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.person_head_sv)
        MultiShapeView mPersonHeadSv;

        public PersonImagetHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @OnClick(R2.id.person_head_sv)
        void onClickHead() {
            // The gallery gets this same list object through a static field, so later addData or
            // clear calls change what it sees.
            AlertMessageHeadGalleryActivity.photoList = mImageList;
            Bundle bundle = new Bundle();
            // The position is read at tap time, so it reflects the holder's current place in the
            // list.
            bundle.putInt("INTENT_FILE_INDEX", getAdapterPosition());
            Router.build("com.bravora.modulemain.alertmessage.AlertMessageHeadGalleryActivity").with(bundle).go(mContext);
        }
    }
}
