/*
 * Checks the drawer items and the back key of the launched WonderWorld. Drawer taps call
 * onNavigationItemSelected directly, started activities are read one per nextStarted call from the
 * activity shadow's queue, and page loads are read from the WebView shadow. Back is followed
 * through its cases: an open drawer closes, a page with history goes back, and otherwise an exit
 * dialog opens. In dark mode the back action and the dialog wait, and the tests advance that wait
 * by idling the main looper.
 */
package com.lansadex.durgasaptashati;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class NavigationTest {
    private static final String HOME = "file:///android_asset/index.html";
    /**
     * The developer page opened both by the more-apps drawer item and by the exit dialog's
     * more-apps button.
     */
    private static final String STORE_PAGE = "https://play.google.com/store/apps/developer?id=Wonderworld+app";

    private WonderWorld activity;
    private WebView webView;

    private void start() throws Exception {
        activity = (WonderWorld) ShowScreen.launch().get();
        webView = activity.findViewById(R.id.webview);
    }

    private void tapDrawer(int itemId) {
        NavigationView drawer = activity.findViewById(R.id.nav_view);
        activity.onNavigationItemSelected(drawer.getMenu().findItem(itemId));
    }

    private Intent nextStarted() {
        // Each call takes the oldest started intent off the queue, so the calls must follow the
        // taps in the same order.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void homeLoadsIndexAndClearsHistory() throws Exception {
        start();
        // A chapter is loaded first, so the home item has a different page to replace and history
        // to clear.
        webView.loadUrl("file:///android_asset/pages/chapter1.html");
        tapDrawer(R.id.nav_home);

        assertEquals(HOME, shadowOf(webView).getLastLoadedUrl());
        assertTrue(shadowOf(webView).wasClearHistoryCalled());
    }

    @Test
    public void moreAppsRateAndShareOpenTheStore() throws Exception {
        start();
        tapDrawer(R.id.nav_more_apps);
        assertEquals(STORE_PAGE, nextStarted().getDataString());

        tapDrawer(R.id.nav_rate_us);
        assertEquals("market://details?id=com.lansadex.durgasaptashati", nextStarted().getDataString());

        tapDrawer(R.id.nav_share_it);
        Intent chooser = nextStarted();
        // The chooser carries the share intent in EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.lansadex.durgasaptashati"));

        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true); // no app takes market: links
        // Robolectric now throws ActivityNotFoundException for the market intent; the test expects
        // a toast in place of a crash and the page still visible.
        tapDrawer(R.id.nav_rate_us);
        assertEquals("No app found to open the store!", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, webView.getVisibility());
    }

    @Test
    public void privacyPolicyLoadsItsPage() throws Exception {
        start();
        tapDrawer(R.id.nav_privacy);

        assertEquals("file:///android_asset/privacy_policy.html", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void backClosesTheDrawerThenGoesBackThenOpensTheExitDialog() throws Exception {
        start();
        DrawerLayout drawerLayout = activity.findViewById(R.id.drawer_layout);
        // Opened without animation, then idled so the drawer counts as open before back is
        // pressed.
        drawerLayout.openDrawer(GravityCompat.START, false);
        shadowOf(Looper.getMainLooper()).idle();
        // History exists, yet the first back must only close the drawer, which the zero goBack
        // count below checks.
        shadowOf(webView).setCanGoBack(true);
        activity.onBackPressed();
        // A second of looper time lets the closing slide run past its length.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        drawerLayout.computeScroll(); // the frame drawn once the closing slide is over
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(drawerLayout.isDrawerOpen(GravityCompat.START));
        assertEquals(0, shadowOf(webView).getGoBackInvocations());

        activity.onBackPressed();
        assertEquals(1, shadowOf(webView).getGoBackInvocations());

        // With no history, back opens the exit dialog.
        shadowOf(webView).setCanGoBack(false);
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_more_apps).performClick();
        assertEquals(STORE_PAGE, nextStarted().getDataString());
        // The button both starts the store page and closes the dialog.
        assertFalse(dialog.isShowing());

        activity.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void inDarkModeBackWaitsNoOnTheExitDialogReloadsHomeAndCancelShowsThePage() throws Exception {
        // commit writes synchronously, so dark mode is saved before the activity starts and reads
        // it.
        RuntimeEnvironment.getApplication().getSharedPreferences("FontPrefs", Context.MODE_PRIVATE).edit()
                .putBoolean("darkMode", true).commit();
        start();
        shadowOf(webView).setCanGoBack(true);
        activity.onBackPressed();
        assertEquals(0, shadowOf(webView).getGoBackInvocations());
        // In dark mode, goBack is not called at once but is called within 200 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(1, shadowOf(webView).getGoBackInvocations());

        shadowOf(webView).setCanGoBack(false);
        webView.loadUrl("file:///android_asset/pages/chapter1.html");
        activity.onBackPressed();
        // The exit dialog is delayed too, so no dialog exists yet in this test.
        assertNull(ShadowDialog.getLatestDialog());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // btn_no keeps the activity open, closes the dialog and loads home with history cleared.
        dialog.findViewById(R.id.btn_no).performClick();

        assertFalse(dialog.isShowing());
        assertEquals(HOME, shadowOf(webView).getLastLoadedUrl());
        assertTrue(shadowOf(webView).wasClearHistoryCalled());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        ShadowDialog.getLatestDialog().cancel(); // the back key or a tap outside the dialog
        shadowOf(Looper.getMainLooper()).idle();
        // Cancelling the dialog must leave the page visible.
        assertEquals(View.VISIBLE, webView.getVisibility());
    }
}
