/*
 * Receives broadcasts and does nothing with them, because onReceive is empty.
 */
package pridarix.livewallpaper.aquarium;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class LbBootReceiver extends BroadcastReceiver
{
  public void onReceive(Context context, Intent intent)
  {
  }
}
