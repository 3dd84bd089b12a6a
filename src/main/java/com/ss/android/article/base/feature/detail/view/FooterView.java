package com.ss.android.article.base.feature.detail.view;

/** The part of an article page below its web content, that screens it opens report back to. */
public interface FooterView {
    void onActivityResult(int requestCode, int resultCode, android.content.Intent data);
}
