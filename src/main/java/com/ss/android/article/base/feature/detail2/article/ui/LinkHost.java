package com.ss.android.article.base.feature.detail2.article.ui;

import android.app.Activity;

/** The screen a page's links open from. */
class LinkHost {
    final Activity activity;

    LinkHost(Activity activity) {
        this.activity = activity;
    }
}
