/*
 * Drives the bookmark feature of the launched WonderWorld through its toolbar items and checks the
 * outcome in the BookmarkPrefs preferences, in toasts and in the bookmark list dialog. Adding a
 * bookmark asks the page for its title by JavaScript, and the tests answer that script themselves
 * through the WebView shadow's last callback, so an add is complete only after that reply. Entries
 * are stored as a string set, each one the title, "##" and the URL.
 */
package com.lansadex.durgasaptashati;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class BookmarksTest {
    private static final String CHAPTER_1 = "file:///android_asset/pages/chapter1.html";
    private static final String CHAPTER_2 = "file:///android_asset/pages/chapter2.html";

    private WonderWorld activity;
    private WebView webView;

    @Before
    public void start() throws Exception {
        // Each test gets a fresh activity, and Robolectric resets shared preferences between
        // tests, so each one starts with no bookmarks.
        activity = (WonderWorld) ShowScreen.launch().get();
        webView = activity.findViewById(R.id.webview);
    }

    private void tapToolbar(int itemId) {
        Toolbar toolbar = activity.findViewById(R.id.custom_toolbar);
        // Calls the handler directly with the menu item, as a tap would.
        activity.onOptionsItemSelected(toolbar.getMenu().findItem(itemId));
    }

    /** Opens the page, taps "add bookmark" and answers the title script as the page would. */
    private void addBookmark(String url, String scriptResult) {
        webView.loadUrl(url);
        tapToolbar(R.id.action_add_bookmark);
        // The reply is the JSON-encoded value that evaluateJavascript delivers, which is why
        // scriptResult keeps quotes around the title.
        shadowOf(webView).getLastEvaluatedJavascriptCallback().onReceiveValue(scriptResult);
    }

    private Set<String> saved() {
        // The empty default stands for "nothing was ever stored".
        return activity.getSharedPreferences("BookmarkPrefs", Context.MODE_PRIVATE)
                .getStringSet("bookmarkList", new HashSet<>());
    }

    private ListView openBookmarkList() {
        tapToolbar(R.id.action_view_bookmark);
        // The list is read from the latest dialog, so this call must follow the tap that opens
        // that dialog.
        return ShadowDialog.getLatestDialog().findViewById(R.id.bookmark_list_view);
    }

    private int position(ListView list, String title) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Rows are built from the adapter to read their titles, rather than taken from the
            // ListView's children.
            View row = list.getAdapter().getView(i, null, list);
            if (((TextView) row.findViewById(R.id.bookmark_title)).getText().toString().equals(title)) {
                return i;
            }
        }
        throw new AssertionError("no row " + title);
    }

    @Test
    public void addStoresThePageTitleWithItsUrlAndNamesAnEmptyTitle() {
        addBookmark(CHAPTER_1, "\"Chapter 1\"");
        // An empty JavaScript string is expected to be stored under "No Title Found".
        addBookmark(CHAPTER_2, "\"\"");

        assertEquals(Set.of("Chapter 1##" + CHAPTER_1, "No Title Found##" + CHAPTER_2), saved());
    }

    @Test
    public void addWithoutPageUrlStoresNothing() {
        // An empty page URL gets the "Invalid URL!" toast and no entry, even after the title
        // reply.
        addBookmark("", "\"Chapter 1\"");

        assertEquals("Invalid URL!", ShadowToast.getTextOfLatestToast());
        assertTrue(saved().isEmpty());
    }

    @Test
    public void viewListsTheBookmarksAndATapOpensOne() {
        addBookmark(CHAPTER_1, "\"Chapter 1\"");
        addBookmark(CHAPTER_2, "\"Chapter 2\"");
        // Moves away from chapter 2, so the last loaded URL checked below can come only from the
        // tapped row.
        webView.loadUrl("file:///android_asset/index.html");

        ListView list = openBookmarkList();
        assertEquals(2, list.getAdapter().getCount());
        // Looked up by title because a string set has no fixed order.
        shadowOf(list).performItemClick(position(list, "Chapter 2"));

        assertEquals(CHAPTER_2, shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void deleteRemovesTheBookmarkFromTheSavedSetAndTheOpenList() {
        addBookmark(CHAPTER_1, "\"Chapter 1\"");
        addBookmark(CHAPTER_2, "\"Chapter 2\"");

        ListView list = openBookmarkList();
        // The delete button is clicked on a row built from the adapter; the test expects both the
        // saved set and the open list to shrink.
        list.getAdapter().getView(position(list, "Chapter 1"), null, list).findViewById(R.id.delete_button).performClick();

        assertEquals(Set.of("Chapter 2##" + CHAPTER_2), saved());
        assertEquals(1, list.getAdapter().getCount());
    }

    @Test
    public void viewWithNoBookmarksSaysSo() {
        tapToolbar(R.id.action_view_bookmark);

        assertEquals("No bookmarks saved!", ShadowToast.getTextOfLatestToast());
    }
}
