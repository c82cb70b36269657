/*
 * Fills the single guide card for the placement step. tv_content shows the fixed bold heading for
 * the placement suggestions, and each non-empty line of the info's content becomes a normal-weight
 * TextView appended under it. The bottom image is hidden. The top image loads from the info's URL,
 * or from the default drawable when the URL is empty; the default drawable is also the error
 * image.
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

public class X35GuidePlacementAdapt extends X35GuideCommonAdapt {
    public X35GuidePlacementAdapt(Context context) {
        mContext = context;
    }

    @Override
    void initSpecialStyle(Type data, ViewHolder holder) {

        X35GuideAddBaseStationInfo info = (X35GuideAddBaseStationInfo) data;

        TextView tv_content = holder.tv_content;
        tv_content.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        tv_content.setTextSize(14.00f);
        tv_content.setGravity(Gravity.START);
        tv_content.setPaddingRelative(dp(24),dp(15.88f),dp(43),0);
        tv_content.setText(SrcStringManager.SRC_Addevice_place_following_suggestions);


        String content = info.getContent();
        // Each added line gets 16dp top padding and none at the bottom, as the heading has 15.88dp
        // on top and none below. "Keep indoors\n\nAvoid sunlight" adds two views and skips the
        // empty entry.
        String[] strArr = getContentOverRow(content);
        if(strArr!= null){
            for(int i = 0; i < strArr.length; i++){
                if(!StringUtils.isEmpty(strArr[i])){
                    TextView tv = new TextView(mContext);
                    tv.setGravity(Gravity.START);
                    tv.setPaddingRelative(dp(24),dp(16),dp(17),0);
                    tv.setTextColor(mContext.getResources().getColor(R.color.guide_common_font));
                    tv.setTextSize(14);
                    tv.setText(strArr[i]);
                    tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    holder.ll_tv_content.addView(tv, params);
                }
            }
        }
        //bottom_iv gone
        holder.iv_bottom.setVisibility(View.GONE);

        int defaultImg = info.getDefaultImg();
        String imgUrl = info.getImgUrl();
        // A non-empty URL is fetched at its original pixel size, and a failed load shows the
        // default drawable instead.
        if(!StringUtils.isEmpty(imgUrl)){
            Glide.with(mContext).load(imgUrl).apply(new RequestOptions().override(Target.SIZE_ORIGINAL).error(mContext.getResources().getDrawable(defaultImg))).into(holder.iv_top);
        }else{
            Glide.with(mContext).load(mContext.getResources().getDrawable(defaultImg)).into(holder.iv_top);
        }
    }
}
