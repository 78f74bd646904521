/*
 * Fills the screen with a WebView that loads a remote app-wall page.
 */
package pridarix.livewallpaper.aquarium;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class LbWebView extends Activity
{
  public void onCreate(Bundle icicle)
  {
    super.onCreate(icicle);

    WebView wv = new WebView(this);
    // Setting a WebViewClient keeps links followed from the page inside this view instead of
    // handing them to a browser app.
    wv.setWebViewClient(new WebViewClient());
    wv.loadUrl("http://ad.leadboltads.net/show_app_wall?section_id=YOUR_SECTION_ID");

    setContentView(wv, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT));
  }
}
