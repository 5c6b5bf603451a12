/*
 * Runnable bound to one Splash; run() does the version check, the optional table fill and the
 * navigation, always in that order.
 */
package actions;

import android.content.Intent;

import com.tornelin.diccionariodenombresbblico.Activities.IntroActivity;
import com.tornelin.diccionariodenombresbblico.Activities.MainActivity;
import com.tornelin.diccionariodenombresbblico.Activities.Splash;

import app.database.DictionaryDbHelper;
import app.util.AppUtils;

/**
 * Splash's delayed step (kind 17). When the stored "upDB" differs from the raw version number, the
 * names table is filled from assets/names.json and the number is stored. Then the intro opens if
 * "Intro" was never set, else the main screen, and the splash finishes.
 */
public final class DeferredAction implements Runnable {
    public final Splash splash;
    public final int kind;

    public DeferredAction(Splash splash, int kind) {
        this.splash = splash;
        this.kind = kind;
    }

    @Override
    public final void run() {
        Splash splash = this.splash;
        // Because the stored default is -1, a missing key triggers the fill unless this read
        // itself returns -1.
        int versionNumber = new AppUtils(splash, 1, false).readVersionNumber();
        if (splash.preferences.prefs.getInt("upDB", -1) != versionNumber) {
            DictionaryDbHelper dbHelper = new DictionaryDbHelper(splash);
            dbHelper.fillNamesTable();
            dbHelper.close();
            // Written only after the fill returns, so if fillNamesTable throws, the next launch
            // still sees the old number and fills again.
            splash.preferences.prefs.edit().putInt("upDB", versionNumber).apply();
        }
        // True leads to MainActivity; the default false sends a first launch to IntroActivity.
        Class next = splash.preferences.prefs.getBoolean("Intro", false) ? MainActivity.class : IntroActivity.class;
        splash.startActivity(new Intent(splash, next));
        // Finishing takes the splash off the back stack, so back from the next screen does not
        // return to it.
        splash.finish();
    }
}
