/*
 * Checks how the launched app's WebViewClient routes links: false from shouldOverrideUrlLoading
 * leaves an asset page for the WebView to open, while true means the app has loaded the web link
 * itself.
 */
package com.lansadex.durgasaptashati;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReadTest {

    @Test
    public void inAppLinkIsLeftToTheWebViewAndWebLinkLoadsHiddenUntilFinished() throws Exception {
        WebView webView = ShowScreen.launch().get().findViewById(R.id.webview);
        WebViewClient client = shadowOf(webView).getWebViewClient();
        String webLink = "https://en.wikipedia.org/wiki/Devi_Mahatmya";

        assertFalse(client.shouldOverrideUrlLoading(webView, "file:///android_asset/pages/chapter1.html"));
        assertTrue(client.shouldOverrideUrlLoading(webView, webLink));
        assertEquals(webLink, shadowOf(webView).getLastLoadedUrl());
        // The page stays invisible while the web link loads and shows again only once
        // onPageFinished is called, which the test does by hand.
        assertEquals(View.INVISIBLE, webView.getVisibility());

        client.onPageFinished(webView, webLink);
        assertEquals(View.VISIBLE, webView.getVisibility());
    }
}
