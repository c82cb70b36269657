/*
 * Builds the JSON text of a write ("set") request from a command number and string arguments. For
 * 211 the Options object gets an enabled WirelessStation with the given SSID and password, marked
 * as base64 encoded.
 */
package com.app.jagles.activity.utils.protocol;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the option protocol's write requests by command number.
 */
public class SetDeviceProtocolUtil {

    /**
     * 211: join a wireless network. Arguments: ssid and password (Base64), extra, user, password.
     */
    public static String getString(int command, String... args) {
        try {
            JSONObject obj = new JSONObject();
            obj.put("Method", "set");
            JSONObject options = new JSONObject();
            // If the command is not 211, or there are fewer than two arguments, the Options object
            // goes out empty.
            if (command == 211 && args.length >= 2) {
                options.put("WirelessStation", new JSONObject().put("Enable", true).put("SSID", args[0])
                        .put("Password", args[1]).put("Encoding", "base64"));
            }
            obj.put("Options", options);
            // Credentials are taken from positions 3 and 4, so a call needs all five arguments to
            // carry Authorization, and args[2] is never read.
            if (args.length >= 5) {
                obj.put("Authorization", new JSONObject().put("Username", args[3]).put("Password", args[4]));
            }
            return obj.toString();
        } catch (JSONException e) {
            // Returns null on a JSON error.
            return null;
        }
    }
}
