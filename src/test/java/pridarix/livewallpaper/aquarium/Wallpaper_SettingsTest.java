/*
 * Checks that the wallpaper's metadata names Wallpaper_Settings as its settings activity and that
 * the screen has the preference keys the wallpaper reads. A value picked on the screen must land
 * in the wallpapersettings preferences, and the hot and store buttons must behave as they do in
 * AboutActivity, with this screen's publisher.
 */
package pridarix.livewallpaper.aquarium;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.WallpaperInfo;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.preference.ListPreference;
import android.service.wallpaper.WallpaperService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Wallpaper_SettingsTest {

    @Test
    @SuppressWarnings("deprecation")
    public void storesPicksWhereTheWallpaperReadsThem() throws Exception {
        Wallpaper_Settings activity = Robolectric.buildActivity(Wallpaper_Settings.class).setup().get();
        ResolveInfo wallpaper = activity.getPackageManager().queryIntentServices(
                new Intent(WallpaperService.SERVICE_INTERFACE), PackageManager.GET_META_DATA).get(0);
        assertEquals(Wallpaper_Settings.class.getName(), new WallpaperInfo(activity, wallpaper).getSettingsActivity());

        assertNotNull(activity.findPreference("theme_select"));
        assertNotNull(activity.findPreference("count_select"));
        assertNotNull(activity.findPreference("select_all"));
        ((ListPreference) activity.findPreference("seaweed_select")).setValue("seaweed_four");
        assertEquals("seaweed_four", activity.getSharedPreferences("wallpapersettings", Context.MODE_PRIVATE)
                .getString("seaweed_select", null));

        AboutActivityTest.assertHotAndStoreButtons(activity, "ExamplePublisher");
    }
}
