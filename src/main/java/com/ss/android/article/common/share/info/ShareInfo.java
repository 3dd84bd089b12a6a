/*
 * Plain holder of one share's details. shareType and platformId are fixed by the constructor;
 * every other field is public, can be changed, and stays null or zero until a caller sets it.
 */
package com.ss.android.article.common.share.info;

import org.json.JSONObject;

/**
 * What the last share was: its type, platform and the shared item.
 */
public class ShareInfo {
    public final int shareType;
    public final int platformId;
    public String title;
    public long groupId;
    public int sourceId;
    public long itemId;
    public int itemType;
    public String shareUrl;
    public String timestamp;
    public JSONObject extraJson;
    public String extraData;
    public String imageUrl;
    public String quickText;
    public long id;
    public long commentId;
    public int shareFlag;
    public long resultId;

    public ShareInfo(int shareType, int platformId) {
        this.shareType = shareType;
        this.platformId = platformId;
    }
}
