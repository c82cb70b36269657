/*
 * A bottom sheet dialog whose content view is fixed when it is built: either the view passed in or
 * the one the createDialogView hook returns. All constructors lead to the four-argument one, which
 * applies the dialog style and stores the cancel flag. onCreate then installs that view once,
 * applies the flag and stretches the window across the bottom of the screen.
 */
package com.bravora.modulemain.x350.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.bravora.modulemain.R;

public class X35BottomSheetDialog extends BottomSheetDialog {

    private boolean isCancelable = true;
    /**
     * Set by the first setContentView call; any later call, including the one onCreate makes, is
     * ignored, so the first view stays.
     */
    private boolean hasSetContentView = false;
    protected View mRootView;

    public X35BottomSheetDialog(@NonNull Context context) {
        this(context, (View) null);
    }

    public X35BottomSheetDialog(@NonNull Context context, boolean isCancelable) {
        this(context, null, isCancelable);
    }

    public X35BottomSheetDialog(@NonNull Context context, View view) {
        this(context, view, true);
    }

    public X35BottomSheetDialog(@NonNull Context context, View view, boolean isCancelable) {
        super(context, R.style.X35BottomDialog);
        // createDialogView runs here, inside the constructor and before a subclass's own field
        // initializers, so a field it assigns keeps its value only if it has no initializer.
        mRootView = (view == null ? createDialogView(context) : view);
        this.isCancelable = isCancelable;
    }

    @Override
    public void setContentView(@NonNull View view) {
        if (hasSetContentView) {
            return;
        }

        hasSetContentView = true;
        mRootView = view;
        super.setContentView(view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(mRootView);
        this.setCancelable(isCancelable);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.BottomDialog_Animation);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);
            window.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR,
                    WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR);
        }
        // Peek height equals the screen height in pixels, so the collapsed sheet shows the content
        // up to the full screen height.
        getBehavior().setPeekHeight(getContext().getResources().getDisplayMetrics().heightPixels);
    }

    /**
     * This version returns null; subclasses override it to build their layout.
     */
    protected View createDialogView(final Context context) {
        return null;
    }
}
