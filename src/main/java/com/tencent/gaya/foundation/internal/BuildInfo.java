/*
 * Compile-time constants describing this build: version name, build type, flavor, debug flag,
 * package name and source revision hash.
 */
package com.tencent.gaya.foundation.internal;

public final class BuildInfo {

    public static final String VERSION_NAME = "0.9.0";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "lite";
    public static final boolean DEBUG = false;
    public static final String PACKAGE_NAME = "com.tencent.gaya.shell.foundation";
    public static final String GIT_HASH = "e5ea763";

}
