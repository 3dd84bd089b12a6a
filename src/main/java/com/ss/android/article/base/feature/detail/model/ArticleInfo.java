package com.ss.android.article.base.feature.detail.model;

import com.ss.android.article.base.feature.model.SubscribeInfo;
import com.ss.android.article.base.feature.video.ThirdVideoPartnerData;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * What the server tells about an article besides its content (the "information" call): the scripts
 * the detail page runs in its web view, the media account, the answer it belongs to, a video
 * partner, and the related news listed under it. fetchTime is when it came, for the cache.
 */
public class ArticleInfo {

    /** One related news item under the article. */
    public static class RelatedNews {
        public long id;
        public String title;
        public String label;
        public String labelColor;
        public String nightLabelColor;
        public String openUrl;
    }

    /** The answer an answer article stands for, and what the reader may do with it. */
    public static class AnswerInfo {
        public long answerId;
        public String title;
        public boolean canBanComment;
        public boolean commentBanned;
        public boolean canDelete;
    }

    /** The reader's action on an answer (ban or allow its comments): its id, the chosen value, and whether it is done. */
    public static class ActionState {
        public long id;
        public boolean checked;
        public boolean done;
    }

    public final long groupId;
    public final ActionState actionState = new ActionState();
    public long itemId;
    public long fetchTime;
    public String insertDivData;
    public String infoScript;
    public SubscribeInfo pgcUser;
    public SubscribeInfo subscribeInfo;
    public AnswerInfo answerInfo;
    public ThirdVideoPartnerData partnerData;
    public List<RelatedNews> relatedNews = new ArrayList<>();

    public ArticleInfo(long groupId) {
        this.groupId = groupId;
    }

    /** Reads the information call's data object. */
    public static ArticleInfo parse(long groupId, JSONObject data) {
        ArticleInfo info = new ArticleInfo(groupId);
        info.fetchTime = System.currentTimeMillis();
        if (data == null) {
            return info;
        }
        info.itemId = data.optLong("item_id");
        JSONObject div = data.optJSONObject("insert_div");
        info.insertDivData = div != null ? div.toString() : null;
        info.infoScript = data.optString("script", null);
        JSONObject media = data.optJSONObject("media_info");
        if (media != null && media.optLong("media_id") > 0) {
            SubscribeInfo user = new SubscribeInfo(media.optLong("media_id"));
            user.name = media.optString("name");
            user.avatarUrl = media.optString("avatar_url");
            user.verified = media.optBoolean("user_verified");
            user.entry.setSubscribed(media.optBoolean("subscribed"));
            info.pgcUser = user;
            info.subscribeInfo = user;
        }
        JSONObject answer = data.optJSONObject("answer_info");
        if (answer != null) {
            AnswerInfo a = new AnswerInfo();
            a.answerId = answer.optLong("ansid");
            a.title = answer.optString("title");
            a.canBanComment = answer.optBoolean("can_ban_comment");
            a.commentBanned = answer.optBoolean("ban_comment");
            a.canDelete = answer.optBoolean("can_delete");
            info.answerInfo = a;
        }
        JSONArray related = data.optJSONArray("related_news");
        if (related != null) {
            for (int i = 0; i < related.length(); i++) {
                JSONObject o = related.optJSONObject(i);
                if (o == null) {
                    continue;
                }
                RelatedNews news = new RelatedNews();
                news.id = o.optLong("group_id");
                news.title = o.optString("title");
                news.label = o.optString("label", null);
                news.labelColor = o.optString("label_color", null);
                news.nightLabelColor = o.optString("label_night_color", null);
                news.openUrl = o.optString("open_page_url", null);
                info.relatedNews.add(news);
            }
        }
        return info;
    }
}
