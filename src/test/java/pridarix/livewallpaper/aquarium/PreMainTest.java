/*
 * Checks that PreMain starts AboutActivity and finishes itself once the main looper has run the
 * work it posted.
 */
package pridarix.livewallpaper.aquarium;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PreMainTest {

    @Test
    public void loaderCompletionOpensAboutAndFinishes() {
        PreMain activity = Robolectric.buildActivity(PreMain.class).setup().get();
        // The loader's completion arrives as a posted message, so nothing is started until the
        // main looper is idled.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(AboutActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
