package com.bravora.commonutils.weight;

public class GLSurfaceViewOrg extends android.opengl.GLSurfaceView {

    public GLSurfaceViewOrg(android.content.Context context) {
        super(context);
    }

    public GLSurfaceViewOrg(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }
}
