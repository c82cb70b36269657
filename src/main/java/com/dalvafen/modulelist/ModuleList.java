/*
 * Hands out the Context held by the http manager's singleton, so both modules use the same one.
 */
package com.dalvafen.modulelist;

import android.content.Context;

import com.dalvafen.http.http.JAHttpManager;

/**
 * <p>
 * Description: 列表模块的上下文（与 http 模块共用应用的 Context）
 * </p>
 */
public class ModuleList {

    public static Context getContext() {
        return JAHttpManager.getInstance().getContext();
    }
}
