package com.ss.android.article.base.feature.detail.view;

import android.view.View;

import com.ss.android.article.share.dialog.ShareDialog;
import com.ss.android.article.share.entity.ShareItem;
import com.ss.android.article.share.panel.SharePanel;

/**
 * Hears a click on an item of an article's share panel; returning true means the click was handled
 * and the panel's own handling is skipped. Listeners of the detail screen take it with the panel as
 * a ShareDialog (onPanelItemClick).
 */
public interface ArticleActionListener {

    default boolean onItemClick(ShareItem item, View view, SharePanel panel) {
        Object dialog = panel;
        return onPanelItemClick(item, view, dialog instanceof ShareDialog ? (ShareDialog) dialog : null);
    }

    default boolean onPanelItemClick(ShareItem item, View view, ShareDialog dialog) {
        return false;
    }
}
