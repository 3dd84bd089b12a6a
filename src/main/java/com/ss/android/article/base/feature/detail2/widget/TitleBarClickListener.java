/*
 * Single click handler for the title bar's buttons: it branches on the clicked view's id and
 * forwards each known id to the title bar callback, the share bar or the more menu. Each target is
 * read from the title bar at click time and skipped while null, so clicks before setup are
 * dropped. An id that matches no branch is ignored.
 */
package com.ss.android.article.base.feature.detail2.widget;

import android.view.View;

import com.ss.android.account.listener.DoClickListener;
import com.ss.android.res.AppResources;

class TitleBarClickListener extends DoClickListener {
    final DetailTitleBar titleBar;

    TitleBarClickListener(DetailTitleBar titleBar) {
        this.titleBar = titleBar;
    }

    @Override
    public void doClick(View v) {
        int id = v.getId();
        if (id == AppResources.id.titleHome) {
            if (titleBar.titleBarCallback != null) {
                titleBar.titleBarCallback.onHomeClick();
            }
        } else if (id == AppResources.id.titleReplyButton) {
            if (titleBar.titleBarCallback != null) {
                titleBar.titleBarCallback.onReplyClick();
            }
        } else if (id == AppResources.id.shareBtn) {
            // Share goes to the share bar rather than titleBarCallback, so it still works when no
            // callback is set.
            if (titleBar.shareBar != null) {
                titleBar.shareBar.share();
            }
        } else if (id == AppResources.id.action_back) {
            if (titleBar.titleBarCallback != null) {
                titleBar.titleBarCallback.onActionBackClick();
            }
        } else if (id == AppResources.id.backBtn) {
            if (titleBar.titleBarCallback != null) {
                titleBar.titleBarCallback.onBackClick();
            }
        }  else if (id == AppResources.id.backWebBtn) {
            if (titleBar.titleBarCallback != null) {
                titleBar.titleBarCallback.onBackWebClick();
            }
        } else if (id == AppResources.id.title_address_edit) {
            if (titleBar.titleBarCallback != null) {
                // This is the only callback that receives the clicked view.
                titleBar.titleBarCallback.onAddressEditClicked(v);
            }
        } else if (id == AppResources.id.refreshBtn) {
            if (titleBar.titleBarCallback != null) {
                titleBar.titleBarCallback.onRefreshClick();
            }
        } else if (id == AppResources.id.closeBtn) {
            if (titleBar.titleBarCallback != null) {
                titleBar.titleBarCallback.onCloseClick();
            }
        } else if (id == AppResources.id.moreBtn) {
            // The more menu is shown anchored on the clicked view and, like share, does not need
            // titleBarCallback.
            if (titleBar.moreMenu != null) {
                titleBar.moreMenu.show(v);
            }
        }
    }
}
