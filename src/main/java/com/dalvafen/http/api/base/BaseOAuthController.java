package com.dalvafen.http.api.base;

/**
 * <p>
 * Description: 第三方授权管理（本应用没有调用它的接口）
 * </p>
 */
public abstract class BaseOAuthController extends BaseAPI {
}
