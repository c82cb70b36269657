package com.dalvafen.http.api.oauth;

import com.dalvafen.http.api.base.BaseOAuthController;

/**
 * <p>
 * Description: 第三方授权管理
 * </p>
 */
public class WeChatController extends BaseOAuthController {
}
