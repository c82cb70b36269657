/*
 * Shows a list of guide images in a RecyclerView and reports a tap on a row to a listener, with
 * the row's position and item. setInfo replaces the backing list and redraws everything, and a
 * null list counts as empty. The click handler is attached once per holder and looks up the
 * position at tap time, so a recycled row reports the item it currently shows.
 */
package com.dalvafen.device.activity.guide.adapt;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dalvafen.device.R;
import com.dalvafen.device.activity.guide.pojo.X35GuideItemInfo;

import java.util.ArrayList;

public class X35GuideAdapter extends RecyclerView.Adapter<X35GuideAdapter.GuideViewHolder> {
    /**
     * This is the backing list. It is held by reference from setInfo and stays null until then;
     * getItemCount and the click handler both treat null as no items.
     */
    private ArrayList<X35GuideItemInfo> mInfo;
    private Context mContext;
    private OnItemClickListener mListener;


    public X35GuideAdapter(Context context){
        mContext = context;
    }
    public void setItemClickListener(OnItemClickListener listener){
        mListener = listener;
    }
    public void setInfo(ArrayList<X35GuideItemInfo> info){
        mInfo = info;
        notifyDataSetChanged();
    }
    @Override
    public GuideViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        GuideViewHolder viewHolder = new GuideViewHolder(
                LayoutInflater.from(mContext).inflate(R.layout.x35_main_activity_guide_list, parent,false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(GuideViewHolder holder, int position) {
        // The image URL must be a decimal string. Integer.valueOf throws NumberFormatException
        // otherwise, and Glide loads the resulting Integer as a resource.
        X35GuideItemInfo mGuideItemInfo = mInfo.get(position);

        // the image url holds a drawable resource id
        Glide.with(mContext).load(Integer.valueOf(mGuideItemInfo.getImageUrl())).into(holder.iv_pir);

    }

    @Override
    public int getItemCount() {
        if(mInfo == null){
            return 0;
        }
        return mInfo.size();
    }

    public class GuideViewHolder extends RecyclerView.ViewHolder{
        ImageView iv_pir;
        LinearLayout rootll;
        public GuideViewHolder(View itemView){
            super(itemView);

            iv_pir = itemView.findViewById(R.id.iv_pic);
            iv_pir.setAdjustViewBounds(true);
            iv_pir.setScaleType(ImageView.ScaleType.FIT_XY);
            rootll = itemView.findViewById(R.id.root_ll);

            // mInfo and mListener are read when the tap happens, not when the holder is built. A
            // tap before setInfo or setItemClickListener has been called is ignored.
            rootll.setOnClickListener(view->{
                if(mInfo == null || mListener == null){
                    return;
                }
                // getAdapterPosition can be NO_POSITION (-1) while an item is being removed, and
                // -1 is rejected along with the size check.
                int position = getAdapterPosition();
                if(position != RecyclerView.NO_POSITION && position < mInfo.size()){
                    mListener.OnItemClick(position, mInfo.get(position));
                }
            });

        }
    }
    public interface OnItemClickListener{
        void OnItemClick(int position, X35GuideItemInfo info);
    }
}
