/*
 * Maps share panel item ids to presenter actions. Ids 1 to 4 go to the external ActionListener as
 * the same number. Id 13 starts the favor flow, id 14 switches night mode and id 16 reloads the
 * article info; the others only log. Only 13, 14 and 16 return true, and every other id, including
 * unknown ones, returns false.
 */
package com.ss.android.article.base.feature.detail2.action;

import android.view.View;

import com.ss.android.article.base.feature.detail.view.ArticleActionListener;
import com.ss.android.article.share.dialog.ShareDialog;
import com.ss.android.article.share.entity.ShareItem;

class SharePanelListener implements ArticleActionListener {

    final DetailActionPresenter presenter;

    SharePanelListener(DetailActionPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean onPanelItemClick(ShareItem item, View view, ShareDialog dialog) {
        boolean result = false;

        if (item != null) {
            // A null item returns false with no action taken.
            switch (item.itemId) {
                case 1:
                    // With no listener set, these ids are ignored.
                    if (presenter.actionListener != null) {
                        presenter.actionListener.onAction(1);
                    }
                    break;
                case 2:
                    if (presenter.actionListener != null) {
                        presenter.actionListener.onAction(2);
                    }
                    break;
                case 3:
                    if (presenter.actionListener != null) {
                        presenter.actionListener.onAction(3);
                    }
                    break;
                case 4:
                    if (presenter.actionListener != null) {
                        presenter.actionListener.onAction(4);
                    }
                    break;
                case 12:
                    presenter.logEvent("pgc_button");
                    break;
                case 13: {
                    presenter.onPageShown();
                    result = true;
                }
                break;
                case 14: {
                    // result holds the current night mode; the new mode is its opposite
                    result = presenter.appSettings.isNightMode();
                    // applyNightMode saves and broadcasts the new mode before the open dialog
                    // refreshes, so the refresh sees the new value.
                    presenter.applyNightMode(!result);
                    presenter.logEvent(result ? "click_to_day" :
                            "click_to_night");
                    if (dialog != null) {
                        dialog.refreshNightMode();
                    }
                    result = true;
                }
                break;
                case 15: {
                    presenter.logEvent("display_setting");
                }
                break;
                case 16: {
                    presenter.logEvent("report_button");
                    // Article info is requested again only when a view is attached and there is an
                    // article.
                    presenter.reloadIfAttached();
                    result = true;
                }
                break;
            }
        }
        return result;
    }
}
