package com.ss.android.article.base.feature.update.model;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * An update as its detail page shows it: author, text, the comments loaded so far, the users who
 * commented from this device, the counts and the block relation with the author.
 */
public class Detail {
    public final long id;
    public UserAvatar user;
    public String content;
    public final List<Reply> replies = new ArrayList<>();
    public final List<UserAvatar> users = new ArrayList<>();
    /** Comments on the server; localCount counts the anonymous ones posted here since the load. */
    public int totalCount;
    public int localCount;
    public final Relation relation = new Relation();
    /** The update as its row shows it (author, text, diggs). */
    public UpdateItem item;

    /** Whether the reader blocks the author (blocking) or the author blocks the reader (blocked). */
    public static class Relation {
        public boolean blocking;
        public boolean blocked;

        public boolean hasBlockRelation() {
            return blocking || blocked;
        }

        public boolean isBlocking() {
            return blocking;
        }

        public boolean isBlocked() {
            return blocked;
        }
    }

    public Detail(long id) {
        this.id = id;
    }

    /** A user who has just commented: listed once, and counted. */
    public void addUser(UserAvatar user) {
        for (UserAvatar u : users) {
            if (u.userId == user.userId) {
                totalCount++;
                return;
            }
        }
        users.add(0, user);
        totalCount++;
    }

    /** Reads the update_detail answer's data: id, user, content, comments, comment_count, is_blocking, is_blocked. */
    public static Detail fromJson(JSONObject data) {
        Detail detail = new Detail(data.optLong("id"));
        detail.user = UserAvatar.fromJson(data.optJSONObject("user"));
        detail.content = data.optString("content");
        detail.item = UpdateItem.fromJson(data);
        JSONArray comments = data.optJSONArray("comments");
        for (int i = 0; comments != null && i < comments.length(); i++) {
            Reply reply = Reply.fromJson(comments.optJSONObject(i));
            if (reply != null) {
                detail.replies.add(reply);
            }
        }
        detail.totalCount = data.optInt("comment_count", detail.replies.size());
        detail.relation.blocking = data.optBoolean("is_blocking");
        detail.relation.blocked = data.optBoolean("is_blocked");
        return detail;
    }
}
