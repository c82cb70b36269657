/*
 * Fills the single guide card for the add-base-station step. The content is split into lines: the
 * first goes into the layout's own text view, and each further non-empty line gets an added
 * TextView styled the same way. The top image loads from the info's URL when there is one, with
 * the default drawable as the error image; otherwise it loads the default drawable. The bottom
 * image is hidden.
 */
package com.dalvafen.device.activity.guide.adapt;

import android.content.Context;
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

import java.lang.reflect.Type;

public class X35GuideAddBaseStationAdapt extends X35GuideCommonAdapt{
    public X35GuideAddBaseStationAdapt(Context context) {
        mContext = context;
    }

    @Override
    void initSpecialStyle(Type data, ViewHolder holder) {
        holder.iv_bottom.setVisibility(View.GONE);
        X35GuideAddBaseStationInfo info = (X35GuideAddBaseStationInfo) data;
        String content = info.getContent();

        // Example: content "Plug in\n\nPress button" splits into three entries. "Plug in" fills
        // tv_content, the empty middle entry is skipped, and one TextView is added for "Press
        // button". Null content gives null, so no text is set.
        String[] strArr = getContentOverRow(content);
        if(strArr!= null){
            doContentStyle(holder.tv_content, strArr[0]);
            if(strArr.length>1)
                for(int i = 1; i < strArr.length; i++){
                    if(!StringUtils.isEmpty(strArr[i])){
                        TextView tv_content = new TextView(mContext);
                        doContentStyle(tv_content,strArr[i]);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
                        holder.ll_tv_content.addView(tv_content, layoutParams);

                    }
                }
        }

        doImageStyle(holder.iv_top);
        int defaultImg = info.getDefaultImg();
        String imgUrl = info.getImgUrl();
        if(!StringUtils.isEmpty(imgUrl)){
            Glide.with(mContext).load(imgUrl).apply(new RequestOptions().override(Target.SIZE_ORIGINAL).error(mContext.getResources().getDrawable(defaultImg))).into(holder.iv_top);
        }else{
            Glide.with(mContext).load(mContext.getResources().getDrawable(defaultImg)).into(holder.iv_top);
        }
    }

    /**
     * Leaves 25.74dp of space under the top image.
     */
    private void doImageStyle(ImageView img){
        img.setPaddingRelative(0,0,0,dp(25.74f));
    }
    private void doContentStyle(TextView content, String oneline){
        content.setPaddingRelative(dp(24),0,dp(52),dp(16));
        content.setGravity(Gravity.START);
        content.setText(oneline);
        content.setTextColor(mContext.getResources().getColor(R.color.guide_common_font));

    }
}
