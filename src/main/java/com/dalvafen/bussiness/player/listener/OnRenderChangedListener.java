/*
 * Receives the renderer's events: taps, page and selection changes, screen visibility across
 * pages, zoom back, scroll, frame size and cruise stop. getScene4PanoramaDoubleTap is the only
 * call that returns a value to the renderer.
 */
package com.dalvafen.bussiness.player.listener;

public interface OnRenderChangedListener {
    void onSingleClicked(int x, int y, int displayMode, int channel);

    void onDoubleClicked(int x, int y, int totalCount, int channel);

    void onPageChanged(int page, int pageCount, int totalCount, int channel);

    void onSelectScreenChanged(boolean selected, int selectedIndex, int channel);

    void onScreenVisibilityChanged(int pageCount, int[] invisible, int[] visible, int[] status);

    void onScaleZoomBack(float ratio, float focusX, float focusY);

    void onScroll(int progress);

    void onFrameSizeChange(int channel);

    void onCruiseStop();

    int getScene4PanoramaDoubleTap();
}
