// Stand-in for Google Mobile Ads' initialisation listener (not served): told once MobileAds.a
// has initialised the SDK.
package com.google.android.gms.ads;

public interface InitListener {
    void onInitialized();
}
