/*
 * onInitialized has an empty body, so finishing the SDK setup sets nothing off in this class; kind
 * is only stored.
 */
package app.ads;

import com.google.android.gms.ads.InitListener;

/**
 * Listener the screens hand to MobileAds.a; kind tells which screen started the initialisation.
 * The screens request their banner straight after, so nothing waits for it.
 */
public final class AdInitCallback implements InitListener {
    public final int kind;

    public AdInitCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onInitialized() {
    }
}
