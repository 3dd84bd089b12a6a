package com.ss.android.article.base.feature.app.browser;

import com.ss.android.newmedia.activity.browser.IBrowserDelegate;

/**
 * The article app's browser delegate.
 */
public class BrowserDelegateImpl implements IBrowserDelegate {
}
