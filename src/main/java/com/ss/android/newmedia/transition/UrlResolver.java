package com.ss.android.newmedia.transition;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.ss.android.newmedia.activity.browser.BrowserActivity;
import com.ss.android.newmedia.activity.route.UrlRouter;

/**
 * The screen that opens the app's own links (sslocal://page?params): it reads the link and how it was
 * started, lets the subclass start the page the link names ({@link #startAppActivity()}), and closes.
 * Also resolves links: sslocal://webview?url=... stands for the web page it names.
 */
public abstract class UrlResolver extends Activity {

    public static final String SELF_SCHEME = "sslocal";

    protected Uri schemaUri;
    protected String pageName;
    protected String pagePath;
    protected boolean fromNotification;
    protected int notificationType;
    protected String notificationSource;
    protected String downloadAppExtra;
    protected boolean skipTaskCheck;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        schemaUri = intent == null ? null : intent.getData();
        if (schemaUri != null) {
            pageName = schemaUri.getHost();
            pagePath = schemaUri.getPath();
            fromNotification = intent.getBooleanExtra("from_notification", false);
            notificationType = intent.getIntExtra("notification_type", 0);
            notificationSource = intent.getStringExtra("notification_source");
            downloadAppExtra = intent.getStringExtra("bundle_download_app_extra");
            skipTaskCheck = intent.getBooleanExtra("skip_task_check", false);
            startAppActivity();
        }
        finish();
    }

    /** Starts the page the link names. */
    protected abstract void startAppActivity();

    /** Whether the page should open in the task that started this screen. */
    protected boolean isStayOriginTask(Uri uri) {
        return false;
    }

    /** Whether this screen was started inside another app's task rather than one of its own. */
    protected boolean isActivityInThirdAppTask() {
        Intent intent = getIntent();
        return !isTaskRoot() && intent != null && (intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) == 0;
    }

    protected String getStringParam(String key) {
        return schemaUri == null ? null : schemaUri.getQueryParameter(key);
    }

    protected long getLongParamOr(String key, long def) {
        String value = getStringParam(key);
        if (TextUtils.isEmpty(value)) {
            return def;
        }
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    protected long getLongParam(String key) {
        return getLongParamOr(key, 0);
    }

    protected int getIntParamOr(String key, int def) {
        return (int) getLongParamOr(key, def);
    }

    /** A link's flag parameter is on when it is "1" or "true". */
    protected static boolean isTrueValue(String value) {
        return "1".equals(value) || "true".equalsIgnoreCase(value);
    }

    /** Puts the link's query parameters into the intent's extras, as text; extras already set stay. */
    protected static void applyUriParams(Intent intent, Uri uri) {
        if (intent == null || uri == null || uri.isOpaque()) {
            return;
        }
        for (String name : uri.getQueryParameterNames()) {
            if (!intent.hasExtra(name)) {
                intent.putExtra(name, uri.getQueryParameter(name));
            }
        }
    }

    protected int getIntParam(String key) {
        return getIntParamOr(key, 0);
    }

    // ---- links ----

    public static boolean isSelfScheme(String scheme) {
        return SELF_SCHEME.equals(scheme);
    }

    /** The web page an sslocal://webview link names, or the link itself. */
    public static String resolveUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        Uri uri = Uri.parse(url);
        if (isSelfScheme(uri.getScheme()) && "webview".equals(uri.getHost())) {
            String target = uri.getQueryParameter("url");
            if (!TextUtils.isEmpty(target)) {
                return target;
            }
        }
        return url;
    }

    public static String resolve(String url) {
        return resolveUrl(url);
    }

    public static String resolveLocalUrl(String url) {
        return resolveUrl(url);
    }

    /** The in-app browser for an sslocal://webview link, with its title; null when it names no page. */
    public static Intent buildWebViewIntent(Context context, Uri uri) {
        if (context == null || uri == null) {
            return null;
        }
        String target = uri.getQueryParameter("url");
        if (TextUtils.isEmpty(target)) {
            return null;
        }
        Intent intent = new Intent(context, BrowserActivity.class);
        intent.setData(Uri.parse(target));
        String title = uri.getQueryParameter("title");
        if (!TextUtils.isEmpty(title)) {
            intent.putExtra("title", title);
        }
        return intent;
    }

    public static boolean openUrl(Context context, String url, String logExtra) {
        return UrlRouter.openUrl(context, url, logExtra, 0, false);
    }
}
