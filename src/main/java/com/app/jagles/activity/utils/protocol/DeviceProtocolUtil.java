/*
 * Builds the JSON text of a read ("get") request from a command number and string arguments.
 * Command 117 asks for the CapabilitySet and WirelessStation sections, and any other number gives
 * an empty Sections array.
 */
package com.app.jagles.activity.utils.protocol;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the option protocol's read requests by command number.
 */
public class DeviceProtocolUtil {

    /**
     * 117: the capabilities and wireless station state. Arguments: extra, user, password.
     */
    public static String getString(int command, String... args) {
        try {
            JSONObject obj = new JSONObject();
            obj.put("Method", "get");
            JSONArray sections = new JSONArray();
            if (command == 117) {
                sections.put("CapabilitySet").put("WirelessStation");
            }
            obj.put("Sections", sections);
            // The arguments are read by position: args[1] and args[2] become the credentials, and
            // args[0] is never read. With fewer than three arguments the Authorization object is
            // left out.
            if (args.length >= 3) {
                obj.put("Authorization", new JSONObject().put("Username", args[1]).put("Password", args[2]));
            }
            return obj.toString();
        } catch (JSONException e) {
            // A JSON error gives null rather than a partial request.
            return null;
        }
    }
}
