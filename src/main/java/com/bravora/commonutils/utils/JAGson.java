package com.bravora.commonutils.utils;

import com.google.gson.Gson;

/**
 * The one Gson instance the app shares.
 */
public class JAGson {

    private static final Gson sGson = new Gson();

    public static Gson getInstance() {
        return sGson;
    }
}
