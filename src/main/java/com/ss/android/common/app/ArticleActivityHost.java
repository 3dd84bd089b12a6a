package com.ss.android.common.app;

/**
 * An article screen's activity as the pages and helpers it holds reach it (the detail screen hands
 * itself out through getActivityCompat).
 */
public interface ArticleActivityHost {
}
