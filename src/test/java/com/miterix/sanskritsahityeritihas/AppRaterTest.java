/*
 * Robolectric tests of the rating prompt that MainActivity drives from the "app_rater"
 * preferences: the launch count, the first-launch time, and what each dialog button does to them.
 * Each test seeds those preferences, launches the activity, clicks buttons, and then checks the
 * stored values, how many dialogs were shown and which store address was opened.
 */
package com.miterix.sanskritsahityeritihas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AppRaterTest {
    private static final long DAY = 24 * 60 * 60 * 1000L;

    private final SharedPreferences prefs =
            RuntimeEnvironment.getApplication().getSharedPreferences("app_rater", Context.MODE_PRIVATE);

    private MainActivity launch() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private void firstLaunchADayAgo() {
        // The extra second keeps the wait more than a day old even after the milliseconds that
        // pass before the next launch reads it.
        prefs.edit().putLong("date_first_launch", System.currentTimeMillis() - DAY - 1000).commit();
    }

    private AlertDialog latestDialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** The dialog hands a click to its listener through the main looper. */
    private void click(int button) {
        latestDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void promptsFromTheThirdLaunchOnceADayHasPassedAndLaterStartsOver() {
        // The first launch stores count 1 and a start time, which is then pushed back a day. The
        // second launch, at count 2, still shows no dialog, so the third launch is the first to
        // prompt.
        launch();
        firstLaunchADayAgo();
        launch();
        assertEquals(0, ShadowDialog.getShownDialogs().size());
        launch();
        assertTrue(latestDialog().isShowing());

        click(DialogInterface.BUTTON_NEUTRAL);
        // The neutral button wiped every preference, so counting starts over with a fresh start
        // time. After three more launches the count is 3, but less than a day has passed, so no
        // second dialog appears.
        assertTrue(prefs.getAll().isEmpty());
        launch();
        launch();
        launch();
        assertEquals(3, prefs.getLong("launch_count", 0));
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void rateOpensTheStorePageAndRateOrNoThanksStopThePrompt() {
        int[] buttons = {DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE};
        for (int i = 0; i < buttons.length; i++) {
            // Clearing first drops whatever the previous button stored. Count 2 plus a day-old
            // start makes this launch the third, which brings up the dialog.
            prefs.edit().clear().putLong("launch_count", 2).commit();
            firstLaunchADayAgo();
            MainActivity activity = launch();
            click(buttons[i]);
            launch();
            // After the click, the next launch leaves the count at 3 and shows no dialog. The
            // shown-dialog list carries over between loop rounds, hence i + 1.
            assertEquals(3, prefs.getLong("launch_count", 0));
            assertEquals(i + 1, ShadowDialog.getShownDialogs().size());
            if (buttons[i] == DialogInterface.BUTTON_POSITIVE) {
                assertEquals("market://details?id=com.miterix.sanskritsahityeritihas",
                        shadowOf(activity).getNextStartedActivity().getDataString());
            }
        }
    }

    @Test
    public void storeLinksFallBackToTheWebPageWithoutAStoreApp() {
        // Only an http-handling browser is registered, and checkActivities makes startActivity
        // throw for unresolved intents, so market addresses fail and both store links take their
        // web fallback.
        ComponentName browser = new ComponentName("browser", "browser.Browser");
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("http");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(browser, web);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        MainActivity activity = launch();

        AppRater.showRateDialog(activity, null);
        click(DialogInterface.BUTTON_POSITIVE);
        assertEquals("http://play.google.com/store/apps/details?id=com.miterix.sanskritsahityeritihas",
                shadowOf(activity).getNextStartedActivity().getDataString());

        MoreApps.showMoreApps(activity);
        assertEquals("http://play.google.com/store/search?q=pub:Miterix",
                shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
