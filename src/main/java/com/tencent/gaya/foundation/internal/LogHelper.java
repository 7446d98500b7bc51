/*
 * Appends text to a buffer and logs the whole buffer at debug level under the given tag. It
 * returns a new builder that starts with lineBreak and leaves the original buffer unchanged.
 */
package com.tencent.gaya.foundation.internal;

import android.util.Log;

public final class LogHelper {
  public static StringBuilder appendAndLog(StringBuilder origin, String append, String tag,String lineBreak){
    origin.append(append);
    Log.d(tag, origin.toString());
    return new StringBuilder().append(lineBreak);
  }
}
