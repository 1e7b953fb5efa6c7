/*
 * Checks the text size dialog and the dark mode toggle of WonderWorld, reached from its menus, and
 * that both choices persist in FontPrefs across a relaunch. Text size is an index into a
 * seven-item list that sets the WebView text zoom. Dark mode recolours the toolbar and reloads the
 * page. Once a page finishes, it injects CSS by JavaScript and reveals the page after a delay,
 * which the tests step through by idling the main looper.
 */
package com.lansadex.durgasaptashati;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class TextSizeAndDarkModeTest {

    private static void tapDrawer(WonderWorld activity, int itemId) {
        NavigationView drawer = activity.findViewById(R.id.nav_view);
        activity.onNavigationItemSelected(drawer.getMenu().findItem(itemId));
    }

    private static WebView webView(WonderWorld activity) {
        return activity.findViewById(R.id.webview);
    }

    @Test
    public void chosenTextSizeIsAppliedSavedAndRestoredAtNextStart() throws Exception {
        WonderWorld activity = (WonderWorld) ShowScreen.launch().get();
        tapDrawer(activity, R.id.action_font_size);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(7, dialog.getListView().getCount());
        // With nothing saved, index 2 is checked, which matches the default zoom of 100.
        assertEquals(2, dialog.getListView().getCheckedItemPosition());

        // The last item, index 6, gives a zoom of 164; index 2 gives 100 and index 4 gives 132.
        shadowOf(dialog.getListView()).performItemClick(6);
        assertEquals(164, webView(activity).getSettings().getTextZoom());

        // A second launch reads the same saved preferences, so a zoom of 164 there proves the
        // choice was stored.
        WonderWorld restarted = (WonderWorld) ShowScreen.launch().get();
        assertEquals(164, webView(restarted).getSettings().getTextZoom());
    }

    @Test
    public void savedIndexOutOfRangeLeavesTheZoomAsItWas() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("FontPrefs", Context.MODE_PRIVATE).edit()
                .putInt("fontSize", 7).commit();

        WonderWorld activity = (WonderWorld) ShowScreen.launch().get();
        assertEquals(100, webView(activity).getSettings().getTextZoom());
    }

    @Test
    public void darkModeSwitchesColoursAndInjectsCssAfterEachLoadUntilTurnedOff() throws Exception {
        WonderWorld activity = (WonderWorld) ShowScreen.launch().get();
        WebView webView = webView(activity);
        Toolbar toolbar = activity.findViewById(R.id.custom_toolbar);

        activity.onOptionsItemSelected(toolbar.getMenu().findItem(R.id.action_toggle_dark_mode));
        assertEquals(activity.getColor(R.color.dark_toolbar), ((ColorDrawable) toolbar.getBackground()).getColor());
        assertEquals(1, shadowOf(webView).getReloadInvocations());
        // The page is hidden while the reload runs.
        assertEquals(View.INVISIBLE, webView.getVisibility());

        shadowOf(webView).getWebViewClient().onPageFinished(webView, "file:///android_asset/index.html");
        // The font path in the evaluated script marks it as the dark mode CSS.
        assertTrue(shadowOf(webView).getLastEvaluatedJavascript().contains("css/Sanskrit_2003.ttf"));
        // Answering the script starts the delay before the page shows.
        shadowOf(webView).getLastEvaluatedJavascriptCallback().onReceiveValue(null);
        // Still hidden after 200 ms and visible after 400 ms, so the reveal delay lies between the
        // two.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(View.INVISIBLE, webView.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(View.VISIBLE, webView.getVisibility());

        tapDrawer(activity, R.id.action_font_size);
        // Dialogs opened while dark mode is on take the dark theme.
        assertEquals(R.style.DarkDialogTheme,
                ((ContextThemeWrapper) ShadowDialog.getLatestDialog().getContext()).getThemeResId());
        // A fresh launch still shows the dark toolbar, so the setting was saved.
        WonderWorld restarted = (WonderWorld) ShowScreen.launch().get();
        Toolbar restartedToolbar = restarted.findViewById(R.id.custom_toolbar);
        assertEquals(activity.getColor(R.color.dark_toolbar), ((ColorDrawable) restartedToolbar.getBackground()).getColor());

        // The drawer holds a dark mode item too; toggling it from there turns dark mode off.
        tapDrawer(activity, R.id.action_toggle_dark_mode);
        assertEquals(activity.getColor(R.color.light_toolbar), ((ColorDrawable) toolbar.getBackground()).getColor());
        assertEquals(2, shadowOf(webView).getReloadInvocations());
        shadowOf(webView).getWebViewClient().onPageFinished(webView, "file:///android_asset/index.html");
        // With dark mode off, the page shows as soon as it finishes.
        assertEquals(View.VISIBLE, webView.getVisibility());
    }
}
