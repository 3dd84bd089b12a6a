package com.ss.android.article.base.feature.feed.listener;

/**
 * Hears a click on a feed cell's dislike button.
 */
public interface DislikeBtnClickListener {
    void onDislikeBtnClick();
}
