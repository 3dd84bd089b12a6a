/*
 * Shared base for every repost model here: the reposter's own text (read from the JSON key
 * content), its rich-span string and the display data for the reposted original.
 */
package com.ss.android.article.common.exposed.publish;

import com.google.gson.annotations.SerializedName;

public abstract class AbsRetweetModel implements IRetweetModel {
    @SerializedName("content")
    public String repostContent;
    public String content_rich_span;

    public RetweetOriginLayoutData data;
}
