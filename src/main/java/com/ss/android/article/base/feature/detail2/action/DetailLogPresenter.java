/*
 * Sends the detail page's analytics events. logGoDetail adds comment flags to the page's log
 * extras and then reports go_detail through the old logger, the new tracker, or both, as the app
 * log settings decide. The two paths turn the click event into enter_from and category_name in the
 * same way, and both fill in item_id and aggr_type only where the extras lack them. All values are
 * read from the DetailParams given at construction.
 */
package com.ss.android.article.base.feature.detail2.action;

import android.content.Context;

import com.bytedance.article.common.utils.JsonBuilder;
import com.bytedance.common.utility.StringUtils;
import com.bytedance.frameworks.base.mvp.MvpPresenter;
import com.bytedance.frameworks.base.mvp.MvpView;
import com.ss.android.article.base.app.AppContext;
import com.ss.android.article.base.feature.detail2.data.DetailParams;
import com.ss.android.article.base.utils.CategoryEventParams;
import com.ss.android.common.applog.EventLogger;
import com.ss.android.common.applog.EventTracker;
import com.ss.android.model.BaseItem;

import org.json.JSONException;
import org.json.JSONObject;

public class DetailLogPresenter extends MvpPresenter<MvpView> {

    private DetailParams detailParams;

    public DetailLogPresenter(Context context, DetailParams params) {
        super(context);
        detailParams = params;
    }

    public void logGoDetail() {
        // This BaseItem supplies the group id, item id and type for both logging paths.
        BaseItem item = new BaseItem(detailParams.groupId, detailParams.itemId, detailParams.aggrType);
        JSONObject extras = detailParams.buildLogExtras();

        // Report whether the article has zz comments and, if so, the mid of the first one
        if (!detailParams.isShortVideo() && extras != null) {
            // True only for an article with a non-empty zz comment list; short videos and null
            // extras skip this block entirely.
            boolean has_zz_comment = (detailParams.article != null && detailParams.article.zzComments != null
                    && !detailParams.article.zzComments.isEmpty());
            try {
                extras.put("has_zz_comment", has_zz_comment ? 1 : 0);
                if (has_zz_comment) {
                    extras.put("mid", detailParams.article.zzComments.get(0).mid);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // The two settings are checked separately, so one go_detail can be logged twice. When both
        // run, the extras object filled by logAppLog is the one passed to logAppLogBuilder.
        if (AppContext.getInstance().getAppLogSettings().isAppLogOld()) {
            logAppLog("go_detail", item, detailParams.adId, extras);
        }

        if (AppContext.getInstance().getAppLogSettings().isAppLogNew()) {
            logAppLogBuilder("go_detail", item, detailParams.adId, extras);
        }

    }

    /**
     * Sends an event only for a non-empty tag. A null item gives zero ids, and item_id and
     * aggr_type are added only when the extras do not already hold them.
     */
    public void logAppLog(String tag, BaseItem item, long adId, JSONObject extras) {
        String eventEnterFrom = detailParams.getClickEvent();

        if (!StringUtils.isEmpty(tag)) {
            long itemId  = 0;
            int itemType = 0;
            if (item != null) {
                itemId = item.itemId;
                itemType = item.itemType;
            }

            // Null extras are replaced with a fresh object, so the id fields always have somewhere
            // to go.
            if (extras == null) {
                try {
                    extras = new JSONObject();
                } catch (Exception ignored) {

                }
            }
            if (extras != null) {
                try {
                    if (!extras.has("item_id")) {
                        extras.put("item_id", itemId);
                    }
                    if (!extras.has("aggr_type")) {
                        extras.put("aggr_type", itemType);
                    }
                } catch (Exception ignored) {

                }
            }

            // The raw click event is the label here, unlike the tracker paths that map it.
            EventLogger.onEvent(getContext(), tag, eventEnterFrom,
                    item != null ? item.groupId : 0, adId, extras);
        }
    }

    /**
     * Posts a category event with the mapped entry source, the article author's user id (0 when
     * there is no article) and the share position and platform.
     */
    public void logEnterEvent(String eventCategory, String position, String sharePlatform) {
        if (StringUtils.isEmpty(eventCategory)) {
            return;
        }

        CategoryEventParams eventParams = new CategoryEventParams();
        String enterFrom = detailParams.getClickEvent();

        String categoryName = detailParams.category;
        if (enterFrom != null) {
            // Mapping example for category news_tech: click_news_tech becomes enter_from
            // click_category with category_name news_tech. click_headline keeps news_tech.
            // click_search keeps its enter_from and gives category_name search. A null click event
            // leaves the category unchanged.
            if (enterFrom.equals("click_" + detailParams.category)) {
                enterFrom = "click_category";
                categoryName = detailParams.category;
            } else if (enterFrom.equals("click_headline")) {
                categoryName = detailParams.category;
            } else {
                categoryName = enterFrom.replaceFirst("click_", "");
            }
        }

        long userId = 0;
        if (detailParams.article != null) {
            userId = detailParams.article.getUserId();
        }
        eventParams.put("enter_from", enterFrom)
                .put("category_name", categoryName)
                .put("user_id", userId)
                .put("position", position)
                .put("share_platform", sharePlatform)
                .put("group_id", detailParams.groupId)
                .put("item_id", detailParams.itemId)
                .put("log_pb", detailParams.logPb);
        // The staging flag is added only when staging logging is on.
        if (AppContext.getInstance().getAppLogSettings().isApplogStaging()) {
            eventParams.put("_staging_flag", 1);
        }
        EventTracker.onEvent(eventCategory, eventParams.build());
    }

    /**
     * Builds the new-style event from group, ad, log_pb and the mapped entry fields, then merges
     * in the caller's extras.
     */
    public void logAppLogBuilder(String tag, BaseItem item, long adId, JSONObject extras) {
        String eventEnterFrom = detailParams.getClickEvent();

        if (!StringUtils.isEmpty(tag)) {
            // Map the click event to enter_from and category_name
            String categoryName = detailParams.category;
            if (eventEnterFrom != null) {
                if (eventEnterFrom.equals("click_"+ detailParams.category)) {
                    eventEnterFrom = "click_category";
                    categoryName = detailParams.category;
                } else if (eventEnterFrom.equals("click_headline")) {
                    categoryName = detailParams.category;
                } else {
                    categoryName = eventEnterFrom.replaceFirst("click_", "");
                }
            }

            long itemId  = 0;
            int itemType = 0;

            if (item != null) {
                itemId = item.itemId;
                itemType = item.itemType;
            }

            if (extras == null) {
                try {
                    extras = new JSONObject();
                } catch (Exception ignored) {

                }
            }
            if (extras != null) {
                try {
                    if (!extras.has("item_id")) {
                        extras.put("item_id", itemId);
                    }
                    if (!extras.has("aggr_type")) {
                        extras.put("aggr_type", itemType);
                    }
                } catch (Exception ignored) {

                }
            }

            // With a null item, group_id is 0. The extras are merged after the base fields.
            JsonBuilder builder = new JsonBuilder()
                    .put("group_id", item != null ? item.groupId : 0)
                    .put("ad_id", adId)
                    .put("log_pb", detailParams.logPb)
                    .put("enter_from", eventEnterFrom)
                    .put("category_name", categoryName)
                    .putAll(extras);
            if (AppContext.getInstance().getAppLogSettings().isApplogStaging()) {
                builder.put("_staging_flag", 1);
            }

            // Search fields are sent only for pages reached from search, shown by a non-zero
            // result id.
            if (detailParams.searchResultId != 0) {
                builder.put("search_result_id", detailParams.searchResultId)
                        .put("source", detailParams.searchSource)
                        .put("query", detailParams.searchQuery);
            }

            EventTracker.onEvent(tag, builder.build());
        }
    }
}
