/*
 * Keeps what the module's fragments share once attached: the host context and the ODM theme colour
 * as a packed ARGB int, both first set in onAttach. onNewIntent does nothing unless a subclass
 * overrides it.
 */
package com.bravora.modulemain.base;

import android.content.Context;
import android.graphics.Color;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.bravora.commonutils.odm.JAODMManager;

/**
 * Base fragment of the main module: keeps its context, its root view and the ODM theme colour.
 */
public abstract class BaseFragment extends Fragment {

    public Context mContext;

    protected View mRootView;

    protected int mThemeColorId;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        // Parsed again on every attach from the ODM config's colour string, so "#FF0000" gives
        // 0xFFFF0000.
        mThemeColorId = Color.parseColor(JAODMManager.mJAODMManager.getJaodmConfigInfo().getThemeColor());
    }

    /** The hosting screen was opened again with a new intent. */
    public void onNewIntent(Intent intent) {
    }

    protected String getSourceString(int resId) {
        return getResources().getString(resId);
    }
}
