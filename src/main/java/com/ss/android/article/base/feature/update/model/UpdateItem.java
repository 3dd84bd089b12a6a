/*
 * Holds one update as a list row shows it. fromJson builds an item from the object's "id" and has
 * parse fill it in, and it returns null unless parse ends with a positive id. parse reads a JSON
 * object into an existing item, and copyFrom refreshes this item from another copy of the same
 * update.
 */
package com.ss.android.article.base.feature.update.model;

import org.json.JSONObject;

/** An update (a post) as a list shows it: author, text, source, time and its diggs. */
public class UpdateItem {
    public long id;
    public long itemId;
    public UserAvatar user;
    public String content;
    public String message;
    public String source;
    /** Seconds since 1970. */
    public long createTime;
    public int diggCount;
    public int commentCount;
    /** Whether the reader has digged it. */
    public boolean selected;
    /** The address a share of the update sends. */
    public String shareUrl;

    /**
     * itemId starts equal to id, so an item built without an "item_id" field still carries a
     * usable item id.
     */
    public UpdateItem(long id) {
        this.id = id;
        this.itemId = id;
    }

    public long getId() {
        return id;
    }

    public static UpdateItem fromJson(JSONObject json) {
        UpdateItem item = new UpdateItem(json.optLong("id"));
        return item.parse(json) ? item : null;
    }

    /** Reads id, item_id, user, content, message, source, create_time, digg_count, comment_count, user_digg. */
    public boolean parse(JSONObject json) {
        if (json == null) {
            return false;
        }
        // Falling back to the current id means a JSON object without "id" keeps the id the item
        // already had.
        id = json.optLong("id", id);
        // This reads the id just set, so {"id": 7} with no "item_id" gives id 7 and itemId 7.
        itemId = json.optLong("item_id", id);
        JSONObject u = json.optJSONObject("user");
        // The user is replaced only when "user" is present, so a partial object keeps the earlier
        // author.
        if (u != null) {
            user = UserAvatar.fromJson(u);
            user.verified = u.optBoolean("is_verified");
            user.verifyText = u.optString("verified_content", null);
        }
        content = json.optString("content", null);
        message = json.optString("message", null);
        source = json.optString("source", null);
        createTime = json.optLong("create_time");
        diggCount = json.optInt("digg_count");
        commentCount = json.optInt("comment_count");
        selected = json.optBoolean("user_digg");
        shareUrl = json.optString("share_url", null);
        // All fields are written before this check, so a false result still leaves the item
        // changed.
        return id > 0;
    }

    public void copyFrom(UpdateItem other) {
        // Only a copy with the same id is taken. The id itself is never copied, and the user
        // object is shared with the other copy, not duplicated.
        if (other == null || other.id != id) {
            return;
        }
        itemId = other.itemId;
        user = other.user;
        content = other.content;
        message = other.message;
        source = other.source;
        createTime = other.createTime;
        diggCount = other.diggCount;
        commentCount = other.commentCount;
        selected = other.selected;
        shareUrl = other.shareUrl;
    }
}
