package com.ss.android.article.common.share.model;

import org.json.JSONObject;

/**
 * What is being shared and from where: the ids of the shared item, the source type that names the
 * screen it came from, the WeChat scene (0 chat, 1 moments) and extra event data.
 */
public class ShareInfo {
    public int sourceType;
    public String eventSource;
    public long groupId;
    public long itemId;
    public int groupType;
    public long postId;
    public long profileId;
    public long concernId;
    public long answerListId;
    public long liveId;
    public long extValue;
    public String title;
    public int wxScene;
    public JSONObject extraJson;
}
