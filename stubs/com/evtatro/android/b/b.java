// Stand-in for the ad SDK's error logger.
package com.evtatro.android.b;

import android.util.Log;

public final class b
{
  /** Logs the error under the tag. */
  public static void a(String tag, Throwable e)
  {
    Log.e(tag, e.toString(), e);
  }
}
