/*
 * A raw HTTP callback that receives either a failure with its IOException, or the status code and
 * body.
 */
package com.dalvafen.http.http.response;

import java.io.IOException;

import okhttp3.Call;

/**
 * <p>
 * Description: 原始 HTTP 回调，得到应答码与应答内容
 * </p>
 */
public interface JAResponseListener {

    void onFailure(Call call, IOException e);

    void onResponse(Call call, int code, Object obj);
}
