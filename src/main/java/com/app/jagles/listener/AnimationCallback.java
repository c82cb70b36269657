/*
 * Callback that receives an int type when an animation ends.
 */
package com.app.jagles.listener;

public interface AnimationCallback {
    void onAnimationEnd(int type);
}
