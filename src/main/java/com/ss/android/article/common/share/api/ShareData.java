package com.ss.android.article.common.share.api;

/**
 * What a share carries: the picture, texts, link and the campaign tag added to the link.
 */
public interface ShareData {
    String getImageUrl();

    String getTitle();

    String getDescription();

    String getExtra();

    String getShareUrl();

    String getUtmCampaign();
}
