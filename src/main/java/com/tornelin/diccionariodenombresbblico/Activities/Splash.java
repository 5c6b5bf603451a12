/*
 * Splash shows the version name and a status message and colours its background by dark mode. It
 * then posts a DeferredAction on a Handler after delayMillis.
 */
package com.tornelin.diccionariodenombresbblico.Activities;

import actions.DeferredAction;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tornelin.diccionariodenombresbblico.R;

import settings.AppSettings;

import app.util.AppUtils;

public class Splash extends Activity {

    public int delayMillis = 1000;
    public AppSettings preferences;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        AppUtils dateHelper1 = new AppUtils(this, 1, false);
        preferences = new AppSettings(this);

        TextView textView = findViewById(R.id.textSpace);
        TextView textView2 = findViewById(R.id.textView2);
        LinearLayout backLayout = findViewById(R.id.frameBack);

        textView2.setText(getString(R.string.version, dateHelper1.getVersionName()));

        backLayout.setBackgroundResource(preferences.isDarkMode() ? R.color.dark_background : R.color.light_background);

        // A stored database version equal to the current one means no update is needed
        if (preferences.prefs.getInt("upDB", -1) != -1) {
            // At this point upDB is stored. If it equals readVersionNumber(), the text stays and
            // the delay becomes 2000 ms; otherwise versionDB is shown and the delay stays 1000 ms.
            // With no stored value (-1), the else below shows updatingDB and waits 1000 ms.
            if (preferences.prefs.getInt("upDB", -1) == dateHelper1.readVersionNumber()) {
                delayMillis = 2000;

            } else {
                textView.setText(getString(R.string.versionDB));
            }
        } else {
            textView.setText(getString(R.string.updatingDB));
        }

        // The no-argument Handler uses the looper of the current thread, here the main thread
        // running onCreate.
        Handler handler = new Handler();
        handler.postDelayed(new DeferredAction(this, 17), delayMillis);

    }
}
