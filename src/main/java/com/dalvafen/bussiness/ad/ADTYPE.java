/*
 * Names the four ad kinds ADService can destroy, each carrying a lowercase name returned by
 * getName.
 */
package com.dalvafen.bussiness.ad;

public enum  ADTYPE {

    SPLASH("splash"),
    NATIVE("native"),
    INTERSTITIAL("interstitial"),
    REWARD("reward");

    private String name;

    ADTYPE(String pName) {
        name = pName;
    }

    public String getName() {
        return name;
    }
}
