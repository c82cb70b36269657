/*
 * Fills the single guide card for the store-card check. The layout's tv_content is hidden, and
 * ll_tv_content becomes one centered horizontal row holding a memory-card icon and a bold
 * memory-card-not-found message. The info's content moves to tv_after_ll, which is made visible.
 * The bottom image is hidden, and the top image gets 19dp of bottom padding before loading from
 * the URL or the default drawable.
 */
package com.dalvafen.device.activity.guide.adapt;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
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

public class X35GuideStoreCardInstallCheckAdapt  extends X35GuideCommonAdapt {
    public X35GuideStoreCardInstallCheckAdapt(Context context){
        mContext = context;
    }
    @Override
    void initSpecialStyle(Type data, ViewHolder holder) {
        X35GuideAddBaseStationInfo info = (X35GuideAddBaseStationInfo) data;

        //hide tv_content
        holder.tv_content.setVisibility(View.GONE);
        //tv_gone,replace with LL
        LinearLayout tv_content_ll = holder.ll_tv_content;
        // Horizontal orientation puts the icon and the message side by side; setGravity(CENTER)
        // later centers the pair within the row.
        tv_content_ll.setOrientation(LinearLayout.HORIZONTAL);

        // The icon is fixed at 14 by 18dp, with a 10dp end margin as the gap before the message.
        LinearLayout.LayoutParams iv_params = new LinearLayout.LayoutParams(dp(14),dp(18));
        iv_params.setMarginEnd(dp(10));

        ImageView img = new ImageView(mContext);

        Glide.with(mContext).load(mContext.getResources().getDrawable(R.drawable.x35_sd_card)).into(img);
        tv_content_ll.addView(img,iv_params);

        TextView content = new TextView(mContext);
        content.setTextColor(mContext.getResources().getColor(R.color.guide_undefine_store_card));
        content.setTextSize(19);
        content.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        content.setText(SrcStringManager.SRC_Addevice_Memory_card_not_found);
        // The message is added without layout params, so it gets the container's default
        // wrap-content params.
        tv_content_ll.addView(content);
        tv_content_ll.setGravity(Gravity.CENTER);

        //tv_after show
        TextView tv_after = holder.tv_after_ll;
        tv_after.setVisibility(View.VISIBLE);
        tv_after.setPaddingRelative(dp(48),dp(16),dp(47),0);
        tv_after.setText(info.getContent());
        tv_after.setTextSize(15);

        //bottom_iv gone
        holder.iv_bottom.setVisibility(View.GONE);
        //top iv paddingBottom
        holder.iv_top.setPaddingRelative(0,0,0,dp(19));

        int defaultImg = info.getDefaultImg();
        String imgUrl = info.getImgUrl();
        if(!StringUtils.isEmpty(imgUrl)){
            Glide.with(mContext).load(imgUrl).apply(new RequestOptions().override(Target.SIZE_ORIGINAL).error(mContext.getResources().getDrawable(defaultImg))).into(holder.iv_top);
        }else{
            Glide.with(mContext).load(mContext.getResources().getDrawable(defaultImg)).into(holder.iv_top);
        }
    }
}
