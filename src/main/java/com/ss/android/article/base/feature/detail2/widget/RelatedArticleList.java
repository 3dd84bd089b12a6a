/*
 * Shows related-news items as a vertical list, inflating one row per item and storing that row's
 * RelatedArticleItem in the row's tag. refreshNightMode and setTextSize walk the children and
 * reach each item through that tag. The list background is chosen by the app's night flag at
 * construction and again on each refresh.
 */
package com.ss.android.article.base.feature.detail2.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.bytedance.common.utility.DimensionUtils;
import com.ss.android.article.base.app.AppContext;
import com.ss.android.article.base.feature.detail.model.ArticleInfo;
import com.ss.android.nightmode.NightModeResources;
import com.ss.android.resources.AppResources;

import java.util.List;

public class RelatedArticleList extends LinearLayout {

    public RelatedArticleList(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        setOrientation(LinearLayout.VERTICAL);

        boolean isNightMode = AppContext.getInstance().isNightMode();
        int bg = NightModeResources.getResId(AppResources.drawable.related_list_bg, isNightMode);
        setBackgroundResource(bg);
    }

    /**
     * Re-applies day or night resources to the list and its items.
     */
    public void refreshNightMode() {
        boolean isNightMode = AppContext.getInstance().isNightMode();
        int bg = NightModeResources.getResId(AppResources.drawable.related_list_bg, isNightMode);
        setBackgroundResource(bg);

        View itemView;
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            itemView = getChildAt(i);
            // The tag is cast without a null check, so every child must have been added by
            // bindItems.
            RelatedArticleItem item = (RelatedArticleItem) itemView.getTag();
            item.refreshNightMode();
        }
    }

    /**
     * Binds related news items to views.
     */
    public void bindItems(List<ArticleInfo.RelatedNews> objs, long groupId) {
        // Rows are appended to any rows already present. Only the last row of this call has its
        // divider hidden.
        int objsSize = objs.size();
        if (objsSize > 0) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            View itemView;
            for (int i = 0; i < objsSize; i++) {
                // The view is inflated without a parent because addView supplies the layout
                // params.
                itemView = inflater.inflate(AppResources.layout.item_related_article, null);
                // Rows are full width and 45dp high. An empty list adds nothing.
                addView(itemView, LayoutParams.MATCH_PARENT, (int) DimensionUtils.dipToPx(getContext(), 45.f));
                RelatedArticleItem item = new RelatedArticleItem(getContext());
                // The views must be bound before bind runs, and the tag is set so that later
                // passes over the children can find the item.
                item.bindViews(itemView, i);
                itemView.setTag(item);
                item.bind(objs.get(i), groupId);
                if (i == objsSize - 1) {
                    item.hideIcon();
                }
            }
        }
    }

    public void setTextSize(int textSize) {
        // Same clamp as in RelatedArticleItem: values outside 0 to 3 fall back to index 0.
        if (textSize < 0 || textSize > 3)
            textSize = 0;

        RelatedArticleItem item;
        for (int i = 0; i < getChildCount(); i++) {
            item = (RelatedArticleItem) getChildAt(i).getTag();
            // Children without an item tag are skipped here, unlike in refreshNightMode.
            if (item != null) {
                item.MARK_titleView.setTextSize(RelatedArticleItem.TEXT_SIZES[textSize]);
            }
        }
    }
}
