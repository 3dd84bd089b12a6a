package com.ss.android.article.base.feature.detail.model;

import com.ss.android.article.base.feature.model.Article;

import org.json.JSONObject;

/**
 * What the detail screen loaded of an article beyond the feed's data: its content and the article it
 * describes, the source label, extra data for the actions, and the series (catalog) it belongs to.
 */
public class ArticleDetailContext {

    /** A series the article belongs to: how many parts it has and the links to the parts around it. */
    public static class CatalogGroup {
        public int totalCount;
        public String catalogSchema;
        public String prevGroupUrl;
        public String prevGroupSchema;
        public String nextGroupUrl;
        public String nextGroupSchema;
    }

    public boolean valid;
    public String content;
    public Article info;
    public String sourceLabel;
    public JSONObject extraData;
    public boolean showExtraInfo;
    public CatalogGroup catalogGroup;
    /** The pictures of the article's page, in order, for the large picture viewer. */
    public java.util.List<com.ss.android.image.model.ImageInfo> imageList;
    /** The media account the article is by (an answer's author, say), or null. */
    public com.ss.android.article.common.model.User mediaUser;
    /** The ad shown with the article, as the server sent it, or null. */
    public JSONObject adInfo;
}
