package com.syritec.wrongtopicnotes;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  @Deprecated
  public static final String APPLICATION_ID = "com.syritec.wrongtopicnotes";
  public static final String LIBRARY_PACKAGE_NAME = "com.syritec.wrongtopicnotes";
  public static final String BUILD_TYPE = "debug";
  public static final String FLAVOR = "Alpha";
  public static final int VERSION_CODE = 3;
  public static final String VERSION_NAME = "1.2";
}
