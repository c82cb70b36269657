/*
 * Gives an item its view type, which BaseMultiItemQuickAdapter maps to a row layout.
 */
package com.bravora.commonutils.adapter.quick.entity;

public interface MultiItemEntity {
    int getItemType();
}
