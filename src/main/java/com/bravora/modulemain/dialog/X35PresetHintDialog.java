/*
 * Centered dialog showing a preset image with an optional name field and cancel and confirm
 * buttons. onCreate sets the layout and binds the views, so each setter that touches a view works
 * only once the dialog has been created, for example after showDialog. setPresetImage loads a
 * bitmap through Glide, and setImage resizes the image view to the bitmap's aspect ratio, capped
 * at half the view's width. Button clicks ask the DialogItemListener whether to dismiss.
 */
package com.bravora.modulemain.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.text.TextUtilsCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.bravora.commonutils.dialog.CommonDialog;
import com.bravora.modulemain.R;
import com.bravora.modulemain.R2;
import com.bravora.modulesrc.SrcStringManager;

import java.util.Locale;

public class X35PresetHintDialog extends CommonDialog{
    private static final String TAG = "PresetHintDialog";

    private static final int DEFAULT_IMG_RES_ID = R.mipmap.icon_preset_photo;

    @BindView(R2.id.main_preset_dialog_title_tv)
    TextView mTitleTv;
    @BindView(R2.id.main_preset_dialog_preset_ll)
    LinearLayout mPresetEditLl;
    @BindView(R2.id.main_preset_dialog_name_et)
    EditText mPresetEditEt;
    @BindView(R2.id.main_preset_dialog_preset_iv)
    ImageView mPresetIv;
    @BindView(R2.id.main_preset_dialog_cancel_tv)
    TextView mCancelTv;
    @BindView(R2.id.main_preset_dialog_confirm_tv)
    TextView mConfirmTv;
    
    /**
     * Last non-empty path given to setPresetImage; passed back in both button callbacks, and null
     * until such a call.
     */
    private String mImagePath;

    /**
     * Screen size in pixels, captured in the constructor; onStart uses these values, so a later
     * change in display size is not reflected.
     */
    private final int SCREEN_HEIGHT;
    private final int SCREEN_WIDTH;

    private DialogItemListener mListener;

    public X35PresetHintDialog(Context context) {
        super(context);
        SCREEN_HEIGHT = context.getResources().getDisplayMetrics().heightPixels;
        SCREEN_WIDTH = context.getResources().getDisplayMetrics().widthPixels;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.main_dialog_preset_setting_x35);

        ButterKnife.bind(this);

        mCancelTv.setText(mContext.getResources().getString(SrcStringManager.SRC_cancel));

        // Under a right-to-left locale the confirm and cancel backgrounds trade places; on any
        // exception the original backgrounds stay.
        if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
            try {
                Drawable drawable = mConfirmTv.getBackground();
                mConfirmTv.setBackground(mCancelTv.getBackground());
                mCancelTv.setBackground(drawable);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        Window window = this.getWindow();
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.gravity = Gravity.CENTER;

            // Width is 80% of the shorter screen side, so it is the same in portrait and
            // landscape: for 1080 by 2340 pixels, 1080 * 0.8 gives 864.
            int windowWidth = SCREEN_HEIGHT;
            if (SCREEN_WIDTH <= SCREEN_HEIGHT) {
                windowWidth = SCREEN_WIDTH;
            }

            // This assignment replaces any flags already in the attributes with FLAG_DIM_BEHIND
            // alone.
            attributes.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            attributes.width = (int) (windowWidth * 0.8);

            window.setAttributes(attributes);
        }
    }

    @OnClick({R2.id.main_preset_dialog_confirm_tv})
    void onClickConfirm() {
        String editEditText = mPresetEditEt.getText().toString().trim();
        boolean isDismiss = true;
        // With no listener the dialog always dismisses; otherwise the listener's return value
        // decides.
        if (mListener != null) {
            isDismiss = mListener.onClickItem(true, editEditText, mImagePath);
        }
        if (isDismiss) {
            dismiss();
        }
    }

    @OnClick({R2.id.main_preset_dialog_cancel_tv})
    void onClickCancel() {
        boolean isDismiss = true;
        if (mListener != null) {
            isDismiss = mListener.onClickItem(false, null, mImagePath);
        }
        if (isDismiss) {
            dismiss();
        }
    }

    private void setDefaultImage() {
        setImage(BitmapFactory.decodeResource(mContext.getResources(), DEFAULT_IMG_RES_ID));
    }

    public void showDialog(){
        this.show();
    }

    private void setImage(Bitmap bitmap) {
        if (bitmap == null) return;
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        // Depends on the view already being laid out; a width of 0 gives a height of 0.
        int imageWidth = mPresetIv.getWidth();

        // Height that keeps the bitmap's aspect ratio at the view's width, in integer math: a 1920
        // by 1080 bitmap in an 800-pixel view gives 450.
        int imageResHeight = bitmapHeight * imageWidth / bitmapWidth;

        // Heights above half the width are capped and center-cropped: 450 exceeds 400, so the
        // height becomes 400. The scale type is never reset, so the crop persists for later
        // images.
        if (imageResHeight > imageWidth * 0.5f) {
            mPresetIv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageResHeight = (int) (imageWidth * 0.5f);
        }

        // The cast requires mPresetIv's parent to be a LinearLayout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mPresetIv.getLayoutParams();
        params.height = imageResHeight;
        params.width = imageWidth;
        mPresetIv.setLayoutParams(params);
        mPresetIv.setImageBitmap(bitmap);
    }

    public void setPresetImage(String imagePath) {
        if (!TextUtils.isEmpty(imagePath)) {
            // Only a non-empty path replaces mImagePath; a call with an empty path keeps the
            // previous one.
            mImagePath = imagePath;
            // Memory and disk caches are skipped, so each call reads the image again even when the
            // path is unchanged.
            Glide.with(mContext).asBitmap().load(imagePath).apply(
                    new RequestOptions()
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)).listener(new RequestListener<Bitmap>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                    setDefaultImage();
                    return false;
                }

                @Override
                public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                    setImage(resource);
                    // Returning false lets Glide also deliver the bitmap to mPresetIv itself;
                    // setImage has already sized the view for it.
                    return false;
                }
            }).into(mPresetIv);
        } else {
            // 设置默认图片
            Glide.with(mContext).asBitmap().load(DEFAULT_IMG_RES_ID).listener(new RequestListener<Bitmap>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                    setDefaultImage();
                    return false;
                }

                @Override
                public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                    setImage(resource);
                    return false;
                }
            }).into(mPresetIv);
        }
    }

    public void setDialogItemListener(DialogItemListener listener) {
        mListener = listener;
    }

    public void setEditVisible(boolean isVisible) {
        if (isVisible) {
            mPresetEditLl.setVisibility(View.VISIBLE);
        } else {
            mPresetEditLl.setVisibility(View.GONE);
        }
    }

    public void setTitleText(String title) {
        mTitleTv.setText(title);
    }

    public void setEditHint(String hint) {
        mPresetEditEt.setHint(hint);
    }

    public void setEditHint(int hintId) {
        mPresetEditEt.setHint(hintId);
    }

    public void setEditText(String editName) {
        mPresetEditEt.setText(editName);
        // The cursor moves to the end only for names of 12 characters or fewer; editName must be
        // non-null.
        if (editName.length() <= 12) {
            mPresetEditEt.setSelection(editName.length());
        }
    }

    public void setConfirmText(String confirmText) {
        mConfirmTv.setText(confirmText);
    }

    /**
     * Takes a color resource id, resolved here, not a packed color value.
     */
    public void setConfirmTextColor(int color) {
        mConfirmTv.setTextColor(ContextCompat.getColor(mContext, color));
    }

    public interface DialogItemListener {
        /**
         * return true: dialog dismiss
         * return false: dialog don't dismiss
         */
        boolean onClickItem(boolean isConfirm, String editText, String imgPath);
    }
}
