/*
 * Checks that LbWebView uses its own WebView as the content view, loads the app-wall address into
 * it and sets a WebViewClient.
 */
package pridarix.livewallpaper.aquarium;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class LbWebViewTest {

    @Test
    public void showsAppWallInWebViewThatKeepsLinks() {
        LbWebView activity = Robolectric.buildActivity(LbWebView.class).setup().get();

        ViewGroup content = activity.findViewById(android.R.id.content);
        // Child 0 of the content frame must be the WebView itself, so the WebView cannot be nested
        // inside another layout.
        ShadowWebView webView = shadowOf((WebView) content.getChildAt(0));
        assertEquals("http://ad.leadboltads.net/show_app_wall?section_id=YOUR_SECTION_ID",
                webView.getLastLoadedUrl());
        // Any non-null client passes; even the default WebViewClient makes clicked links load
        // inside the view instead of in a browser.
        assertNotNull(webView.getWebViewClient());
    }
}
