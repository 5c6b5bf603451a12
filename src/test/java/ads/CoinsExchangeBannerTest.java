/*
 * Drives the rewarded-ad, credit exchange, main and favourite-group screens under Robolectric and
 * checks the preferences they write: credits from ads, the price and length of each ad-free
 * period, refusal while a period runs, expiry at its end second, and whether the banner requests
 * an ad. Every test shares the activities' own AppSettings store, so state is arranged by writing
 * start date, end date and credits before clicking, and checked by reading them back.
 */
package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import app.util.AppUtils;

import com.tornelin.diccionariodenombresbblico.Activities.ExchangeActivity;
import com.tornelin.diccionariodenombresbblico.Activities.MainActivity;
import com.tornelin.diccionariodenombresbblico.Activities.favorite_groups.AddFavoriteGroupActivity;
import com.tornelin.diccionariodenombresbblico.Activities.support.AdsActivity;
import com.tornelin.diccionariodenombresbblico.R;

import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import settings.AppSettings;

@RunWith(RobolectricTestRunner.class)
public class CoinsExchangeBannerTest {
    /**
     * Built on the same application the activities run in, so it sees the values they store.
     */
    final AppSettings settings = new AppSettings(RuntimeEnvironment.getApplication());

    static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text)).getText().toString();
    }

    /** The stored time seconds from now, in the app's date format. */
    static String inSeconds(long seconds) {
        // Round-trips the current time through the app's own string format, so the offset starts
        // from the value the app would store now.
        long now = AppUtils.convertStringToDate(AppUtils.getCurrentDateString()).getTime();
        return AppUtils.formatDateOffsetDays(new Date(now + seconds * 1000), 0);
    }

    String endAd() {
        // Gives parse2 when nothing is stored, the same value the app writes back once a period is
        // over.
        return settings.prefs.getString("dateEndAd", "parse2");
    }

    /** Whole days from the stored start to the stored end of the ad-free period. */
    long periodDays() {
        long ms = AppUtils.convertStringToDate(endAd()).getTime() - AppUtils.convertStringToDate(settings.getVariant()).getTime();
        // Rounding to whole days absorbs small skew between the two stamps, e.g. 7 days less 500
        // ms is 6.99999 days and rounds to 7.
        return Math.round(ms / 86400000.0);
    }

    @Test
    public void rewardedAdsEarnCoinsThatBuyOneAdFreePeriod() {
        AdsActivity ads = Robolectric.setupActivity(AdsActivity.class);
        // Runs work the activity posted while starting, so it has finished before the buttons are
        // clicked.
        shadowOf(Looper.getMainLooper()).idle();
        ads.findViewById(R.id.btn_ad_1).performClick();
        ads.findViewById(R.id.btn_ad_3).performClick();
        // Two ad clicks bring the balance shown to 200.
        assertEquals("Créditos: 200", ((TextView) ads.findViewById(R.id.tv_coins)).getText().toString());
        // Repeating btn_ad_1 shows the no-internet toast and adds nothing.
        ads.findViewById(R.id.btn_ad_1).performClick();
        assertEquals(ads.getString(R.string.txt_notinternet), toast());
        assertEquals(200, settings.getCredits());

        ExchangeActivity exchange = Robolectric.setupActivity(ExchangeActivity.class);
        // 200 credits are short of the 14-day price, so the toast names the balance and no period
        // starts: the start is still parse1.
        exchange.findViewById(R.id.btnExchange14).performClick();
        assertEquals(exchange.getString(R.string.exchanged_unconfirmation, 200), toast());
        assertEquals("parse1", settings.getVariant());

        // The 7-day option costs exactly 200, so the balance drops to 0 and the end lies 7 days
        // after the start.
        exchange.findViewById(R.id.btnExchange7).performClick();
        assertEquals(0, settings.getCredits());
        assertEquals(7, periodDays());
        assertEquals(exchange.getString(R.string.exchanged_comfirmation, endAd()), toast());

        String end = endAd();
        // Enough credits for 30 days, but a period is still running, so the click only reports the
        // time left and neither credits nor end date change.
        settings.setCredits(700);
        exchange.findViewById(R.id.btnExchange30).performClick();
        assertTrue(toast().startsWith("Ya tienes activada una opción de anuncios y te restan: "));
        assertEquals(700, settings.getCredits());
        assertEquals(end, endAd());
    }

    @Test
    public void priceTable() {
        ExchangeActivity exchange = Robolectric.setupActivity(ExchangeActivity.class);
        // Each row is button id, days granted, credits charged.
        int[][] table = {{R.id.btnExchange7, 7, 200}, {R.id.btnExchange14, 14, 400},
                {R.id.btnExchange30, 30, 700}, {R.id.btnExchange90, 90, 2000}};
        for (int[] row : table) {
            // No running period and 5 credits over the price, so every row ends at 5; e.g. 90
            // days: 2005 - 2000 = 5.
            settings.setDateStartAd("parse1");
            settings.setDateEndAd("parse2");
            settings.setCredits(row[2] + 5);
            exchange.findViewById(row[0]).performClick();
            assertEquals(5, settings.getCredits());
            assertEquals(row[1], periodDays());
        }
    }

    @Test
    public void remainingTimeIsSplitIntoDaysHoursMinutesSeconds() {
        ExchangeActivity exchange = Robolectric.setupActivity(ExchangeActivity.class);
        settings.setDateStartAd(inSeconds(0));
        // A period with 1 day, 1 hour, 1 minute and 1 second left; the 90-day click is refused and
        // reports that time.
        settings.setDateEndAd(inSeconds(86400 + 3600 + 60 + 1));
        exchange.findViewById(R.id.btnExchange90).performClick();
        // Seconds may read 0 if a second ticks between setting the end and the click.
        assertTrue(toast(), toast().matches(".*: 1 días, 1 hours, 1 minutes, [01] seconds"));
    }

    @Test
    public void periodExpiresAtItsEndSecondInExchangeAndWhenMainStarts() {
        assertTrue(AppUtils.isNowNotBefore(AppUtils.getCurrentDateString()));
        assertTrue(AppUtils.isNowNotBefore(inSeconds(-1)));
        // True for now and the past, false 2 seconds ahead; 2 rather than 1 leaves room for a
        // clock tick.
        assertFalse(AppUtils.isNowNotBefore(inSeconds(2)));

        ExchangeActivity exchange = Robolectric.setupActivity(ExchangeActivity.class);
        settings.setDateStartAd(inSeconds(-7 * 86400));
        // A period ending this second counts as over, so a new 7-day period can be bought at once.
        settings.setDateEndAd(AppUtils.getCurrentDateString());
        settings.setCredits(200);
        exchange.findViewById(R.id.btnExchange7).performClick();
        assertEquals(0, settings.getCredits());
        assertEquals(7, periodDays());

        settings.setDateStartAd(inSeconds(-7 * 86400));
        // Ended a second ago: starting MainActivity resets start and end to their defaults.
        settings.setDateEndAd(inSeconds(-1));
        Robolectric.setupActivity(MainActivity.class);
        assertEquals("parse1", settings.getVariant());
        assertEquals("parse2", endAd());
    }

    @Test
    public void bannerLoadsOnlyOutsideAdFreePeriodAndSabbath() {
        // No period set, so the banner's ad request is made.
        assertNotNull(Robolectric.setupActivity(AddFavoriteGroupActivity.class).binding.adView.request);

        settings.setDateStartAd(inSeconds(0));
        settings.setDateEndAd(inSeconds(86400));
        // Inside a running period no request is made.
        assertNull(Robolectric.setupActivity(AddFavoriteGroupActivity.class).binding.adView.request);

        settings.setDateStartAd("parse1");
        // Period cleared but isSabbath set: still no request.
        settings.prefs.edit().putBoolean("isSabbath", true).apply();
        assertNull(Robolectric.setupActivity(AddFavoriteGroupActivity.class).binding.adView.request);
    }
}
