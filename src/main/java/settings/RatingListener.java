/*
 * Reacts to any rating change, from the user or from code, by saving a marker and dismissing the
 * activity's dialog. The rating value itself is not stored.
 */
package settings;

import android.widget.RatingBar;

import com.tornelin.diccionariodenombresbblico.Activities.MainActivity;

/**
 * The rating dialog's bar: rating the app stores "rate" as this version's name, so the dialog does
 * not come back for this version, and closes the dialog.
 */
public final class RatingListener implements RatingBar.OnRatingBarChangeListener {
    public final MainActivity activity;

    public RatingListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        MainActivity activity = this.activity;
        // Writes directly to the same preferences file under "rate", beside AppSettings' own keys.
        // It uses apply, so the UI thread does not wait on the disk.
        activity.preferences.prefs.edit().putString("rate", activity.dateHelper.getVersionName()).apply();
        activity.dialog.dismiss();
    }
}
