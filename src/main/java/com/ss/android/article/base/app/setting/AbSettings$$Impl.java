/*
 * Persists and refreshes the server-driven flags held in the AbSettings fields. loadData fills
 * each field from SharedPreferences with a per-key default, saveData writes each one back under
 * the same key, and tryUpdateAppSetting merges a JSON settings payload into them and reports
 * whether anything changed. Each field uses one string key that appears identically in all three
 * methods. JSON-valued settings are kept in preferences as text, and an empty string stands for
 * null. Each method first calls the superclass version, whose shown bodies do nothing or return
 * false.
 */
package com.ss.android.article.base.app.setting;

import android.content.SharedPreferences;
import android.support.annotation.Keep;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

@Keep
public class AbSettings$$Impl extends AbSettings {

    /**
     * Reads every setting from preferences. A key that was never written gets the default given on
     * its line, so these defaults are what the getters in AbSettings see before any server payload
     * has been saved.
     */
    @Override
    public void loadData(SharedPreferences settings) {
        // Runs first so any keys the parent handles are loaded before these; the parent body shown
        // is empty.
        super.loadData(settings);
        // Integer flags default to 0, which the AbSettings getters read as off. A stored value of
        // another type under the same key makes getInt throw ClassCastException.
        mIsGalleryFlat = settings.getInt("is_gallery_laied_flat", 0);
        mIsShowWatermark = settings.getInt("is_show_watermark", 0);
        mIsVideoMultiResolutionEnabled = settings.getInt("video_multi_resolution_enabled", 0);
        mIsVideoDiagnosisEnabled = settings.getInt("video_play_diagnosis_enabled", 0);
        mIsVideoRelatedButtonEnabled = settings.getInt("video_detail_comment_button_new", 0);
        mIsVideoDetailRelatedBackStackEnabled = settings.getInt("video_detail_related_back_stack", 0);
        videoRecDetailAd = settings.getInt("video_rec_detail_ad", 0);
        // This and the other keys defaulting to 1 count as on until a stored value says otherwise;
        // for example, isLoadImage4G returns true for the default 1.
        mIsLoadImage4G = settings.getInt("is_show_big_image_4g", 1);
        mEnableArticleRecord = settings.getInt("article_read_position_enable", 1);
        mIsEnableImmeresedStatusBar = settings.getInt("enable_lite_immersed_status_bar", 1);
        mIsFeedBackWithVideoLog = settings.getInt("feed_back_with_video_log", 0);
        // Kept as a raw number with no range check; a zero or negative stored value is used as is
        // by getTcpReadTimeOut.
        mTcpReadTimeOut = settings.getInt("tcp_read_time_out", 0);
        mOpenVideoCdnStatistics = settings.getInt("video_cdn_statistics", 0);
        mOpenVideoCdnIpEnable = settings.getInt("video_cdn_module_enable", 0);
        mIsTitleBold = settings.getInt("bold_font_flag", 0);
        mVideoFixOnLineQuestionFlag = settings.getInt("open_video_fix_online_question", 1);
        mFixLoadMore = settings.getInt("fix_load_more", 1);
        mRefreshGuideInterval = settings.getInt("user_refresh_guide_interval", 0);
        mUserRefreshGuideType = settings.getInt("user_refresh_guide_type", 0);
        mVideoFinishNewUI = settings.getInt("video_finish_new_ui", 1);
        mPersisitVivoMultiWindow = settings.getInt("persist_vivo_multi_window", 1);
        mVideoUseIpUrl = settings.getInt("video_use_ip_url", 0);
        // Defaults to the text of an empty JSON object, so ensureVideoAutoPlayInited in AbSettings
        // parses it without error and keeps its own defaults.
        mVideoAutoPlay = settings.getString("tt_lite_video_auto_play", "{}");
        mUpdateJs = settings.getInt("tt_lite_update_js", 0);
        // The default 3 sets both low bits, so isAppLogOld, isAppLogNew and isApplogStaging all
        // return true until another value is stored.
        mApplogEvent = settings.getInt("tt_lite_applog_event", 3);
        mShareWay = settings.getInt("tt_lite_share_way", 0);
        mSwipeBackEnabled = settings.getInt("is_gallery_up_return", 1);
        mLoadImageWhenFling = settings.getInt("tt_lite_fling_load_image", 0);
        mEnableLoginTipWhenFirstFavor = settings.getInt("tt_lite_first_favor_unlogin", 1);
        // JSON settings are stored as text. An empty or missing string, which saveData writes for
        // null, skips parsing and leaves the field as it was.
        String mainBackPressedSetting = settings.getString("tt_main_back_pressed_refresh_setting", "");
        if (!TextUtils.isEmpty(mainBackPressedSetting)) {
            try {
                // Unparseable text is dropped by the empty catch, leaving the field's previous
                // object, which is null on a fresh instance.
                mMainBackPressedRefreshSettings = new JSONObject(mainBackPressedSetting);
            } catch (JSONException e) {
            }
        }
        // This text becomes mZZConfig, the object AbSettings reads for number settings, string
        // settings and tab settings.
        String zzSettings = settings.getString("zz_settings_dict", "");
        if (!TextUtils.isEmpty(zzSettings)) {
            try {
                mZZConfig = new JSONObject(zzSettings);
            } catch (JSONException e) {
            }
        }
        String feedRefreshSettings = settings.getString("tt_feed_refresh_settings", "");
        if (!TextUtils.isEmpty(feedRefreshSettings)) {
            try {
                mFeedRefreshSettingsJson = new JSONObject(feedRefreshSettings);
            } catch (JSONException e) {
            }
        }
        mSSLoadingViewStyle = settings.getInt("tt_lite_refresh_loading_view_style", 0);
        mLaunchOptFlag = settings.getInt("tt_lite_launch_opt_flag", 0);
        String silenceRefreshSettings = settings.getString("tt_lite_silence_refresh", "");
        if (!TextUtils.isEmpty(silenceRefreshSettings)) {
            try {
                mSilenceRefreshSettings = new JSONObject(silenceRefreshSettings);
            } catch (JSONException e) {
            }
        }
        // This flag is stored as a boolean rather than an int, matching putBoolean in saveData.
        mFeedPreDrawEnable = settings.getBoolean("tt_lite_feed_righttitle_predraw_enable", false);
        mWebSearchEnable = settings.getInt("tt_lite_web_search_enable", 0);
        String searchRecommend = settings.getString("tt_lite_search_recommend_enable", "");
        if (!TextUtils.isEmpty(searchRecommend)) {
            try {
                mSearchRecommendSettings = new JSONObject(searchRecommend);
            } catch (JSONException e) {
            }
        }

    }

    /**
     * Writes every field under the same key that loadData reads.
     */
    @Override
    public void saveData(SharedPreferences.Editor editor) {
        // Only puts values: the caller owns the editor and must commit or apply it for anything to
        // reach disk.
        super.saveData(editor);
        // Key strings must match loadData exactly; a mismatch means the value written here is
        // never read back and the load default is used instead.
        editor.putInt("is_gallery_laied_flat", mIsGalleryFlat);
        editor.putInt("is_show_watermark", mIsShowWatermark);
        editor.putInt("video_multi_resolution_enabled", mIsVideoMultiResolutionEnabled);
        editor.putInt("video_play_diagnosis_enabled", mIsVideoDiagnosisEnabled);
        editor.putInt("video_detail_comment_button_new", mIsVideoRelatedButtonEnabled);
        editor.putInt("video_detail_related_back_stack", mIsVideoDetailRelatedBackStackEnabled);
        editor.putInt("video_rec_detail_ad", videoRecDetailAd);
        editor.putInt("is_show_big_image_4g", mIsLoadImage4G);
        editor.putInt("article_read_position_enable", mEnableArticleRecord);
        editor.putInt("enable_lite_immersed_status_bar", mIsEnableImmeresedStatusBar);
        editor.putInt("feed_back_with_video_log", mIsFeedBackWithVideoLog);
        editor.putInt("tcp_read_time_out", mTcpReadTimeOut);
        editor.putInt("video_cdn_statistics", mOpenVideoCdnStatistics);
        editor.putInt("video_cdn_module_enable", mOpenVideoCdnIpEnable);
        editor.putInt("bold_font_flag", mIsTitleBold);
        editor.putInt("open_video_fix_online_question", mVideoFixOnLineQuestionFlag);
        editor.putInt("fix_load_more", mFixLoadMore);
        editor.putInt("user_refresh_guide_interval", mRefreshGuideInterval);
        editor.putInt("user_refresh_guide_type", mUserRefreshGuideType);
        editor.putInt("video_finish_new_ui", mVideoFinishNewUI);
        editor.putInt("persist_vivo_multi_window", mPersisitVivoMultiWindow);
        editor.putInt("video_use_ip_url", mVideoUseIpUrl);
        editor.putString("tt_lite_video_auto_play", mVideoAutoPlay);
        editor.putInt("tt_lite_update_js", mUpdateJs);
        editor.putInt("tt_lite_applog_event", mApplogEvent);
        editor.putInt("tt_lite_share_way", mShareWay);
        editor.putInt("is_gallery_up_return", mSwipeBackEnabled);
        editor.putInt("tt_lite_fling_load_image", mLoadImageWhenFling);
        editor.putInt("tt_lite_first_favor_unlogin", mEnableLoginTipWhenFirstFavor);
        // Null JSON settings are written as an empty string, which loadData treats as absent, so a
        // null field stays null across a save and load.
        editor.putString("tt_main_back_pressed_refresh_setting",
                mMainBackPressedRefreshSettings == null ? "" : mMainBackPressedRefreshSettings.toString());
        editor.putString("zz_settings_dict",
                mZZConfig == null ? "" : mZZConfig.toString());
        editor.putString("tt_feed_refresh_settings",
                mFeedRefreshSettingsJson == null ? "" : mFeedRefreshSettingsJson.toString());

        editor.putInt("tt_lite_refresh_loading_view_style", mSSLoadingViewStyle);
        editor.putInt("tt_lite_launch_opt_flag", mLaunchOptFlag);
        editor.putString("tt_lite_silence_refresh",
                mSilenceRefreshSettings == null ? "" : mSilenceRefreshSettings.toString());
        // Written with putBoolean to match the getBoolean read in loadData; writing it as an int
        // would make that read throw ClassCastException.
        editor.putBoolean("tt_lite_feed_righttitle_predraw_enable", mFeedPreDrawEnable);
        editor.putInt("tt_lite_web_search_enable", mWebSearchEnable);
        editor.putString("tt_lite_search_recommend_enable",
                mSearchRecommendSettings == null ? "" : mSearchRecommendSettings.toString());
    }

    /**
     * Compares two settings values by their serialized text. It is used only to decide whether an
     * update changed a JSON setting.
     */
    private boolean jsonEquals(Object object, Object object2) {
        if (object == object2) {
            return true;
        }
        // This is true exactly when one side is null and the other is not. The case where both are
        // null was already handled by the identity check, so both are non-null on the else path.
        if (object == null ^ object2 == null) {
            return false;
        } else {
            return object.toString().equals(object2.toString());
        }
    }

    /**
     * Merges a server payload. Only keys present in the payload are touched, and absent keys keep
     * their current value. The result is true if the parent reported a change or at least one
     * field here changed. Derived values in AbSettings are not recomputed here;
     * afterUpdateAppSetting does that from the new JSON fields.
     */
    @Override
    public boolean tryUpdateAppSetting(JSONObject settings) {
        boolean result = super.tryUpdateAppSetting(settings);
        // The has() check keeps a missing key from being read as 0. For a present key, optInt
        // coerces numeric text ("1" gives 1) and returns 0 for anything else, so a value of "yes"
        // sets the field to 0.
        if (settings.has("is_gallery_laied_flat")) {
            final int flat = settings.optInt("is_gallery_laied_flat");
            if (flat != mIsGalleryFlat) {
                mIsGalleryFlat = flat;
                // Set only on a real change, so a payload that repeats the current values leaves
                // result false.
                result = true;
            }
        }
        if (settings.has("is_show_watermark")) {
            final int show = settings.optInt("is_show_watermark");
            if (show != mIsShowWatermark) {
                mIsShowWatermark = show;
                result = true;
            }
        }
        if (settings.has("video_multi_resolution_enabled")) {
            final int enable = settings.optInt("video_multi_resolution_enabled");
            if (enable != mIsVideoMultiResolutionEnabled) {
                mIsVideoMultiResolutionEnabled = enable;
                result = true;
            }
        }
        if (settings.has("video_play_diagnosis_enabled")) {
            final int enable = settings.optInt("video_play_diagnosis_enabled");
            if (enable != mIsVideoDiagnosisEnabled) {
                mIsVideoDiagnosisEnabled = enable;
                result = true;
            }
        }
        if (settings.has("video_detail_comment_button_new")) {
            final int enable = settings.optInt("video_detail_comment_button_new");
            if (enable != mIsVideoRelatedButtonEnabled) {
                mIsVideoRelatedButtonEnabled = enable;
                result = true;
            }
        }
        if (settings.has("video_detail_related_back_stack")) {
            final int enable = settings.optInt("video_detail_related_back_stack");
            if (enable != mIsVideoDetailRelatedBackStackEnabled) {
                mIsVideoDetailRelatedBackStackEnabled = enable;
                result = true;
            }
        }
        if (settings.has("video_rec_detail_ad")) {
            final int videorecdetailad = settings.optInt("video_rec_detail_ad");
            if (videorecdetailad != videoRecDetailAd) {
                videoRecDetailAd = videorecdetailad;
                result = true;
            }
        }
        if (settings.has("is_show_big_image_4g")) {
            final int show = settings.optInt("is_show_big_image_4g");
            if (show != mIsLoadImage4G) {
                mIsLoadImage4G = show;
                result = true;
            }
        }
        if (settings.has("article_read_position_enable")) {
            final int enable = settings.optInt("article_read_position_enable");
            if (enable != mEnableArticleRecord) {
                mEnableArticleRecord = enable;
                result = true;
            }
        }
        if (settings.has("enable_lite_immersed_status_bar")) {
            final int enable = settings.optInt("enable_lite_immersed_status_bar");
            if (enable != mIsEnableImmeresedStatusBar) {
                mIsEnableImmeresedStatusBar = enable;
                result = true;
            }
        }
        if (settings.has("feed_back_with_video_log")) {
            final int enable = settings.optInt("feed_back_with_video_log");
            if (enable != mIsFeedBackWithVideoLog) {
                mIsFeedBackWithVideoLog = enable;
                result = true;
            }
        }
        if (settings.has("tcp_read_time_out")) {
            final int enable = settings.optInt("tcp_read_time_out");
            if (enable != mTcpReadTimeOut) {
                mTcpReadTimeOut = enable;
                result = true;
            }
        }
        if (settings.has("video_cdn_statistics")) {
            final int enable = settings.optInt("video_cdn_statistics");
            if (enable != mOpenVideoCdnStatistics) {
                mOpenVideoCdnStatistics = enable;
                result = true;
            }
        }
        if (settings.has("video_cdn_module_enable")) {
            final int enable = settings.optInt("video_cdn_module_enable");
            if (enable != mOpenVideoCdnIpEnable) {
                mOpenVideoCdnIpEnable = enable;
                result = true;
            }
        }

        if (settings.has("bold_font_flag")) {
            final int enable = settings.optInt("bold_font_flag");
            if (enable != mIsTitleBold) {
                mIsTitleBold = enable;
                result = true;
            }
        }

        if (settings.has("open_video_fix_online_question")) {
            final int enable = settings.optInt("open_video_fix_online_question");
            if (enable != mVideoFixOnLineQuestionFlag) {
                mVideoFixOnLineQuestionFlag = enable;
                result = true;
            }
        }

        if (settings.has("fix_load_more")) {
            final int enable = settings.optInt("fix_load_more");
            if (enable != mFixLoadMore) {
                mFixLoadMore = enable;
                result = true;
            }
        }

        if (settings.has("user_refresh_guide_interval")) {
            final int value = settings.optInt("user_refresh_guide_interval");
            if (value != mRefreshGuideInterval) {
                mRefreshGuideInterval = value;
                result = true;
            }
        }

        if (settings.has("user_refresh_guide_type")) {
            final int enable = settings.optInt("user_refresh_guide_type");
            if (enable != mUserRefreshGuideType) {
                mUserRefreshGuideType = enable;
                result = true;
            }
        }

        if (settings.has("video_finish_new_ui")) {
            final int enable = settings.optInt("video_finish_new_ui");
            if (enable != mVideoFinishNewUI) {
                mVideoFinishNewUI = enable;
                result = true;
            }
        }
        if (settings.has("persist_vivo_multi_window")) {
            final int enable = settings.optInt("persist_vivo_multi_window");
            if (enable != mPersisitVivoMultiWindow) {
                mPersisitVivoMultiWindow = enable;
                result = true;
            }
        }
        if (settings.has("video_use_ip_url")) {
            final int enable = settings.optInt("video_use_ip_url");
            if (enable != mVideoUseIpUrl) {
                mVideoUseIpUrl = enable;
                result = true;
            }
        }
        // optString turns any present value into text, so a JSON object sent here is stored as its
        // string form. The comparison starts from the new string because mVideoAutoPlay may still
        // be null if loadData has not run.
        if (settings.has("tt_lite_video_auto_play")) {
            final String enable = settings.optString("tt_lite_video_auto_play");
            if (!enable.equals(mVideoAutoPlay)) {
                mVideoAutoPlay = enable;
                result = true;
            }
        }
        if (settings.has("tt_lite_update_js")) {
            final int enable = settings.optInt("tt_lite_update_js");
            if (enable != mUpdateJs) {
                mUpdateJs = enable;
                result = true;
            }
        }
        if (settings.has("tt_lite_applog_event")) {
            final int enable = settings.optInt("tt_lite_applog_event");
            if (enable != mApplogEvent) {
                mApplogEvent = enable;
                result = true;
            }
        }
        if (settings.has("tt_lite_share_way")) {
            final int enable = settings.optInt("tt_lite_share_way");
            if (enable != mShareWay) {
                mShareWay = enable;
                result = true;
            }
        }
        if (settings.has("is_gallery_up_return")) {
            final int enable = settings.optInt("is_gallery_up_return");
            if (enable != mSwipeBackEnabled) {
                mSwipeBackEnabled = enable;
                result = true;
            }
        }
        if (settings.has("tt_lite_fling_load_image")) {
            final int enable = settings.optInt("tt_lite_fling_load_image");
            if (enable != mLoadImageWhenFling) {
                mLoadImageWhenFling = enable;
                result = true;
            }
        }
        if (settings.has("tt_lite_first_favor_unlogin")) {
            final int enable = settings.optInt("tt_lite_first_favor_unlogin");
            if (enable != mEnableLoginTipWhenFirstFavor) {
                mEnableLoginTipWhenFirstFavor = enable;
                result = true;
            }
        }

        // optJSONObject returns null when the value is not an object, such as a string or JSON
        // null. Such a payload clears the setting, and jsonEquals reports a change unless the
        // field was already null.
        if (settings.has("tt_main_back_pressed_refresh_setting")) {
            JSONObject jsonObject = settings.optJSONObject("tt_main_back_pressed_refresh_setting");
            if (!jsonEquals(jsonObject, mMainBackPressedRefreshSettings)) {
                this.mMainBackPressedRefreshSettings = jsonObject;
                result = true;
            }
        }
        // The whole config object is replaced, so the number, text and tab getters in AbSettings
        // read the new object on their next call. A tab value already accepted into the static
        // defaults stays until a new valid one arrives.
        if (settings.has("zz_settings_dict")) {
            JSONObject jsonObject = settings.optJSONObject("zz_settings_dict");
            if (!jsonEquals(jsonObject, mZZConfig)) {
                mZZConfig = jsonObject;
                result = true;
            }
        }
        // Replacing this object does not touch mFeedLoadMoreNewData or the other derived feed
        // flags until afterUpdateAppSetting runs.
        if (settings.has("tt_feed_refresh_settings")) {
            JSONObject jsonObject = settings.optJSONObject("tt_feed_refresh_settings");
            if (!jsonEquals(jsonObject, mFeedRefreshSettingsJson)) {
                mFeedRefreshSettingsJson = jsonObject;
                result = true;
            }
        }

        if (settings.has("tt_lite_refresh_loading_view_style")) {
            final int enable = settings.optInt("tt_lite_refresh_loading_view_style");
            if (enable != mSSLoadingViewStyle) {
                mSSLoadingViewStyle = enable;
                result = true;
            }
        }
        if (settings.has("tt_lite_launch_opt_flag")) {
            final int enable = settings.optInt("tt_lite_launch_opt_flag");
            if (enable != mLaunchOptFlag) {
                mLaunchOptFlag = enable;
                result = true;
            }
        }

        // The stored object is replaced, not merged, so keys missing from the new object disappear
        // from the stored one; for example, getSilenceInterval then falls back to 0.
        if (settings.has("tt_lite_silence_refresh")) {
            JSONObject jsonObject = settings.optJSONObject("tt_lite_silence_refresh");
            if (!jsonEquals(jsonObject, mSilenceRefreshSettings)) {
                this.mSilenceRefreshSettings = jsonObject;
                result = true;
            }
        }
        // optBoolean reads true, false and their string forms; anything else gives false, so a
        // malformed value turns the flag off.
        if (settings.has("tt_lite_feed_righttitle_predraw_enable")) {
            final boolean enable = settings.optBoolean("tt_lite_feed_righttitle_predraw_enable");
            if (enable != mFeedPreDrawEnable) {
                mFeedPreDrawEnable = enable;
                result = true;
            }
        }

        if (settings.has("tt_lite_web_search_enable")) {
            final int enable = settings.optInt("tt_lite_web_search_enable");
            if (enable != mWebSearchEnable) {
                mWebSearchEnable = enable;
                result = true;
            }
        }
        // As with the feed settings, mSearchRecommendEnable and mSearchRecommendNum keep their old
        // values until afterUpdateAppSetting reparses this object.
        if (settings.has("tt_lite_search_recommend_enable")) {
            JSONObject jsonObject = settings.optJSONObject("tt_lite_search_recommend_enable");
            if (!jsonEquals(jsonObject, mSearchRecommendSettings)) {
                this.mSearchRecommendSettings = jsonObject;
                result = true;
            }
        }
        // Returns false for an empty payload when the parent also reports no change.
        return result;
    }

}
