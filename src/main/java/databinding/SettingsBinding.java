/*
 * Keeps the settings screen's root, its about section and the night switch, plus an int kind, all
 * final and set once by the constructor.
 */
package databinding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;

/**
 * Views of the settings screen looked up by id. The last argument is the binding's kind; the
 * settings screen passes 0.
 */
public final class SettingsBinding {
    public final FrameLayout root;
    public final LinearLayout aboutAppSection;
    public final SwitchCompat buttonNight;
    /**
     * Stored exactly as given; nothing in this class reads or checks it, so any int is accepted.
     */
    public final int kind;

    public SettingsBinding(FrameLayout root, LinearLayout aboutAppSection, SwitchCompat buttonNight, int kind) {
        this.root = root;
        this.aboutAppSection = aboutAppSection;
        this.buttonNight = buttonNight;
        this.kind = kind;
    }
}
