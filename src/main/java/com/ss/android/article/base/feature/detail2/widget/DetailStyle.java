package com.ss.android.article.base.feature.detail2.widget;

/**
 * How the detail screen's bars look: an article, or a picture group shown natively or as a web page.
 */
public enum DetailStyle {
    DEFAULT_STYLE,
    NATIVE_PICGROUP_STYLE,
    WAP_PICGROUP_STYLE
}
