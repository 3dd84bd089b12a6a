package com.ss.android.article.base.feature.model;

import android.text.TextUtils;

/**
 * A card in the feed that offers an app: its ad id, card type, title and where it opens or downloads.
 */
public class AppAdCard {
    public long adId;
    public int cardType;
    public String logExtra;
    public String title;
    public String openUrl;
    public String downloadUrl;
    public String downloadAppName;

    public boolean isValid() {
        return adId > 0L && !TextUtils.isEmpty(title);
    }
}
