/*
 * Fills the single guide card for the lamp-status page. The info's content is centered in
 * tv_content, and a bold, centered instruction line read from a string resource is appended in
 * ll_tv_content. The bottom image is hidden. The top image loads from the info's URL at original
 * size with the default drawable on error, or from the default drawable when the URL is empty.
 */
package com.dalvafen.device.activity.guide.adapt;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.dalvafen.device.R;
import com.dalvafen.device.activity.guide.pojo.X35GuideAddBaseStationInfo;
import com.bravora.modulesrc.SrcStringManager;

import java.lang.reflect.Type;

public class X35GuideLampStatusPageAdapt extends X35GuideCommonAdapt{
    public X35GuideLampStatusPageAdapt(Context context) {
        mContext = context;
    }

    @Override
    void initSpecialStyle(Type data, ViewHolder holder) {
        X35GuideAddBaseStationInfo info = (X35GuideAddBaseStationInfo) data;

        //gravity:center
        TextView tv_content = holder.tv_content;
        tv_content.setText( info.getContent());
        tv_content.setGravity(Gravity.CENTER);

        TextView tv_instruct = new TextView(mContext);
        String instruction = mContext.getString(SrcStringManager.SRC_Addevice_Flashing_becomes_constant);
        tv_instruct.setText(instruction);
        // The -0.88dp top padding pulls the instruction text slightly upward, and 20dp on each
        // side keeps it clear of the edges. The text color is the flashing-lamp color.
        tv_instruct.setPaddingRelative(dp(20),dp(-0.88f),dp(20),0);
        tv_instruct.setTextSize(16);
        tv_instruct.setTextColor(mContext.getResources().getColor(R.color.guide_lamp_light_flash));
        tv_instruct.setGravity(Gravity.CENTER);
        tv_instruct.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        // MATCH_PARENT width lets the centered gravity center the text across the whole row rather
        // than within the view's own width.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);

        holder.ll_tv_content.addView(tv_instruct,params);
        //bottom_iv gone
        holder.iv_bottom.setVisibility(View.GONE);
        int defaultImg = info.getDefaultImg();
        String imgUrl = info.getImgUrl();
        if(!StringUtils.isEmpty(imgUrl)){
            Glide.with(mContext).load(imgUrl).apply(new RequestOptions().override(Target.SIZE_ORIGINAL).error(mContext.getResources().getDrawable(defaultImg))).into(holder.iv_top);
        }else{
            Glide.with(mContext).load(mContext.getResources().getDrawable(defaultImg)).into(holder.iv_top);
        }
    }
}
