// Stand-in for the Google Mobile Ads SDK, which is not served: told when an ad has loaded.
package com.google.android.gms.ads;

public abstract class AdLoadCallback<AdT> {
    /**
     * This stub has no failure callback, unlike the SDK's onAdFailedToLoad.
     */
    public void onAdLoaded(AdT ad) {}
}
