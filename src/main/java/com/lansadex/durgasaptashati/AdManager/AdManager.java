/*
 * Keeps one app-open ad and one interstitial in fields that the SDK's load callbacks fill and that
 * are cleared when the shown ad closes, after which a fresh load starts with the same activity.
 * The show methods only show what an earlier load has delivered, so a load call must come first,
 * and a call with nothing loaded returns silently without queueing. isShowingAd and clickCount are
 * the state shared across calls that decide whether a show goes ahead.
 */
package com.lansadex.durgasaptashati.AdManager;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.lansadex.durgasaptashati.R;

/**
 * Loads and shows the full-screen ads: an app-open ad shown on resume, and an interstitial shown
 * at every CLICKS_PER_INTERSTITIAL-th counted link tap. The next ad of a kind is loaded once the
 * shown one closes.
 */
public class AdManager {
    private static final String TAG = "AdManager";
    private static final int CLICKS_PER_INTERSTITIAL = 3;

    private final Application application;
    private AppOpenAd appOpenAd;
    private InterstitialAd interstitialAd;
    private boolean isShowingAd = false;
    /**
     * Never reset, so the count runs on across every page handled by this instance.
     */
    private int clickCount = 0;

    public AdManager(Application application) {
        this.application = application;
    }

    public void loadAppOpenAd(Activity activity) {
        // The unit id comes from string resources, and the ad reaches appOpenAd only through
        // onAdLoaded, so a show called before that callback finds null and returns.
        AppOpenAd.load(application, application.getString(R.string.APP_OPEN_AD), new AdRequest.Builder().build(),
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        appOpenAd = ad;
                        Log.d(TAG, "App open ad loaded");
                    }
                });
    }

    // === Show the loaded app-open ad, none while one is showing === //
    public void showAppOpenAd(Activity activity) {
        // Returns without showing when an app-open ad is already on screen or none has loaded yet.
        if (isShowingAd || appOpenAd == null) {
            return;
        }
        appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                isShowingAd = true;
                Log.d(TAG, "App open ad shown");
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                // The flag and the spent ad are cleared before the next load starts, so a later
                // showAppOpenAd waits for that load's onAdLoaded.
                isShowingAd = false;
                appOpenAd = null;
                loadAppOpenAd(activity);
            }
        });
        appOpenAd.show(activity);
    }

    public void loadInterstitialAd(Activity activity) {
        InterstitialAd.load(application, application.getString(R.string.INTERSTITIAL_AD), new AdRequest.Builder().build(),
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        interstitialAd = ad;
                        Log.d(TAG, "Interstitial ad loaded");
                    }
                });
    }

    // === Count a link tap; every Nth shows the loaded interstitial === //
    public void trackClickAndShowInterstitial(Activity activity) {
        clickCount++;
        // Every counted tap increments the count, shown or not: taps 3, 6 and 9 pass the modulo
        // test, and if no interstitial is loaded at tap 3 that chance is lost and the next try is
        // at tap 6.
        if (clickCount % CLICKS_PER_INTERSTITIAL != 0 || interstitialAd == null) {
            return;
        }
        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                Log.d(TAG, "Interstitial ad shown");
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                // The shown ad is dropped and a new one requested, so the next qualifying tap
                // shows only if that load has finished.
                interstitialAd = null;
                loadInterstitialAd(activity);
            }
        });
        interstitialAd.show(activity);
    }
}
