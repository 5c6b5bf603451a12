/*
 * Tests AppUtils: date strings in the form year/month/day hour:minute:second, the version number
 * read from a raw resource, and createConfiguration's checks on an OpenHelperConfig.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import callback.OpenHelperCallback;

import java.util.Calendar;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import sqlite.OpenHelperConfig;

import sqlitehelper.DatabaseOpenHelper;

@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {

    @Test
    public void dateHelpersRoundTripMidnightAndCrossMonthEnds() {
        // Hour 24 is read as hour 0 of the same day, 31, and is written back as 24, so hours run
        // from 1 to 24 in this format.
        Date midnight = AppUtils.convertStringToDate("2024/01/31 24:00:00");
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(midnight);
        assertEquals(31, calendar.get(Calendar.DAY_OF_MONTH));
        assertEquals(0, calendar.get(Calendar.HOUR_OF_DAY));
        assertEquals("2024/01/31 24:00:00", AppUtils.formatDateOffsetDays(midnight, 0));
        // Adding two days crosses the month end: January 31 becomes February 2.
        assertEquals("2024/02/02 24:00:00", AppUtils.formatDateOffsetDays(midnight, 2));
        // 2024 is a leap year, so March 1 minus 1 day is February 29, and minus 2 days is February
        // 28.
        assertEquals("2024/02/28 13:05:09",
                AppUtils.formatDateOffsetDays(AppUtils.convertStringToDate("2024/03/01 13:05:09"), -2));
        // A string in another pattern gives null rather than throwing.
        assertNull(AppUtils.convertStringToDate("31-01-2024"));

        // A past time and the current time both count as not before now, while a future time or an
        // unparsable string gives false.
        assertTrue(AppUtils.isNowNotBefore("2000/01/01 12:00:00"));
        assertTrue(AppUtils.isNowNotBefore(AppUtils.getCurrentDateString()));
        assertFalse(AppUtils.isNowNotBefore("2999/01/01 12:00:00"));
        assertFalse(AppUtils.isNowNotBefore("later"));
    }

    @Test
    public void readVersionNumberReadsTheRawResource() {
        // The raw resource yields 1.
        assertEquals(1, new AppUtils(RuntimeEnvironment.getApplication(), 0).readVersionNumber());
    }

    @Test
    public void createConfigurationRefusesAMissingCallbackContextOrName() {
        Context context = RuntimeEnvironment.getApplication();
        OpenHelperCallback callback = new OpenHelperCallback() { };
        AppUtils utils = new AppUtils(context, 0);

        // Each missing piece is named in the exception message.
        assertTrue(assertThrows(IllegalArgumentException.class, () -> utils.createConfiguration(
                new OpenHelperConfig(context, "db", null, false))).getMessage().contains("callback"));
        // The context is checked on AppUtils itself: the no-argument instance fails even though
        // the config carries a context.
        assertTrue(assertThrows(IllegalArgumentException.class, () -> new AppUtils().createConfiguration(
                new OpenHelperConfig(context, "db", callback, false))).getMessage().contains("context"));
        // An empty name counts as missing.
        assertTrue(assertThrows(IllegalArgumentException.class, () -> utils.createConfiguration(
                new OpenHelperConfig(context, "", callback, false))).getMessage().contains("name"));

        // A valid config yields a DatabaseOpenHelper that keeps the given name and is set to use
        // the no-backup directory.
        DatabaseOpenHelper helper = (DatabaseOpenHelper) utils.createConfiguration(
                new OpenHelperConfig(context, "db", callback, false));
        assertEquals("db", helper.name);
        assertTrue(helper.useNoBackupDirectory);
    }
}
