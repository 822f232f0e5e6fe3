package com.miterix.sanskritsahityeritihas;

import android.content.Context;
import android.content.Intent;

/**
 * Offers the app's store link to any app that takes plain text.
 */
class ShareTheApp {

    static void share(Context mContext) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, mContext.getString(R.string.app_name));
        // Built from the package name, so the link follows any change of application id.
        intent.putExtra(Intent.EXTRA_TEXT, "http://play.google.com/store/apps/details?id=" + mContext.getPackageName());
        // The chooser asks every time, even if a default share app is set.
        mContext.startActivity(Intent.createChooser(intent, "Share via"));
    }
}
