package com.dalvafen.modulelist.listener;

/**
 * <p>
 * Description: 列表页面使用的列表变化回调
 * </p>
 */
public abstract class ListChangedCallback extends OnListChangedListener {
}
