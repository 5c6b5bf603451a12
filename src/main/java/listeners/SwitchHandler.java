/*
 * One listener class serves two switches, chosen by kind. It casts target to the screen type that
 * kind implies.
 */
package listeners;

import android.widget.CompoundButton;

import com.tornelin.diccionariodenombresbblico.Activities.MainActivity;

import app.screens.SettingsFragment;

/**
 * The dark-mode switch: kind 1 is the drawer's switch of MainActivity, 2 the switch of the
 * settings screen. It stores the setting and recreates the screen, which comes back in the other
 * theme.
 */
public final class SwitchHandler implements CompoundButton.OnCheckedChangeListener {
    public final Object target;
    public final int kind;

    public SwitchHandler(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only kind 1 takes this branch. Every other kind, not just 2, is treated as the settings
        // switch, so target must then be a SettingsFragment.
        if (kind == 1) {
            MainActivity activity = (MainActivity) target;
            // The setting is written before recreate, so the recreated screen reads the new value.
            activity.preferences.setDarkMode(isChecked);
            activity.recreate();
        } else {
            SettingsFragment fragment = (SettingsFragment) target;
            fragment.preferences.setDarkMode(isChecked);
            // The fragment recreates the activity that hosts it. requireActivity throws if the
            // fragment is not attached.
            fragment.requireActivity().recreate();
        }
    }
}
