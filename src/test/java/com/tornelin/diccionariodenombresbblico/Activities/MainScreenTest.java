/*
 * Drives MainActivity through Robolectric: the section each of the first three starts opens, every
 * drawer item reaching its section, back with an open drawer, the dark-mode switch, the rating
 * dialog counted over starts, and the Sabbath message at chosen local times. assertScreen settles
 * the main looper before reading the container, frames runs the drawer's slide to its end, shows
 * searches a view tree for a text and clock shifts the default time zone. The default zone is
 * process-wide, so restoreZone puts it back after every test.
 */
package com.tornelin.diccionariodenombresbblico.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.view.GravityCompat;

import com.tornelin.diccionariodenombresbblico.R;

import app.database.DictionaryDao;
import app.notes.GroupListFragment;
import app.notes2.NameListFragment;
import app.screens.AdsFragment;
import app.screens.CardsFragment;
import app.screens.ContactFragment;
import app.screens.DriveFragment;
import app.screens.PlainFragment;
import app.screens.SettingsFragment;
import app.util.AppUtils;
import favorites.FavoriteGroupsFragment;

import java.time.Duration;
import java.util.Calendar;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import settings.AppSettings;

/** MainActivity's first screens, drawer, back, dark mode, rating dialog and Sabbath message. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private final AppSettings settings = new AppSettings(RuntimeEnvironment.getApplication());
    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    private static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static void assertScreen(MainActivity main, int item, Class<?> screen) {
        // Idles first so a pending fragment transaction is committed before the container is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(screen, main.getSupportFragmentManager().findFragmentById(R.id.container_layout).getClass());
        MenuItem checked = main.navigationView.getCheckedItem();
        assertEquals(main.navigationView.getMenu().findItem(item).getTitle(), main.getSupportActionBar().getTitle());
        // A null checked item is read as 0, so a screen with nothing checked only passes when item
        // is 0.
        assertEquals(item, checked == null ? 0 : checked.getItemId());
    }

    /** The frames of the host: the drawer's slide runs to its end. */
    private static void frames(MainActivity main) {
        // The second of idle time lets the drawer's animation get going; computeScroll then
        // advances its settling slide by hand, and the last idle runs whatever that posts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        main.drawer.computeScroll();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean shows(View view, String text) {
        // Depth-first: a TextView whose text matches exactly gives true, otherwise each child of a
        // ViewGroup is searched, and any other view gives false.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void versionScreenThenHomeThenNamesEveryDrawerItemOpensItsSectionAndBackClosesTheDrawerFirst() {
        MainActivity main = start();
        // Preferences carry over between starts in one test, so the first start opens the
        // new-version screen, the second the home screen and the third the names list; the third
        // start's activity is kept for the rest of the test.
        assertScreen(main, R.id.nav_new_version, PlainFragment.class);
        assertScreen(start(), R.id.nav_home, AdsFragment.class);
        main = start();
        assertScreen(main, R.id.nav_names, NameListFragment.class);
        // By the third start one favourite group and one note group exist.
        assertEquals(1, new DictionaryDao(main, 3).getFavoriteGroups().size());
        assertEquals(1, new DictionaryDao(main, 4).getNoteGroups().size());

        // One entry per drawer item in menu order; null marks the item that starts
        // ExchangeActivity instead of replacing the fragment, and the menu must not hold more
        // items than this array.
        Class<?>[] screens = {AdsFragment.class, NameListFragment.class, FavoriteGroupsFragment.class, GroupListFragment.class,
                DriveFragment.class, CardsFragment.class, null, ContactFragment.class, SettingsFragment.class, PlainFragment.class};
        Menu menu = main.navigationView.getMenu();
        for (int i = 0; i < menu.size(); i++) {
            menu.performIdentifierAction(menu.getItem(i).getItemId(), 0);
            shadowOf(Looper.getMainLooper()).idle();
            if (screens[i] == null) {
                assertEquals(ExchangeActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
            } else {
                assertEquals(screens[i], main.getSupportFragmentManager().findFragmentById(R.id.container_layout).getClass());
                assertEquals(menu.getItem(i).getTitle(), main.getSupportActionBar().getTitle());
            }
        }

        // android.R.id.home opens the drawer; the first back then only closes it and the activity
        // stays, and the second back finishes it.
        shadowOf(main).clickMenuItem(android.R.id.home);
        frames(main);
        assertTrue(main.drawer.isDrawerOpen(GravityCompat.START));
        main.getOnBackPressedDispatcher().onBackPressed();
        frames(main);
        assertFalse(main.drawer.isDrawerOpen(GravityCompat.START));
        assertFalse(main.isFinishing());
        main.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void theDrawerSwitchRecreatesTheScreenInTheOtherThemeAndSplashFollows() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        for (boolean dark : new boolean[]{true, false}) {
            // The switch is looked up again each round through controller.get(), since the
            // activity is recreated in the other theme and the old views belong to the old
            // instance.
            SwitchCompat toggle = controller.get().navigationView.getHeaderView(0).findViewById(R.id.action_appearance_switch);
            toggle.setChecked(dark);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(dark, settings.isDarkMode());
            TypedValue light = new TypedValue();
            // isLightTheme resolves to nonzero data in a light theme, so it must be zero exactly
            // when dark is set.
            controller.get().getTheme().resolveAttribute(androidx.appcompat.R.attr.isLightTheme, light, true);
            assertEquals(!dark, light.data != 0);
            assertEquals(dark, ((SwitchCompat) controller.get().navigationView.getHeaderView(0).findViewById(R.id.action_appearance_switch)).isChecked());
            // A fresh Splash reads the same setting, so its frameBack colour follows the theme
            // just chosen.
            Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
            int background = splash.getColor(dark ? R.color.dark_background : R.color.light_background);
            assertEquals(background, ((android.graphics.drawable.ColorDrawable) splash.findViewById(R.id.frameBack).getBackground()).getColor());
        }
    }

    @Test
    public void everyFourthStartAsksForARatingUntilThisVersionIsRated() {
        // A stored rated version other than this one, so the counter is allowed to ask.
        settings.prefs.edit().putString("rate", "0.9").commit();
        for (int n = 1; n <= 8; n++) {
            MainActivity main = start();
            boolean asked = main.dialog != null && main.dialog.isShowing();
            // Only the fourth of eight starts asks: openTimes wraps as n % 4 (start 4 stores 0),
            // and once the rating stores this version's name, start 8 stays silent although the
            // counter wraps again.
            assertEquals("start " + n, n == 4, asked);
            assertEquals(n % 4, settings.prefs.getInt("openTimes", -1));
            if (asked) {
                ((RatingBar) main.dialog.findViewById(R.id.dialog_ratingbar)).setRating(5f);
                assertFalse(main.dialog.isShowing());
                assertEquals(new AppUtils(main, 1, false).getVersionName(), settings.prefs.getString("rate", null));
            }
        }
    }

    /** Makes Calendar.getInstance() read this weekday and hour now, through the default zone it reads. */
    private static void clock(int day, int hour) {
        Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        long now = utc.getTimeInMillis();
        utc.set(Calendar.DAY_OF_WEEK, day);
        utc.set(Calendar.HOUR_OF_DAY, hour);
        utc.set(Calendar.MINUTE, 30);
        // The difference from now becomes the zone's raw offset: now Wednesday 10:00 UTC and
        // Friday 16 gives +2 days 6 h 30 min, 196,200,000 ms, so local time reads Friday 16:30;
        // the target stays in the same week, so the offset fits the int cast.
        TimeZone.setDefault(new SimpleTimeZone((int) (utc.getTimeInMillis() - now), "clock"));
    }

    @Test
    public void theSabbathMessageShowsFromFriday16ToSaturday16AndOtherHoursClearTheFlag() {
        // Each case is weekday, hour, whether the message text appears, and the expected stored
        // value; the cases at 15, 16 and 17 on Friday and Saturday mark both edges.
        List<Object[]> cases = List.of(
                new Object[]{Calendar.FRIDAY, 15, false, false}, new Object[]{Calendar.FRIDAY, 16, true, true},
                new Object[]{Calendar.SATURDAY, 0, true, true}, new Object[]{Calendar.SATURDAY, 16, true, true},
                new Object[]{Calendar.SATURDAY, 17, false, false}, new Object[]{Calendar.SUNDAY, 10, false, false},
                new Object[]{Calendar.THURSDAY, 20, false, false});
        for (Object[] c : cases) {
            settings.prefs.edit().putBoolean("isSabbath", true).commit(); // a flag left by an earlier start
            // A message still shown holds the next one back: its time runs out first.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            clock((int) c[0], (int) c[1]);
            MainActivity main = start();
            String at = "day " + c[0] + " hour " + c[1];
            assertEquals(at, c[2], shows(main.getWindow().getDecorView(), main.getString(R.string.comment_command)));
            // While "isSabbath" remains in the preferences isPremium() is compared with c[3]; a
            // removed key gives null, which no case here expects.
            assertEquals(at, c[3], settings.prefs.contains("isSabbath") ? settings.isPremium() : null);
        }
    }
}
