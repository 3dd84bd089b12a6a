package com.ss.android.article.base.feature.app.browser;

import com.ss.android.newmedia.transition.BrowserFragment;

/**
 * The article screens' web page fragment (search results, discover pages).
 */
public class BrowserFragmentImpl extends BrowserFragment {
}
