/*
 * Lets a listener act just before the renderer draws.
 */
package com.dalvafen.bussiness.listener;

public interface RenderListener {
    void beforeDraw();
}
