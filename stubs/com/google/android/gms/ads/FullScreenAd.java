// Stand-in for the Google Mobile Ads SDK, which is not served: what its app-open and interstitial
// ads share. Nothing is fetched or drawn: show() reports the ad shown, then closed.
package com.google.android.gms.ads;

import android.app.Activity;

public abstract class FullScreenAd {
    private FullScreenContentCallback callback;

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        // With no callback set nothing happens, while the SDK still shows the ad.
        if (callback != null) {
            callback.onAdShowedFullScreenContent();
            callback.onAdDismissedFullScreenContent();
        }
    }
}
