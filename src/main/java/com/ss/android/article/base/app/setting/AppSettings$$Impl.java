/*
 * Holds the remote app settings in memory and moves each one between three places: a local
 * SharedPreferences store, incoming JSON from the server, and the fields declared on AppSettings.
 * loadData fills the fields from preferences, saveData writes the same keys back, and
 * tryUpdateAppSetting copies changed values from a server JSON object and reports whether anything
 * differed. Every step calls the AppSettings version first and then handles its own keys, so the
 * base class can do its own work before these fields are touched. JSON-valued settings are stored
 * in preferences as their text form and rebuilt on load.
 */
package com.ss.android.article.base.app.setting;

import android.content.SharedPreferences;
import android.support.annotation.Keep;
import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Content: Setting实现类
 */
@Keep
public class AppSettings$$Impl extends AppSettings {
    /**
     * Compares two JSON values by their serialized text, so two separately parsed arrays with the
     * same content count as equal. A shared reference or two nulls returns true. Exactly one null
     * returns false, which the XOR test catches before toString could be called on null. For
     * example, arrays ["a"] and ["a"] give true, and ["a"] against null gives false.
     */
    private boolean jsonEquals(Object json1, Object json2) {
        if (json1 == json2) {
            return true;
        }
        if (json1 == null ^ json2 == null) {
            return false;
        }
        return json1.toString().equals(json2.toString());
    }

    /**
     * Reads each setting from preferences under the same key that saveData writes. Any key that is
     * missing falls back to the literal default given here, and these defaults differ from key to
     * key.
     */
    @Override
    public void loadData(SharedPreferences preferences)  {
        super.loadData(preferences);
        // The default of 1 means the refresh button counts as shown on a fresh install, because
        // isShowRefreshButton tests for == 1.
        mShowRefreshButton = preferences.getInt("is_refresh_button_shown", 1);
        mWapMonitorSeconds = preferences.getInt("wap_blank_monitor_seconds", 0);
        mDisableDetailWebViewAnimation = preferences.getInt("disable_detail_web_view_animation", 0);
        mDisableDetailFragmentPreload = preferences.getInt("disable_detail_fragment_preload", 0);
        mUploadContactControl = preferences.getLong("contacts_collect_version", 0);
        mRequestMobileDelay = preferences.getInt("get_mobile_delay", 0);
        // An empty string stands for "no value", because saveData writes "" for a null array. In
        // that case, or when the text fails to parse, the field keeps whatever it held before, and
        // the parse error is dropped silently.
        String loginConfig = preferences.getString("login_entry_list", "");
        if (!TextUtils.isEmpty(loginConfig)) {
            try {
                mThirdPartyLoginConfig = new JSONArray(loginConfig);
            } catch (JSONException e) {
            }
        }
        mDisableDelayFinish = preferences.getInt("disable_delay_finish", 0);
        mDisableDetail302Check = preferences.getInt("disable_detail_302_check", 0);
        mLargeImageDialogController = preferences.getInt("large_image_dialog_repeat_enabled", 1);
        // String settings default to "" here, so after loading they are not null unless a stored
        // value is null.
        mH5Settings = preferences.getString("h5_settings", "");
        mPlayVideoInFeed = preferences.getInt("tt_lite_play_video_in_feed", 0);
        mSingleImageGravityChange = preferences.getInt("tt_lite_single_image_gravity", 0);
        mFeedCellSpacingChange = preferences.getInt("tt_lite_feed_cell_spacing", 1);
        mVideoCellChange = preferences.getInt("tt_lite_video_cell_spacing", 1);
        mSubChannelItem = preferences.getInt("tt_lite_sub_channel", 0);
        mPreloadFeed = preferences.getInt("preload_feed", 1);
        mLaunchDelayTime = preferences.getLong("tt_launch_delay_time", 0);
        mSafeDomainListString = preferences.getString("zz_safe_domain_list", "");
        mTTEngineEnable = preferences.getInt("tt_lite_ttengine_enable", 0);
        mTTPlayerEnable = preferences.getInt("tt_lite_ttplayer_enable", 0);
        mTTPlayerIPEnable = preferences.getInt("tt_lite_ttplayer_inter_process_enable", 1);
        mRefreshStrategy = preferences.getInt("tt_lite_refresh_strategy", 0);
        // The landing-page scheme list uses the same empty-string convention as login_entry_list,
        // so an empty or unparsable value leaves mAllowedSchemeArray unchanged.
        String schemeArray = preferences.getString("tt_landing_page_scheme_white_list", "");
        if (!TextUtils.isEmpty(schemeArray)) {
            try {
                mAllowedSchemeArray = new JSONArray(schemeArray);
            } catch (JSONException e) {
            }
        }

        // This setting is stored as a JSON object, not an array. getSenseTimeLicenceUrl and
        // getSenseTimeLicenceMd5 later read its "path" and "md5" fields.
        String senseTimeJson = preferences.getString("video_sensetime_licence_url", "");
        if (!TextUtils.isEmpty(senseTimeJson)) {
            try {
                mSenseTimeLicence = new JSONObject(senseTimeJson);
            } catch (JSONException e) {
            }
        }
        //默认不开硬编码
        mVideoHardwareEncodeEnable = preferences.getInt("video_hardware_encode_enable", 0);
    }

    /**
     * Mirrors loadData key by key, with the same key names and types, so that a save followed by a
     * load restores each persisted field. mFirstRefreshTips and mFirstRefreshTipsInterval are not
     * written here.
     */
    @Override
    public void saveData(SharedPreferences.Editor editor) {
        super.saveData(editor);
        editor.putInt("is_refresh_button_shown", mShowRefreshButton);
        editor.putInt("wap_blank_monitor_seconds", mWapMonitorSeconds);
        editor.putInt("disable_detail_web_view_animation", mDisableDetailWebViewAnimation);
        editor.putInt("disable_detail_fragment_preload", mDisableDetailFragmentPreload);
        editor.putLong("contacts_collect_version", mUploadContactControl);
        editor.putInt("get_mobile_delay", mRequestMobileDelay);
        // A null array is saved as "", which loadData reads as absent. A null therefore
        // round-trips as "keep the current value" and not as an empty array.
        editor.putString("login_entry_list", mThirdPartyLoginConfig == null? "" : mThirdPartyLoginConfig.toString());
        editor.putInt("disable_delay_finish", mDisableDelayFinish);
        editor.putInt("disable_detail_302_check", mDisableDetail302Check);
        editor.putInt("large_image_dialog_repeat_enabled", mLargeImageDialogController);
        editor.putString("h5_settings", mH5Settings);
        editor.putInt("tt_lite_play_video_in_feed", mPlayVideoInFeed);
        editor.putInt("tt_lite_single_image_gravity", mSingleImageGravityChange);
        editor.putInt("tt_lite_feed_cell_spacing", mFeedCellSpacingChange);
        editor.putInt("tt_lite_video_cell_spacing", mVideoCellChange);
        editor.putInt("tt_lite_sub_channel", mSubChannelItem);
        editor.putInt("preload_feed", mPreloadFeed);
        editor.putLong("tt_launch_delay_time", mLaunchDelayTime);
        editor.putString("zz_safe_domain_list", mSafeDomainListString);
        editor.putInt("tt_lite_ttengine_enable", mTTEngineEnable);
        editor.putInt("tt_lite_ttplayer_enable", mTTPlayerEnable);
        editor.putInt("tt_lite_ttplayer_inter_process_enable", mTTPlayerIPEnable);
        editor.putInt("tt_lite_refresh_strategy", mRefreshStrategy);
        editor.putString("tt_landing_page_scheme_white_list", mAllowedSchemeArray == null? "": mAllowedSchemeArray.toString());
        editor.putString("video_sensetime_licence_url", mSenseTimeLicence == null ? "" : mSenseTimeLicence.toString());
        editor.putInt("video_hardware_encode_enable", mVideoHardwareEncodeEnable);
    }

    /**
     * Merges a server JSON object into the fields and returns true if any value changed. Only keys
     * that are present are considered, so a partial payload leaves the other settings untouched.
     * The base call runs first, which resets the cached safe-domain list and updates the signature
     * flag.
     */
    @Override
    public boolean tryUpdateAppSetting(JSONObject data) {
        boolean settingChanged = super.tryUpdateAppSetting(data);

        // This is the pattern for numeric keys: read the value and assign it only when it differs.
        // For example, payload {"is_refresh_button_shown":0} with a field of 1 sets the field to 0
        // and marks a change. A value that org.json cannot read as a number comes back as 0 from
        // optInt.
        if (data.has("is_refresh_button_shown")) {
            int test = data.optInt("is_refresh_button_shown");
            if (test != mShowRefreshButton) {
                mShowRefreshButton = test;
                settingChanged = true;
            }
        }

        if (data.has("wap_blank_monitor_seconds")) {
            int test = data.optInt("wap_blank_monitor_seconds");
            if (test != mWapMonitorSeconds) {
                mWapMonitorSeconds = test;
                settingChanged = true;
            }
        }

        if (data.has("disable_detail_web_view_animation")) {
            int test = data.optInt("disable_detail_web_view_animation");
            if (test != mDisableDetailWebViewAnimation) {
                mDisableDetailWebViewAnimation = test;
                settingChanged = true;
            }
        }

        if (data.has("disable_detail_fragment_preload")) {
            int test = data.optInt("disable_detail_fragment_preload");
            if (test != mDisableDetailFragmentPreload) {
                mDisableDetailFragmentPreload = test;
                settingChanged = true;
            }
        }

        if (data.has("contacts_collect_version")) {
            // contacts_collect_version and tt_launch_delay_time are read with optLong to match
            // their long fields and the putLong calls in saveData.
            long test = data.optLong("contacts_collect_version");
            if (test != mUploadContactControl) {
                mUploadContactControl = test;
                settingChanged = true;
            }
        }

        if (data.has("get_mobile_delay")) {
            int test = data.optInt("get_mobile_delay");
            if (test != mRequestMobileDelay) {
                mRequestMobileDelay = test;
                settingChanged = true;
            }
        }

        // optJSONArray returns null when the value is not an array. jsonEquals then reports a
        // difference against a non-null field, so the field becomes null, and saveData later
        // stores it as "".
        if (data.has("login_entry_list")) {
            JSONArray testJA = data.optJSONArray("login_entry_list");
            if (!jsonEquals(testJA, mThirdPartyLoginConfig)) {
                mThirdPartyLoginConfig = testJA;
                settingChanged = true;
            }
        }

        if (data.has("disable_delay_finish")) {
            int test = data.optInt("disable_delay_finish");
            if (test != mDisableDelayFinish) {
                mDisableDelayFinish = test;
                settingChanged = true;
            }
        }

        if (data.has("disable_detail_302_check")) {
            int test = data.optInt("disable_detail_302_check");
            if (test != mDisableDetail302Check) {
                mDisableDetail302Check = test;
                settingChanged = true;
            }
        }

        if (data.has("large_image_dialog_repeat_enabled")) {
            int aInt = data.optInt("large_image_dialog_repeat_enabled");
            if (aInt != mLargeImageDialogController) {
                mLargeImageDialogController = aInt;
                settingChanged = true;
            }
        }

        // These two keys are taken from the server but are not in loadData or saveData, so their
        // values last only for the life of this object.
        if (data.has("first_refresh_tips")) {
            int aInt = data.optInt("first_refresh_tips");
            if (aInt != mFirstRefreshTips) {
                mFirstRefreshTips = aInt;
                settingChanged = true;
            }
        }

        if (data.has("first_refresh_tips_interval")) {
            int aInt = data.optInt("first_refresh_tips_interval");
            if (aInt != mFirstRefreshTipsInterval) {
                mFirstRefreshTipsInterval = aInt;
                settingChanged = true;
            }
        }

        // equals is called on the new string, which optString never returns as null, so a field
        // that is still null counts as a change instead of throwing.
        if (data.has("h5_settings")) {
            String aString = data.optString("h5_settings");
            if (!aString.equals(mH5Settings)) {
                mH5Settings = aString;
                settingChanged = true;
            }
        }

        if (data.has("tt_lite_play_video_in_feed")) {
            int aInt = data.optInt("tt_lite_play_video_in_feed");
            if (aInt != mPlayVideoInFeed) {
                mPlayVideoInFeed = aInt;
                settingChanged = true;
            }
        }

        if (data.has("tt_lite_single_image_gravity")) {
            int aInt = data.optInt("tt_lite_single_image_gravity");
            if (aInt != mSingleImageGravityChange) {
                mSingleImageGravityChange = aInt;
                settingChanged = true;
            }
        }

        if (data.has("tt_lite_feed_cell_spacing")) {
            int aInt = data.optInt("tt_lite_feed_cell_spacing");
            if (aInt != mFeedCellSpacingChange) {
                mFeedCellSpacingChange = aInt;
                settingChanged = true;
            }
        }

        if (data.has("tt_lite_video_cell_spacing")) {
            int aInt = data.optInt("tt_lite_video_cell_spacing");
            if (aInt != mVideoCellChange) {
                mVideoCellChange = aInt;
                settingChanged = true;
            }
        }

        if (data.has("tt_lite_sub_channel")) {
            int aInt = data.optInt("tt_lite_sub_channel");
            if (aInt != mSubChannelItem) {
                mSubChannelItem = aInt;
                settingChanged = true;
            }
        }

        if (data.has("preload_feed")) {
            int test = data.optInt("preload_feed");
            if (test != mPreloadFeed) {
                mPreloadFeed = test;
                settingChanged = true;
            }
        }

        if (data.has("tt_launch_delay_time")) {
            long test = data.optLong("tt_launch_delay_time");
            if (test != mLaunchDelayTime) {
                mLaunchDelayTime = test;
                settingChanged = true;
            }
        }

        // Because the base call has already cleared mSafeDomainList, the next getSafeDomainList
        // call re-parses this new string.
        if (data.has("zz_safe_domain_list")) {
            String test = data.optString("zz_safe_domain_list");
            if (!test.equals(mSafeDomainListString)) {
                mSafeDomainListString = test;
                settingChanged = true;
            }
        }

        if (data.has("tt_lite_ttengine_enable")) {
            int test = data.optInt("tt_lite_ttengine_enable");
            if (test != mTTEngineEnable) {
                mTTEngineEnable = test;
                settingChanged = true;
            }
        }

        if (data.has("tt_lite_ttplayer_enable")) {
            int test = data.optInt("tt_lite_ttplayer_enable");
            if (test != mTTPlayerEnable) {
                mTTPlayerEnable = test;
                settingChanged = true;
            }
        }

        if (data.has("tt_lite_ttplayer_inter_process_enable")) {
            int test = data.optInt("tt_lite_ttplayer_inter_process_enable");
            if (test != mTTPlayerIPEnable) {
                mTTPlayerIPEnable = test;
                settingChanged = true;
            }
        }

        if (data.has("tt_lite_refresh_strategy")) {
            int test = data.optInt("tt_lite_refresh_strategy");
            if (test != mRefreshStrategy) {
                mRefreshStrategy = test;
                settingChanged = true;
            }
        }

        if (data.has("tt_landing_page_scheme_white_list")) {
            JSONArray testJA = data.optJSONArray("tt_landing_page_scheme_white_list");
            if (!jsonEquals(testJA, mAllowedSchemeArray)) {
                mAllowedSchemeArray = testJA;
                settingChanged = true;
            }
        }

        // This key is read as an object with optJSONObject. A non-object value yields null and
        // clears the stored licence object if it was set.
        if (data.has("video_sensetime_licence_url")) {
            JSONObject testJB = data.optJSONObject("video_sensetime_licence_url");
            if (!jsonEquals(testJB, mSenseTimeLicence)) {
                mSenseTimeLicence = testJB;
                settingChanged = true;
            }
        }

        if (data.has("video_hardware_encode_enable")) {
            int aInt = data.optInt("video_hardware_encode_enable");
            if (aInt != mVideoHardwareEncodeEnable) {
                mVideoHardwareEncodeEnable = aInt;
                settingChanged = true;
            }
        }
        // This is true when at least one key in the payload differed from its field. The base call
        // contributes false.
        return settingChanged;
    }
}
