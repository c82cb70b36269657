/*
 * Groups the integer state codes by the kind of step that sets them, one decade per group: 0–1
 * common, 10s connect, 20s search, 30s VCON, 40s third-party device. BaseTask keeps the last value
 * passed to updateState, and convertErrorInfo reads it back as the second field of a failure
 * string. The values therefore have to stay unique across all groups.
 */
package com.dalvafen.device.task;

/**
 * The states a task reports while it runs; the last one is kept with an error.
 */
public class TaskStateHelper {

    public static class COMMON {
        public static final int DEFAULT = 0;
        public static final int NO_NETWORK = 1;
    }

    public static class CONNECT {
        public static final int CONNECTING = 10;
        public static final int FAILED = 11;
        public static final int AUTH_FAILED = 12;
    }

    public static class SEARCH {
        public static final int NONE_LIST = 20;
        public static final int FAILED = 21;
        public static final int ERROR = 22;
        public static final int FOUND = 23;
        public static final int NOT_FOUND = 24;
    }

    public static class VCON {
        public static final int NO_RESPONSE = 30;
        public static final int GOT = 31;
        public static final int FAILED = 32;
    }

    public static class THIRD_DEVICE {
        public static final int REQUEST_THIRDPARAM_FAILED = 40;
        public static final int REQUEST_THIRDPARAM_SUCCESS_EMPTY = 41;
    }
}
