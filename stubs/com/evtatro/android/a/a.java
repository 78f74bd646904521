// Stand-in for the ad SDK's loader-completion callback; the real SDK is outside code.
package com.evtatro.android.a;

public abstract class a
{
  /** Called on the main thread once the loader has completed. */
  public abstract void a();
}
