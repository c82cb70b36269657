/*
 * Matches a capture result to its request by request code and carries the target path of the
 * picture.
 */
package com.dalvafen.bussiness.pojo;

/**
 * A capture asked for: where the picture goes, the request code its result carries back and who
 * takes it (0 the player, 1 the renderer).
 */
public class CaptureRequest {

    public int code;
    public int type;
    private final String mAbsolutePath;

    public CaptureRequest(String absolutePath) {
        mAbsolutePath = absolutePath;
    }

    public String getAbsolutePath() {
        return mAbsolutePath;
    }

    /**
     * Whether a result with this request code belongs to this request.
     */
    public boolean is(int requestCode) {
        // Code 0 never matches, so a request left at its default code claims no result; code 7
        // matches only 7.
        return code != 0 && code == requestCode;
    }
}
