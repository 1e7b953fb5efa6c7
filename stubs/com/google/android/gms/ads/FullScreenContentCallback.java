// Stand-in for the Google Mobile Ads SDK, which is not served: told when a full-screen ad is shown
// and when it is closed.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdShowedFullScreenContent() {}

    /**
     * Has no failed-to-show, impression or click callbacks, unlike the SDK.
     */
    public void onAdDismissedFullScreenContent() {}
}
