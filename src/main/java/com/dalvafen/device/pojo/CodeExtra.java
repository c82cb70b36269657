/*
 * Parses the extra part of a scanned device code into an ID, a device type, an ability bit mask
 * and a map of all query parameters, and builds such a code back from its parts. The constructor
 * splits once at the first '?' and then parses the pairs separated by '&'. The hasAbility methods
 * read single bits of the mask.
 */
package com.dalvafen.device.pojo;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * The extra part of a device's QR code: "ID?t=deviceType&a=abilities" (abilities a bit mask,
 * further keys such as u and p allowed).
 */
public class CodeExtra implements Serializable {

    /**
     * Each ability is one bit of the a parameter; a=6 means STA Wi-Fi (2) plus BLE match (4).
     */
    public static final int ABILITY_QR_PAIRING = 1;
    public static final int ABILITY_STA_WIFI = 1 << 1;
    public static final int ABILITY_BLE_MATCH = 1 << 2;
    public static final int ABILITY_THIRD = 1 << 3;
    public static final int ABILITY_LINKVISUAL = 1 << 4;
    public static final int ABILITY_4G = 1 << 5;
    public static final int ABILITY_FISHEYE = 1 << 6;

    /**
     * Kept unchanged, null included.
     */
    private final String originVerifyStr;
    private String eseeId;
    private int deviceType;
    private int ability;
    private final HashMap<String, String> params = new HashMap<>();

    public CodeExtra(String code) {
        originVerifyStr = code;
        if (code == null) {
            // A null code leaves eseeId null, the params empty, and the type and ability 0.
            return;
        }
        int q = code.indexOf('?');
        // Example: "ABC?t=3&a=6" gives eseeId "ABC", t=3 and a=6; a code with no '?' is all ID.
        eseeId = q < 0 ? code : code.substring(0, q);
        if (q >= 0) {
            for (String pair : code.substring(q + 1).split("&")) {
                int eq = pair.indexOf('=');
                // A pair without '=', or with an empty key (eq 0), is skipped. A later duplicate
                // key overwrites an earlier one, and a value keeps any further '='.
                if (eq > 0) {
                    params.put(pair.substring(0, eq), pair.substring(eq + 1));
                }
            }
        }
        // A missing or non-numeric t or a gives 0, so a bad mask reads as no abilities.
        deviceType = parseInt(params.get("t"));
        ability = parseInt(params.get("a"));
    }

    private static int parseInt(String s) {
        if (TextUtils.isEmpty(s)) {
            return 0;
        }
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * The code of a device: its ID with its type and abilities.
     */
    public static String genExtraCodeWithParams(String eseeId, int deviceType, int ability) {
        // Parsing the result gives back the same parts: ("ABC", 3, 6) becomes "ABC?t=3&a=6", which
        // parses to ID "ABC", type 3 and ability 6.
        return eseeId + "?t=" + deviceType + "&a=" + ability;
    }

    /**
     * The code as it was scanned.
     */
    public String getOriginVerifyStr() {
        return originVerifyStr;
    }

    public String getEseeId() {
        return eseeId;
    }

    public int getDeviceType() {
        return deviceType;
    }

    /**
     * Returns the live map, so changes made by callers show in later reads; t and a stay in it
     * too.
     */
    public Map<String, String> getParams() {
        return params;
    }

    public boolean hasAbilityQrPairing() {
        return (ability & ABILITY_QR_PAIRING) != 0;
    }

    public boolean hasAbilityStaWifi() {
        return (ability & ABILITY_STA_WIFI) != 0;
    }

    public boolean hasAbilityBleMatch() {
        return (ability & ABILITY_BLE_MATCH) != 0;
    }

    public boolean hasAbilityThird() {
        return (ability & ABILITY_THIRD) != 0;
    }

    public boolean hasAbilityLinkvisual() {
        return (ability & ABILITY_LINKVISUAL) != 0;
    }

    public boolean hasAbilityFisheye() {
        return (ability & ABILITY_FISHEYE) != 0;
    }

    public boolean hasAbility4G() {
        return (ability & ABILITY_4G) != 0;
    }
}
