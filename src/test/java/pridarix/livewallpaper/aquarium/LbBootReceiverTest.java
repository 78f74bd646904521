/*
 * Checks that the manifest sends the boot-completed broadcast to LbBootReceiver and no other
 * receiver, and that handling it starts neither an activity nor a service.
 */
package pridarix.livewallpaper.aquarium;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LbBootReceiverTest {

    @Test
    public void receivesBootAndDoesNothing() {
        Application app = RuntimeEnvironment.getApplication();
        Intent boot = new Intent(Intent.ACTION_BOOT_COMPLETED);

        List<ResolveInfo> receivers = app.getPackageManager().queryBroadcastReceivers(boot, 0);
        // A second receiver for this broadcast in the package would fail here.
        assertEquals(1, receivers.size());
        assertEquals(LbBootReceiver.class.getName(), receivers.get(0).activityInfo.name);

        // The receiver is called directly with the application context; only activity and service
        // starts are checked, not other side effects.
        new LbBootReceiver().onReceive(app, boot);
        assertNull(shadowOf(app).getNextStartedActivity());
        assertNull(shadowOf(app).getNextStartedService());
    }
}
