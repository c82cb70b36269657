/*
 * Holds this app's custom permission names as string constants, each prefixed with the
 * application's package namespace.
 */
package com.dalvafen.eseecloud30;

public final class Manifest {
  public static final class permission {
    public static final String HANDLE_PUSH = "com.generalcomp.smonetc.permission.HANDLE_PUSH";

    public static final String KW_SDK_BROADCAST = "com.generalcomp.smonetc.permission.KW_SDK_BROADCAST";

    public static final String TT_PANGOLIN = "com.generalcomp.smonetc.openadsdk.permission.TT_PANGOLIN";
  }
}
