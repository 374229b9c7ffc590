package com.zalvabex.zipper;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "ir.sampledev.Zipperlock";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "love";
  public static final int VERSION_CODE = 27;
  public static final String VERSION_NAME = "1.7";
}
