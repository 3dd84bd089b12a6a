package com.ss.android.article.common.share.model;

/**
 * Something shared by its id.
 */
public interface IShareId {
    long getId();

    String getName();

    String getDescription();

    String getIconUrl();

    String getShareUrl();

    /** How a QQ share shows the image. */
    int getUseImage4QQShare();

    /** The utm_campaign of the shared link, or null. */
    String getUtmCampaign();
}
