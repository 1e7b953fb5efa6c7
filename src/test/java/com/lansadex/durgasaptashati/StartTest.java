/*
 * Checks the first screen after launch: the index asset page, the toolbar's bookmark item and
 * drawer toggle, an AdView as the banner frame's only child, and the reading preferences. Values
 * written to FontPrefs before launch must be applied during start-up, which the WebView text zoom
 * and the toolbar colour show.
 */
package com.lansadex.durgasaptashati;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherShowsHomePageUnderToolbarWithDrawerToggleAndBanner() throws Exception {
        WonderWorld activity = (WonderWorld) ShowScreen.launch().get();
        WebView webView = activity.findViewById(R.id.webview);
        Toolbar toolbar = activity.findViewById(R.id.custom_toolbar);
        FrameLayout banner = activity.findViewById(R.id.bannercontener);

        assertEquals("file:///android_asset/index.html", shadowOf(webView).getLastLoadedUrl());
        assertNotNull(toolbar.getMenu().findItem(R.id.action_add_bookmark));
        assertNotNull(toolbar.getNavigationIcon());
        // Exactly one child, so the banner frame holds nothing besides the AdView.
        assertEquals(1, banner.getChildCount());
        assertTrue(banner.getChildAt(0) instanceof AdView);
        // With nothing saved, the zoom stays at the WebView default of 100 percent.
        assertEquals(100, webView.getSettings().getTextZoom());
        assertEquals(activity.getColor(R.color.light_toolbar), ((ColorDrawable) toolbar.getBackground()).getColor());
    }

    @Test
    public void savedTextSizeAndDarkModeAreAppliedAtStart() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("FontPrefs", Context.MODE_PRIVATE).edit()
                .putInt("fontSize", 4).putBoolean("darkMode", true).commit();

        WonderWorld activity = (WonderWorld) ShowScreen.launch().get();
        WebView webView = activity.findViewById(R.id.webview);
        Toolbar toolbar = activity.findViewById(R.id.custom_toolbar);

        // A saved size index of 4 gives a text zoom of 132.
        assertEquals(132, webView.getSettings().getTextZoom());
        assertEquals(activity.getColor(R.color.dark_toolbar), ((ColorDrawable) toolbar.getBackground()).getColor());
    }
}
