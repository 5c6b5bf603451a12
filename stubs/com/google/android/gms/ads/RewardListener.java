// Stand-in for Google Mobile Ads' reward listener (not served): told the reward a shown
// rewarded ad grants.
package com.google.android.gms.ads;

public interface RewardListener {
    void onRewarded(int amount);
}
