/*
 * Updates a 100 × 100 particle system 500 times, then draws it onto a transparent bitmap. At least
 * one pixel must be non-transparent, which shows that particles that drifted off were put back on
 * screen.
 */
package pridarix.livewallpaper.aquarium;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ParticleSystemTest {

    /** Every particle crosses a 100 px screen many times over; recycled ones must come back. */
    @Test
    public void particlesThatLeaveComeBackOnScreen() {
        ParticleSystem scene = new ParticleSystem(100, 100);
        scene.createParticles(20);
        for (int i = 0; i < 500; i++) {
            scene.updateParticles();
        }
        Bitmap frame = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        scene.drawParticles(new Canvas(frame), RuntimeEnvironment.getApplication());

        int drawn = 0;
        for (int x = 0; x < 100; x++) {
            for (int y = 0; y < 100; y++) {
                // The new bitmap is all transparent (0), so any non-zero pixel came from
                // drawParticles; how many particles are visible is not checked.
                if (frame.getPixel(x, y) != 0) {
                    drawn++;
                }
            }
        }
        assertTrue(drawn > 0);
    }
}
