/*
 * Lists the guide's lamp-state explanations, one text row per entry, with each row's look chosen
 * by the entry's specialStyle. setInfo replaces the list and redraws, and a null list shows no
 * rows.
 */
package com.dalvafen.device.activity.guide.adapt;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvafen.device.R;
import com.dalvafen.device.activity.guide.pojo.X35GuideLampStatusInfo;
import com.dalvafen.device.activity.guide.utils.utils;

import java.util.ArrayList;

public class X35GuideLampStatusAdapt extends RecyclerView.Adapter<X35GuideLampStatusAdapt.X35GuideLampStatusViewHolder> {
    /**
     * Held by reference from setInfo; null until then.
     */
    ArrayList<X35GuideLampStatusInfo> info;
    private Context context;

    public X35GuideLampStatusAdapt (Context context){
        this.context = context;
    }

    public void setInfo(ArrayList<X35GuideLampStatusInfo> info) {
        this.info = info;
        notifyDataSetChanged();
    }

    @Override
    public X35GuideLampStatusViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new X35GuideLampStatusViewHolder(LayoutInflater.from(context).inflate(R.layout.x35_main_activity_lamp_status_list, parent, false));
    }

    @Override
    public void onBindViewHolder(X35GuideLampStatusViewHolder holder, int position) {
        // Text size, start gravity and the base padding are set on every bind. A holder recycled
        // from a style 2 row therefore gets them back before the switch runs.
        TextView textView = holder.tv_content;

        String content = info.get(position).getContent();
        textView.setText(content);
        textView.setTextSize(13.80f);
        textView.setGravity(Gravity.START);
        textView.setPaddingRelative(dp(25),0,dp(25),dp(11.5f));
        int specialStyle = info.get(position).getSpecialStyle();
        // 0: light off, 1: flashing, 2: always on
        switch(specialStyle){
            case 0:     textView.setTextColor(context.getResources().getColor(R.color.guide_lamp_light_no));    break;
            case 1:  textView.setTextColor(context.getResources().getColor(R.color.guide_common_font));       break;
            case 2:
                textView.setPaddingRelative(0,dp(21.96f),0,dp(21.96f));
                textView.setGravity(Gravity.CENTER);
                textView.setTextColor(context.getResources().getColor(R.color.guide_common_font));
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
    }

    @Override
    public int getItemCount() {
        if(info == null){
            return 0;

        }
        return info.size();
    }

    public class X35GuideLampStatusViewHolder extends RecyclerView.ViewHolder{
        TextView tv_content;
        public X35GuideLampStatusViewHolder(View itemView) {
            super(itemView);
            tv_content = itemView.findViewById(R.id.tv_content);

        }
    }

    protected int dp(float dp){
        return utils.dp(context, dp);
    }
}
