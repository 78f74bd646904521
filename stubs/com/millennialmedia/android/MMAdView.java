// Stand-in for the Millennial Media banner view; the banner shows no ad.
package com.millennialmedia.android;

import android.content.Context;
import android.view.View;

public class MMAdView extends View
{
  /**
   * Ignores all arguments and loads no banner, unlike Millennial Media's view.
   */
  public MMAdView(Context context, String apid, String adType, int refresh)
  {
    super(context);
  }

  /** Asks for no ad. */
  public void callForAd()
  {
  }
}
