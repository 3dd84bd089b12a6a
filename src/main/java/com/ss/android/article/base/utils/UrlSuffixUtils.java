package com.ss.android.article.base.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.ss.android.newmedia.activity.browser.BrowserActivity;

/** Addresses a screen opens: the label query that says where they came from, and the browser. */
public class UrlSuffixUtils {

    /** url with label (and extra, when given) added as its "label" / "extra" query parameters. */
    public static String appendSuffix(String url, String label, String extra) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(label)) {
            return url;
        }
        Uri.Builder builder = Uri.parse(url).buildUpon().appendQueryParameter("label", label);
        if (!TextUtils.isEmpty(extra)) {
            builder.appendQueryParameter("extra", extra);
        }
        return builder.build().toString();
    }

    /**
     * Opens url in the app's browser (inApp) or the system's; referer is the page it was opened
     * from, when that is an http page.
     */
    public static void startBrowser(Context context, String url, boolean inApp, String referer) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent;
        if (inApp) {
            intent = new Intent(context, BrowserActivity.class);
            intent.setData(Uri.parse(url));
            if (referer != null) {
                intent.putExtra("referer", referer);
            }
        } else {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        }
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
