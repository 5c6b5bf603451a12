/*
 * A process-wide instance of kind 0 sits beside the per-request instances, and every Flags lookup
 * returns the flag's defaultValue unchanged.
 */
package app.ads;

import com.google.android.gms.internal.ads.S7;

/**
 * Settings an ad request is built from (kind: the number the screens build it with, 17), and,
 * through the shared instance, the ad flags that MultiAdapter.loadAd reads.
 */
public final class AdConfig {
    /**
     * Created when the class initialises, so all readers share this one Flags object.
     */
    public static final AdConfig instance = new AdConfig(0);

    public final int kind;
    public final Flags flags = new Flags();

    public AdConfig(int kind) {
        this.kind = kind;
    }

    /** The ad flags; nothing overrides one, so each reads as its default. */
    public static final class Flags {
        public final Object read(S7 flag) {
            return flag.defaultValue;
        }
    }
}
