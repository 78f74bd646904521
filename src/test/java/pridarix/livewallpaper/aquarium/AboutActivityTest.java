/*
 * Runs AboutActivity through setup and checks its screen: the page its web view loads, that an
 * MMAdView is somewhere in the window, and where each button sends the user. It also checks that
 * Back opens a confirm dialog whose negative button keeps the activity and whose positive button
 * finishes it. The settings test reuses assertHotAndStoreButtons, so both screens must wire btnhot
 * and btnexit the same way and may differ only in the publisher name searched.
 */
package pridarix.livewallpaper.aquarium;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.millennialmedia.android.MMAdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    @Test
    public void showsPageBannerAndButtons() {
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();

        assertEquals("file:///android_asset/getweb/getweb.html",
                shadowOf((WebView) activity.findViewById(R.id.webview)).getLastLoadedUrl());
        // The search starts at the decor view, so a banner added anywhere in the window is found;
        // only its type is checked.
        assertTrue(activity.getWindow().getDecorView().findViewById(1897808289) instanceof MMAdView);

        activity.findViewById(R.id.btnset).performClick();
        // getNextStartedActivity removes the oldest recorded intent, so each click is followed by
        // exactly one read, in click order.
        assertEquals("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER",
                shadowOf(activity).getNextStartedActivity().getAction());
        assertHotAndStoreButtons(activity, "ExampleStudio");
    }

    /** btnhot opens the app wall, btnexit the store's search for the publisher. */
    static void assertHotAndStoreButtons(Activity activity, String publisher) {
        activity.findViewById(R.id.btnhot).performClick();
        assertEquals(LbWebView.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.btnexit).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://search?q=pub:" + publisher, store.getDataString());
    }

    @Test
    public void backAsksBeforeLeaving() {
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();

        AlertDialog dialog = pressBack(activity);
        ShadowAlertDialog shadow = shadowOf(dialog);
        assertEquals(activity.getString(R.string.TITLE), shadow.getTitle());
        assertEquals(activity.getString(R.string.CONTENT), shadow.getMessage());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Dialog button clicks are delivered through a posted message, so the main looper is idled
        // before isShowing and isFinishing are read.
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        // Back is pressed again because the negative click closed the first dialog; this time the
        // positive button must finish the activity.
        pressBack(activity).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
    }

    private static AlertDialog pressBack(AboutActivity activity) {
        // Both down and up are sent so the key reaches the activity as a whole press, whichever of
        // the key callbacks it handles Back in.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        ShadowLooper.idleMainLooper();
        // This is the dialog shown most recently, so after a second press it is the new dialog and
        // not the one already dismissed.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }
}
