/*
 * Interface for showing, hiding and querying a per-texture loading indicator, plus split and page
 * setters.
 */
package com.app.jagles.view;

public interface ILoadingMask {
    void showLoading(int texture);

    void hideLoading(int texture);

    boolean isLoadingShow(int texture);

    void setSplit(int t);

    void setPage(int t);
}
