/*
 * Reports the outcome of an API call through one method, so it can be written as a lambda; T
 * carries the status described above.
 */
package com.dalvafen.http.http.response;

import java.io.IOException;

/**
 * <p>
 * Description: API 请求结果回调
 * </p>
 * The first value tells how the call ended: 1 success, -2 the server answered with an error (its
 * code is in the result's error field), -1 the request failed (the IOException says why), 0 the
 * call was cancelled. The result is the answer parsed into the class the caller asked for.
 */
public interface JAResultListener<T, V> {

    void onResultBack(T type, V result, IOException e);
}
