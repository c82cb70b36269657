/*
 * Static helpers that put images into ImageViews and set up SwitchButtons, each taking the view as
 * its first argument. The three loadImage forms differ only in where the image comes from: a
 * Drawable, a resource id, or a URL or path loaded through Glide.
 */
package com.bravora.commonutils.mvvmbase;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bravora.commonutils.weight.SwitchButton;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * The binding adapters the data-binding layouts use (the generated bindings call them).
 */
public class MyViewBindingAdapter {

    /**
     * Shows a drawable, or the placeholder while it is null.
     */
    public static void loadImage(ImageView view, Drawable drawable, Drawable placeholder, Drawable error) {
        // A null drawable falls back to the placeholder. The placeholder may also be null, which
        // clears the view.
        view.setImageDrawable(drawable != null ? drawable : placeholder);
    }

    /**
     * Shows a drawable resource, or the placeholder when the id is 0.
     */
    public static void loadImage(ImageView view, int resId, Drawable placeholder, Drawable error) {
        // Android resource ids are never 0, so 0 stands for no image here.
        if (resId != 0) {
            view.setImageResource(resId);
        } else {
            view.setImageDrawable(placeholder);
        }
    }

    /**
     * Loads a picture from a URL or file path (the placeholder meanwhile, the error image when it
     * fails or the address is empty).
     */
    public static void loadImage(ImageView view, String url, Drawable placeholder, Drawable error) {
        // TextUtils.isEmpty is true for both null and "". The error image is preferred, and the
        // placeholder is used when there is no error image.
        if (TextUtils.isEmpty(url)) {
            view.setImageDrawable(error != null ? error : placeholder);
            return;
        }
        // Glide.with(view) ties the request to the lifecycle of the view's host. into(view)
        // replaces any earlier request on the same view, so a recycled row does not end up showing
        // a stale picture.
        Glide.with(view).load(url)
                .apply(new RequestOptions().placeholder(placeholder).error(error))
                .into(view);
    }

    /**
     * Enables the switch (fully opaque) or disables it (half transparent).
     */
    public static void setEnable(SwitchButton view, boolean enable) {
        view.setEnabled(enable);
        // A disabled switch is shown at half opacity.
        view.setAlpha(enable ? 1f : 0.5f);
    }

    public static void setSwitchButtonCheckedChangedListener(SwitchButton view, SwitchButton.OnCheckedChangeListener listener) {
        view.setOnCheckedChangeListener(listener);
    }
}
