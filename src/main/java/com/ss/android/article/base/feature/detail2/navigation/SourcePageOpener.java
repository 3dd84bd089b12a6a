/*
 * Builds an explicit intent for the app's browser activity with the source link as its data. It
 * adds the title, source and gd_ext_json extras only when each is non-empty, then starts the
 * activity; a null context or an empty link starts nothing.
 */
package com.ss.android.article.base.feature.detail2.navigation;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.ss.android.newmedia.activity.browser.BrowserActivity;

/**
 * Opens the page an article came from (its source link) in the app's browser, titled with the
 * source's label.
 */
public class SourcePageOpener {
    public static void open(Context context, String sourceUrl, String label, String sourceFrom, String sourceExtra) {
        if (context == null || TextUtils.isEmpty(sourceUrl)) {
            return;
        }
        Intent intent = new Intent(context, BrowserActivity.class);
        intent.setData(Uri.parse(sourceUrl));
        if (!TextUtils.isEmpty(label)) {
            intent.putExtra("title", label);
        }
        if (!TextUtils.isEmpty(sourceFrom)) {
            intent.putExtra("source", sourceFrom);
        }
        if (!TextUtils.isEmpty(sourceExtra)) {
            intent.putExtra("gd_ext_json", sourceExtra);
        }
        // Android requires FLAG_ACTIVITY_NEW_TASK to start an activity from a context that is not
        // an activity, such as the application.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
