// Stand-in for the ad SDK's notification ad; it shows nothing.
package com.evtatro.android.xappad;

import android.content.Context;

public final class a
{
  public a(Context context, String sectionId)
  {
  }
}
