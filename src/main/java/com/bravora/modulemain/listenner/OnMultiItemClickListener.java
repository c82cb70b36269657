/*
 * One callback receives the position, its MultiItemData and the int clickType.
 */
package com.bravora.modulemain.listenner;

import com.bravora.modulemain.pojo.MultiItemData;

/**
 * A click on an entry of a multi-item list; true when the click was handled.
 */
public interface OnMultiItemClickListener {

    boolean onMultiItemClicked(int position, MultiItemData multiItemData, int clickType);
}
