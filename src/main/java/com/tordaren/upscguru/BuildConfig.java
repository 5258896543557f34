package com.tordaren.upscguru;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.tordaren.upscguru";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "2104.03.69702";
  public static final int VERSION_CODE = 69702;
}
