/*
 * Opens a store search for one publisher's apps. The market address goes to an installed store
 * app; if no app can take it, startActivity throws ActivityNotFoundException and the same search
 * opens at its web address instead.
 */
package com.miterix.sanskritsahityeritihas;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the store's list of the maker's apps.
 */
class MoreApps {

    private static final String DEVELOPER_NAME = "Miterix";

    static void showMoreApps(Context mContext) {
        try {
            mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:" + DEVELOPER_NAME)));
        } catch (ActivityNotFoundException e) {
            mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/search?q=pub:" + DEVELOPER_NAME)));
        }
    }
}
