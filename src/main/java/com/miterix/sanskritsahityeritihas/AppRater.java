/*
 * Decides when to ask the user for a store rating and shows that prompt, keeping its state in the
 * private "app_rater" preferences. app_launched counts a launch, stores the first launch time and,
 * once both thresholds are met, hands its open editor to showRateDialog. The buttons write through
 * that editor: Rate and No, thanks set don't_show_again, which makes later app_launched calls
 * return at once, while Later clears the file so counting starts over.
 */
package com.miterix.sanskritsahityeritihas;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

class AppRater {

    private static final String APP_TITLE = "সংস্কৃত সাহিত্যের ইতিহাস";
    private static final String APP_PACKAGE_NAME = "com.miterix.sanskritsahityeritihas";

    /**
     * Multiplied out to 1 * 24 * 60 * 60 * 1000 = 86,400,000 ms in int arithmetic, which holds
     * only up to 24 days.
     */
    private static final int DAYS_UNTIL_PROMPT = 1;//DAY Before prompt the rating dialog
    private static final int LAUNCHES_UNTIL_PROMPT = 3;//Launch Before prompt the rating dialog

    static void app_launched(Context mContext) {
        SharedPreferences prefs = mContext.getSharedPreferences("app_rater", Context.MODE_PRIVATE);
        if (prefs.getBoolean("don't_show_again", false)) { return ; }

        SharedPreferences.Editor editor = prefs.edit();

        // Increment launch counter
        long launch_count = prefs.getLong("launch_count", 0) + 1;
        editor.putLong("launch_count", launch_count);

        // Get date of first launch
        Long date_firstLaunch = prefs.getLong("date_first_launch", 0);
        // 0 is the missing-value default, so the time is stored on the first counted launch and
        // kept afterwards.
        if (date_firstLaunch == 0) {
            date_firstLaunch = System.currentTimeMillis();
            editor.putLong("date_first_launch", date_firstLaunch);
        }

        // Wait at least n days before opening
        if (launch_count >= LAUNCHES_UNTIL_PROMPT) {
            if (System.currentTimeMillis() >= date_firstLaunch +
                    (DAYS_UNTIL_PROMPT * 24 * 60 * 60 * 1000)) {
                showRateDialog(mContext, editor);
            }
        }

        // Runs after showRateDialog returns, so the count and first-launch time are saved before
        // any button is pressed.
        editor.apply();
    }

    /**
     * With a null editor, the buttons leave stored state unchanged.
     */
    static void showRateDialog(final Context mContext, final SharedPreferences.Editor editor) {
        final Dialog dialog = new Dialog(mContext);
        dialog.setTitle("Rate "+APP_TITLE);

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("Rate and Review")
                .setIcon(R.drawable.ic_rate)
                .setMessage("If you enjoy using "+APP_TITLE+" please take a moment to rate it. \n\nYour reviews will encourage us to make the app better. \n\nThanks for your support!")
                .setCancelable(true)
                .setPositiveButton("Rate", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            // If no activity handles the market URI, the web store page is opened
                            // instead.
                            mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + APP_PACKAGE_NAME)));
                        } catch (ActivityNotFoundException e) {
                            mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + APP_PACKAGE_NAME)));
                        }
                        if (editor != null) {
                            editor.putBoolean("don't_show_again", true);
                            editor.commit();
                        }
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("No, thanks", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        if (editor != null) {
                            editor.putBoolean("don't_show_again", true);
                            editor.commit();
                        }
                        dialog.dismiss();
                    }
                })
                .setNeutralButton("Later", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        if (editor != null) {
                            // clear() removes every key on commit, so the next app_launched starts
                            // again at count 1 with a new first-launch time.
                            editor.clear().commit();
                        }
                        dialog.dismiss();
                    }
                });

        AlertDialog alert = builder.create();
        alert.show();
    }
}
