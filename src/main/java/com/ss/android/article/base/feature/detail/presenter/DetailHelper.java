package com.ss.android.article.base.feature.detail.presenter;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.bytedance.common.utility.NetworkUtils;
import com.ss.android.account.AccountManager2;
import com.ss.android.action.ArticleActionHelper;
import com.ss.android.article.base.feature.model.Article;
import com.ss.android.model.ItemType;

import org.json.JSONObject;

/**
 * Loads an article's current counts and the reader's state of it (diggs, buries, comments, favourite)
 * in the background and applies them to the article on the screen's handler.
 */
public class DetailHelper {
    static final String INFO_URL = AccountManager2.API_HOST + "/2/article/information/v1/";
    /** The message that brings a loaded article's information back to the handler. */
    public static final int MSG_INFO_LOADED = 1017;

    private final Activity activity;
    private final Handler handler;
    private final String source;
    private JSONObject extraData;

    public DetailHelper(Activity activity, ItemType itemType, Handler handler,
                        ArticleActionHelper actionHelper, String source) {
        this.activity = activity;
        this.handler = handler;
        this.source = source;
    }

    public void init() {
        extraData = extraData != null ? extraData : new JSONObject();
    }

    public void setExtraData(JSONObject extraData) {
        this.extraData = extraData;
    }

    /** Asks the server for the article's information; the answer arrives on the handler. */
    public void loadArticleInfo(final Article article, final String category, final long adId) {
        if (article == null || handler == null) {
            return;
        }
        new Thread("DetailInfo") {
            @Override
            public void run() {
                try {
                    String body = NetworkUtils.executeGet(-1, INFO_URL + "?group_id=" + article.groupId
                            + "&item_id=" + article.itemId + "&aggr_type=" + article.aggrType
                            + (adId > 0L ? "&ad_id=" + adId : "") + (source != null ? "&from=" + source : ""));
                    JSONObject data = new JSONObject(body).optJSONObject("data");
                    if (data != null) {
                        handler.obtainMessage(MSG_INFO_LOADED, new Object[]{article, data}).sendToTarget();
                    }
                } catch (Exception ignored) {
                    // the screen keeps the counts it has
                }
            }
        }.start();
    }

    /** Reports the article to the server; the handler hears 1034 when it was taken, else 1035. */
    public void handleReport(Article article, String content, long adId) {
        new com.ss.android.article.base.feature.share.ReportTask(activity, handler, 0, content, article, null,
                adId, article.videoId).start();
    }

    /** Applies a loaded article information to its article; other messages are not the helper's. */
    public boolean handleMessage(Message msg) {
        if (msg.what != MSG_INFO_LOADED || !(msg.obj instanceof Object[])) {
            return false;
        }
        Object[] result = (Object[]) msg.obj;
        Article article = (Article) result[0];
        JSONObject data = (JSONObject) result[1];
        article.diggCount = data.optInt("digg_count", article.diggCount);
        article.buryCount = data.optInt("bury_count", article.buryCount);
        article.commentCount = data.optInt("comment_count", article.commentCount);
        article.userDigg = data.optInt("user_digg", article.userDigg ? 1 : 0) > 0;
        article.userBury = data.optInt("user_bury", article.userBury ? 1 : 0) > 0;
        article.favorited = data.optBoolean("user_repin", article.favorited);
        return true;
    }
}
