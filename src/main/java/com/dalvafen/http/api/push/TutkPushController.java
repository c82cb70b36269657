package com.dalvafen.http.api.push;

import com.dalvafen.http.api.base.BasePushController;

/**
 * <p>
 * Description: 推送管理
 * </p>
 */
public class TutkPushController extends BasePushController {
}
