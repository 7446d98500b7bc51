/*
 * Gates Android logcat output behind one static switch: each level method returns at once unless
 * enabled is true, and otherwise forwards tag, text and any exception to the matching
 * android.util.Log call.
 */
package com.tencent.gaya.foundation.internal;

import android.util.Log;

public class AppLog {

  /**
   * Off by default, so every method discards its message until setEnabled(true) is called.
   */
  public static boolean enabled = false;

  public static void debug(final String tag, final String content) {
    if (!enabled){
      return;
    }
    Log.d(tag, content);
  }

  public static void info(final String tag, final String content) {
    if (!enabled){
      return;
    }
    Log.i(tag, content);
  }

  public static void warn(final String tag, final String content) {
    if (!enabled){
      return;
    }
    Log.w(tag, content);
  }

  public static void error(final String tag, final String content) {
    if (!enabled){
      return;
    }
    Log.e(tag, content);
  }

  public static void errorWithException(final String tag, final String content, final Exception e) {
    if (!enabled){
      return;
    }
    Log.e(tag, content, e);
  }

  public static void setEnabled(final boolean enabled) {
    AppLog.enabled = enabled;
  }
}
