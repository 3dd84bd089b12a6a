package com.ss.android.article.base.res;

import com.ss.android.article.base.R;

/**
 * Ids of the article screens' styles.
 */
public final class StyleIds {
    public static final int loadingDialogStyle = R.style.share_loading_dialog;
}
