package com.bravora.commonutils.utils;

import com.google.gson.JsonParser;

/**
 * The one JSON tree parser the app shares.
 */
public class JAJsonParser {

    private static final JsonParser sParser = new JsonParser();

    public static JsonParser getInstance() {
        return sParser;
    }
}
