/*
 * Builds one AdView into the container frame, sized from the screen width in dp, but only when the
 * enable_banner_ads string resource parses as true; the pause, resume and destroy methods forward
 * to that view and do nothing if loadAd never built it.
 */
package com.lansadex.durgasaptashati.AdManager;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.lansadex.durgasaptashati.R;

/**
 * An anchored adaptive banner in the given frame, as wide as the screen. Pause, resume and
 * destroy follow the activity.
 */
public class AdaptiveBannerAd {
    private final Activity activity;
    private final FrameLayout adContainerView;
    private AdView adView;

    public AdaptiveBannerAd(Activity activity, FrameLayout adContainerView) {
        this.activity = activity;
        this.adContainerView = adContainerView;
    }

    public void loadAd() {
        // parseBoolean gives true only for "true", in any case, so any other value leaves the
        // frame untouched and adView null.
        if (!Boolean.parseBoolean(activity.getString(R.string.enable_banner_ads))) {
            return;
        }
        adView = new AdView(activity);
        adView.setAdUnitId(activity.getString(R.string.apk_banner_ad_id));
        adView.setAdSize(getAdSize());
        // The frame is emptied before the new banner goes in, so a second loadAd still leaves one
        // child in the frame.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }

    private AdSize getAdSize() {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        // Converts pixels to dp, rounding down: 1080 px at density 2.625 gives 411 dp.
        int adWidth = (int) (metrics.widthPixels / metrics.density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth);
    }

    public void pauseAd() {
        if (adView != null) adView.pause();
    }

    public void resumeAd() {
        if (adView != null) adView.resume();
    }

    public void destroyAd() {
        if (adView != null) adView.destroy();
    }
}
