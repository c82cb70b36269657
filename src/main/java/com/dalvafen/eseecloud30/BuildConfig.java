package com.dalvafen.eseecloud30;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.generalcomp.smonetc";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "smonet";
  public static final int VERSION_CODE = 351;
  public static final String VERSION_NAME = "3.5.7";
}
