/*
 * Base class for the one-card guide adapters. It inflates one shared layout, always reports a
 * single item, and on bind passes the stored data and the holder to the subclass's
 * initSpecialStyle. Subclasses set mContext in their constructor, cast data to their info class
 * and append extra views to ll_tv_content.
 */
package com.dalvafen.device.activity.guide.adapt;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvafen.device.R;
import com.dalvafen.device.activity.guide.utils.utils;

import java.lang.reflect.Type;

public abstract class X35GuideCommonAdapt extends RecyclerView.Adapter<X35GuideCommonAdapt.ViewHolder> {

    Context mContext;
    Type data;


    /**
     * Subclasses read data without a null check, and getItemCount is always 1. So data should be
     * set before the list lays out its card.
     */
    public void setData(Type data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.device_activity_add_base_station_pir,parent,false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        //init style
        initSpecialStyle(data, holder);
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    abstract void initSpecialStyle(Type data, ViewHolder holder);


    public class ViewHolder extends RecyclerView.ViewHolder{
        ImageView iv_top, iv_bottom;
        TextView tv_content;
        LinearLayout ll_tv_content, ll_iv_bottom_instruction;
        TextView tv_after_ll;
        public ViewHolder(View itemView){
            super(itemView);
            iv_top = itemView.findViewById(R.id.iv_add_base_station_guide_pir_top);
            tv_content = itemView.findViewById(R.id.tv_add_base_station_guide_pir);
            iv_bottom = itemView.findViewById(R.id.iv_add_base_station_guide_pir_bottom);
            ll_tv_content = itemView.findViewById(R.id.ll_tv_content);
            tv_after_ll = itemView.findViewById(R.id.tv_after_ll);
            ll_iv_bottom_instruction = itemView.findViewById(R.id.bottom_iv_instruction_ll);
        }
    }
    /**
     * Splits on the newline character and returns null for null input. String.split drops trailing
     * empty entries, so "a\nb\n" gives two entries, while "a\n\nb" keeps an empty middle one.
     */
    protected String[] getContentOverRow(String content){
        if(content != null){
            return content.split("\\n");
        }
        return null;

    }

    //dp->px
    protected int dp(float dp){
        return utils.dp(mContext, dp);
    }
}
