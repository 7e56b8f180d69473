/*
 * Build constants for the release flavor: debugging is off, version code 97 is named 1.9.7, and
 * PermissionNames prefixes the application ID to its permission strings.
 */
package com.ralrotix.savemoney;

public final class AppBuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.example.shop.huanxingou";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "huanxingou";
  public static final int VERSION_CODE = 97;
  public static final String VERSION_NAME = "1.9.7";
  public static final String APP_NAME = "欢心购";
  public static final String APP_GUID = "YOUR_APP_GUID";
  public static final String APP_TOKEN = "YOUR_APP_TOKEN";
}
