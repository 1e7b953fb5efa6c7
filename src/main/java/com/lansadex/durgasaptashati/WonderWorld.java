/*
 * Runs a single-screen reader that shows HTML pages bundled in the app's assets inside a WebView,
 * framed by a toolbar, a navigation drawer and ad views. onCreate wires the toolbar, the drawer
 * and the WebView client, reads the saved font size and dark-mode flag, then loads the start page
 * hidden. The WebView client makes each page visible once it finishes, after injecting a dark
 * stylesheet when dark mode is on. Font size and dark mode share one preferences file. Bookmarks
 * live as "Title##URL" strings in a string set in another file, which is copied, edited and
 * written back whole on each change. The isDarkModeEnabled flag is read by the page-load,
 * back-press, exit-dialog and theming paths.
 */
package com.lansadex.durgasaptashati;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.gms.ads.AdView;
import com.google.android.material.navigation.NavigationView;
import com.lansadex.durgasaptashati.AdManager.AdManager;
import com.lansadex.durgasaptashati.AdManager.AdaptiveBannerAd;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * Acts as its own drawer item listener, so drawer clicks arrive in onNavigationItemSelected and
 * toolbar menu clicks in onOptionsItemSelected.
 */
public class WonderWorld extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    private DrawerLayout drawerLayout;
    private WebView webView;
    private static final String PREFS_NAME = "FontPrefs";
    private static final String BOOKMARK_PREFS = "BookmarkPrefs";
    private static final String BOOKMARK_LIST_KEY = "bookmarkList";
    private static final String FONT_SIZE_KEY = "fontSize";
    /**
     * Index from 0 to 6 into the zoom cases of setWebViewFontSize and the labels of
     * showFontSizeDialog. The value 2 means 100 percent and is also the fallback when nothing is
     * saved.
     */
    private int currentFontSizeIndex = 2;
    /**
     * Parsed from string resources in onCreate; Boolean.parseBoolean gives false for any text
     * other than "true", ignoring case.
     */
    private boolean enableAppOpenAds;
    private boolean enableInterstitialAds;
    private static final String DARK_MODE_KEY = "darkMode";
    /**
     * Holds the saved preference after onCreate and is flipped only by toggleDarkMode.
     */
    private boolean isDarkModeEnabled = false;
    /**
     * Lets onResume skip forcing the WebView visible on the resume right after onCreate, so the
     * first page stays hidden until onPageFinished shows it.
     */
    private boolean isFirstResume = true;
    private AdView adView;
    private FrameLayout adContainerView;
    /**
     * Set only by updateThemeColors, which onCreate calls before any menu can open a dialog that
     * reads this value.
     */
    private int dialogThemeResId;
    /**
     * Delay in milliseconds used in dark mode before revealing a styled page, before goBack and
     * before the exit dialog.
     */
    private static final int CSS_INJECTION_DELAY = 200;
    private AdaptiveBannerAd adaptiveBannerAd;
    private AdManager adManager;
    /**
     * Both colors are set by updateThemeColors and read by BookmarkAdapter.getView each time a row
     * is drawn.
     */
    private int bookmarkBackgroundColor;
    private int bookmarkTextColor;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order here matters. setupWebView installs the client before loadHtmlPage, and the
        // dark flag is read before the first load so onPageFinished sees the saved mode. The
        // WebView is hidden so only onPageFinished reveals the first page.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wonder_world);

        // === Initialize AdManager === //
        enableAppOpenAds = Boolean.parseBoolean(getString(R.string.enable_app_open_ads));
        enableInterstitialAds = Boolean.parseBoolean(getString(R.string.enable_interstitial_ads));
        adManager = new AdManager(getApplication());
        // Ads are requested only when the matching resource flag parsed above is true.
        if (enableAppOpenAds) {
            adManager.loadAppOpenAd(this);
        }
        if(enableInterstitialAds) {
            adManager.loadInterstitialAd(this);
        }

        // === Initialize Adaptive Banner Ad === //
        FrameLayout adContainerView = findViewById(R.id.bannercontener);
        // The banner is placed inside the layout's container frame and loaded at once; onPause,
        // onResume and onDestroy forward to it.
        adaptiveBannerAd = new AdaptiveBannerAd(this, adContainerView);
        adaptiveBannerAd.loadAd();

        // === Initialize WebView === //
        webView = findViewById(R.id.webview);
        // Removes the WebView database files from the app's private storage at each launch, before
        // any page loads.
        clearWebViewCache();

        // === Set up Toolbar === //
        Toolbar toolbar = findViewById(R.id.custom_toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar is not null here because setSupportActionBar has just been given the
        // toolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // === Initialize DrawerLayout & Navigation View === //
        drawerLayout = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        // The toggle draws the drawer icon on the toolbar. syncState matches the icon to the
        // drawer's current open or closed state.
        ActionBarDrawerToggle toggle =
                new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(toggle);
        toggle.syncState();

        setupWebView();
        // === Font Size Preferences === //
        SharedPreferences prefs = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        // With no saved values this falls back to index 2 (100 percent text) and light mode.
        currentFontSizeIndex = prefs.getInt(FONT_SIZE_KEY, 2);
        isDarkModeEnabled = prefs.getBoolean(DARK_MODE_KEY, false);
        setWebViewFontSize(currentFontSizeIndex);
        // Must run before any dialog opens, since it sets dialogThemeResId and the bookmark row
        // colors along with the native view colors.
        updateThemeColors();
        webView.setVisibility(View.INVISIBLE);
        loadHtmlPage(); // Load WebView Content
    }

    // === Save a Bookmark with Correct Page Title === //
    private void saveBookmark() {
        // The URL is taken before the asynchronous script runs, so the bookmark keeps the page
        // shown at the moment of the tap.
        String url = webView.getUrl();

        // The script returns the first h1's text, or else the document title. evaluateJavascript
        // delivers that result as a JSON-encoded string on the UI thread.
        webView.evaluateJavascript(
                "(function() { " +
                        "var title = document.querySelector('h1');" +
                        "return title ? title.innerText : document.title;" +
                        "})();",
                title -> {
                    // Stripping double quotes removes the JSON string quotes; for example
                    // "\"Chapter 1\"" becomes Chapter 1. An empty page title arrives as two
                    // quotes, is stripped to "" and is saved as "No Title Found".
                    String cleanTitle = title.replace("\"", ""); // Remove extra quotes
                    saveBookmarkWithTitle(cleanTitle == null || cleanTitle.isEmpty() ? "No Title Found" : cleanTitle, url);
                });
    }

// === Save Bookmark in SharedPreferences === //
    private void saveBookmarkWithTitle(String title, String url) {
        // getUrl gives null before any page has loaded, so a tap at that moment only shows the
        // toast.
        if (url == null || url.isEmpty()) {
            Toast.makeText(this, "Invalid URL!", Toast.LENGTH_SHORT).show();
            return;
        }

        SharedPreferences prefs = getSharedPreferences(BOOKMARK_PREFS, MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        // The set returned by getStringSet must not be modified, so a copy is edited and then
        // written back.
        Set<String> bookmarks = new HashSet<>(prefs.getStringSet(BOOKMARK_LIST_KEY, new HashSet<>()));
        // Because this is a set, saving the same title and URL twice keeps one entry, while the
        // same URL under a different title becomes a second entry.
        bookmarks.add(title + "##" + url); // Store as "Title##URL"

        editor.putStringSet(BOOKMARK_LIST_KEY, bookmarks);
        // apply writes to disk in the background; later reads through getSharedPreferences already
        // see the new set.
        editor.apply();

        Toast.makeText(this, "Bookmark saved: " + title, Toast.LENGTH_SHORT).show();
    }

// === Show Bookmarks Dialog with Theme Support === //
    private void showBookmarksDialog() {
        // A fresh copy is returned, so this dialog never edits the stored set directly.
        Set<String> bookmarks = getSavedBookmarks();

        if (bookmarks.isEmpty()) {
            Toast.makeText(this, "No bookmarks saved!", Toast.LENGTH_SHORT).show();
            return;
        }

        ArrayList<BookmarkItem> bookmarkList = new ArrayList<>();
        // A HashSet has no insertion order, so rows may appear in a different order from the order
        // of saving.
        for (String bookmark : bookmarks) {
            String[] parts = bookmark.split("##");
            if (parts.length == 2) {
                bookmarkList.add(new BookmarkItem(parts[0], parts[1])); // Convert to BookmarkItem
            }
        }

        // Inflate custom layout for the dialog
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_bookmarks, null);
        ListView listView = dialogView.findViewById(R.id.bookmark_list_view);

        // Use the custom adapter
        BookmarkAdapter adapter = new BookmarkAdapter(this, bookmarkList);
        listView.setAdapter(adapter);

        // Tapping a row loads its URL hidden and leaves the dialog open; onPageFinished shows the
        // page once it is ready.
        listView.setOnItemClickListener((parent, view, position, id) -> {
            BookmarkItem selectedBookmark = adapter.getItem(position);
            if (selectedBookmark != null) {
                webView.setVisibility(View.INVISIBLE); // Hide WebView before loading new content
                webView.loadUrl(selectedBookmark.url); // Load selected bookmark
            }
        });

        // Uses the theme chosen by updateThemeColors, so the dialog matches the current mode.
        AlertDialog.Builder builder = new AlertDialog.Builder(this, dialogThemeResId);
        builder.setTitle("Select a Bookmark");
        builder.setView(dialogView);
        builder.setNegativeButton("Cancel", null);
        builder.create().show();
    }

// BookmarkItem class to hold title and URL
    private class BookmarkItem {
        String title;
        String url;

        BookmarkItem(String title, String url) {
            this.title = title;
            this.url = url;
        }
    }

// BookmarkAdapter class with theme colors
    private class BookmarkAdapter extends ArrayAdapter<BookmarkItem> {

        /**
         * Passes 0 as the layout resource because getView inflates its own row layout.
         */
        public BookmarkAdapter(Context context, ArrayList<BookmarkItem> bookmarks) {
            super(context, 0, bookmarks);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled, so every call resets the text, the colors and the delete listener
            // rather than trusting the old row's state.
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.bookmark_list_item, parent, false);
            }

            BookmarkItem bookmarkItem = getItem(position);
            TextView titleView = convertView.findViewById(R.id.bookmark_title);
            ImageButton deleteButton = convertView.findViewById(R.id.delete_button);

            titleView.setText(bookmarkItem.title);

            // Apply Theme Colors
            convertView.setBackgroundColor(bookmarkBackgroundColor);
            titleView.setTextColor(bookmarkTextColor);
            // With the button unable to take focus, the ListView row still receives item clicks
            // alongside the button's own click.
            deleteButton.setFocusable(false);
            deleteButton.setFocusableInTouchMode(false);

            // Removes the entry from preferences first and then from the adapter list, which
            // refreshes the open dialog. deleteBookmark shows its own toast too.
            deleteButton.setOnClickListener(v -> {
                deleteBookmark(bookmarkItem.title, bookmarkItem.url);
                remove(bookmarkItem);
                notifyDataSetChanged();
                Toast.makeText(getContext(), "Bookmark deleted!", Toast.LENGTH_SHORT).show();
            });

            return convertView;
        }
    }

    // === Retrieve Saved Bookmarks === //
    private Set<String> getSavedBookmarks() {
        // Returns a mutable copy, or an empty set when nothing has been stored.
        SharedPreferences prefs = getSharedPreferences(BOOKMARK_PREFS, MODE_PRIVATE);
        return new HashSet<>(prefs.getStringSet(BOOKMARK_LIST_KEY, new HashSet<>()));
    }

    // === Delete a Bookmark === //
    private void deleteBookmark(String title, String url) {
        // Rebuilds the same "Title##URL" key used when saving, so only an exact match of both
        // parts is removed.
        SharedPreferences prefs = getSharedPreferences(BOOKMARK_PREFS, MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        Set<String> bookmarks = new HashSet<>(prefs.getStringSet(BOOKMARK_LIST_KEY, new HashSet<>()));

        String bookmarkToRemove = title + "##" + url;
        if (bookmarks.contains(bookmarkToRemove)) {
            bookmarks.remove(bookmarkToRemove);
            editor.putStringSet(BOOKMARK_LIST_KEY, bookmarks);
            editor.apply();
            Toast.makeText(this, "Bookmark deleted!", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, "Bookmark not found!", Toast.LENGTH_SHORT).show();
        }
    }

    // === Set Up WebView === //
    @SuppressLint("SetJavaScriptEnabled")
    private void setupWebView() {
        WebSettings webSettings = webView.getSettings();
        // JavaScript is needed for the title lookup in saveBookmark and for the dark stylesheet
        // injection.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        // Pinch zoom stays available while the on-screen zoom buttons are hidden.
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // DOM storage lets loaded pages use localStorage and sessionStorage.
        webSettings.setDomStorageEnabled(true);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Web links are loaded in this same WebView, hidden until onPageFinished shows
                // them. Returning true means the load is handled here. Any other scheme returns
                // false so the WebView loads it itself, hidden in dark mode too, and only those
                // clicks are counted toward the interstitial ad.
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    view.setVisibility(View.INVISIBLE);
                    view.loadUrl(url);
                    return true;
                }
                if (isDarkModeEnabled) {
                    view.setVisibility(View.INVISIBLE);
                }
                if(enableInterstitialAds) {
                    adManager.trackClickAndShowInterstitial(WonderWorld.this);
                }
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // In dark mode the page stays hidden through the injection, the 200 ms wait inside
                // injectDarkModeCSS and the 200 ms posted here, about 400 ms in all, so it appears
                // only after the dark styles apply.
                if (isDarkModeEnabled) {
                    injectDarkModeCSS(() -> {
                        view.postDelayed(() -> view.setVisibility(View.VISIBLE), CSS_INJECTION_DELAY);
                    });
                } else {
                    view.setVisibility(View.VISIBLE);
                }
                super.onPageFinished(view, url);
            }
        });

        // A default chrome client, with no custom handling of page dialogs or progress.
        webView.setWebChromeClient(new WebChromeClient());
    }

    private void loadHtmlPage() {
        // The start page from the assets folder. The home drawer item and the exit dialog's no
        // button load the same URL inline.
        String url = "file:///android_asset/index.html";
        webView.loadUrl(url);
    }

    // === Handle Back Navigation === //
    @Override
    public void onBackPressed() {
        // Back is handled in priority order: close the drawer, then go back in WebView history,
        // then offer the exit dialog.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else if (webView.canGoBack()) {
            // In dark mode the page is hidden 200 ms before goBack. The previous page finishes
            // again, so onPageFinished re-injects the styles and shows it.
            if (isDarkModeEnabled) {
                webView.setVisibility(View.INVISIBLE);
                webView.postDelayed(() -> webView.goBack(), CSS_INJECTION_DELAY);
            } else {
                webView.goBack();
            }
        } else {
            // The exit dialog then sits over a hidden WebView. The dialog's cancel listener or its
            // no button brings the page back.
            if (isDarkModeEnabled) {
                webView.setVisibility(View.INVISIBLE);
                // Delay showing the dialog until the screen is clean
                webView.postDelayed(() -> showExitDialog(), CSS_INJECTION_DELAY);
            } else {
                showExitDialog();
            }
        }
    }

    private void showExitDialog() {
        // Picks its own style from the dark flag instead of dialogThemeResId, since it needs the
        // transparent variants.
        int themeResId = isDarkModeEnabled ? R.style.DarkTransparentDialog : R.style.TransparentDialog;

        // Creating the Builder first to configure it before creating the dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(this, themeResId);
        // Inflated with no parent because the dialog supplies its own container through setView.
        View dialogView = getLayoutInflater().inflate(R.layout.exit_dialog, null);
        builder.setView(dialogView);

        AlertDialog dialog = builder.create();

        // Set transparent background BEFORE showing the dialog
        if (dialog.getWindow() != null) {
            // The transparent window lets only the shape drawn by the inflated layout show.
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }

        // Set individual button click listeners
        dialogView.findViewById(R.id.btn_more_apps).setOnClickListener(v -> {
            // The share, rate and more-apps buttons each start their action and then dismiss the
            // dialog.
            openMoreApps();
            dialog.dismiss();
        });

        dialogView.findViewById(R.id.btn_share).setOnClickListener(v -> {
            shareApp();
            dialog.dismiss();
        });

        dialogView.findViewById(R.id.btn_rate_us).setOnClickListener(v -> {
            rateApp();
            dialog.dismiss();
        });

        dialogView.findViewById(R.id.btn_no).setOnClickListener(v -> {
            dialog.dismiss();
            // The WebView was hidden before this dialog in dark mode, so reloading the start page
            // lets onPageFinished show it again. clearHistory runs once now and once after 500 ms,
            // when the new page has loaded, so back from the start page leads to the exit dialog.
            // In light mode the current page stays as it was.
            if (isDarkModeEnabled) {
                webView.loadUrl("file:///android_asset/index.html");
                webView.clearHistory();
                webView.postDelayed(() -> webView.clearHistory(), 500);
            }
        });

        dialogView.findViewById(R.id.btn_yes).setOnClickListener(v -> {
            // Ends the activity; onDestroy then releases the banner and the WebView.
            finish();
        });

        // The back key or a tap outside cancels the dialog and shows the page hidden in dark mode.
        dialog.setOnCancelListener(d -> webView.setVisibility(View.VISIBLE));

        dialog.show();
    }

    // === Handle Toolbar Menu Clicks === //
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // The switch covers the home icon, the two bookmark actions and the dark-mode toggle;
        // anything else goes to the superclass.
        switch (itemId) {
            case android.R.id.home:
                // Tapping the home icon toggles the drawer, opening it when closed and closing it
                // when open.
                if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
                    drawerLayout.closeDrawer(GravityCompat.START);
                } else {
                    drawerLayout.openDrawer(GravityCompat.START);
                }
                return true;

            case R.id.action_add_bookmark:
                saveBookmark(); // Add bookmark
                return true;

            case R.id.action_view_bookmark:
                showBookmarksDialog(); // Show bookmarks
                return true;
            case R.id.action_toggle_dark_mode:
                toggleDarkMode();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // The WebView is hidden for every item first. Items that load a page rely on
        // onPageFinished to show it, toggleDarkMode reloads it, the font dialog and a failed
        // rateApp show it directly, and onResume shows it after another activity returns.
        webView.setVisibility(View.INVISIBLE);
        int itemId = item.getItemId();
        // Uses the same two-step clearHistory as the exit dialog's no button, so back from home
        // leads to the exit dialog.
        if (itemId == R.id.nav_home) {
            // Reset WebView and load initial URL
            webView.setVisibility(View.INVISIBLE);
            String initialUrl = "file:///android_asset/index.html";
            webView.loadUrl(initialUrl);

            // Clear history to prevent navigation back to previous pages
            webView.clearHistory();

            // Clear the WebView history after a short delay to allow the page to load
            webView.postDelayed(() -> {
                webView.clearHistory();
            }, 500);

        } else if (itemId == R.id.nav_more_apps) {
            openMoreApps();
        } else if (itemId == R.id.nav_rate_us) {
            rateApp();
        } else if (itemId == R.id.nav_share_it) {
            shareApp();
        } else if (itemId == R.id.nav_privacy) {
            openPrivacyPolicy();
        } else if (itemId == R.id.action_font_size) {
            showFontSizeDialog();
        } else if (itemId == R.id.action_toggle_dark_mode) {
            toggleDarkMode();
        } else {
            Toast.makeText(this, "Unknown option", Toast.LENGTH_SHORT).show();
        }

        // The drawer closes after any item, unknown ones included, and the event always counts as
        // handled.
        drawerLayout.closeDrawer(GravityCompat.START);
        return true;
    }

    // === More Actions === //
    private void openMoreApps() {
        // Sends an https VIEW intent to whichever installed app handles it.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Wonderworld+app")));
    }

    private void shareApp() {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        // The text carries this app's own package name, so the shared link points to this app's
        // listing.
        shareIntent.putExtra(Intent.EXTRA_TEXT, "Check out this amazing app: https://play.google.com/store/apps/details?id=" + getPackageName());
        // A chooser lets the user pick the target app on each share.
        startActivity(Intent.createChooser(shareIntent, "Share App"));
    }

    private void rateApp() {
        // The market: scheme needs an app that can handle it. If none is installed, a toast says so
        // and the page hidden by the drawer or exit dialog shows again, as no onResume follows.
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "No app found to open the store!", Toast.LENGTH_SHORT).show();
            webView.setVisibility(View.VISIBLE);
        }
    }

     private void openPrivacyPolicy() {
        // Hidden until onPageFinished reveals the page, and styled for dark mode there if needed.
        webView.setVisibility(View.INVISIBLE);
        String url = "file:///android_asset/privacy_policy.html";
        webView.loadUrl(url);
     }

    // === Font Size Adjustment === //
    private void setWebViewFontSize(int index) {
        // Maps the index to a text zoom percentage. For example index 4 sets 132, so text draws at
        // 1.32 times its size. An index outside 0 to 6 leaves the zoom unchanged.
        WebSettings webSettings = webView.getSettings();

        switch (index) {
            case 0: webSettings.setTextZoom(80); break;    // Smallest (80%)
            case 1: webSettings.setTextZoom(90); break;    // Smaller (90%)
            case 2: webSettings.setTextZoom(100); break;   // Normal (100%)
            case 3: webSettings.setTextZoom(118); break;   // Large (118%)
            case 4: webSettings.setTextZoom(132); break;   // Larger (132%)
            case 5: webSettings.setTextZoom(148); break;   // Largest (148%)
            case 6: webSettings.setTextZoom(164); break;   // Extra Largest (164%)
            default: break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the toolbar actions that onOptionsItemSelected handles.
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return true;
    }

    private void showFontSizeDialog() {
        // The label order must match the cases in setWebViewFontSize, because position i in this
        // array selects case i.
        final String[] sizes = {"SMALLEST", "SMALLER", "NORMAL", "LARGE", "LARGER", "LARGEST", "EX_LARGEST"};
        AlertDialog.Builder builder = new AlertDialog.Builder(this, dialogThemeResId);
        builder.setTitle("Select Font Size");

        // The current index is pre-checked. Picking a size applies it, saves it and closes the
        // dialog at once, with no confirm button.
        builder.setSingleChoiceItems(sizes, currentFontSizeIndex, (dialog, which) -> {
            currentFontSizeIndex = which;
            setWebViewFontSize(currentFontSizeIndex);

            // Save the selected font size
            SharedPreferences prefs = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
            prefs.edit().putInt(FONT_SIZE_KEY, currentFontSizeIndex).apply();

            dialog.dismiss();
        });

        builder.setNegativeButton("Cancel", null);
        builder.show();

        // Ensure WebView is visible behind the dialog
        if (webView.getVisibility() != View.VISIBLE) {
            webView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPause() {
        // The banner is paused before the superclass pause.
        if (adaptiveBannerAd != null) adaptiveBannerAd.pauseAd();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resume the ad when the activity comes back
        if (adaptiveBannerAd != null) adaptiveBannerAd.resumeAd();
        // === Show App Open Ad === //
        if (enableAppOpenAds) {
            adManager.showAppOpenAd(this);
        }
        //  Ensure WebView is visible after returning from background. The first resume follows
        //  onCreate, whose first page is shown by onPageFinished.
        if (webView.getVisibility() != View.VISIBLE && !isFirstResume) {
            webView.setVisibility(View.VISIBLE);
        }
        // Cleared after the check, so every later resume forces the WebView visible, for example
        // after returning from the store or the share chooser.
        isFirstResume = false;
    }

    private void clearWebViewCache() {
        // deleteDatabase removes the named database files from the app's private storage and has
        // no effect when a file is absent.
        getApplicationContext().deleteDatabase("webview.db");
        getApplicationContext().deleteDatabase("webviewCache.db");
        getCacheDir().deleteOnExit();
    }

    @Override
    public void onDestroy() {
        // The banner and the WebView are released before the superclass call. clearCache(true)
        // also drops cached files on disk, and the WebView must not be used after destroy.
        if (adaptiveBannerAd != null) adaptiveBannerAd.destroyAd();
        if (webView != null) {
            webView.clearCache(true);
            webView.destroy();
        }
        super.onDestroy();
    }

    private void injectDarkModeCSS(Runnable onComplete) {
        // Forces dark colors with !important so they override the page's own rules. It also
        // declares a font whose file path is relative to the page's URL.
        String darkModeCSS =
                "html, body, div, section, header, footer, article, main {" +
                        "   background-color: #000000 !important;" +
                        "   color: #e0e0e0 !important;" +
                        "}" +
                        "body {" +
                        "   background: #000000 !important;" +
                        "   color: #e0e0e0 !important;" +
                        "   background-image: none !important;" +
                        "}" +
                        ".menu {" +
                        "   background: #1a1a1a !important;" +
                        "   box-shadow: none !important;" +
                        "}" +
                        ".menu-heading, .menu-title, .menu-item, .menu-item-title, .menu-item-subtitle {" +
                        "   color: #e0e0e0 !important;" +
                        "}" +
                        ".menu-item {" +
                        "   background: #010101 !important;" +
                        "   box-shadow: none !important;" +
                        "}" +
                        ".menu-item:hover {" +
                        "   background: #1D1D1D !important;" +
                        "}" +
                        ".menu-item-icon {" +
                        "   background: #555555 !important;" +
                        "   color: #e0e0e0 !important;" +
                        "}" +
                        "a { color: #bb86fc !important; }" +
                        "img { filter: brightness(0.8) contrast(1.2) !important; }" +
                        // Embed custom font
                        "@font-face {" +
                        "   font-family: 'Sanskrit2003';" +
                        "   src: url('../css/Sanskrit_2003.ttf') format('truetype');" +
                        "   font-weight: normal;" +
                        "   font-style: normal;" +
                        "}" +
                        // Apply custom font
                        "h1, h2, h3, h4, p, .sam, .anu, .anu1, .anu2, .end, .pre, .nex, .top {" +
                        "   font-family: 'Sanskrit2003' !important;" +
                        "   color: #e0e0e0 !important;" +
                        "}" +
                        "#wrapper, #leftcolumn, #rightcolumn, table {" +
                        "   background-color: #000000 !important;" +
                        "   color: #e0e0e0 !important;" +
                        "}" +
                        "a, .adLinks a {" +
                        "   color: #bb86fc !important;" +
                        "}" +
                        ".go-to-top {" +
                        "   background-color: #000300 !important;" +
                        "   color: white !important;" +
                        "   box-shadow: 0 4px 10px rgba(0, 0, 0, 0.3) !important;" +
                        "}" +
                        ".go-to-top:hover {" +
                        "   background-color: #45a049 !important;" +
                        "   transform: translateY(-5px) !important;" +
                        "   box-shadow: 0 8px 20px rgba(0, 0, 0, 0.4) !important;" +
                        "}" +
                        "@media (max-width: 600px) {" +
                        "   .go-to-top {" +
                        "       width: 35px !important;" +
                        "       height: 35px !important;" +
                        "       font-size: 20px !important;" +
                        "   }" +
                        "}" +
                        "body {" +
                        "   background: #000000 !important;" +
                        "   color: #e0e0e0 !important;" +
                        "   background-image: none !important;" +
                        "}" +
                        ".menu-title {" +
                        "   color: #e0e0e0 !important;" +
                        "   text-shadow: none !important;" +
                        "}" +
                        ".adLinks ul li a {" +
                        "   background: #1a1a1a !important;" +
                        "   color: #bb86fc !important;" +
                        "   box-shadow: none !important;" +
                        "   text-decoration: none !important;" +
                        "}" +
                        ".adLinks ul li a:hover {" +
                        "   background: #1D1D1D !important;" +
                        "   box-shadow: none !important;" +
                        "}" +
                        "footer {" +
                        "   color: #e0e0e0 !important;" +
                        "}" +
                        "footer a {" +
                        "   color: #bb86fc !important;" +
                        "}";

        // The CSS is pasted into a single-quoted JavaScript string, so each single quote is
        // escaped; for example 'Sanskrit2003' becomes \'Sanskrit2003\'.
        String safeCSS = darkModeCSS.replace("'", "\\'");

        // Appends a new style element to the first head element. The style disappears on
        // navigation, which is why onPageFinished injects it again for each page.
        String jsCode = "javascript:(function() {" +
                "var style = document.createElement('style');" +
                "style.type = 'text/css';" +
                "style.innerHTML = '" + safeCSS + "';" +
                "document.getElementsByTagName('head')[0].appendChild(style);" +
                "})()";

        // The callback runs after the script executes, and onComplete is posted a further 200 ms
        // later.
        webView.evaluateJavascript(jsCode, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                if (onComplete != null) {
                    webView.postDelayed(onComplete, CSS_INJECTION_DELAY);
                }
            }
        });
    }

    private void toggleDarkMode() {
        // Flips the flag, saves it, recolors the native views and reloads the page hidden. The
        // reload rebuilds the page, so the old injected style is dropped and onPageFinished
        // injects the new one or shows the page plain.
        isDarkModeEnabled = !isDarkModeEnabled;

        // === Save dark mode preference === //
        SharedPreferences prefs = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        prefs.edit().putBoolean(DARK_MODE_KEY, isDarkModeEnabled).apply();

        updateThemeColors();

        webView.setVisibility(View.INVISIBLE);
        webView.reload();
    }

    // === Update Theme Colors === //
    private void updateThemeColors() {
        // Views are looked up again on each call. Only native views change here; page content is
        // styled by injectDarkModeCSS.
        Toolbar toolbar = findViewById(R.id.custom_toolbar);
        NavigationView navigationView = findViewById(R.id.nav_view);
        View rootLayout = findViewById(android.R.id.content);

        if (isDarkModeEnabled) {
            // === Toolbar === //
            toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.dark_toolbar));

            // === Navigation Drawer === //
            navigationView.setBackgroundColor(ContextCompat.getColor(this, R.color.dark_drawer)); // Main Drawer
            // getHeaderView gives null when the drawer has no header, so the header color is
            // skipped in that case.
            View headerView = navigationView.getHeaderView(0); // Drawer Header Section
            if (headerView != null) {
                headerView.setBackgroundColor(ContextCompat.getColor(this, R.color.dark_drawer_header));
            }
            navigationView.setItemIconTintList(ContextCompat.getColorStateList(this, R.color.dark_drawer_icon));
            // The same color list tints both the item icons and the item text.
            navigationView.setItemTextColor(ContextCompat.getColorStateList(this, R.color.dark_drawer_icon));

            rootLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.dark_background_gray));

            //Dialog Theme
            dialogThemeResId = R.style.DarkDialogTheme;
            // === Bookmark Colors === //
            bookmarkBackgroundColor = ContextCompat.getColor(this, R.color.dark_bookmark_background);
            bookmarkTextColor = ContextCompat.getColor(this, R.color.dark_bookmark_text);

        } else {
            // === Toolbar === //
            toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.light_toolbar));

            // === Navigation Drawer === //
            navigationView.setBackgroundColor(ContextCompat.getColor(this, R.color.light_drawer)); // Main Drawer
            View headerView = navigationView.getHeaderView(0); // Drawer Header Section
            if (headerView != null) {
                headerView.setBackgroundColor(ContextCompat.getColor(this, R.color.light_drawer_header));
            }
            navigationView.setItemIconTintList(ContextCompat.getColorStateList(this, R.color.light_drawer_icon));
            navigationView.setItemTextColor(ContextCompat.getColorStateList(this, R.color.light_drawer_icon));

            rootLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.light_background));

            //Dialog Theme
            dialogThemeResId = R.style.LightDialogTheme;
            // === Bookmark Colors === //
            bookmarkBackgroundColor = ContextCompat.getColor(this, R.color.light_bookmark_background);
            bookmarkTextColor = ContextCompat.getColor(this, R.color.light_bookmark_text);
        }
    }
}
