/*
 * Robolectric tests of the home screen: the topic list, the toolbar and drawer, each drawer menu
 * action, the topic pages and the back button. Before each test, MainActivity is built through its
 * full lifecycle and its drawer and list are looked up. Helpers settle the drawer's slide and pick
 * a menu item, returning the intent that item started.
 */
package com.miterix.sanskritsahityeritihas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.webkit.WebView;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.mopub.mobileads.MoPubView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * NAMES and PAGES run in list order: row i shows NAMES[i] and opens the page PAGES[i]. With 15
     * entries each, the last row, 14, is byakaran.
     */
    private static final int[] NAMES = {R.string.bed, R.string.brahman, R.string.aranyak,
            R.string.upanishad, R.string.ramayan_o_mahabharat, R.string.puran, R.string.mahakabya,
            R.string.drishyakabya, R.string.gitikabya, R.string.gadyakabya, R.string.champukabya,
            R.string.galposahitya, R.string.darshan, R.string.alankarshastra, R.string.byakaran};
    private static final String[] PAGES = {"bed", "brahman", "aranyak", "upanishad",
            "ramayan_o_mahabharat", "puran", "mahakabya", "drishyakabya", "gitikabya", "gadyakabya",
            "champukabya", "galposahitya", "darshan", "alankarshastra", "byakaran"};

    private MainActivity activity;
    private DrawerLayout drawer;
    private ListView list;

    @Before
    public void launch() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        drawer = activity.findViewById(R.id.drawer_layout);
        list = activity.findViewById(R.id.lv_list);
    }

    /** Lets the drawer's slide run to its end, as the next drawn frames would. */
    private void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Time advances first so that computeScroll finds the slide's duration spent and puts the
        // drawer at its end. The last idle runs anything this posts.
        drawer.computeScroll();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent select(int itemId) {
        NavigationView navigationView = activity.findViewById(R.id.navigation_view);
        // Flags 0 runs the item as if tapped, so the drawer's item listener handles it. The result
        // is null when nothing was started.
        navigationView.getMenu().performIdentifierAction(itemId, 0);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void launchListsTheTopicsOpensTheDrawerAndLoadsTheBanner() {
        assertEquals(NAMES.length, list.getCount());
        for (int i = 0; i < NAMES.length; i++) {
            assertEquals(activity.getString(NAMES[i]), ((Topics) list.getItemAtPosition(i)).getTopicName());
        }

        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertEquals(activity.getString(R.string.app_name), toolbar.getTitle().toString());
        ArrayList<View> drawerButton = new ArrayList<>();
        // The drawer toggle is found by its content description, the open_navigation_drawer text.
        // Clicking it starts the slide that settle finishes.
        toolbar.findViewsWithText(drawerButton, activity.getString(R.string.open_navigation_drawer),
                View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        drawerButton.get(0).performClick();
        settle();
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        Menu menu = ((NavigationView) activity.findViewById(R.id.navigation_view)).getMenu();
        // Four items; the tests below pick more apps, share, rate and about.
        assertEquals(4, menu.size());
        assertEquals(activity.getString(R.string.more_apps), menu.findItem(R.id.nav_more_apps).getTitle().toString());

        // loadAd clears the banner view and adds exactly one child, so a single child means a load
        // ran during launch and destroy has not run.
        assertEquals(1, ((MoPubView) activity.findViewById(R.id.adview)).getChildCount());
    }

    @Test
    public void tappingATopicOpensItsPage() throws IOException {
        Intent intent = null;
        for (int i = 0; i < PAGES.length; i++) {
            shadowOf(list).performItemClick(i);
            intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(TopicDetails.class.getName(), intent.getComponent().getClassName());
            assertEquals("file:///android_asset/html/" + PAGES[i] + "_details.html", intent.getStringExtra("FILE_PATH"));
            // Opening the asset throws IOException if the page file is absent, so every address
            // must point at a real file.
            activity.getAssets().open("html/" + PAGES[i] + "_details.html").close();
        }

        // The last intent, for row 14, starts TopicDetails, whose WebView must load that address.
        TopicDetails details = Robolectric.buildActivity(TopicDetails.class, intent).setup().get();
        WebView webView = details.findViewById(R.id.web_view);
        assertEquals("file:///android_asset/html/byakaran_details.html", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void reusedRowShowsItsNewTopic() {
        Adapter adapter = list.getAdapter();
        View row = adapter.getView(0, null, list);
        // Passing the row back as the recycled view must return that same view, with its text
        // rewritten for row 14.
        assertSame(row, adapter.getView(14, row, list));
        assertEquals(activity.getString(R.string.byakaran), ((TextView) row.findViewById(R.id.tv_topic_name)).getText().toString());
    }

    @Test
    public void moreAppsOpensTheMakersAppsInTheStore() {
        Intent intent = select(R.id.nav_more_apps);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // No activity check is set here, so the market address starts without needing the web
        // fallback.
        assertEquals("market://search?q=pub:Miterix", intent.getDataString());
    }

    @Test
    public void shareOffersTheStoreLink() {
        Intent chooser = select(R.id.nav_share);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("http://play.google.com/store/apps/details?id=com.miterix.sanskritsahityeritihas",
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void rateShowsTheDialogWhoseButtonsStoreNothingAndCountsTheLaunch() {
        SharedPreferences prefs = activity.getSharedPreferences("app_rater", 0);
        int[] buttons = {DialogInterface.BUTTON_NEUTRAL, DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE};
        for (int i = 0; i < buttons.length; i++) {
            select(R.id.nav_rate);
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            dialog.getButton(buttons[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(dialog.isShowing());
            // The launch left the count at 1. Each pick of rate adds one (2, 3, 4) and shows the
            // dialog, and no button changes the preferences, so the count keeps rising.
            assertEquals(2 + i, prefs.getLong("launch_count", 0));
            assertFalse(prefs.contains("don't_show_again"));
        }
        // All three dialogs came from the menu; the launch itself, at count 1, did not prompt.
        assertEquals(3, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void aboutOpensTheAboutScreen() {
        Intent intent = select(R.id.nav_about);
        assertEquals(AboutActivity.class.getName(), intent.getComponent().getClassName());
        assertFalse(Robolectric.buildActivity(AboutActivity.class, intent).setup().get().isFinishing());
    }

    @Test
    public void backClosesTheDrawerThenExitsOnASecondPressWithinThreeSeconds() {
        drawer.openDrawer(GravityCompat.START);
        settle();
        // With the drawer open, the first back press only closes it and shows no toast.
        activity.onBackPressed();
        settle();
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertNull(ShadowToast.getLatestToast());

        activity.onBackPressed();
        // A back press with the drawer shut shows the toast and keeps the press time in
        // lastTrueTime.
        assertEquals("Tap again to exit", ShadowToast.getTextOfLatestToast());
        activity.lastTrueTime -= 3001; // three seconds pass
        // Moving lastTrueTime back 3001 ms puts this press outside the three-second window. It
        // therefore counts as a new first press: a second toast, and no exit.
        activity.onBackPressed();
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(activity.isFinishing());

        // Up navigation finishes the activity at once, with no double-press rule.
        activity.onSupportNavigateUp();
        assertTrue(activity.isFinishing());
    }
}
