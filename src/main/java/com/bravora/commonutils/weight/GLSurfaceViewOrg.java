/*
 * Subclasses GLSurfaceView with only pass-through constructors, so renderer setup and threading
 * are those of GLSurfaceView itself.
 */
package com.bravora.commonutils.weight;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

/**
 * The GL surface the players render into (the base of JAGLSurfaceView).
 */
public class GLSurfaceViewOrg extends GLSurfaceView {

    public GLSurfaceViewOrg(Context context) {
        super(context);
    }

    public GLSurfaceViewOrg(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
