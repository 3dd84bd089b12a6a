package com.ss.android.article.base.feature.detail.view;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;

import com.ss.android.article.base.feature.detail2.article.web.ArticleWebPresenter;

/**
 * The article web page's helper for what it asks of the screen: a file it asks for (a file chooser
 * started from the activity) comes back through onActivityResult to the page's callback.
 */
public class DetailWebHelper implements FooterView {
    public static final int REQUEST_FILE = 1001;

    private final Activity activity;
    private final ArticleWebPresenter presenter;
    private ValueCallback<Uri[]> fileCallback;

    public DetailWebHelper(Activity activity, ArticleWebPresenter presenter) {
        this.activity = activity;
        this.presenter = presenter;
    }

    /** Opens the file chooser for the page; the answer goes to callback. */
    public void chooseFile(ValueCallback<Uri[]> callback, Intent chooser) {
        fileCallback = callback;
        activity.startActivityForResult(chooser, REQUEST_FILE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_FILE || fileCallback == null) {
            return;
        }
        Uri uri = resultCode == Activity.RESULT_OK && data != null ? data.getData() : null;
        fileCallback.onReceiveValue(uri != null ? new Uri[]{uri} : null);
        fileCallback = null;
    }
}
