/*
 * Checks the ad flow through the launched app. The ads are observed only through the AdManager
 * tag's log lines, which the tests count. A load answers at once, and a show reports shown and
 * then closed, so every show is followed by a new load.
 */
package com.lansadex.durgasaptashati;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /**
     * Counts exact message matches under the tag; logs build up over the whole test, so the counts
     * include what launch itself logged.
     */
    private static long logged(String message) {
        return ShadowLog.getLogsForTag("AdManager").stream().filter(log -> log.msg.equals(message)).count();
    }

    @Test
    public void interstitialShowsAtEveryThirdInAppLinkTapOnly() throws Exception {
        WebView webView = ShowScreen.launch().get().findViewById(R.id.webview);
        WebViewClient client = shadowOf(webView).getWebViewClient();

        client.shouldOverrideUrlLoading(webView, "file:///android_asset/pages/chapter1.html");
        // The web link is not counted, so after these three calls the count is two and nothing has
        // shown.
        client.shouldOverrideUrlLoading(webView, "https://en.wikipedia.org/wiki/Devi_Mahatmya");
        client.shouldOverrideUrlLoading(webView, "file:///android_asset/pages/chapter2.html");
        assertEquals(0, logged("Interstitial ad shown"));

        client.shouldOverrideUrlLoading(webView, "file:///android_asset/index.html");
        assertEquals(1, logged("Interstitial ad shown"));
        // One load at start plus one after the shown ad closes.
        assertEquals(2, logged("Interstitial ad loaded"));
    }

    @Test
    public void appOpenAdShowsOnEachResumeWithANewAdLoadedAfterIt() throws Exception {
        ActivityController<? extends Activity> controller = ShowScreen.launch();
        assertEquals(1, logged("App open ad shown"));
        // Launch loads and shows once, and closing the shown ad loads again.
        assertEquals(2, logged("App open ad loaded"));

        controller.pause().resume();
        assertEquals(2, logged("App open ad shown"));
        assertEquals(3, logged("App open ad loaded"));
    }
}
