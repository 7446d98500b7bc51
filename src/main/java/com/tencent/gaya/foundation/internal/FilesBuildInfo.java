/*
 * Holds fixed constants for the foundation.files package: package name, release build type, commit
 * id, debug off and version name.
 */
package com.tencent.gaya.foundation.internal;

/**
 * Contains information about the build.
 */
public final class FilesBuildInfo {
  public static final String PACKAGE_NAME = "com.tencent.gaya.foundation.files";
  public static final String BUILD_TYPE = "release";
  public static final String COMMIT_ID = "e5ea763";
  public static final boolean DEBUG = false;
  public static final String VERSION_NAME = "0.9.0";
}
