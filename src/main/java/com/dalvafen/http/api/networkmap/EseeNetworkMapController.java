package com.dalvafen.http.api.networkmap;

import com.dalvafen.http.api.base.BaseNetworkMapController;

/**
 * <p>
 * Description: 网络传感器管理
 * </p>
 */
public class EseeNetworkMapController extends BaseNetworkMapController {
}
