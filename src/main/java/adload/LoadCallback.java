/*
 * Abstract, so each caller supplies its own reaction to a finished load.
 */
package adload;

import com.google.android.gms.internal.ads.jd;

/**
 * Told the rewarded ad once it has loaded (jd.a, MultiAdapter.loadAd).
 */
public abstract class LoadCallback {
    public abstract void onAdLoaded(jd ad);
}
