package com.ss.android.article.base.feature.update.model;

import org.json.JSONObject;

/** A comment on an update as the server returns it after a post: id, text and its writer. */
public class UpdateComment {
    public long id;
    public String content;
    public User user;

    public static class User {
        public long mUserId;
        public String mName;
    }

    /** Reads {"id", "text", "user": {"user_id", "screen_name"}}. */
    public static UpdateComment fromJson(JSONObject json) {
        UpdateComment comment = new UpdateComment();
        comment.id = json.optLong("id");
        comment.content = json.optString("text");
        JSONObject u = json.optJSONObject("user");
        comment.user = new User();
        if (u != null) {
            comment.user.mUserId = u.optLong("user_id");
            comment.user.mName = u.optString("screen_name");
        }
        return comment;
    }
}
