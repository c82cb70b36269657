/*
 * Shows a modal letter dialog built from one inflated layout: scrolling text, an underlined
 * clickable line, two buttons and an image close button. Its texts come from SrcStringManager
 * resource ids, and each of the four clicks is forwarded to an OnDialogClickListener. None of the
 * click handlers dismiss the dialog, so the listener or caller must do it. show widens the window
 * to the shorter screen side, and dismiss scrolls the text back to the top, because the same view
 * is reused on every show.
 */
package com.bradelor.moduleperson.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bradelor.moduleperson.R;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.modulesrc.SrcStringManager;

public class AdvertiseEnvelopeDialog extends Dialog{
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private Context mAppContext;

    private String mTitle;
    private String mContent;

    private final View view;

    private Button mBtnClose;
    private Button mBtnKeep;
    ImageButton closeView;

    private OnDialogClickListener mListener;
    private TextView mTextView;

    private TextView mEnvelopeView;
   private ScrollView mScrollView;

    private TextView mClickView;
    public AdvertiseEnvelopeDialog(@NonNull Context context) {
        super(context);
        mAppContext = context.getApplicationContext();
        // Inflated once with a null parent, so the root's layout params are ignored; the view
        // lives as long as the dialog, and its state such as scroll position carries over between
        // shows.
        view = LayoutInflater.from(context).inflate(R.layout.person_setting_advertise_click_envelope_read,null);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(view);
        // The back key and taps outside cannot close the dialog.
        setCancelable(false);
        mClickView = view.findViewById(R.id.tv_advertise_text_click);
        mBtnClose = view.findViewById(R.id.btn_advertise_close);
        mBtnKeep = view.findViewById(R.id.btn_advertise_keep);
        closeView = view.findViewById(R.id.iv_advertise_close);
        mTextView = view.findViewById(R.id.tv_advertise_text);
        mScrollView = view.findViewById(R.id.scrollview_item);
        // SrcStringManager values are string resource ids, as the getString calls below show, so
        // the int overload of setText resolves them.
        mBtnClose.setText(SrcStringManager.SRC_person_set_Turn_offads);
        mBtnKeep.setText(SrcStringManager.SRC_person_set_Keep_it_on);
        mClickView.setText(SrcStringManager.SRC_person_set_Activate_cloud_free_ads);
        mClickView.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
        String thank_Ltter = getContext().getString(SrcStringManager.SRC_person_set_Thank_letter);
        String thank_Ltter_content = getContext().getString(SrcStringManager.SRC_person_set_Thank_letter_content);
        String ANDthank_Ltter_content = getContext().getString(SrcStringManager.SRC_person_set_Grateful);
        // Puts the three strings on separate lines; for "A", "B" and "C" the result is "A\nB\nC".
        String str = String.format("%1$s\n%2$s\n%3$s",thank_Ltter,thank_Ltter_content,ANDthank_Ltter_content);
        mTextView.setText(str);
        mTextView.setTypeface(Typeface.SANS_SERIF);
        // 接口回调
        mClickView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click made before setDialogClickListener is called does nothing.
                if (mListener != null) {
                    mListener.onViewClick();
                }
            }
        });
        // 接口回调
        mBtnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onClickClose();
                }
            }
        });

        // 接口回调
        mBtnKeep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onClickKeep();
                }
            }
        });

        // 接口回调
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onClickImageButton();
                }
            }
        });
    }

    @Override
    public void show() {
        // The layout is set after super.show so it overrides the theme's window size. Width is the
        // shorter screen side: 1080 for a 1080x2340 display in either orientation.
        super.show();
        Window window = getWindow();
        if (null != window && null != getContext()) {
            // An empty ColorDrawable is transparent, which removes the default dialog background.
            window.setBackgroundDrawable(new ColorDrawable());
            float multiplier = Math.min(DisplayUtil.getDisplayMetrics(getContext()).widthPixels, DisplayUtil.getDisplayMetrics(getContext()).heightPixels) * 1f;
            int width = (int) multiplier;
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();

        // mScrollView is still null if the dialog is dismissed before onCreate has run.
        if (mScrollView != null) {
            mScrollView.fullScroll(View.FOCUS_UP);
        }
    }

    public void setDialogClickListener(OnDialogClickListener onClickListener) {
        mListener = onClickListener;
    }

    /**
     * One callback per clickable view: the two buttons, the underlined text line and the image
     * button.
     */
    public interface OnDialogClickListener {

        void onClickClose();

        void onClickKeep();

        void onViewClick();

        void onClickImageButton();
    }

}
