/*
 * Turns popup menu choices into the activity's page actions, passing the URL currently loaded in
 * its WebView.
 */
package com.ss.android.newmedia.activity.browser;

import android.view.MenuItem;
import android.webkit.WebView;
import android.widget.PopupMenu;

import com.ss.android.common.R;

/**
 * Encapsulates user interaction listener for menus.
 */
class BrowserMenuListener implements PopupMenu.OnMenuItemClickListener {
    private final BrowserActivity activity;

    BrowserMenuListener(BrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Without an active WebView nothing runs, but the method still returns true, so the click
        // counts as consumed. Unknown item ids are ignored, and refresh and share do not use the
        // URL.
        WebView webView = activity.getWebView();
        if (webView != null) {
            int id = item.getItemId();
            String url = webView.getUrl();
            if (id == R.id.open_with_browser) {
                activity.openInBrowser(url);
            } else if (id == R.id.copy_link) {
                activity.copyLink(url);
            } else if (id == R.id.refresh) {
                activity.refreshPage();
            } else if (id == R.id.share) {
                activity.share();
            }
        }
        return true;
    }
}
