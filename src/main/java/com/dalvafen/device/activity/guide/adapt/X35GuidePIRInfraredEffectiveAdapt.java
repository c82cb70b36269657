/*
 * Fills the single guide card for the PIR infrared step. The content is shown start-aligned, the
 * bottom image and its instruction row are made visible, and the top image is hidden.
 */
package com.dalvafen.device.activity.guide.adapt;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dalvafen.device.activity.guide.pojo.X35GuideAddBaseStationInfo;

import java.lang.reflect.Type;

public class X35GuidePIRInfraredEffectiveAdapt extends X35GuideCommonAdapt{

    public X35GuidePIRInfraredEffectiveAdapt(Context context) {
        mContext = context;
    }

    @Override
    void initSpecialStyle(Type data, ViewHolder holder) {
        X35GuideAddBaseStationInfo info = (X35GuideAddBaseStationInfo) data;

        int defaultImg = info.getDefaultImg();
        Glide.with(mContext).load(mContext.getResources().getDrawable(defaultImg)).into(holder.iv_top);

        String content = info.getContent();
        TextView tv_content = holder.tv_content;
        tv_content.setPaddingRelative(dp(24),dp(15),dp(35),dp(14));
        tv_content.setGravity(Gravity.START);
        tv_content.setText(content);


        // the image url holds a drawable resource id
        int imgUrl = Integer.parseInt(info.getImgUrl());
        // parseInt above throws NumberFormatException unless the URL is a decimal resource id.
        // This card has no remote-image path.
        Glide.with(mContext).load(mContext.getResources().getDrawable(imgUrl)).into(holder.iv_bottom);
        holder.ll_iv_bottom_instruction.setVisibility(View.VISIBLE);
        // iv_top still gets the default drawable above but ends up hidden, so only the bottom
        // image is seen.
        holder.iv_top.setVisibility(View.GONE);

    }
}
