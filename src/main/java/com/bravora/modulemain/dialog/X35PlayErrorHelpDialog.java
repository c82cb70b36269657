/*
 * Shows a help sheet after a playback failure, with seven troubleshooting tips and a final line
 * whose trailing phrase links to online customer service. onCreate fills the eight bound tip views
 * in order: the first seven from mTipRes, and the eighth with a clickable span. The device id can
 * come from the constructor or from setEseeId and is read only when the link is tapped. The
 * confirm button just dismisses.
 */
package com.bravora.modulemain.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bradelor.moduleperson.activity.supportcenter.SupportCenterActivity;
import com.bravora.commonutils.dialog.CommonDialog;
import com.bravora.modulemain.R;
import com.bravora.modulemain.R2;
import com.bravora.modulesrc.SrcStringManager;

import java.util.List;

public class X35PlayErrorHelpDialog extends CommonDialog {


    @BindView(R2.id.confirm_tv)
    TextView mConfirm;

    @BindViews({R2.id.help_tip1_tv
            , R2.id.help_tip2_tv
            , R2.id.help_tip3_tv
            , R2.id.help_tip4_tv
            , R2.id.help_tip5_tv
            , R2.id.help_tip6_tv
            , R2.id.help_tip7_tv
            , R2.id.help_tip8_tv})
    List<TextView> mTipView;

    private Context mContext;

    /**
     * May stay null when the single-argument constructor is used and setEseeId is never called; it
     * is passed to the support screen as given.
     */
    private String eseeId;

    public X35PlayErrorHelpDialog(Context context) {
        super(context);
        mContext = context;
    }

    public X35PlayErrorHelpDialog(Context context, String eseeId) {
        super(context);
        mContext = context;
        this.eseeId = eseeId;

    }

    /**
     * Seven entries, one for each of the first seven tip views; the eighth view is filled
     * separately below.
     */
    private int[] mTipRes = new int[]{
            SrcStringManager.SRC_preview_Connection_help,
            SrcStringManager.SRC_preview_no_video_detect_network_status,
            SrcStringManager.SRC_preview_no_video_refer_to_internet,
            SrcStringManager.SRC_preview_no_video_check_wireless_network,
            SrcStringManager.SRC_preview_no_video_check_mobile_data,
            SrcStringManager.SRC_preview_no_video_connect_wireless_LAN,
            SrcStringManager.SRC_preview_no_video_wireless_LAN_detail
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getAttributes().windowAnimations = R.style.common_dialog_fragment_bottom_default;
        setContentView(R.layout.main_dialog_play_error_help_layout_x35);
        ButterKnife.bind(this);

        // The last tip view holds the clickable customer service link below
        for (int i = 0; i < mTipView.size() - 1; i++) {
            // With eight bound views the loop runs for indices 0 to 6, exactly the seven mTipRes
            // entries.
            mTipView.get(i).setText(mTipRes[i]);
        }

        String message = mContext.getString(SrcStringManager.SRC_Preview_Still_unresolved_contact_customer);
        String message2 = mContext.getString(SrcStringManager.SRC_devicelist_Contact_Customer_Service);
        // Only the second string is made clickable. For example, if message has 10 characters and
        // message2 has 5, the span covers offsets 10 to 15.
        String allMessage = message + message2;
        SpannableString sb = new SpannableString(allMessage);
        sb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View v) {
                // Reads eseeId at tap time, so a setEseeId call made after onCreate still changes
                // where the link goes. The fixed literal is passed through as given.
                Intent intent = SupportCenterActivity.intentOnlineService(getContext(), eseeId, "当前设备预览播放失败", true);
                // The new-task flag lets startActivity work even if the dialog's context is not an
                // Activity context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getContext().startActivity(intent);
                X35PlayErrorHelpDialog.this.dismiss();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Set before super.updateDrawState, which applies ds.linkColor as the text colour
                // and underlines the link text.
                ds.linkColor = mContext.getResources().getColor(R.color.src_c1);
                super.updateDrawState(ds);
            }
        }, allMessage.length() - message2.length(), allMessage.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // Index 7 is help_tip8_tv, because the bound list keeps the order of the ids in
        // @BindViews.
        mTipView.get(7).setText(sb);
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan.
        mTipView.get(7).setMovementMethod(LinkMovementMethod.getInstance());

        mConfirm.setText(SrcStringManager.SRC_newbie_guide_text_1);
    }

    public void setEseeId(String eseeId) {
        // A null id is ignored, so an id that is already set cannot be cleared through this
        // method.
        if (eseeId != null && !eseeId.equals(this.eseeId)) {
            this.eseeId = eseeId;
        }
    }

    @OnClick(R2.id.confirm_tv)
    public void confirm() {
        dismiss();
    }

}
