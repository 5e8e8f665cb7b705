/*
 * Compile-time build constants that other code reads: build type, version code and name, revision
 * and suffix strings, and switches for debugging and logging, both off in this build.
 */
package com.dalsaria.cinema;

public final class AppBuildConfig {
  /**
   * A constant false, so code guarded by `if (DEBUG)` is dropped by the Java compiler.
   */
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.kanhulu.video";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 134;
  public static final String VERSION_NAME = "1.3.4";
  public static final String GIT_REVISION = "_b2d34f3";
  public static final String BUILD_TIME = "202302131559";
  public static final String BUILD_SUFFIX_A = "RtZ";
  public static final String BUILD_SUFFIX_B = "w20";
  public static final boolean ENABLE_LOGGING = false;
}
