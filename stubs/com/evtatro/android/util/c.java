// Stand-in for the ad SDK's loader: it loads no ad, it only completes and reports it.
package com.evtatro.android.util;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public final class c
{
  private final com.evtatro.android.a.a callback;

  public c(Activity activity, String sectionId, com.evtatro.android.a.a callback)
  {
    this.callback = callback;
  }

  /** Completes at once and calls the callback's a() on the main thread. */
  public void execute()
  {
    new Handler(Looper.getMainLooper()).post(new Runnable() {
      public void run() { callback.a(); }
    });
  }
}
