package com.ss.android.article.lite.zhenzhen.impression.list.view;

/**
 * The view of a whole impression tab: its list and its user selection.
 */
public interface ImpressionTabView extends ImpressionListView, UserSelectView {
}
