/*
 * Turns a parsed schema link into an Intent for one in-app screen and starts it. The link is read
 * through the inherited pageName, pagePath, schemaUri and query-parameter getters.
 * startAppActivity calls buildAppIntent, which tests pageName against a run of independent
 * if-blocks, some available only to a logged-in account, and then adds shared extras to any
 * result. Any exception while building yields null, and startAppActivity then uses the launch page
 * from PathUtils. It then adds notification extras and chooses between the current task and a new
 * one, recorded in stay_tt. schemaPages holds the page names that isKnownPage accepts.
 */
package com.ss.android.article.base.feature.app.schema;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.StringUtils;
import com.bytedance.frameworks.runtime.decouplingframework.ServiceRouter;
import com.ss.android.account.AccountManager2;
import com.ss.android.account.v2.LoginService;
import com.ss.android.article.base.app.AppContext;
import com.ss.android.article.base.app.account.AccountBundles;
import com.ss.android.article.base.feature.app.FeedItemUtils;
import com.ss.android.article.base.feature.detail2.ArticleDetailActivity;
import com.ss.android.article.base.feature.message.MessageTabActvity;
import com.ss.android.article.base.feature.pgc.PgcActivity;
import com.ss.android.article.base.feature.subscribe.activity.EntryGroupListActivity;
import com.ss.android.article.base.feature.update.activity.UpdateDetailActivity;
import com.ss.android.article.common.depend.TopicDependManager;
import com.ss.android.common.applog.AppLog;
import com.ss.android.common.event.EventLogger;
import com.ss.android.common.util.PathUtils;
import com.ss.android.common.util.json.JsonHelper;
import com.ss.android.newmedia.transition.UrlResolver;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclass of UrlResolver that overrides startAppActivity and isStayOriginTask. The getters and
 * fields it reads, such as pageName, schemaUri, fromNotification and downloadAppExtra, come from
 * the superclass.
 */
public class AdsAppActivity extends UrlResolver {
    /**
     * Page names accepted by isKnownPage, filled once in the static initializer below and not
     * changed elsewhere in this class. category_feed and microapp are built in buildAppIntent but
     * are not in the set, so isKnownPage returns false for them.
     */
    static Set<String> schemaPages = new HashSet<String>();

    static {
        //一级 Tab 相关
        schemaPages.add("feedback");
        schemaPages.add("webview");
        schemaPages.add("home");
        schemaPages.add("detail");
        schemaPages.add("search");
        schemaPages.add("more");
        schemaPages.add("notification");
        schemaPages.add("msg");

        //二级相关
        schemaPages.add("favorite");
        schemaPages.add("add_entry");
        schemaPages.add("media_account");
        schemaPages.add("pgcprofile");

        schemaPages.add("wenda_list");
        schemaPages.add("wenda_list_more");
        schemaPages.add("wenda_detail");

        schemaPages.add("talk");
        schemaPages.add("login");
        schemaPages.add("main_feed");
        schemaPages.add("user_profile");
        schemaPages.add("impression_recent");


        schemaPages.add("vote_root");
        schemaPages.add("feed_root");
        schemaPages.add("game_root");
        schemaPages.add("chat_root");
        schemaPages.add("myfriend_root");
        schemaPages.add("discovery_root");


        //详情页
        schemaPages.add("friends_invite");
        schemaPages.add("dongtai_detail");
        schemaPages.add("dialogue_message_anonymous");
        schemaPages.add("vote_detail");
        schemaPages.add("chat_list");
        schemaPages.add("impression_profile");//主页一个tab

        //九宫格
        schemaPages.add("all_recommand_list");
        //发动态
        schemaPages.add("send_thread");
        //添加场景tab
        schemaPages.add("guangchang");
    }

    /**
     * Copies the api_param query value onto the intent only when it is non-empty. It returns the
     * same intent, so a caller can assign the result directly, as wenda_detail does.
     */
    private Intent attachApiParam(Intent intent) {
        String apiParam = getStringParam("api_param");
        if (!TextUtils.isEmpty(apiParam)) {
            intent.putExtra("api_param", apiParam);
        }
        return intent;
    }

    /**
     * A null or empty name returns false before the set lookup. Matching is exact and
     * case-sensitive, so "Home" does not match "home".
     */
    public static boolean isKnownPage(String page) {
        if (StringUtils.isEmpty(page)) {
            return false;
        }
        return schemaPages.contains(page);
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TASK exists from API 11, hence the annotation, and it only takes effect
     * when FLAG_ACTIVITY_NEW_TASK is also set, which startAppActivity adds on its non-stay
     * branches. The null guard matters because buildHomeIntent passes null when pagePath matches
     * none of its three paths.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void applyTaskFlags(Intent intent) {
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
    }

    /**
     * Each if-block tests pageName on its own, so at most one block matches a given name and the
     * others leave intent as it is. Returns null when no block matches, when a matching block's
     * own condition fails (for example groupid not above zero for detail), or when anything inside
     * the try throws.
     */
    private Intent buildAppIntent() {
        Intent intent = null;
        if (Logger.isDebug()) {
            Logger.debug("AdsAppActivity", "getAppIntent start");
        }
        try {
            // Pages inside this block are built only for a logged-in account. A logged-out user
            // keeps a null intent here and is sent to the fallback launch page by
            // startAppActivity.
            if (AccountManager2.getInstance().isLogin()) {
                if ("user_profile".equals(pageName)) {
                    intent = new Intent();
                    intent.setClassName(this, "com.ss.android.article.lite.zhenzhen.mine.ZZUserProfileActivity");
                    // A uid above zero opens that user's profile. Zero, a negative value, or the
                    // -1 that this class treats elsewhere as absent opens the signed-in user's own
                    // profile.
                    long id = getLongParam("uid");
                    if (id > 0) {
                        intent.putExtra("user_id", id);
                    } else {
                        intent.putExtra("user_id", AccountManager2.getInstance().getUserId());
                    }

                }
                // Opens the impression screen with no extras of its own; only the shared extras
                // added after the blocks reach it.
                if ("impression_recent".equals(pageName)) {
                    intent = new Intent();
                    intent.setClassName(this, "com.ss.android.article.lite.zhenzhen.impression.MyImpressionActivity");
                }
                // This block and the four like it below (myfriend_root, feed_root, discovery_root,
                // chat_root) open the same main activity with target_page set to the page name.
                // SINGLE_TOP plus CLEAR_TOP reuse a running instance and drop the activities above
                // it. refresh and campaign_id are forwarded exactly as read, without a range
                // check.
                if ("game_root".equals(pageName)) {
                    intent = new Intent();
                    intent.setClassName(this, "com.ss.android.article.lite.zhenzhen.ZhenzhenMainActivity2");
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("target_page", "game_root");
                    int refresh = getIntParam("refresh");
                    intent.putExtra("refresh", refresh);
                    int campaign_id = getIntParam("campaign_id");
                    intent.putExtra("campaign_id", campaign_id);
                }
                if ("myfriend_root".equals(pageName)) {
                    intent = new Intent();
                    intent.setClassName(this, "com.ss.android.article.lite.zhenzhen.ZhenzhenMainActivity2");
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("target_page", "myfriend_root");
                    int refresh = getIntParam("refresh");
                    intent.putExtra("refresh", refresh);
                    int campaign_id = getIntParam("campaign_id");
                    intent.putExtra("campaign_id", campaign_id);

                }
                if ("all_recommand_list".equals(pageName)) {
                    intent = new Intent();
                    intent.setClassName(this, "com.ss.android.article.lite.zhenzhen.impression.FeedMoreRecommendActivity");
                }
                // Opens its screen with no page-specific extras.
                if ("vote_root".equals(pageName)) {
                    intent = new Intent();
                    intent.setClassName(this, "com.ss.android.article.lite.zhenzhen.telltrue.TellTureActivity");
                }
                if ("dongtai_detail".equals(pageName)) {
                    intent = new Intent();
                    intent.setClassName(this, "com.ss.android.article.lite.zhenzhen.impression.FeedDetailActivity");
                    // dongtai_id is passed under the key key_dongtai_id without any check that it
                    // is positive.
                    long id = getLongParam("dongtai_id");
                    intent.putExtra("key_dongtai_id", id);
                }

                if ("feed_root".equals(pageName)) {
                    intent = new Intent();
                    intent.setClassName(this, "com.ss.android.article.lite.zhenzhen.ZhenzhenMainActivity2");
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("target_page", "feed_root");
                    int refresh
                            = getIntParam("refresh");
                    intent.putExtra("refresh", refresh);
                    int campaign_id = getIntParam("campaign_id");
                    intent.putExtra("campaign_id", campaign_id);
                }
                if ("discovery_root".equals(pageName)) {
                    intent = new Intent();
                    intent.setClassName(this, "com.ss.android.article.lite.zhenzhen.ZhenzhenMainActivity2");
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("target_page", "discovery_root");
                    int refresh = getIntParam("refresh");
                    intent.putExtra("refresh", refresh);
                    int campaign_id = getIntParam("campaign_id");
                    intent.putExtra("campaign_id", campaign_id);
                }
                if ("chat_root".equals(pageName)) {
                    intent = new Intent();
                    intent.setClassName(this, "com.ss.android.article.lite.zhenzhen.ZhenzhenMainActivity2");
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("target_page", "chat_root");
                    int refresh = getIntParam("refresh");
                    intent.putExtra("refresh", refresh);
                    int campaign_id = getIntParam("campaign_id");
                    intent.putExtra("campaign_id", campaign_id);
                }
                // Opens the new-friends screen with no page-specific extras.
                if ("friends_invite".equals(pageName)) {
                    intent = new Intent();
                    intent.setClassName(this, "com.ss.android.article.lite.zhenzhen.friends.NewFriendsActivity");
                }
                if ("dialogue_message_anonymous".equals(pageName)) {
                }
                // vote_id is forwarded as read, so a missing value reaches the target unchecked.
                if ("vote_detail".equals(pageName)) {
                    intent = new Intent();
                    intent.setClassName(this, "com.ss.android.article.lite.zhenzhen.impression.ImpressionDetailActivity");
                    long id = getLongParam("vote_id");
                    intent.putExtra("vote_id", id);
                }
                // A non-empty gid selects the group chat entry, tagged with enter_from biu_friend.
                // Otherwise uid goes to the chat screen as a decimal string, so uid=123 gives
                // "123".
                if ("chat_list".equals(pageName)) {
                    String gid = getStringParam("gid");
                    Long cid = getLongParam("uid");
                    if (!TextUtils.isEmpty(gid)) {
                        intent = new Intent();
                        intent.setClassName(this, "com.ss.android.im.JumpToAnonyChatActivity");
                        intent.putExtra("group_id", gid);
                        intent.putExtra("enter_from", "biu_friend");
                    } else {
                        intent = new Intent();
                        intent.setClassName(this, "com.ss.android.im.chat.activity.ChatActivity");
                        intent.putExtra("uid", String.valueOf(cid));
                    }
                }
                if ("impression_profile".equals(pageName)) {
                    intent = new Intent();
                    intent.setClassName(this, "com.ss.android.article.lite.zhenzhen.mine.MyImpressionListActivity");
                    long id = getLongParam("uid");
                    intent.putExtra("user_id", id);
                    long name = getLongParam("name");
                    intent.putExtra("name", name);
                }
                // Uses the same launch-page intent that startAppActivity uses as its fallback, but
                // here it still receives the shared extras added below.
                if ("guangchang".equals(pageName)) {
                    intent = PathUtils.buildFallbackIntent(this, getPackageName());
                }
                // Handled only on Lollipop or later; on older devices intent stays null. The
                // activity class is looked up by name, so a missing class throws
                // ClassNotFoundException and the outer catch returns null. The whole schema URI is
                // handed over as microapp_url.
                if ("microapp".equals(pageName) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    Class appLoadActivityClass = Class.forName("com.tt.appbrand.AppLoadActivity");
                    intent = new Intent(this, appLoadActivityClass);
                    intent.putExtra("microapp_url", schemaUri.toString());
                }
                // Opens the post composer in text mode with no image picker, category feed and
                // position schema.
                if ("send_thread".equals(pageName)) {
                    intent = new Intent();
                    intent.setClassName(this, "com.ss.android.publish.send.TTSendPostActivity");
                    intent.putExtra("choose_img", false);
                    intent.putExtra("category_name", "feed");
                    intent.putExtra("publish_type", "text");
                    intent.putExtra("position", "schema");
                }
            }
            // From here on, pages are built whether or not the user is logged in.
            if ("home".equals(pageName)) {
                intent = buildHomeIntent();
            }
            // webview is handled only for links that came from a notification; from any other
            // source intent stays null here.
            if (fromNotification && "webview".equals(pageName)) {
                intent = buildWebViewIntent(this, schemaUri);

            }

            /*
             * detail page
             */
            if ("detail".equals(pageName)) {
                if (Logger.isDebug()) {
                    Logger.debug("AdsAppActivity", "detail start");
                }
                // Absent parameters take the defaults given: group_flags 0, article_type -1, flags
                // 0, item_id 0 and aggr_type 0. groupid, ad_id and from_gid have no explicit
                // default.
                int groupFlags = getIntParamOr("group_flags", 0);
                int articleType = getIntParamOr("article_type", -1);
                long flags = getLongParamOr("flags", 0);
                long groupId = getLongParam("groupid");
                long itemId = getLongParamOr("item_id", 0);
                int aggrtype = getIntParamOr("aggr_type", 0);
                long adId = getLongParam("ad_id");
                long fromGid = getLongParam("from_gid");
                // showcomment and no_hw are read straight from the URI rather than through
                // getStringParam. They count as set only when isTrueValue accepts them, and a null
                // schemaUri makes both false.
                boolean stayNews = schemaUri != null && isTrueValue(schemaUri.getQueryParameter("showcomment"));
                boolean no_hw = schemaUri != null && isTrueValue(schemaUri.getQueryParameter("no_hw"));
                // Without a positive groupid no detail intent is built, and the caller falls back
                // to the launch page. The extras are collected on a throwaway intent only so that
                // its Bundle can be handed to ServiceRouter.
                if (groupId > 0) {
                    String source = getStringParam("gd_label");
                    String articleUrl = getStringParam("article_url");
                    Intent intentdetail = new Intent();
                    intentdetail.putExtra("view_single_id", true);
                    intentdetail.putExtra("group_id", groupId);
                    intentdetail.putExtra("item_id", itemId);
                    intentdetail.putExtra("aggr_type", aggrtype);
                    intentdetail.putExtra("group_flags", groupFlags);
                    intentdetail.putExtra("article_type", articleType);
                    intentdetail.putExtra("flags", flags);
                    String enterFrom = getStringParam("enter_from");
                    intentdetail.putExtra("enter_from", enterFrom);
                    intentdetail.putExtra("from_gid", fromGid);
                    // The full schema URI travels with the detail page as extra_schema_uri.
                    intentdetail.putExtra("extra_schema_uri", schemaUri);
                    // A non-empty gd_label wins as detail_source. Only when it is empty and the
                    // link came from a notification is the source taken from notificationType: 1
                    // gives click_news_notify, 2 gives click_news_alert, and any other type leaves
                    // it unset.
                    if (!StringUtils.isEmpty(source)) {
                        intentdetail.putExtra("detail_source", source);
                    } else if (fromNotification) {
                        switch (notificationType) {
                            case 1:
                                intentdetail.putExtra("detail_source", "click_news_notify");
                                break;
                            case 2:
                                intentdetail.putExtra("detail_source", "click_news_alert");
                                break;
                            default:
                                break;
                        }
                    }
                    // article_url and the download extra are attached only for ad links, meaning
                    // ad_id above zero. Each is also skipped when empty.
                    if (adId > 0) {
                        intentdetail.putExtra("ad_id", adId);
                        if (!StringUtils.isEmpty(articleUrl)) {
                            intentdetail.putExtra("article_url", articleUrl);
                        }
                        if (!StringUtils.isEmpty(downloadAppExtra)) {
                            intentdetail.putExtra("bundle_download_app_extra", downloadAppExtra);
                        }
                    }

                    // Both booleans are stored only when true, so the target sees an absent key
                    // rather than false.
                    if (no_hw) {
                        intentdetail.putExtra("bundle_no_hw_acceleration", no_hw);
                    }

                    if (stayNews) {
                        intentdetail.putExtra("is_jump_comment", stayNews);
                    }

                    if (Logger.isDebug()) {
                        Logger.debug("AdsAppActivity", "detail end");
                    }
                    // When neither flags nor groupFlags passes FeedItemUtils.isFlagSet, the plain
                    // detail intent is used. If either one does, ServiceRouter builds the new-task
                    // variant instead.
                    if (!FeedItemUtils.isFlagSet(flags) && !FeedItemUtils.isFlagSet(groupFlags)) {
                        intent = ServiceRouter.of(ArticleDetailActivity.class).createIntent(this, intentdetail.getExtras());
                    } else {
                        intent = ServiceRouter.of(ArticleDetailActivity.class).createIntentNewTask(this, intentdetail.getExtras());
                    }

                }
            }

            /*
             * one levels
             */
            if ("search".equals(pageName)) {
                // May be null when there is no schema URI.
                intent = buildSearchIntent();
            }

            if ("more".equals(pageName)) {
                intent = new Intent();
                intent.setClassName(this, "com.ss.android.mine.BaseSettingActivity");
                intent.putExtra("tag", "news");
            }

            // notification and msg open the same message screen and differ only in the tab name
            // passed: notify or reply.
            if ("notification".equals(pageName)) {
                intent = MessageTabActvity.createIntent(this, false, "notify");
            }

            if ("msg".equals(pageName)) {
                intent = MessageTabActvity.createIntent(this, false, "reply");
            }

            /*
             * two levels
             */
            if ("favorite".equals(pageName)) {
                intent = buildFavoriteIntent();
            }

            // The subscription enter event is logged only when enter_from is
            // feed_header_footer_click. card_id is the logged value and source card goes in the
            // extra JSON. The screen opens in every case.
            if ("add_entry".equals(pageName)) {
                String enterFrom = getStringParam("enter_from");
                if ("feed_header_footer_click".equals(enterFrom)) {
                    JSONObject entryextureJson = new JSONObject();
                    String source = "card";
                    entryextureJson.put("source", source);
                    EventLogger.logEvent(this, "subscription", "enter",
                        getLongParam("card_id"), 0L, entryextureJson);
                }
                intent = new Intent(this, EntryGroupListActivity.class);
            }

            // Nothing is built when category is empty. Otherwise the main activity intent goes
            // through applyTaskFlags, so it replaces the app's task. type and name are attached
            // only when non-empty.
            if ("category_feed".equals(pageName)) {
                String category = getStringParam("category");
                String type = getStringParam("type");
                String title = getStringParam("name");
                if (!StringUtils.isEmpty(category)) {
                    intent = AppContext.getInstance().getMainActivityIntent();
                    applyTaskFlags(intent);
                    intent.putExtra("open_category_name", category);
                    if (!StringUtils.isEmpty(type)) {
                        intent.putExtra("open_category_type", type);
                    }
                    if (!StringUtils.isEmpty(title)) {
                        intent.putExtra("open_category_title", title);
                    }
                }
            }

            // Either page name opens the same profile screen. The id stored under mediaid prefers
            // entry_id when it is above zero, then media_id, which falls back to the older mediaid
            // parameter when it reads -1. For example, entry_id=0, media_id=-1 and mediaid=42 give
            // mediaid 42.
            if ("media_account".equals(pageName) || "pgcprofile".equals(pageName)) {
                intent = new Intent(this, PgcActivity.class);
                long entryId = getLongParam("entry_id");
                long mediaId = getLongParam("media_id");
                String gdExtJson = getStringParam("gd_ext_json");
                // 兼容mediaid的老格式
                if (mediaId == -1L) {
                    mediaId = getLongParam("mediaid");
                }

                if (entryId > 0) {
                    intent.putExtra("mediaid", entryId);
                } else if (mediaId > 0) {
                    intent.putExtra("mediaid", mediaId);
                }

                if (!StringUtils.isEmpty(gdExtJson)) {
                    intent.putExtra("gd_ext_json", gdExtJson);
                }

                // page_type is parsed only when its raw query value is non-empty. Any result of 0
                // or more is forwarded; the -1 starting value keeps it out.
                String pageTypeStr = schemaUri.getQueryParameter("page_type");
                int pageTypeInt = -1;
                if (!StringUtils.isEmpty(pageTypeStr)) {
                    pageTypeInt = getIntParam("page_type");
                }
                if (pageTypeInt > -1) {
                    intent.putExtra("page_type", pageTypeInt);
                }
                intent.putExtra("use_swipe", true);
            }

            /*------------------ 以下是问答相关schema ------------------*/

            if ("wenda_list".equals(pageName)) {
                // TopicDependManager may return null. In that case no extras are added and the
                // result stays null.
                intent = TopicDependManager.getInstance().getLaunchIntent(this);
                if (intent != null) {
                    String enterFromId = getStringParam("enterfrom_answerid");
                    String scope = getStringParam("scope");

                    // gd_ext_json starts from buildGdExtJson, then gets scope and, under the key
                    // ansid, the enterfrom_answerid value added through JsonHelper.put.
                    String gdExt = JsonHelper.put(buildGdExtJson(), "scope", scope);
                    gdExt = JsonHelper.put(gdExt, "ansid", enterFromId);
                    intent.putExtra("gd_ext_json", gdExt);
                    intent.putExtra("qid", getStringParam("qid"));
                    attachApiParam(intent);
                }
            }

            // Like wenda_list, but with the topic intent and the base gd_ext_json only, without
            // scope or ansid.
            if ("wenda_list_more".equals(pageName)) {
                intent = TopicDependManager.getInstance().getTopicIntent(this);
                if (intent != null) {
                    intent.putExtra("gd_ext_json", buildGdExtJson());
                    intent.putExtra("qid", getStringParam("qid"));
                    attachApiParam(intent);
                }
            }
            // Mirrors the detail block with these differences: the id comes from ansid, falling
            // back to groupid when ansid reads -1, and is stored under group_id; gd_ext_json
            // carries scope; extra_schema_uri is not set.
            if ("wenda_detail".equals(pageName)) {
                int groupFlags = getIntParamOr("group_flags", 0);
                int articleType = getIntParamOr("article_type", -1);
                long flags = getLongParamOr("flags", 0);
                long ansId = getLongParam("ansid");
                if (ansId == -1) {
                    ansId = getLongParam("groupid");
                }
                long itemId = getLongParamOr("item_id", 0);
                int aggrtype = getIntParamOr("aggr_type", 0);
                long adId = getLongParam("ad_id");
                long fromGid = getLongParam("from_gid");
                boolean stayNews = schemaUri != null && isTrueValue(schemaUri.getQueryParameter("showcomment"));
                boolean no_hw = schemaUri != null && isTrueValue(schemaUri.getQueryParameter("no_hw"));
                if (ansId > 0) {
                    String source = getStringParam("gd_label");
                    String articleUrl = getStringParam("article_url");
                    Intent intentdetail = new Intent();
                    intentdetail.putExtra("view_single_id", true);
                    intentdetail.putExtra("group_id", ansId);
                    intentdetail.putExtra("item_id", itemId);
                    intentdetail.putExtra("aggr_type", aggrtype);
                    intentdetail.putExtra("group_flags", groupFlags);
                    intentdetail.putExtra("article_type", articleType);
                    intentdetail.putExtra("flags", flags);
                    String enterFrom = getStringParam("enter_from");
                    intentdetail.putExtra("enter_from", enterFrom);
                    intentdetail.putExtra("from_gid", fromGid);

                    String scope = getStringParam("scope");
                    String extJson = JsonHelper.put(buildGdExtJson(), "scope", scope);
                    intentdetail.putExtra("gd_ext_json", extJson);

                    if (!StringUtils.isEmpty(source)) {
                        intentdetail.putExtra("detail_source", source);
                    } else if (fromNotification) {
                        switch (notificationType) {
                            case 1:
                                intentdetail.putExtra("detail_source", "click_news_notify");
                                break;
                            case 2:
                                intentdetail.putExtra("detail_source", "click_news_alert");
                                break;
                            default:
                                break;
                        }
                    }
                    if (adId > 0) {
                        intentdetail.putExtra("ad_id", adId);
                        if (!StringUtils.isEmpty(articleUrl)) {
                            intentdetail.putExtra("article_url", articleUrl);
                        }
                        if (!StringUtils.isEmpty(downloadAppExtra)) {
                            intentdetail.putExtra("bundle_download_app_extra", downloadAppExtra);
                        }
                    }

                    if (no_hw) {
                        intentdetail.putExtra("bundle_no_hw_acceleration", no_hw);
                    }

                    if (stayNews) {
                        intentdetail.putExtra("is_jump_comment", stayNews);
                    }
                    // The launch intent is created with no extras, then receives every extra
                    // collected on intentdetail, and api_param is added last.
                    Intent wendaintent = TopicDependManager.getInstance().getLaunchIntentWithExtras(this, (Bundle) null);

                    wendaintent.putExtras(intentdetail.getExtras());

                    intent = attachApiParam(wendaintent);
                }
            }
            // id must parse as a long. If it does not, Long.valueOf throws NumberFormatException
            // outside the inner try, and the outer catch returns null. is_from_u11 and its item_id
            // are parsed inside the inner try, so a missing or non-numeric value there is only
            // printed and the intent keeps its id.
            if ("talk".equals(pageName)) {
                intent = new Intent(this, UpdateDetailActivity.class);
                String idString = getStringParam("id");
                intent.putExtra("id", Long.valueOf(idString).longValue());
                try {
                    int is_from_u11 = Integer.valueOf(getStringParam("is_from_u11"));
                    if (is_from_u11 > 0) {
                        intent.putExtra("is_from_u11", is_from_u11);
                        String item_id = getStringParam("item_id");
                        intent.putExtra("item_id", Long.valueOf(item_id).longValue());
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }

            if ("login".equals(pageName)) {
                intent = buildLoginIntent();
            }
            // Targets the main activity by component name in this package. CLEAR_TOP with
            // SINGLE_TOP brings an existing instance forward instead of stacking a new one.
            if("main_feed".equals(pageName)){
                intent=new Intent();
                intent.setComponent(new ComponentName(getPackageName(),"com.ss.android.article.lite.activity.MainActivity"));
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
            }
            // Shared extras for any page that produced an intent. growth_from, category_id and
            // from_category are added only when present, and list_type unless it reads -1.
            // swipe_mode is set to 2, then applyUriParams runs with the schema URI.
            if (intent != null) {
                String growToken = schemaUri.getQueryParameter("growth_from");
                if (!TextUtils.isEmpty(growToken)) {
                    intent.putExtra("growth_from", growToken);
                }
                String categoryId = getStringParam("category_id");
                if (!StringUtils.isEmpty(categoryId)) {
                    intent.putExtra("category_id", categoryId);
                }
                String fromCategory = getStringParam("from_category");
                if (!StringUtils.isEmpty(fromCategory)) {
                    intent.putExtra("from_category", fromCategory);
                }
                String gdExtJson = getStringParam("gd_ext_json");
                // getExtras returns null for an intent with no extras yet, such as a bare
                // favorites intent, so it is checked before reading. The link's gd_ext_json never
                // overwrites one a page block has already set.
                String existedGdExtJson = intent.getExtras() != null ?
                        intent.getExtras().getString("gd_ext_json") : null;
                if (!StringUtils.isEmpty(gdExtJson) && StringUtils.isEmpty(existedGdExtJson)) {
                    intent.putExtra("gd_ext_json", gdExtJson);
                }
                int listType;
                listType = getIntParam("list_type");
                if (listType != -1) {
                    intent.putExtra("list_type", listType);
                }
                intent.putExtra("swipe_mode", 2);
                applyUriParams(intent, schemaUri);
            }
        } catch (Exception e) {
            e.printStackTrace();
            intent = null;
        }

        return intent;
    }

    /**
     * Returns the link's gd_ext_json unchanged when it is non-empty. Otherwise it builds a new
     * JSON object holding enter_from if present: enter_from=push gives {"enter_from":"push"}, and
     * no enter_from gives {}.
     */
    private String buildGdExtJson() {
        String gdExtJson = getStringParam("gd_ext_json");
        if (TextUtils.isEmpty(gdExtJson)) {
            JSONObject gdExtObj = new JSONObject();
            String enterFrom = getStringParam("enter_from");
            if (TextUtils.isEmpty(enterFrom)) {
                return gdExtObj.toString();
            } else {
                try {
                    gdExtObj.put("enter_from", enterFrom);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return gdExtObj.toString();
            }
        } else {
            return gdExtJson;
        }
    }

    /**
     * Returns null when there is no schema URI. The alias class is chosen when this activity is
     * the root of its task, and the plain search class otherwise. keyword and from are copied even
     * when absent.
     */
    private Intent buildSearchIntent() {
        Intent intent;
        if (schemaUri == null) {
            intent = null;
        } else {
            intent = new Intent();
            intent.setClassName(this, isTaskRoot() ? "com.ss.android.article.base.feature.search.SearchActivityAlias" : "com.ss.android.article.base.feature.search.SearchActivity");
            intent.putExtra("keyword", schemaUri.getQueryParameter("keyword"));
            intent.putExtra("from", schemaUri.getQueryParameter("from"));
        }
        return intent;
    }

    /**
     * Only qq is changed, to qzone_sns, which is the name buildLoginIntent checks. mobile, weixin,
     * empty and any other value come back as given.
     */
    private String normalizePlatform(String platformId) {
        if (!TextUtils.isEmpty(platformId)) {
            switch (platformId) {
                case "mobile":
                    platformId = "mobile";
                    break;
                case "weixin":
                    platformId = "weixin";
                    break;
                case "qq":
                    platformId = "qzone_sns";
                    break;
                default:
                    break;
            }
        }

        return platformId;
    }

    /**
     * REORDER_TO_FRONT brings an existing favorites activity in the task to the top instead of
     * creating a second one.
     */
    private Intent buildFavoriteIntent() {
        Intent intent = new Intent();
        intent.setClassName(this, "com.ss.android.article.base.feature.favorite.FavoriteActivity");
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        return intent;
    }

    /**
     * pagePath selects the main-activity extra: /news opens the __all__ category, /activity sets
     * view_update and /category sets view_category. Any other path leaves the intent null, which
     * applyTaskFlags accepts and startAppActivity replaces with the launch page.
     */
    private Intent buildHomeIntent() {
        Intent intent = null;
        if ("/news".equals(pagePath)) {
            intent = AppContext.getInstance().getMainActivityIntent();
            intent.putExtra("open_category_name", "__all__");
        }
        if ("/activity".equals(pagePath)) {
            intent = AppContext.getInstance().getMainActivityIntent();
            intent.putExtra("view_update", true);
        }
        if ("/category".equals(pagePath)) {
            intent = AppContext.getInstance().getMainActivityIntent();
            intent.putExtra("view_category", true);
        }
        applyTaskFlags(intent);
        // growth_from is logged as a launch event even when the returned intent is null. A null
        // URI gives an empty token and no event.
        String growToken = schemaUri == null ? "" : schemaUri.getQueryParameter("growth_from");
        if (!StringUtils.isEmpty(growToken)) {
            EventLogger.logEvent(this, "launch", growToken);
        }

        return intent;
    }

    /**
     * Returns a login intent for weixin or qzone_sns (qq after normalizePlatform), and for mobile
     * unless LoginConfig reports mobile login as blocked. Every other platform, and a blocked
     * mobile login, returns null. title_type and login_source go into the extras built by
     * AccountBundles.
     */
    private Intent buildLoginIntent() {
        String platformId = getStringParam("platform");
        platformId = normalizePlatform(platformId);
        String title_type = schemaUri.getQueryParameter("title_type");
        String requestSource = schemaUri.getQueryParameter("login_source");
        LoginService loginService = ServiceRouter.of(LoginService.class);
        if ("mobile".equals(platformId)) {
            if (!LoginConfig.isMobileLoginBlocked()) {
                Intent intent = loginService.createLoginIntent(this, platformId);
                intent.putExtras(AccountBundles.buildLoginExtras(title_type, requestSource));
                return intent;
            }
        } else if ("weixin".equals(platformId)
                || "qzone_sns".equals(platformId)) {
            Intent intent = loginService.createLoginIntent(this, platformId);
            intent.putExtras(AccountBundles.buildLoginExtras(title_type, requestSource));
            return intent;
        }

        return null;
    }

    /**
     * Builds the target with buildAppIntent and falls back to the launch page on null, so a launch
     * is attempted even for unknown or failed links. Anything that throws while extras or flags
     * are added, or in startActivity itself, is only logged and nothing starts.
     */
    @Override
    protected void startAppActivity() {
        if (Logger.isDebug()) {
            Logger.debug("AdsAppActivity", "startAppActivity start");
        }
        Intent intent = buildAppIntent();
        if (intent == null) {
            // 启动失败后默认打开应用的启动页
            intent = PathUtils.buildFallbackIntent(this, this.getPackageName());
        }
        try {
            // Notification launches are marked with from_notification and, when non-empty,
            // notification_source. AppLog.launchFrom is set to 2 before the activity starts.
            if (fromNotification) {
                intent.putExtra("from_notification", true);
                if (!StringUtils.isEmpty(notificationSource)) {
                    intent.putExtra("notification_source", notificationSource);
                }
                // app log的session
                AppLog.launchFrom = 2;
            }
            // stay_tt records the choice for the target: 0 keeps it in the current task, and 1
            // goes with FLAG_ACTIVITY_NEW_TASK. When skipTaskCheck is set, stay_tt is 1 but no
            // NEW_TASK flag is added.
            boolean stayOriginTask = isStayOriginTask(schemaUri);
            if (!skipTaskCheck) {
                // Both outer branches make the same flag choice from stayOriginTask. Only the
                // branch for this activity's own task also records the previous task.
                if (isActivityInThirdAppTask()) {
                    if (Logger.isDebug()) {
                        Logger.debug("AdsAppActivity", "isActivityInThirdAppTask = " + String.valueOf(true));
                    }
                    //如果需要停留在原来的任务栈上,那么intent中添加的stay_tt为0
                    if (stayOriginTask) {
                        if (Logger.isDebug()) {
                            Logger.debug("AdsAppActivity", "stayOriginTask = " + String.valueOf(true));
                        }
                        intent.putExtra("stay_tt", 0);
                    } else {
                        if (Logger.isDebug()) {
                            Logger.debug("AdsAppActivity", "stayOriginTask = " + String.valueOf(false));
                        }
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("stay_tt", 1);
                    }
                } else {
                    if (Logger.isDebug()) {
                        Logger.debug("AdsAppActivity", "isActivityInThirdAppTask = " + String.valueOf(false));
                    }
                    if (stayOriginTask) {
                        if (Logger.isDebug()) {
                            Logger.debug("AdsAppActivity", "stayOriginTask = " + String.valueOf(true));
                        }
                        intent.putExtra("stay_tt", 0);
                        try {
                            ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
                            // Recent tasks are listed most recent first, so with up to two entries
                            // index 1 is the task before the current one. Its id and base intent,
                            // serialized with URI_INTENT_SCHEME, are passed so the target can
                            // return to it. Any failure here is ignored and loses only these two
                            // extras.
                            List<ActivityManager.RecentTaskInfo> recentTasks = am.getRecentTasks(2, ActivityManager.RECENT_IGNORE_UNAVAILABLE);
                            ActivityManager.RecentTaskInfo info = null;
                            if (recentTasks != null) {
                                if (recentTasks.size() > 1) {
                                    info = recentTasks.get(1);
                                }
                                if (info != null && info.baseIntent != null) {
                                    intent.putExtra("previous_task_id", info.id);
                                    intent.putExtra("previous_task_intent", info.baseIntent.toUri(Intent.URI_INTENT_SCHEME));
                                }
                            }
                        } catch (Exception e) {
                        }
                    } else {
                        if (Logger.isDebug()) {
                            Logger.debug("AdsAppActivity", "stayOriginTask = " + String.valueOf(false));
                        }
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("stay_tt", 1);
                    }
                }
            } else {
                intent.putExtra("stay_tt", 1);
            }
            // Runs after every branch has set stay_tt. An exception here is caught below and only
            // logged.
            startActivity(intent);
            if (Logger.isDebug()) {
                Logger.debug("AdsAppActivity", "startAppActivity end");
            }
        } catch (Exception e) {
            Logger.error("ads app activity", "start error" + e.toString());
        }

    }

    /**
     * Returns true only for links whose host is detail, and then only if gd_label equals either of
     * the two listed values or the stay_tt query parameter is exactly "0". A null URI, any other
     * host, or any other stay_tt gives false.
     */
    @Override
    protected boolean isStayOriginTask(Uri uri) {
        boolean stay = false;
        if (uri != null) {
            String source = uri.getQueryParameter("gd_label");
            if ("detail".equals(uri.getHost())) {
                if ("baidu_inapp".equals(source)) {
                    stay = true;
                } else if ("toutiao_yy".equals(source)) {
                    stay = true;
                } else {
                    try {
                        String stay_tt = uri.getQueryParameter("stay_tt");
                        if ("0".equals(stay_tt)) {
                            stay = true;
                        }
                    } catch (Exception e) {

                    }

                }
            }
        }
        return stay;
    }

}
