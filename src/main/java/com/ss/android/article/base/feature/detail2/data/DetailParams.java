/*
 * Holds the state of one detail page: parseArguments fills the fields from a Bundle, either for a
 * single article named by IDs or for the selected entry of a cached feed list. The other methods
 * derive values from those fields. checkAllowed, isItemReady and the item-type checks read the
 * current fields on each call, so they give meaningful answers only after parseArguments has
 * succeeded. appendSchemaParams, buildLogExtras, fillIntent, getClickEvent and getEnterFrom turn
 * the same fields back into a URL, log JSON, Intent extras and event labels.
 */
package com.ss.android.article.base.feature.detail2.data;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.bytedance.common.utility.StringUtils;
import com.ss.android.article.base.app.AppContext;
import com.ss.android.article.base.feature.app.FeedItemUtils;
import com.ss.android.article.base.feature.detail.model.ArticleDetailContext;
import com.ss.android.article.base.feature.detail2.article.SchemaHosts;
import com.ss.android.article.base.feature.feed.presenter.FeedListData;
import com.ss.android.article.base.feature.model.Article;
import com.ss.android.article.base.feature.model.FeedItem;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 存放页面参数，根据参数加载页面并记录数据请使用该类。
 */
public class DetailParams {
    // 基本参数
    /** 应用上下文 */
    public AppContext appContext = AppContext.getInstance();
    /** 当前文章 */
    public Article article;
    /** 文章数据结构 */
    public ArticleDetailContext detailModel;
    /** 列表类型（文章列表参数） */
    public int listType;
    /** 频道类型（文章列表参数） */
    public String category;
    /** 是否已经允许进入详情页 */
    public boolean allowed;
    /** 是否按单个ID打开 */
    public boolean viewSingleId;

    /** 文章标志位 */
    public int groupFlags = 0;
    /** 文章类型 */
    public int articleType = -1;
    /** 文章ID */
    public long groupId;
    /** 条目ID */
    public long itemId;
    /** 聚合类型 */
    public int aggrType;
    /** 额外的标志 */
    public long flags;
    /** 文章URL */
    public String articleUrl;
    /** SCHEMA参数 */
    public Uri schemaUri;
    /** 禁止跳转APP（参数） */
    public boolean forbidJump;
    /** 下载应用附加信息（广告参数） */
    public String adDownloadExtra;
    /** 广告ID */
    public long adId;
    /**
     * Raw growth_from extra, read in parseArguments and not otherwise used in this class.
     */
    public String growthFrom;
    /** 指定跳转到评论区域 */
    public boolean jumpToComment = false;
    /** 等待跳转评论区域 */
    public boolean commentJumpPending = false;
    /** 跳转写评论对话框 */
    public boolean showWriteCommentDialog = false;
    /**
     * True when the bundle_no_hw_acceleration extra asks for it; parseArguments also sets it when
     * the app context reports hardware acceleration as disabled.
     */
    public boolean noHwAcceleration = false;

    /** 详情页来源 */
    public String detailSource = null;
    /** 停留标志，为0时记录上一个任务 */
    public int stayTt = 1;
    /**
     * Raw gd_ext_json string. parseArguments reads search fields and a fallback log_pb from it,
     * and buildLogExtras uses it as the base of the log object.
     */
    public String gdExtJson = null;
    /**
     * The enter_from extra as given; getEnterFrom does not read it and builds its value from
     * detailSource and the list type instead.
     */
    public String enterFrom = null;
    /**
     * Set from the log_pb extra, else from the log_pb string inside gdExtJson; it stays null when
     * neither parses.
     */
    public JSONObject logPb;

    // 详情页评论参数
    /** 评论定位的文章ID */
    public long commentGroupId = 0L;
    /**
     * Comment count of the selected article, set only in list mode when view_comments is true and
     * the article has comment info.
     */
    public long commentCount = 0L;

    /** 来源文章ID **/
    public long fromGid;

    /** 来自搜索页面的参数 **/
    public long searchResultId;
    /**
     * Read from gdExtJson with optString, so a missing key gives an empty string rather than null.
     */
    public String searchQuery;
    public String searchSource;

    /** 由外部提供的属性 **/
    public boolean fromNotification = false;
    public boolean pendingFlag = false;
    /**
     * Both previousTaskId and previousTaskIntent are filled only when the stay_tt extra is present
     * and equals 0; otherwise they keep -1 and null.
     */
    public int previousTaskId = -1;
    public String previousTaskIntent = null;

    /**
     * Recomputes allowed from groupFlags and, when present, from whether the article has content.
     * A single-ID page with no article keeps the group-flag result alone, while a list page with
     * no article is never allowed.
     */
    private void refreshAllowed() {
        allowed = FeedItemUtils.isDetailAllowed(groupFlags);
        if (allowed) {
            if (viewSingleId) {
                // 单ID进入时，仅在文章已存在时检查
                if (article != null) {
                    allowed = article.hasContent();
                }
            } else {
                // 列表进入时，文章必须存在
                if (article != null) {
                    allowed = article.hasContent();
                } else {
                    allowed = false;
                }
            }
        }
    }

    /**
     * Copies every query parameter of schemaUri onto url, but only when url's host is in
     * SchemaHosts.getHosts(). With no schema, an empty url or another host, url is returned
     * unchanged. appendQueryParameter adds rather than replaces, so a url query a=1 and a schema
     * query a=2&b=3 give a=1&a=2&b=3.
     */
    public String appendSchemaParams(String url) {
        if (schemaUri != null && !TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            if (SchemaHosts.getHosts().contains(uri.getHost())) {
                Uri.Builder builder = uri.buildUpon();
                for (String key : schemaUri.getQueryParameterNames()) {
                    builder.appendQueryParameter(key, 
                            schemaUri.getQueryParameter(key));
                }
                url = builder.build().toString();
            }
        }
        return url;
    }

    /**
     * Starts from gdExtJson when it parses as a JSON object, else from an empty object. It then
     * overlays from_gid (only if positive), log_pb, category_name and user_id when they are set.
     * ret is assigned before any put, so the result is never null even if a put fails.
     */
    public JSONObject buildLogExtras() {
        JSONObject ret = null;
        try {
            if (!StringUtils.isEmpty(gdExtJson)) {
                // A malformed gdExtJson is swallowed here so that the remaining keys are still
                // written onto a fresh object.
                try {
                    ret = new JSONObject(gdExtJson);
                } catch (Exception e) {
                }
            }
            if (ret == null) {
                ret = new JSONObject();
            }
            if (fromGid > 0L) {
                ret.put("from_gid", fromGid);
            }
            if (logPb != null) {
                ret.put("log_pb", logPb);
            }
            if (category != null) {
                ret.put("category_name", category);
            }
            if (article != null) {
                ret.put("user_id", article.getUserId());
            }
        } catch (JSONException e) {
        }
        
        return ret;
    }

    /**
     * Writes the ad and ID fields under keys that the single-ID branch of parseArguments also
     * reads; a null intent is ignored.
     */
    public void fillIntent(Intent intent) {
        if (intent != null) {
            intent.putExtra("ad_id", adId);
            intent.putExtra("bundle_download_app_extra", adDownloadExtra); 
            intent.putExtra("bundle_forbid_jump", forbidJump);
            intent.putExtra("group_id", groupId);
            intent.putExtra("item_id", itemId);
        }
    }
    
    /**
     * Returns false when extras is null or the page cannot be identified. In single-ID mode that
     * means group_id is not positive; in list mode it means the list type, category, cached list
     * or selected article is missing. The common fields are read first, so they stay set even when
     * the method returns false.
     */
    public boolean parseArguments(Bundle extras) {
        if (extras == null) {
            return false;
        }
        noHwAcceleration = extras.getBoolean("bundle_no_hw_acceleration", false);
        fromNotification = extras.getBoolean("from_notification", false);
        gdExtJson = extras.getString("gd_ext_json");
        category = extras.getString("category");
        enterFrom = extras.getString("enter_from");
        jumpToComment = extras.getBoolean("is_jump_comment", false);
        commentJumpPending = jumpToComment;
        showWriteCommentDialog = extras.getBoolean("show_write_comment_dialog", false);
        // An explicit detail_source wins even if its value is null; otherwise a notification
        // launch gives click_apn, and when neither applies the field stays null.
        if (extras.containsKey("detail_source")) {
            detailSource = extras.getString("detail_source");
        } else if (fromNotification) {
            detailSource = "click_apn";
        }
        // stayTt keeps its default of 1 when stay_tt is absent; only the value 0 reads the
        // previous task's id and intent.
        if (extras.containsKey("stay_tt")) {
            stayTt = extras.getInt("stay_tt");
            if (stayTt == 0) {
                previousTaskId = extras.getInt("previous_task_id");
                previousTaskIntent = extras.getString("previous_task_intent");
            }
        }
        growthFrom = extras.getString("growth_from");
        viewSingleId = extras.getBoolean("view_single_id", false);
        // SCHEMA相关
        schemaUri = extras.getParcelable("extra_schema_uri");
        String logPbString = extras.getString("log_pb", "");
        if (!StringUtils.isEmpty(logPbString)) {
            try {
                logPb = new JSONObject(logPbString);
            } catch (JSONException e) {
            }
        }
        // Search fields are read before the log_pb fallback. When gdExtJson has no log_pb,
        // optString returns an empty string and the JSONObject constructor throws; the exception
        // is caught and the search fields already read are kept.
        if (!StringUtils.isEmpty(gdExtJson)) {
            try {
                JSONObject json = new JSONObject(gdExtJson);
                searchResultId = json.optLong("search_result_id", 0L);
                searchQuery = json.optString("query");
                searchSource = json.optString("source");
                if (logPb == null) {
                    logPb = new JSONObject(json.optString("log_pb"));
                }
            } catch (JSONException e) {
            }
        }
        if (viewSingleId) {
            // 读取单篇文章参数
            groupId = extras.getLong("group_id", 0L);
            itemId = extras.getLong("item_id", 0L);
            aggrType = extras.getInt("aggr_type", 0);
            flags = extras.getLong("flags", 0L);
            // Nonzero flags override the group_flags and article_type extras: each tested bit is
            // mapped onto groupFlags, and the lowest bit becomes articleType. For example, flags
            // 0x10041 sets groupFlags bits 0x20000 and 0x40 and gives articleType 1.
            if (flags != 0L) {
                // 将flags转换为文章标志位
                if ((flags & 0x10000L) > 0) {
                    groupFlags |= 0x20000;
                }
                if ((flags & 0x40) > 0) {
                    groupFlags |= 0x40;
                }
                if ((flags & 0x40000L) > 0) {
                    groupFlags |= 0x40000;
                }
                articleType = (int) (flags & 1L);
            } else {
                groupFlags = extras.getInt("group_flags", 0);
                articleType = extras.getInt("article_type", -1);
            }
            // A non-positive group_id fails here, after the IDs and flags above have already been
            // stored.
            if (groupId <= 0) {
                return false;
            }
            fromGid = extras.getLong("from_gid", 0L);
            adId = extras.getLong("ad_id", 0L);
            // Article URL and download fields are read only for ad pages, that is, when ad_id is
            // positive.
            if (adId > 0L) {
                articleUrl = extras.getString("article_url");
                adDownloadExtra = extras.getString("bundle_download_app_extra");
                forbidJump = extras.getBoolean("bundle_forbid_jump", false);
            }
            String itemKey = Article.buildItemKey(groupId, itemId);
            // The cache is consulted only when itemId is positive, so a single-ID page without an
            // item ID always starts with article null.
            if (itemId > 0) {
                article = appContext.getCachedArticle(itemKey);
            }
        } else {
            // 获取列表文章的数据属性
            listType = extras.getInt("list_type", 0);
            // Only list types 1, 2, 3, 4, 8, 9 and 10 are accepted, the same types that
            // getClickEvent and getEnterFrom map to labels. Type 1 also needs a category to find
            // its feed.
            if ((listType != 1 && listType != 2 
                    && listType != 8 && listType != 9
                    && listType != 10 && listType != 3 
                    && listType != 4)) {
                return false;
            }
            if (listType == 1 && StringUtils.isEmpty(category)) {
                return false;
            }
            FeedListData data = appContext.getFeedListData(listType, category);
            if (data == null) {
                // 列表数据中没有分类数据
                return false;
            }
            List<FeedItem> dataList = data.items;
            if (dataList == null || dataList.isEmpty()) {
                // 列表没有任何数据
                return false;
            }
            boolean viewComments = extras.getBoolean("view_comments", false);

            // data.selection picks the entry. An index outside the list, or an entry that is not
            // an article, leaves article null, and the method returns false below.
            int selectionIndex = data.selection;
            if (selectionIndex >= 0 && selectionIndex < dataList.size()) {
                FeedItem item = dataList.get(selectionIndex);
                if (item != null && item.isArticle() && item.article != null) {
                    adId = item.adId;
                    article = item.article;
                    if (article != null) {
                        article.setExtraData(item.extraData);
                    }
                    // 获取文章的关键数据
                    groupId = article.groupId;
                    itemId = article.itemId;
                    aggrType = article.aggrType;
                    groupFlags = article.groupFlags;
                    articleType = article.articleType;
                    // The download extra is taken from the feed item only for ad entries.
                    if (adId > 0L) {
                        adDownloadExtra = item.downloadAppExtra;
                    }
                }
                // 评论数
                if (viewComments && article != null) {
                    commentGroupId = article.groupId;
                    if (article.commentInfo != null) {
                        commentCount = article.commentInfo.count;
                    }
                }
            }
            if (article == null) {
                return false;
            }
        }
        // The switch ends up true if either the extra or the app context asks for it.
        if (!noHwAcceleration) {
            noHwAcceleration = appContext.isHwAccelerationDisabled();
        }
        return true;
    }
    
    /**
     * 获取点击事件
     */
    public String getClickEvent() {
        // A non-empty detailSource is returned as is; otherwise the list type picks a click_
        // label. For example, listType 1 with category news gives click_news, and with __all__ it
        // gives click_headline. An unknown type, or type 1 with an empty category, returns
        // detailSource unchanged, which may be null.
        String value = detailSource;

        if (StringUtils.isEmpty(value)) {
            if (listType == 1) {
                if ("__all__".equals(category)) {
                    // 全部栏目
                    value = "click_headline";
                } else if (!StringUtils.isEmpty(category)) {
                    // 非全部栏目，不能为空
                    value = "click_" + category;
                }
            } else if (listType == 3) {
                value = "click_search";
            } else if (listType == 4) {
                value = "click_pgc_list";
            } else if (listType == 2) {
                value = "click_favorite";
            } else if (listType == 8) {
                value = "click_read_history";
            } else if (listType == 9) {
                value = "click_push_history";
            } else if (listType == 10) {
                value = "click_refresh_history";
            }
        }

        return value;
    }
    
    /**
     * 根据列表类型和类别属性，生成对应的进入页面
     * @return 返回进入页面的Category，未知时为空字符串
     */
    public String getEnterFrom() {
        // Uses the same mapping as getClickEvent without the click_ prefix; for example, listType
        // 3 gives search. An unknown type gives an empty string, but type 1 with an empty category
        // still returns detailSource, which may be null.
        String value = detailSource;

        if (StringUtils.isEmpty(value)) {
            if (listType == 1) {
                if ("__all__".equals(category)) {
                    // 全部栏目
                    value = "headline";
                } else if (!StringUtils.isEmpty(category)) {
                    // 非全部栏目，不能为空
                    value = category;
                }
            } else if (listType == 3) {
                value = "search";
            } else if (listType == 4) {
                value = "pgc_list";
            } else if (listType == 2) {
                value = "favorite";
            } else if (listType == 8) {
                value = "read_history";
            } else if (listType == 9) {
                value = "push_history";
            } else if (listType == 10) {
                value = "refresh_history";
            } else {
                value = "";
            }
        }

        return value;
    }
    
    /**
     * True only when an article is held and reports itself loaded; this is a separate test from
     * the hasContent check used by checkAllowed.
     */
    public boolean isItemReady() {
        return article != null && article.isLoaded();
    }
    
    /**
     * True exactly when isNormalItem or isVideoItem is true: bit 0x20000 of groupFlags together
     * with articleType 0 or 1. In single-ID mode that bit comes from bit 0x10000 of the flags
     * extra.
     */
    public boolean isShortVideo() {
        return (groupFlags & 0x20000) > 0
                && (articleType == 1 || articleType == 0);
    }
    
    /**
     * Recomputes allowed on every call, so the result reflects the article as currently held
     * rather than its state at parse time.
     */
    public boolean checkAllowed() {
        refreshAllowed();
        
        return allowed;
    }
    
    public boolean isNormalItem() {
        return (groupFlags & 0x20000) > 0
                && articleType == 0;
    }
    
    public boolean isVideoItem() {
        return (groupFlags & 0x20000) > 0 
                && articleType == 1;
    }
    
}
