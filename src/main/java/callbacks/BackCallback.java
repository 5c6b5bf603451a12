/*
 * Constructed enabled, so it always intercepts back, and the system back and goBack() share one
 * path. Kind 1 checks three states in priority order, while any other kind finishes with a slide.
 */
package callbacks;

import androidx.activity.OnBackPressedCallback;
import androidx.core.view.GravityCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.tornelin.diccionariodenombresbblico.Activities.MainActivity;

/**
 * Back callback of MainActivity (kind 1), AdsActivity (2) and SupportActivity (3). goBack() is
 * also what their up arrow calls. Kind 1 closes an open drawer before anything else, then goes back
 * through the fragments added to the back stack, then closes the screen; 2 and 3 close the screen
 * with the slide the other screens use.
 */
public final class BackCallback extends OnBackPressedCallback {
    public final FragmentActivity activity;
    public final int kind;

    public BackCallback(FragmentActivity activity, int kind) {
        // True enables the callback at once; nothing here disables it later.
        super(true);
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void handleOnBackPressed() {
        goBack();
    }

    public final void goBack() {
        FragmentActivity activity = this.activity;
        // Any kind other than 1 takes the finish-with-slide path below, not only 2 and 3.
        if (kind == 1) {
            MainActivity mainActivity = (MainActivity) activity;
            if (mainActivity.drawer.isDrawerOpen(GravityCompat.START)) {
                mainActivity.drawer.closeDrawer(GravityCompat.START);
                return;
            }
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            // Only transactions added with addToBackStack count, such as the credits screen;
            // drawer sections swapped without it are not returned to.
            if (fragmentManager.getBackStackEntryCount() > 0) {
                fragmentManager.popBackStack();
                return;
            }
            // Kind 1 finishes without the slide override, unlike the other kinds.
            activity.finish();
            return;
        }
        activity.finish();
        activity.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }
}
