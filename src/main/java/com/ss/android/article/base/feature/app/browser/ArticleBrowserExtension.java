package com.ss.android.article.base.feature.app.browser;

import com.ss.android.newmedia.activity.browser.IBrowserExtension;

/**
 * The article app's browser delegate, as a browser extension.
 */
public class ArticleBrowserExtension extends BrowserDelegateImpl implements IBrowserExtension {
}
