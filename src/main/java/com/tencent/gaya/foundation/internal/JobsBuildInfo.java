/*
 * Compile-time constants describing this build and naming the package that holds its jobs; DEBUG
 * is false, so code that tests it takes its non-debug branch.
 */
package com.tencent.gaya.foundation.internal;

public final class JobsBuildInfo {
    public static final String VERSION_NAME = "0.9.0";
    public static final String BUILD_TYPE = "release";
    public static final String COMMIT_HASH = "e5ea763";
    public static final boolean DEBUG = false;
    public static final String JOBS_PACKAGE = "com.tencent.gaya.foundation.jobs";
}
