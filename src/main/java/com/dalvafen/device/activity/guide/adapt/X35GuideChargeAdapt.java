/*
 * Fills the single guide card for the charging step. tv_content always shows the fixed charge
 * prompt in bold. Every non-empty line of the info's content, including the first, becomes its own
 * TextView appended to ll_tv_content. The bottom image is hidden, and the top image comes from the
 * info's URL, falling back to the default drawable when the URL is empty or fails to load.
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

public class X35GuideChargeAdapt extends X35GuideCommonAdapt {
    public X35GuideChargeAdapt(Context context) {
        this.mContext = context;
    }

    @Override
    void initSpecialStyle(Type data, ViewHolder holder) {
        X35GuideAddBaseStationInfo info = (X35GuideAddBaseStationInfo) data;

        TextView tv_content = holder.tv_content;//先赋予style
        //bold,start,
        tv_content.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        tv_content.setGravity(Gravity.START);
        tv_content.setPaddingRelative(dp(24),0,dp(43),dp(16));
        tv_content.setText(SrcStringManager.SRC_Addevice_charge_device_ptompt);

        String content = info.getContent();
        // Unlike the base-station card, the loop starts at index 0 because tv_content already
        // holds the prompt. For "Charge fully\nThen restart", two views are added, each with 37dp
        // end and 16dp bottom padding.
        String[] strArr = getContentOverRow(content);
        if(strArr!= null){
            for(int i = 0; i < strArr.length; i++){
                if(!StringUtils.isEmpty(strArr[i])){
                    TextView tv = new TextView(mContext);
                    tv.setGravity(Gravity.START);
                    tv.setTextColor(mContext.getResources().getColor(R.color.guide_common_font));
                    tv.setPaddingRelative(dp(24),0,dp(37),dp(16));
                    tv.setTextSize(14);
                    tv.setText(strArr[i]);

                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    holder.ll_tv_content.addView(tv, params);
                }
            }
        }
        //bottom_iv gone
        holder.iv_bottom.setVisibility(View.GONE);
        //img size origin
        int defaultImg = info.getDefaultImg();
        String imgUrl = info.getImgUrl();
        if(!StringUtils.isEmpty(imgUrl)){
            // Target.SIZE_ORIGINAL makes Glide decode at the image's own pixel size instead of the
            // view's size.
            Glide.with(mContext).load(imgUrl).apply(new RequestOptions().override(Target.SIZE_ORIGINAL).error(mContext.getResources().getDrawable(defaultImg))).into(holder.iv_top);
        }else{
            Glide.with(mContext).load(mContext.getResources().getDrawable(defaultImg)).into(holder.iv_top);
        }
    }
}
