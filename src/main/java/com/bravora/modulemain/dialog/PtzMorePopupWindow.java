/*
 * Holds a Builder that gathers the more window's settings: item ids, listeners, background, size
 * and pressed colour. Each setter returns the builder, so calls can be chained.
 * OnItemClickListener receives the PopupWindow and the id of the tapped item.
 */
package com.bravora.modulemain.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.PopupWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * The "more" window of the PTZ pad: its items (1 cruise, 2 self check, 4 speed, 8 gestures) are
 * gathered by the Builder with the window's look and the click listener.
 */
public class PtzMorePopupWindow {

    public static class Builder {

        private final Context mContext;

        private final List<Integer> mItems = new ArrayList<>();

        private final List<OnItemClickListener> mListeners = new ArrayList<>();

        private Drawable mBackground;

        private int mWidth;

        private int mHeight;

        private int mPressColor;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder addItem(int itemId) {
            // Ids are kept once each, in the order first added: adding 2, then 1, then 2 leaves
            // [2, 1]. The int is boxed, and contains compares by value.
            if (!mItems.contains(itemId)) {
                mItems.add(itemId);
            }
            return this;
        }

        public Builder setBackground(Drawable background) {
            mBackground = background;
            return this;
        }

        public Builder setSize(int width, int height) {
            mWidth = width;
            mHeight = height;
            return this;
        }

        public Builder setPressColor(int pressColor) {
            mPressColor = pressColor;
            return this;
        }

        public Builder addItemClickListener(OnItemClickListener listener) {
            // A null listener is ignored, so the list holds only real listeners.
            if (listener != null) {
                mListeners.add(listener);
            }
            return this;
        }
    }

    public interface OnItemClickListener {
        void onItemClick(PopupWindow popupWindow, int itemId);
    }
}
