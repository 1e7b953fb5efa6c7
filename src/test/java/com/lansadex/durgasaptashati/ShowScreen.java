/*
 * Starts whichever activity the manifest's launcher intent resolves to, and in its one test prints
 * that activity's class, the page its WebView last loaded, the toolbar and drawer menu titles and
 * the class of each view in the banner frame. The other tests start the app through launch(), so
 * they all share one start-up path. setup() returns the activity created, started, resumed and
 * made visible.
 */
package com.lansadex.durgasaptashati;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Menu;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the app under Robolectric, its host here, as a launcher does, and prints what the screen
 * holds: mvn -q test -Dtest=ShowScreen
 */
@RunWith(RobolectricTestRunner.class)
public class ShowScreen {

    /** Starts the activity that the manifest names as this package's MAIN/LAUNCHER entry. */
    static ActivityController<? extends Activity> launch() throws ClassNotFoundException {
        Context context = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage returns null when no activity is declared for MAIN/LAUNCHER,
        // and the next line would then throw NullPointerException.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // The launch intent is passed on, so getIntent() in the activity returns it.
        return Robolectric.buildActivity(launcher, intent).setup();
    }

    @Test
    public void show() throws Exception {
        Activity activity = launch().get();
        WebView webView = activity.findViewById(R.id.webview);
        Toolbar toolbar = activity.findViewById(R.id.custom_toolbar);
        NavigationView drawer = activity.findViewById(R.id.nav_view);
        ViewGroup banner = activity.findViewById(R.id.bannercontener);
        System.out.println("Activity: " + activity.getClass().getName());
        System.out.println("Page: " + shadowOf(webView).getLastLoadedUrl());
        System.out.println("Toolbar menu: " + titles(toolbar.getMenu()));
        System.out.println("Drawer menu: " + titles(drawer.getMenu()));
        // Printing each child's class shows whether the banner code put an AdView in the frame.
        for (int i = 0; i < banner.getChildCount(); i++) {
            System.out.println("Banner frame: " + banner.getChildAt(i).getClass().getName());
        }
    }

    private static String titles(Menu menu) {
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < menu.size(); i++) {
            // Separates titles with ", " and puts nothing before the first; an empty menu gives an
            // empty string.
            titles.append(i == 0 ? "" : ", ").append(menu.getItem(i).getTitle());
        }
        return titles.toString();
    }
}
