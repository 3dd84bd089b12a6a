package com.ss.android.article.base.feature.update.model;

import org.json.JSONObject;

/** A comment under an update, as its detail page lists it: id, commenter and text. */
public class Reply {
    public final long id;
    public UserAvatar user;
    public String content;

    public Reply(long id) {
        this.id = id;
    }

    /** Reads {"id", "text", "user": {"user_id", "screen_name", "avatar_url"}}; null for null. */
    public static Reply fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        Reply reply = new Reply(json.optLong("id"));
        reply.content = json.optString("text");
        reply.user = UserAvatar.fromJson(json.optJSONObject("user"));
        return reply;
    }
}
