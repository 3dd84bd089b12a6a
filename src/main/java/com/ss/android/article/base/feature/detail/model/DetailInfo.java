package com.ss.android.article.base.feature.detail.model;

/** The ids of the detail page an ad is shown on, for the ad's reports. */
public class DetailInfo {
    public long groupId;
    public long itemId;
}
