package pridarix.livewallpaper.aquarium;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.evtatro.android.util.c;
import com.evtatro.android.xappad.a;

/**
 * Launcher activity. Starts the ad loader and opens {@link AboutActivity}
 * via {@link #openAbout()} once the loader has completed.
 */
public class PreMain extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Run the loader
        new a(getApplicationContext(),"MY_LB_SECTION_ID");

        // Define action to be run once the loader is complete
        com.evtatro.android.a.a code = new com.evtatro.android.a.a() {
            @Override
            public final void a() {
                openAbout();
            }
        };
        // Execute
        new c(this, "MY_LB_SECTION_ID", code).execute();

    }

    /**
     * Called from the loader's completion callback. finish() only marks this activity for
     * teardown, so startActivity after it still launches AboutActivity, and PreMain stays off the
     * back stack.
     */
    public final void openAbout() {
        // Finish this Activity

        finish();
        startActivity(new Intent(this,AboutActivity.class));
    }
}
