package com.ss.android.article.base.feature.model;

import android.content.Context;
import android.text.TextUtils;

import com.ss.android.article.base.feature.video.ThirdVideoPartnerData;
import com.ss.android.model.ItemType;

import java.util.List;

/**
 * An article of the feed (see {@link com.ss.android.model.Article}): its group, item and aggregation
 * type, title and addresses, source, video, counts, and the reader's state (favourite, read times).
 */
public class Article extends com.ss.android.model.Article {

    /** The article's group flags: it has a video, or it is a picture gallery. */
    public static final int FLAG_VIDEO = 0x1;
    public static final int FLAG_GALLERY = 0x2;

    public final int aggrType;
    public int articleType;
    public int groupFlags;
    public long flags;
    public int answerType;
    public String title;
    public String abstractText;
    public String description;
    public String articleUrl;
    public String openUrl;
    public String openPageUrl;
    public String webUrl;
    public String source;
    public String sourceName;
    public String sourceUrl;
    public String sourceFrom;
    public String sourceExtra;
    public String coverUrl;
    public String userAvatarUrl;
    public List<String> highlightKeywords;
    public String videoId;
    public int videoDuration;
    public int videoWatchCount;
    public long videoSubjectId;
    public List<String> playTrackUrls;
    public ThirdVideoPartnerData partnerData;
    public int liveStatus;
    public long publishTime;
    public int followCount;
    public boolean subscribeEnabled;
    public boolean favorited;
    public int favorCount;
    public boolean deleted;
    public boolean transcodeDisabled;
    public long readTimestamp;
    /** Until when (seconds) the article is pinned at the top of its feed; 0 when it is not. */
    public long stickTime;
    public long readTime;
    public long lastReadTime;
    public long userId;
    public long mediaId;
    public String content;
    /** The article's pictures: its cover, its large picture, and the small ones of the feed. */
    public com.ss.android.image.model.ImageInfo coverImageInfo;
    public com.ss.android.image.model.ImageInfo largeImageInfo;
    public List<com.ss.android.image.model.ImageInfo> imageInfoList;
    /** The picture the player shows while the video loads. */
    public com.ss.android.image.model.ImageInfo loadingCoverImage;
    /** The ad's button (its text and address) the player shows for an ad video, or null. */
    public org.json.JSONObject btnAdInfo;
    /** Whether the reader follows the article's media account. */
    public boolean pgcSubscribed;
    /** The article's media account, or null. */
    public SubscribeInfo pgcUser;
    /** How far down the detail page the related items sit (4: at the very bottom). */
    public int natantLevel;
    /** Whether the article's video plays by itself in the feed. */
    public boolean autoPlay;

    /** The article's comment count as its feed item gave it. */
    public static class CommentInfo {
        public long count;
    }

    /** A friend's comment shown with the article; mid is its id. */
    public static class ZzComment {
        public long mid;
    }

    /** What the article's events are logged with: eventTag goes as the events' value. */
    public static class LogInfo {
        public long eventTag;
    }

    public LogInfo logInfo;
    public CommentInfo commentInfo;
    public List<ZzComment> zzComments;
    /** The feed item's extra data (JSON) that the article was opened with. */
    public String extraData;

    public void setExtraData(String extraData) {
        this.extraData = extraData;
    }

    public Article(long groupId, long itemId, int aggrType) {
        super(ItemType.ARTICLE, groupId, itemId, aggrType);
        this.aggrType = aggrType;
    }

    /** The key of an article by its ids, as {@link #getItemKey()} makes it. */
    public static String buildItemKey(long groupId, long itemId) {
        return itemId > 0 ? "i_" + itemId : "g_" + groupId;
    }

    public long getItemId() {
        return itemId;
    }

    public boolean hasVideo() {
        return (groupFlags & FLAG_VIDEO) != 0 || !TextUtils.isEmpty(videoId);
    }

    public boolean isVideoType() {
        return hasVideo();
    }

    public boolean isGallery() {
        return (groupFlags & FLAG_GALLERY) != 0;
    }

    public boolean isLive() {
        return liveStatus == 1;
    }

    /** A web page shown as it is rather than as the app's article. */
    public boolean isWebArticle() {
        return articleType == 1;
    }

    public boolean canTranscode() {
        return !transcodeDisabled && !isWebArticle();
    }

    public boolean hasContent() {
        return !TextUtils.isEmpty(content);
    }

    public boolean isLoaded() {
        return hasContent() || !TextUtils.isEmpty(articleUrl);
    }

    public boolean isValid() {
        return groupId > 0 && !deleted;
    }

    public long getUserId() {
        return userId;
    }

    public long getMediaId() {
        return mediaId;
    }

    public long getAuthorId() {
        return userId;
    }

    public int getCommentCount() {
        return commentCount;
    }

    /** The player to play the video with: 0 the app's own. */
    public int getGenreType() {
        return 0;
    }

    public int getDetailType() {
        return articleType;
    }

    /** Whether the article is left out of the feed: a deleted one is. */
    public boolean shouldFilter(Context context) {
        return deleted;
    }

    public boolean hasImage() {
        return !TextUtils.isEmpty(coverUrl) || coverImageInfo != null || largeImageInfo != null
                || (imageInfoList != null && !imageInfoList.isEmpty());
    }

    public boolean isPgcSubscribed() {
        return pgcSubscribed;
    }

    public boolean isNatantLevel4() {
        return natantLevel == 4;
    }

    public boolean isAutoPlayEnabled() {
        return autoPlay && hasVideo();
    }
}
