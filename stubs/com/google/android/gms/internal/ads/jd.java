// Stand-in for Google Mobile Ads' rewarded ad (not served): a(...) loads one (see nc) and hands
// it to the load callback; b(...) shows it, as a toast, and grants its reward of REWARD_AMOUNT
// coins once.
package com.google.android.gms.internal.ads;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import adload.LoadCallback;

import app.ads.AdRequestHolder;

import com.google.android.gms.ads.RewardListener;

public final class jd {
    /** The fixed reward every stand-in rewarded ad grants. */
    public static final int REWARD_AMOUNT = 100;

    public final String unitId;
    private boolean shown;

    jd(String unitId) {
        this.unitId = unitId;
    }

    public static void a(Context context, String unitId, AdRequestHolder request, LoadCallback callback) {
        nc loader = new nc(context, request.request);
        loader.unitId = unitId;
        loader.f(callback);
    }

    /** Shows the ad and grants the reward; an ad that was already shown grants nothing. */
    public final void b(Activity activity, RewardListener listener) {
        if (shown) {
            return;
        }
        shown = true;
        Toast.makeText(activity, "Anuncio visto: +" + REWARD_AMOUNT, Toast.LENGTH_SHORT).show();
        listener.onRewarded(REWARD_AMOUNT);
    }
}
