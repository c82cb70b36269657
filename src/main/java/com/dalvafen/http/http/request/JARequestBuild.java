/*
 * Wraps an OkHttp Request.Builder and fills it step by step with headers, a body and a URL; build
 * then returns the Request. setEntityForGET only stores an encoded query string, so it must run
 * before setUrl, which appends that string after '?'. Each body setter also sets the HTTP method,
 * so the last one called wins. setMapAndImage posts a multipart form that holds an optional image
 * file and the map values.
 */
package com.dalvafen.http.http.request;

import android.text.TextUtils;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * 创建Request结构
 */
public class JARequestBuild {

    private static final String TAG = "JARequestBuild";
    private Request mRequest;
    private String mUrlHashMap;

    private static final String MEDIA_TYPE_JSON = "application/json; charset=utf-8";
    private static final String MEDIA_TYPE_OCTET_STREAM = "application/octet-stream";
    private static final String MEDIA_TYPE_IMAGE = "image/jpeg";
    private static final String MEDIA_TYPE_BINARY = "application/binary";
    private MultipartBody.Builder requestBody;

    public JARequestBuild() {
        // The default tag is the creation time in milliseconds, and setTag replaces it.
        mReBuilder.tag(System.currentTimeMillis());
        // This multipart builder is used only by setMapAndImage, and parts pile up if that method
        // is called twice on the same instance.
        requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM);
    }

    /**
     * @param apikey 设置http头内容
     */
    public void setHeader(String apikey) {

        // header replaces any earlier api-key value instead of adding a second one.
        mReBuilder.header("api-key", apikey);

    }

    public void setHeader(String headerType, String headParams) {

        mReBuilder.header(headerType, headParams);

    }


    /**
     * Field initializers run before the constructor body, so this builder already exists when the
     * constructor tags it.
     */
    private Request.Builder mReBuilder = new Request.Builder();

    /**
     * @param entity 设置http entity内是表单形式的参数
     */
    public void setEntity(HashMap<String, Object> entity) {

        FormBody.Builder formBuilder = new FormBody.Builder();
        for (String key : entity.keySet()) {
            // Values become text by concatenation, so a null value is sent as the text "null".
            formBuilder.add(key, entity.get(key) + "");
        }
        RequestBody requestBody = formBuilder.build();
        mReBuilder.post(requestBody);
    }

    public void setEntityForGET(HashMap<String, Object> entity) {

        StringBuffer sb = new StringBuffer();

        for (String key : entity.keySet()) {
            Object value = entity.get(key);
            if (value instanceof String) {
                try {
                    // URLEncoder turns spaces into '+', so the next line changes them to %20: for
                    // example, "a b" becomes "a%20b". Values that are not strings are appended
                    // without encoding.
                    value = URLEncoder.encode((String) value, "utf-8");
                    value = ((String) value).replaceAll("\\+", "%20");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            sb.append("&").append(key).append("=").append(value);
        }
        // Removes the leading "&". An empty map leaves an empty buffer, and nothing is removed.
        if (sb.length() > 0) {
            sb.deleteCharAt(0);
        }

        // Stored for setUrl: for example, {id=5, name="a b"} gives id=5&name=a%20b, in the map's
        // iteration order.
        mUrlHashMap = sb.toString();
    }

    /**
     * @param entity 设置http entity内是json参数
     */
    public void setEntityForPatch(String entity) {

        // PATCH, DELETE and PUT bodies are sent as UTF-8 JSON text.
        RequestBody body = RequestBody.create(MediaType.parse(MEDIA_TYPE_JSON), entity);
        mReBuilder.patch(body);
    }

    public void setEntityForDelete(String entity) {

        RequestBody body = RequestBody.create(MediaType.parse(MEDIA_TYPE_JSON), entity);
        mReBuilder.delete(body);
    }

    public void setEntityForPut(String entity) {

        RequestBody body = RequestBody.create(MediaType.parse(MEDIA_TYPE_JSON), entity);
        mReBuilder.put(body);
    }

    /**
     * @param entity 设置http entity内是json参数
     */
    public void setEntity(String entity) {

        RequestBody body = RequestBody.create(MediaType.parse(MEDIA_TYPE_JSON), entity);
        mReBuilder.post(body);
    }

    /**
     * @param entity 设置http entity内是字节
     */
    public void setEntity(byte[] entity) {

        RequestBody body = RequestBody.create(MediaType.parse(MEDIA_TYPE_OCTET_STREAM), entity);
        mReBuilder.post(body);
    }

    /**
     * @param entity 设置http
     */
    public void setImageEntity(byte[] entity) {

        RequestBody body = RequestBody.create(MediaType.parse(MEDIA_TYPE_BINARY), entity);
        mReBuilder.post(body);
    }

    /**
     * 设置为Get方式
     */
    public void setGet() {

        // Sets the method to GET and drops any body set before.
        mReBuilder.get();
    }

    /**
     * @param url 设置 url
     */
    public void setUrl(String url) {

        // Uses the query stored by setEntityForGET; if that method is called after this one, the
        // query is never added.
        if (!TextUtils.isEmpty(mUrlHashMap)) {
            mReBuilder.url(url + "?" + mUrlHashMap);
        } else {
            mReBuilder.url(url);
        }
    }

    /**
     * @param tag 设置 tag
     */
    public void setTag(Object tag) {

        mReBuilder.tag(tag);
    }

    /**
     * @return Request 构建结束
     */
    public Request build() {

        mRequest = mReBuilder.build();

        return mRequest;
    }

    public void setMapAndImage(HashMap<String, Object> map, String imageUrl) {
        // Only a non-empty local path adds an image part; a value that starts with http is treated
        // as remote and left out.
        if (!TextUtils.isEmpty(imageUrl) && !imageUrl.startsWith("http")) {
            File file = new File(imageUrl);
            RequestBody imageBody = RequestBody.create(MediaType.parse("image/*"), file);
            String filename = file.getName();
            requestBody.addFormDataPart("image", filename, imageBody);
        }

        if (map != null) {

            for (String key : map.keySet()) {
                requestBody.addFormDataPart(key, map.get(key) + "");
            }
        }
        // A multipart body needs at least one part: with no image and no values an empty form is posted.
        boolean noPart = (TextUtils.isEmpty(imageUrl) || imageUrl.startsWith("http")) && (map == null || map.isEmpty());
        mReBuilder.post(noPart ? new FormBody.Builder().build() : requestBody.build());
    }

}
