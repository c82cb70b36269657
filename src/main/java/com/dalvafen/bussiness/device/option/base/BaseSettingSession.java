/*
 * Collects the values and actions of one write and, once the device accepts it, folds the written
 * values into its CommonOption. Subclasses fill mSettingOptionObj through put and mActions through
 * action. buildRequest wraps both in a "set" request. onSucceeded merges the same values into the
 * option, so its getters show them without a fresh read.
 */
package com.dalvafen.bussiness.device.option.base;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A session that writes values; what the device accepts is added to the options.
 */
public abstract class BaseSettingSession extends BaseSession {

    protected JSONObject mSettingOptionObj = new JSONObject();
    protected JSONArray mActions = new JSONArray();

    protected BaseSettingSession(CommonOption option) {
        super(option);
    }

    /**
     * Puts a value; a channel of -1 puts it on the section itself.
     */
    protected void put(String section, String key, int channel, Object value) {
        try {
            JSONObject obj = mSettingOptionObj.optJSONObject(section);
            if (obj == null) {
                obj = new JSONObject();
                mSettingOptionObj.put(section, obj);
            }
            // With channel 2, put("ChannelStatus", "Battery", 2, 80) adds {"ChannelStatus":
            // {"Channel2": {"Battery": 80}}}. Existing section and channel objects are reused, so
            // puts add up and a repeated key overwrites the earlier value.
            if (channel >= 0) {
                JSONObject ch = obj.optJSONObject("Channel" + channel);
                if (ch == null) {
                    ch = new JSONObject();
                    obj.put("Channel" + channel, ch);
                }
                obj = ch;
            }
            obj.put(key, value);
        } catch (JSONException e) {
            // keys are plain names
        }
    }

    protected void action(String name, Object... args) {
        // Builds ["name", arg1, ...], one element of mActions per call.
        JSONArray action = new JSONArray();
        action.put(name);
        for (Object arg : args) {
            action.put(arg);
        }
        mActions.put(action);
    }

    @Override
    protected JSONObject buildRequest() throws JSONException {
        JSONObject obj = new JSONObject();
        obj.put("Method", "set");
        obj.put("Options", mSettingOptionObj);
        // With no actions the request carries no "Actions" key.
        if (mActions.length() > 0) {
            obj.put("Actions", mActions);
        }
        return obj;
    }

    @Override
    protected boolean isSetting() {
        return true;
    }

    @Override
    protected void onSucceeded(JSONObject reply) {
        mOption.merge(mSettingOptionObj);
        // as on the camera, its status shows the white light switched by hand
        JSONObject led = mSettingOptionObj.optJSONObject("LedPwm");
        // Mirrored so that getLightEnableV2 reflects the manual switch.
        if (led != null && led.has("ManCtrl")) {
            try {
                mOption.merge(new JSONObject().put("V2Status", new JSONObject().put("LightEnable", led.get("ManCtrl"))));
            } catch (JSONException e) {
                // the session put the value
            }
        }
    }
}
