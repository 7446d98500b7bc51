/*
 * Stand-in for the crash-report SDK's native crash handler: keeps the crash callback in force
 * (the app's, until someone replaces it) and hands it each crash given to handleCrash. Made when
 * first asked for (the SDK's start), it becomes the default uncaught exception handler: each
 * uncaught exception goes to the callback as a Java crash, then to the handler that was there before.
 */
package com.tencent.bugly.crashreport.crash.jni;

import com.tencent.bugly.crashreport.CrashReport;

import java.io.PrintWriter;
import java.io.StringWriter;

public class NativeCrashHandler implements Thread.UncaughtExceptionHandler {

    private static final NativeCrashHandler INSTANCE = new NativeCrashHandler();

    private final CallbackHolder callbacks = new CallbackHolder();
    private final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();

    private NativeCrashHandler() {
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    public static NativeCrashHandler getInstance() {
        return INSTANCE;
    }

    public void handleCrash(int crashType, String subType, String message, String stack) {
        CrashReport.CrashHandleCallback callback = callbacks.callback;
        if (callback != null) {
            callback.onCrash(crashType, subType, message, stack);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable e) {
        StringWriter stack = new StringWriter();
        e.printStackTrace(new PrintWriter(stack));
        handleCrash(0, e.getClass().getName(), e.getMessage(), stack.toString());
        if (previous != null) {
            previous.uncaughtException(thread, e);
        } else {
            e.printStackTrace();
        }
    }

    static final class CallbackHolder {
        CrashReport.CrashHandleCallback callback = new CrashReport.CrashHandleCallback();
    }
}
