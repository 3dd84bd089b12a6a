/*
 * Handles a click on the next-group link by opening the group's nextGroupSchema through
 * AdsAppActivity.openUrl, then reporting a click_next_group event with the group and item ids
 * captured at construction.
 */
package com.ss.android.article.base.feature.detail2.widget;

import android.view.View;

import com.ss.android.article.base.feature.app.schema.AdsAppActivity;
import com.ss.android.article.base.feature.detail.model.ArticleDetailContext;

class NextGroupClickListener implements View.OnClickListener {
    final SerialCatalogView catalogView;
    final ArticleDetailContext.CatalogGroup group;
    final long groupId;
    final long itemId;

    NextGroupClickListener(SerialCatalogView serialCatalogView, ArticleDetailContext.CatalogGroup catalogGroup,
        long groupId, long itemId) {
        this.catalogView = serialCatalogView;
        this.group = catalogGroup;
        this.groupId = groupId;
        this.itemId = itemId;
    }

    public void onClick(View v) {
        // The URL is opened before the event is reported, so if openUrl throws, the report does
        // not run.
        AdsAppActivity.openUrl(this.catalogView.getContext(), this.group.nextGroupSchema, null);
        this.catalogView.reportClick("click_next_group", this.groupId, this.itemId);
    }
}
