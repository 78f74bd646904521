/*
 * Shows an about screen made of a layout with three buttons, a web view with a bundled page, and a
 * banner ad laid over it all. onCreate wires the buttons to onClick, which opens the live
 * wallpaper chooser, the LbWebView activity or a store search. The dialog strings loaded in
 * onCreate are used later by onKeyDown, which asks for confirmation before finishing when back is
 * pressed.
 */
package pridarix.livewallpaper.aquarium;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;

import com.millennialmedia.android.MMAdView;

public class AboutActivity extends Activity
  implements View.OnClickListener
{
  private String cancelLabel;
  private String okLabel;
  private Button settingsButton;
  private Button hotButton;
  private Button exitButton;
  private LinearLayout mainLayout;
  private String dialogTitle;
  private String dialogContent;
  private MMAdView adView;
  WebView webView;

  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.about);

    this.settingsButton = findViewById(R.id.btnset);
    this.hotButton = findViewById(R.id.btnhot);
    this.exitButton = findViewById(R.id.btnexit);
    this.mainLayout = findViewById(R.id.About_Main_Layout);

    // The dialog text is fetched once here, so onKeyDown can build the dialog from these fields.
    this.dialogTitle = getResources().getString(R.string.TITLE);
    this.dialogContent = getResources().getString(R.string.CONTENT);
    this.okLabel = getResources().getString(R.string.OK);
    this.cancelLabel = getResources().getString(R.string.CANCEL);

    this.settingsButton.setOnClickListener(this);
    this.hotButton.setOnClickListener(this);
    this.exitButton.setOnClickListener(this);
    
    this.webView = findViewById(R.id.webview);

    this.webView.setBackgroundColor(Color.parseColor("#000000"));
    // JavaScript is enabled before loadUrl so the bundled asset page can run its scripts.
    this.webView.getSettings().setJavaScriptEnabled(true);
    this.webView.loadUrl("file:///android_asset/getweb/getweb.html");
    
    adView = new MMAdView(this, "YOUR_MM_APID", "MMBannerAdBottom", -1);
    adView.setId(1897808289);
    // The banner is full width and only as tall as it needs.
    LinearLayout.LayoutParams containerLayoutParams = new LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    adView.setLayoutParams(containerLayoutParams);

    // The wrapper layout lets the banner go in through addContentView, which stacks it over the
    // about layout instead of replacing it.
    LinearLayout adViewLayout = new LinearLayout(this);
    adViewLayout.addView(adView);
    // The banner sits at the foot of the overlay.
    adViewLayout.setGravity(Gravity.BOTTOM);
    addContentView(adViewLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
        LinearLayout.LayoutParams.MATCH_PARENT));

    // The ad is requested only after its view has been added to the window.
    adView.callForAd();
  }
  
  protected void onDestroy() {
	    super.onDestroy();
	  }


  
  
  /**
   * The three checks are separate ifs comparing view identity; a click matches at most one button,
   * and a view that is none of them does nothing.
   */
  public void onClick(View view) {
	     if (view == this.settingsButton) {
           Intent setintent = new Intent();
           setintent.setAction("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER");
           startActivityForResult(setintent, 0);
	     }
	     if (view == this.hotButton){
	    	Intent hotintent = new Intent(this,LbWebView.class);
	    	startActivity(hotintent);
	     }
	     if (view ==this.exitButton) {
	    	// The market: scheme asks a store app to search by publisher name.
	    	Uri uri = Uri.parse("market://search?q=pub:" + "ExampleStudio");
	    	startActivity(new Intent("android.intent.action.VIEW", uri));
	    }
	  }

	  public boolean onKeyDown(int keyCode, KeyEvent event)
	  {
	    // The repeat check shows one dialog per press, not one per auto-repeat. Only OK finishes
	    // the activity; Cancel just closes the dialog.
	    if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
	      AlertDialog.Builder builder = new AlertDialog.Builder(this);
	      builder.setMessage(this.dialogContent);
	      builder.setTitle(this.dialogTitle);
	      builder.setPositiveButton(this.okLabel, new DialogInterface.OnClickListener()
	      {
	        public void onClick(DialogInterface dialog, int which) {
	          dialog.dismiss();
	          finish();
	        }
	      });
	      builder.setNegativeButton(this.cancelLabel, new DialogInterface.OnClickListener()
	      {
	        public void onClick(DialogInterface dialog, int which) {
	          dialog.dismiss();
	        }
	      });
	      AlertDialog dialog = builder.create();
	      dialog.show();
	    }
	    // False is returned for every key, back included, and super.onKeyDown is never called, so
	    // this method does no default key handling itself.
	    return false;
	  }
}
