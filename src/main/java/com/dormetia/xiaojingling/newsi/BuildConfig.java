package com.dormetia.xiaojingling.newsi;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.dormetia.xiaojingling.newsi";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 298;
  public static final String VERSION_NAME = "3.58";
}
