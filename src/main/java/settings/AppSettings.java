/*
 * Wraps one private SharedPreferences file named "settings". Each getter reads a key with a fixed
 * default. Each setter writes through apply, which saves in the background and reports no success
 * or failure.
 */
package settings;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored settings, in one preferences file. "dateStartAd" holds the start of the ad-free
 * period bought with credits, "parse1" when there is none; "isSabbath" is set by MainActivity while
 * the Sabbath lasts, when no ads show.
 */
public final class AppSettings {
    public final SharedPreferences prefs;

    public AppSettings(Context context) {
        this.prefs = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    public final boolean isDarkMode() {
        return this.prefs.getBoolean("darkMode", false);
    }

    public final void setDarkMode(boolean darkMode) {
        this.prefs.edit().putBoolean("darkMode", darkMode).apply();
    }

    public final int getCredits() {
        // A fresh install reads 0 credits.
        return this.prefs.getInt("credits", 0);
    }

    public final void setCredits(int credits) {
        this.prefs.edit().putInt("credits", credits).apply();
    }

    /**
     * Returns the dateStartAd value, or "parse1" when that key has never been written.
     */
    public final String getVariant() {
        return this.prefs.getString("dateStartAd", "parse1");
    }

    public final void setDateStartAd(String date) {
        this.prefs.edit().putString("dateStartAd", date).apply();
    }

    public final void setDateEndAd(String date) {
        this.prefs.edit().putString("dateEndAd", date).apply();
    }

    /**
     * Reads the isSabbath key and gives false when it is absent.
     */
    public final boolean isPremium() {
        return this.prefs.getBoolean("isSabbath", false);
    }
}
