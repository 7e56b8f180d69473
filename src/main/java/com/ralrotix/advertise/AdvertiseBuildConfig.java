/*
 * Holds compile-time constants for the advertise module: a release build, debug off, no flavor,
 * version code 97 named 1.9.7.
 */
package com.ralrotix.advertise;

public final class AdvertiseBuildConfig {
  public static final boolean DEBUG = false;

  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 97;
  public static final String VERSION_NAME = "1.9.7";
  public static final String PACKAGE_NAME="com.ralrotix.advertise";
}
