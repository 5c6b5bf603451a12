/*
 * Routes a loaded ad into one of four AdsActivity fields, chosen by the index given at
 * construction.
 */
package listeners;

import adload.LoadCallback;

import com.google.android.gms.internal.ads.jd;
import com.tornelin.diccionariodenombresbblico.Activities.support.AdsActivity;

/**
 * Keeps the loaded rewarded ad of button index (0 to 3) in AdsActivity's matching field.
 */
public final class AdLoadCallback extends LoadCallback {
    public final AdsActivity activity;
    public final int index;

    public AdLoadCallback(AdsActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    /**
     * Each load overwrites the field, so a second load for the same index replaces the first ad.
     */
    @Override
    public final void onAdLoaded(jd ad) {
        // Any index other than 0, 1 or 2 falls to the default branch. So index 3 fills fourthAd,
        // but so would 7 or -1.
        switch (index) {
            case 0:
                activity.firstAd = ad;
                break;
            case 1:
                activity.secondAd = ad;
                break;
            case 2:
                activity.thirdAd = ad;
                break;
            default:
                activity.fourthAd = ad;
                break;
        }
    }
}
