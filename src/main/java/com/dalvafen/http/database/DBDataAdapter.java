/*
 * Answers local data-bus requests from one private SharedPreferences file, storing each record as
 * JSON text under a prefixed key. Presets and tones are kept as arrays per device id, and cloud
 * video cache info as one object per cache path. Writes use apply, so the disk write may finish
 * after the reply is sent. onRequest is synchronized so that two updates to the same array cannot
 * interleave their read, edit and save.
 */
package com.dalvafen.http.database;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalvafen.bussiness.bus.BusCallback;
import com.dalvafen.bussiness.bus.DataBus;
import com.dalvafen.http.pojo.cloud.database.CloudVideoInfo;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * <p>
 * Description: 设备层的本地数据请求（数据总线）：云台预置位、云录像缓存信息、设备提示音，保存在手机上
 * </p>
 * Requests: 25 save a preset (key, position, value, name), 26 read a key's presets, 29 save a cloud
 * video's cache info, 30 read it by cache path, 31 start a cache record for a path, 37 save a
 * device's alarm tone (eseeid, tone index, tone id, name cn, name en, from recorder), 38 read a
 * device's tones. Results: 1 with the JSON, 0 when nothing is stored, -1 for an unknown request.
 */
public class DBDataAdapter implements DataBus.Adapter {

    private static final String SP_NAME = "local_db";
    private static final String PRESET = "preset_";
    private static final String CLOUD_VIDEO = "cloud_video_";
    private static final String TONE = "tone_";

    private final SharedPreferences mSP;
    private final Gson mGson = new Gson();

    public DBDataAdapter(Context context) {
        mSP = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    @Override
    public synchronized void onRequest(int code, BusCallback callback, Object... args) {
        switch (code) {
            // Saving a preset replaces any stored preset at the same position and appends the new
            // one at the end; for example, positions [1, 2] saved again with 1 become [2, 1]. The
            // reply carries the whole updated array.
            case 25: {
                JsonArray presets = readArray(PRESET + args[0]);
                // args must be (key, Integer position, Integer value, String name); any other
                // types make these casts throw.
                int position = (Integer) args[1];
                // Walks backwards so that removing an entry does not shift the entries still to be
                // checked.
                for (int i = presets.size() - 1; i >= 0; i--) {
                    if (presets.get(i).getAsJsonObject().get("presetPosition").getAsInt() == position) {
                        presets.remove(i);
                    }
                }
                JsonObject preset = new JsonObject();
                preset.addProperty("presetPosition", position);
                preset.addProperty("presetValue", (Integer) args[2]);
                preset.addProperty("presetName", (String) args[3]);
                presets.add(preset);
                mSP.edit().putString(PRESET + args[0], presets.toString()).apply();
                answer(callback, 1, presets.toString());
                break;
            }
            case 26:
                answer(callback, 1, readArray(PRESET + args[0]).toString());
                break;
            case 29: {
                CloudVideoInfo info = (CloudVideoInfo) args[0];
                String json = mGson.toJson(info);
                // The key comes from the info's own cache path, so a later request 30 with that
                // same path finds this record.
                mSP.edit().putString(CLOUD_VIDEO + info.getMediaCachePath(), json).apply();
                answer(callback, 1, json);
                break;
            }
            case 30: {
                String json = mSP.getString(CLOUD_VIDEO + args[0], null);
                // A path that was never saved gives status 0 and null data.
                answer(callback, json == null ? 0 : 1, json);
                break;
            }
            // Starts a fresh record in state NONE, overwriting whatever was already stored for
            // that path.
            case 31: {
                CloudVideoInfo info = new CloudVideoInfo();
                info.setMediaCachePath((String) args[0]);
                info.setCacheStat(CloudVideoInfo.CacheState.NONE.getState());
                String json = mGson.toJson(info);
                mSP.edit().putString(CLOUD_VIDEO + args[0], json).apply();
                answer(callback, 1, json);
                break;
            }
            case 37: {
                // Follows the same replace-then-append rule as presets, matched on the tone index
                // within one device id.
                JsonArray tones = readArray(TONE + args[0]);
                int toneIndex = (Integer) args[1];
                for (int i = tones.size() - 1; i >= 0; i--) {
                    if (tones.get(i).getAsJsonObject().get("toneIndex").getAsInt() == toneIndex) {
                        tones.remove(i);
                    }
                }
                JsonObject tone = new JsonObject();
                tone.addProperty("eseeid", (String) args[0]);
                tone.addProperty("toneIndex", toneIndex);
                tone.addProperty("toneId", (String) args[2]);
                tone.addProperty("toneNameCN", (String) args[3]);
                tone.addProperty("toneNameEN", (String) args[4]);
                // args[5] must be a Boolean; the device id is stored both in the key and in each
                // entry.
                tone.addProperty("fromRecorder", (Boolean) args[5]);
                tones.add(tone);
                mSP.edit().putString(TONE + args[0], tones.toString()).apply();
                answer(callback, 1, tones.toString());
                break;
            }
            case 38:
                answer(callback, 1, readArray(TONE + args[0]).toString());
                break;
            default:
                answer(callback, -1, null);
                break;
        }
    }

    /**
     * A missing key, or stored JSON that is not an array, yields a new empty array, so callers can
     * always add to the result.
     */
    private JsonArray readArray(String key) {
        String json = mSP.getString(key, null);
        if (json == null) {
            return new JsonArray();
        }
        JsonElement element = new JsonParser().parse(json);
        return element.isJsonArray() ? element.getAsJsonArray() : new JsonArray();
    }

    /**
     * Without a callback the request still takes effect, but nothing is replied; the third
     * callback argument is always null.
     */
    private static void answer(BusCallback callback, int status, String data) {
        if (callback != null) {
            callback.onDataAvailable(status, data, null);
        }
    }
}
