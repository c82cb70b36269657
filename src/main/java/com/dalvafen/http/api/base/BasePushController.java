package com.dalvafen.http.api.base;

/**
 * <p>
 * Description: 推送管理（本应用没有调用它的接口）
 * </p>
 */
public abstract class BasePushController extends BaseAPI {
}
