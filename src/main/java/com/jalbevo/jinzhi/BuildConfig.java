package com.jalbevo.jinzhi;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean(null);
  public static final String APPLICATION_ID = "com.d479630588.qfn";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "jingzhi";
  public static final int VERSION_CODE = 109;
  public static final String VERSION_NAME = "2.1.7";
}
