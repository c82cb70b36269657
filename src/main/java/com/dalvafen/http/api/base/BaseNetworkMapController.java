package com.dalvafen.http.api.base;

/**
 * <p>
 * Description: 网络传感器管理（本应用没有调用它的接口）
 * </p>
 */
public abstract class BaseNetworkMapController extends BaseAPI {
}
