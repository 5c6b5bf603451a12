/*
 * Runs Splash under Robolectric three ways and checks which screen it starts, how many names the
 * dictionary then holds and the version stored under "upDB". A first run shows the updating
 * message, waits 1000 ms, fills the names and opens IntroActivity, whose four slides end in
 * MainActivity. A start whose stored version equals the current one waits 2000 ms and fills
 * nothing, and a stored version that differs fills again. Each test relies on splash(), which
 * times the delayed start to the millisecond, and on names(), which counts what the DAO returns.
 */
package com.tornelin.diccionariodenombresbblico.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.tornelin.diccionariodenombresbblico.R;

import app.database.DictionaryDao;
import app.database.DictionaryDbHelper;
import app.screens.LayoutFragment;
import app.util.AppUtils;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import settings.AppSettings;

/** Splash fills the dictionary after its delay, then Intro (first run) or Main. */
@RunWith(RobolectricTestRunner.class)
public class FirstRunTest {
    /**
     * Count of names the fill is expected to load; the refill test expects the same count although
     * one row was inserted first, so a name already present is not added twice.
     */
    private static final int NAMES_IN_JSON = 12;
    private final AppSettings settings = new AppSettings(RuntimeEnvironment.getApplication());
    /**
     * The app's version number as AppUtils reads it; after a fill Splash stores it under "upDB",
     * and the tests compare against it or shift it by one to force a refill.
     */
    private final int version = new AppUtils(RuntimeEnvironment.getApplication(), 1, false).readVersionNumber();

    /** Starts Splash, checks its message, and runs the looper to the delay; returns the started screen. */
    private Intent splash(int message, long delay) {
        long created = SystemClock.uptimeMillis();
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        assertEquals(splash.getString(message), ((TextView) splash.findViewById(R.id.textSpace)).getText().toString());
        // Idles to one millisecond before created + delay: created 100, delay 1000 and now 130
        // after setup gives 969 ms, reaching 1099, so the next assert proves nothing starts early
        // and the 1 ms idle below proves the start happens on time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(created + delay - 1 - SystemClock.uptimeMillis()));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }

    private int names() {
        return new DictionaryDao(RuntimeEnvironment.getApplication(), 1).getAllNames().size();
    }

    @Test
    public void firstRunFillsTheDictionaryShowsTheSlidesInOrderAndDoneOpensMain() {
        Intent next = splash(R.string.updatingDB, 1000);
        assertEquals(IntroActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(NAMES_IN_JSON, names());
        assertEquals(version, settings.prefs.getInt("upDB", -1));

        ActivityController<IntroActivity> controller = Robolectric.buildActivity(IntroActivity.class, next).setup();
        IntroActivity intro = controller.get();
        List<Integer> slides = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            Fragment slide = intro.getSupportFragmentManager().findFragmentById(R.id.intro_slide);
            slides.add(((LayoutFragment) slide).layoutResId);
            intro.findViewById(i < 3 ? R.id.next : R.id.done).performClick();
        }
        // The slides are recorded in the order shown, which is not the order of their layout
        // names.
        assertEquals(List.of(R.layout.default_first, R.layout.default_fourth, R.layout.default_third, R.layout.default_second), slides);
        assertTrue(settings.prefs.getBoolean("Intro", false));
        assertTrue(intro.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aLaterStartWithTheSameVersionWaits2000AndSkipsIntroWithoutRefilling() {
        // commit() writes both values before Splash reads them, which apply() would not promise.
        settings.prefs.edit().putInt("upDB", version).putBoolean("Intro", true).commit();
        Intent next = splash(R.string.app_name, 2000);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Zero names proves the fill was skipped, since nothing else in this test fills the table.
        assertEquals(0, names());
    }

    @Test
    public void aChangedVersionRefillsAndSkipsNamesAlreadyPresent() {
        settings.prefs.edit().putInt("upDB", version + 1).commit();
        DictionaryDbHelper helper = new DictionaryDbHelper(RuntimeEnvironment.getApplication());
        ContentValues row = new ContentValues();
        row.put("id", 1);
        row.put("name", "Abraham");
        row.put("definition", "Padre de una multitud");
        row.put("name_en", "Abraham");
        // Abraham is inserted under id 1 before the refill, so the count below shows the refill
        // skips a name already present.
        helper.getWritableDatabase().insert("names", null, row);
        helper.close();

        Intent next = splash(R.string.versionDB, 1000);
        assertEquals(IntroActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(NAMES_IN_JSON, names());
        assertEquals(version, settings.prefs.getInt("upDB", -1));
    }
}
