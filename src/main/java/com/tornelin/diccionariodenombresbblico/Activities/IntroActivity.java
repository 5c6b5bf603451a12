/*
 * IntroActivity shows four layout slides with skipping turned off. When Done is pressed it records
 * "Intro" as true in preferences and replaces itself with MainActivity.
 */
package com.tornelin.diccionariodenombresbblico.Activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.github.appintro.AppIntro;
import com.tornelin.diccionariodenombresbblico.R;

import app.screens.LayoutFragment;

import settings.AppSettings;

public class IntroActivity extends AppIntro {

    public AppSettings preferences;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Slides appear in call order, so default_fourth comes second and default_second comes
        // last.
        addSlide(LayoutFragment.newInstance(R.layout.default_first));
        addSlide(LayoutFragment.newInstance(R.layout.default_fourth));
        addSlide(LayoutFragment.newInstance(R.layout.default_third));
        addSlide(LayoutFragment.newInstance((R.layout.default_second)));

        setSkipButtonEnabled(false);
        setProgressIndicator();
        setVibrate(true);

        // preferences is read only in onDonePressed, so creating it after the slides is enough.
        preferences = new AppSettings(this);

    }

    @Override
    public final void onDonePressed(Fragment currentFragment) {
        super.onDonePressed(currentFragment);

        SharedPreferences.Editor editor = preferences.prefs.edit();
        editor.putBoolean("Intro", true);
        editor.apply();

        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        // finish removes the intro from the back stack, so Back in MainActivity does not return to
        // it.
        finish();

    }

}
