/*
 * Holds an article's share link, list data and interaction counters, fills them from a server JSON
 * object in parseFromJson, and reconciles two copies of the same article in mergeFrom so digg,
 * bury, like, show and click counts never go down and the reader's own vote survives a refresh.
 * PendingUpdate carries a sparse set of counter changes that applyTo writes onto an article,
 * reporting whether anything changed. buildShareUrl derives a tracked share link from shareUrl,
 * and getItemKey and skipDedup feed the dedup contract inherited from BaseItem.
 */
package com.ss.android.model;

import com.bytedance.common.utility.StringUtils;
import com.ss.android.common.util.ParamsEditor;
import com.ss.android.common.util.json.KeyName;

import org.json.JSONObject;

/**
 * Base article model with share data and interaction counters.
 */
public abstract class Article extends BaseItem {
    /**
     * Counter changes to apply to an article; Integer.MIN_VALUE marks a field as unset.
     */
    public static class PendingUpdate {
        public int diggCount = Integer.MIN_VALUE;
        public int buryCount = Integer.MIN_VALUE;;
        public int userDigg = Integer.MIN_VALUE;
        public int userBury = Integer.MIN_VALUE;
        public int commentCount = Integer.MIN_VALUE;
        public int topped = Integer.MIN_VALUE;
        public int userLike = Integer.MIN_VALUE;
        public int likeCount = Integer.MIN_VALUE;

        public PendingUpdate() {
        }

        /**
         * True when all eight fields still hold the sentinel, in which case applyTo returns false
         * without touching the article.
         */
        public boolean isEmpty() {
            return !(
                    diggCount != Integer.MIN_VALUE
                    || buryCount != Integer.MIN_VALUE
                    || userDigg != Integer.MIN_VALUE
                    || userBury != Integer.MIN_VALUE
                    || commentCount != Integer.MIN_VALUE
                    || topped != Integer.MIN_VALUE
                    || userLike != Integer.MIN_VALUE
                    || likeCount != Integer.MIN_VALUE
            );
        }

        /**
         * Copies each set field onto the article and returns true only if at least one value
         * actually differed; a null article or an empty update returns false. Flag fields are ints
         * read as booleans by testing above zero, so userDigg = 0 clears article.userDigg while
         * userDigg = 1 sets it; count fields are copied as they are, so a set count of 0 is a real
         * value, not "unset".
         */
        public boolean applyTo(Article article) {
            boolean isDirty = false;
            if (null == article || isEmpty()) {
                return isDirty;
            }
            if (userLike != Integer.MIN_VALUE && (userLike > 0) != article.userLike) {
                article.userLike = (userLike > 0);
                isDirty = true;
            }
            if (likeCount != Integer.MIN_VALUE && (likeCount != article.likeCount)) {
                article.likeCount = likeCount;
                isDirty = true;
            }
            if (diggCount != Integer.MIN_VALUE && (diggCount != article.diggCount)) {
                article.diggCount = diggCount;
                isDirty = true;
            }
            if (buryCount != Integer.MIN_VALUE && (buryCount != article.buryCount)) {
                article.buryCount = buryCount;
                isDirty = true;
            }
            if (userDigg != Integer.MIN_VALUE && (userDigg > 0) != article.userDigg) {
                article.userDigg = (userDigg > 0);
                isDirty = true;
            }
            if (userBury != Integer.MIN_VALUE && (userBury > 0) != article.userBury) {
                article.userBury = (userBury > 0);
                isDirty = true;
            }
            if (commentCount != Integer.MIN_VALUE && (commentCount != article.commentCount)) {
                article.commentCount = commentCount;
                isDirty = true;
            }
            if (topped != Integer.MIN_VALUE && (topped > 0) != article.topped) {
                article.topped = (topped > 0);
                isDirty = true;
            }
            return isDirty;
        }
    }

    public String tag;
    public long behotTime;
    public String shareUrl;
    public boolean hasShare;
    @KeyName(value = "ban_comment")
    public boolean banComment = false;
    @KeyName(value = "user_like")
    public boolean userLike;
    @KeyName(value = "like_count")
    public int likeCount;

    public boolean hidden = false;

    public int commentCount;
    public boolean userBury;
    public boolean userDigg;
    public int diggCount;
    public int buryCount;
    public int repinCount;
    /** When the reader added this to favourites, in seconds. */
    public long favoriteTime;
    public boolean topped;
    public long topTime;
    public int cellType;

    public long showCount;
    public long clickCount;
    public long updateTime;

    /**
     * Given at construction and returned by getItemType; it is separate from the int itemType held
     * by BaseItem.
     */
    public final ItemType itemType2;

    /**
     * Builds an article known only by group id, so the inherited itemId and itemType are 0 and
     * getItemKey falls back to the group id.
     */
    protected Article(ItemType type, long groupId) {
        super(groupId);
        this.itemType2 = type;
    }

    public Article(ItemType type, long groupId, long itemId, int itemType) {
        super(groupId, itemId, itemType);
        this.itemType2 = type;
    }

    /**
     * Default answer for skipDedup; subclasses can override it to keep an article out of
     * deduplication.
     */
    protected boolean shouldSkipDedup() {
        return false;
    }
    public ItemType getItemType() {
        return itemType2;
    }

    public String getTag() {
        return tag;
    }

    /**
     * Returns "" when there is no share link; otherwise adds tt_from and utm_source only when
     * given, wxshare_count=1 only for the two weixin channel values, and always utm_medium and
     * utm_campaign. For example, ttFrom "weixin" with a null utmSource adds wxshare_count,
     * tt_from, utm_medium and utm_campaign but no utm_source.
     */
    public String buildShareUrl(String ttFrom, String utmSource) {
        if (StringUtils.isEmpty(shareUrl)) {
            return "";
        }
        ParamsEditor pe = new ParamsEditor(shareUrl);

        if (!StringUtils.isEmpty(ttFrom)) {
            if ("weixin".equals(ttFrom) ||
                    "weixin_moments".equals(ttFrom)) {
                pe.addParam("wxshare_count", 1);
            }
            pe.addParam("tt_from", ttFrom);
        }
        if (!StringUtils.isEmpty(utmSource)) {
            pe.addParam("utm_source", utmSource);
        }

        pe.addParam("utm_medium", "android");
        pe.addParam("utm_campaign", "client_share");

        return pe.build();
    }

    /**
     * Folds another copy of the same article into this one; a null argument is ignored. updateTime
     * and most counters take the larger value, link and layout fields are overwritten, and
     * hasShare and topped can only be switched on, never off, by a merge.
     */
    public void mergeFrom(Article other) {
        if (null == other) {
            return;
        }

        if (other.updateTime > this.updateTime) {
            this.updateTime = other.updateTime;
        }
        this.cellType = other.cellType;

        behotTime = other.behotTime;
        shareUrl = other.shareUrl;

        // The other copy's votes are taken only when this copy has neither vote, so a vote already
        // recorded here is kept.
        if (!userDigg && !userBury) {
            userDigg = other.userDigg;
            userBury = other.userBury;
        }

        if (this.buryCount < other.buryCount) {
            this.buryCount = other.buryCount;
        }

        if (this.diggCount < other.diggCount) {
            this.diggCount = other.diggCount;
        }

        // A digg and a bury together are resolved in favour of the digg.
        if (userDigg && userBury) {
            userBury = false;
        }
        // Keeps a voted article from showing a zero count: if this copy has userDigg false with
        // diggCount 0 and the other has userDigg true with diggCount 0, the result is userDigg
        // true with diggCount 1.
        if (userDigg && diggCount <= 0) {
            diggCount = 1;
        }
        if (userBury && buryCount <= 0) {
            buryCount = 1;
        }

        // Unlike the vote flags, the like flag is always taken from the other copy, while the like
        // count still only grows.
        userLike = other.userLike;
        if (this.likeCount < other.likeCount) {
            this.likeCount = other.likeCount;
        }
        if (userLike && likeCount <= 0) {
            likeCount = 1;
        }

        // Repin and comment counts are overwritten, so unlike the others they can go down on
        // merge.
        repinCount = other.repinCount;
        commentCount = other.commentCount;

        if (other.hasShare) {
            hasShare = other.hasShare;
        }

        if (other.topped) {
            topped = other.topped;
            // topTime is copied only when positive, so a topped copy without a time keeps the
            // existing one.
            if (other.topTime > 0) {
                topTime = other.topTime;
            }
        }

        if (this.showCount < other.showCount) {
            this.showCount = other.showCount;
        }
        if (this.clickCount < other.clickCount) {
            this.clickCount = other.clickCount;
        }
    }

    /**
     * Missing keys leave counts and times at 0, flags false and strings ""; the user_* keys are
     * ints read as flags by testing above zero. The favourite time comes from the repin_time key.
     */
    public void parseFromJson(JSONObject json) {
        tag = json.optString("tag", "");
        behotTime = json.optLong("behot_time");
        shareUrl = json.optString("share_url");
        commentCount = json.optInt("comment_count");
        diggCount = json.optInt("digg_count");
        buryCount = json.optInt("bury_count");
        repinCount = json.optInt("repin_count");
        favoriteTime = json.optLong("repin_time");
        likeCount = json.optInt("like_count");
        userDigg = json.optInt("user_digg") > 0;
        userBury = json.optInt("user_bury") > 0;
        userLike = json.optInt("user_like") > 0;
    }

    /**
     * Uses itemId when positive, else groupId, followed by the tag with no separator: itemId 0,
     * groupId 42 and tag "hot" give "42hot". This differs from the prefixed key BaseItem builds.
     */
    @Override
    public String getItemKey() {
        String tagValue = null != tag ? tag  :"";
        return (itemId > 0 ? itemId : groupId) + tagValue;
    }

    @Override
    public boolean skipDedup() {
        return shouldSkipDedup();
    }
}
