/*
 * Shows the wallpaper preferences, stored in the "wallpapersettings" shared-preferences file,
 * together with a content layout that has two buttons and a WebView loading a bundled asset page.
 * After that layout, a full-screen overlay holding a banner ad view pinned to the bottom is added.
 * The activity registers itself as a shared-preference listener in onCreate and unregisters in
 * onDestroy, and the change callback does nothing. Button clicks open the web-view activity or a
 * Market search. The select_all preference click reads its stored value from the same file.
 */
package pridarix.livewallpaper.aquarium;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;

import com.millennialmedia.android.MMAdView;

/**
 * Preferences screen for the wallpaper settings. Renders the
 * {@code wallpapersettings} preference XML plus a WebView, two buttons
 * (one opening {@link LbWebView}, one opening the publisher's Market search)
 * and a Millennial Media banner ad at the bottom.
 */
@SuppressWarnings("deprecation")
public class Wallpaper_Settings
extends PreferenceActivity
implements SharedPreferences.OnSharedPreferenceChangeListener, Preference.OnPreferenceClickListener,View.OnClickListener{

	final Handler handler = new Handler();
	String label = "";
	boolean dirty = false;
	boolean ready = false;
	final Runnable emptyRunnable = new Runnable() { public void run() { } };

    private SharedPreferences prefs;

    private Button hotButton, exitButton;

    private MMAdView adView;

    CheckBoxPreference selectAllPref;

    WebView webView ;

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);

		// Must come before addPreferencesFromResource so the inflated preferences read and write
		// this named file rather than the default one.
		getPreferenceManager().setSharedPreferencesName("wallpapersettings");

		addPreferencesFromResource(R.xml.wallpapersettings);
        setContentView(R.layout.normal);
        // Both ids must exist in R.layout.normal; otherwise findViewById returns null and the
        // setOnClickListener calls below throw.
        hotButton = findViewById(R.id.btnhot);
        exitButton = findViewById(R.id.btnexit);
        hotButton.setOnClickListener(this);
        exitButton.setOnClickListener(this);

        webView= findViewById(R.id.webview);
        webView.setBackgroundColor(Color.parseColor("#000000"));
        // Enabled so scripts in the local asset page can run.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl("file:///android_asset/getweb/getweb.html");


        selectAllPref = (CheckBoxPreference) findPreference("select_all");



		SharedPreferences sp = getPreferenceManager().getSharedPreferences();
		// Unregistered in onDestroy using the same preference manager's SharedPreferences.
		sp.registerOnSharedPreferenceChangeListener(this);

		Preference preference = findPreference("select_all");
		preference.setOnPreferenceClickListener(this);

		// Opens the same named file directly so onPreferenceClick can read select_all.
		prefs = this.getSharedPreferences("wallpapersettings",Context.MODE_PRIVATE);

        adView = new MMAdView(this, "YOUR_MM_APID", "MMBannerAdBottom", -1);

        adView.setId(1897808289);

        LinearLayout.LayoutParams tParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        adView.setLayoutParams(tParams);

        // The banner gets its own layout with bottom gravity, added through addContentView with
        // FILL_PARENT in both directions, so it overlays the existing content and sits at the
        // bottom.
        LinearLayout layout = new LinearLayout(this);
        layout.addView(adView);
        layout.setGravity(Gravity.BOTTOM);

        addContentView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));

        // Requested only after the view has been attached to the activity.
        adView.callForAd();
	}
    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
		SharedPreferences sp = getPreferenceManager().getSharedPreferences();
		sp.unregisterOnSharedPreferenceChangeListener(this);
		super.onDestroy();
    }


	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
			String key) {
	}


	@Override
	public void onClick(View v) {

        // Compares by reference against the buttons captured in onCreate; the two checks are
        // independent ifs.
        if (v == hotButton) {

            startActivity(new Intent(Wallpaper_Settings.this, LbWebView.class));

        }
        if (v == exitButton) {

            Uri uri = Uri.parse("market://search?q=pub:" + "ExamplePublisher");

            startActivity(new Intent(Intent.ACTION_VIEW, uri));

        }

	}


    @Override
    public boolean onPreferenceClick(Preference preference) {
        // Only select_all is given this listener in onCreate, so this branch is the one that runs.
        if (preference.getKey().equals("select_all")) {

            // Returns false when the stored value is true and true otherwise; the else branch only
            // logs.
            if(prefs.getBoolean("select_all",false)){
                return false;

            }else{
                Log.e("aaa","cccc");

            }

        }

        return true;
    }

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

	}
}
