package com.ss.android.article.base.feature.detail.model;

/** A link shown on a detail page: its address and the title the in-app browser shows. */
public class LinkInfo {
    public String url;
    public String title;
}
