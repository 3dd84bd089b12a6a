/*
 * Declares the settings fields that AppSettings$$Impl loads, saves and updates, and turns them
 * into typed answers for the rest of the app. Most getters map an int flag to a boolean by testing
 * != 0 or == 1, so the two kinds of test treat a value such as 2 differently. Some getters ignore
 * their field and return fixed values. A safe-domain list is parsed lazily from its string and
 * cached until the next server update.
 */
package com.ss.android.article.base.app.setting;

import android.content.SharedPreferences;
import android.support.annotation.Keep;
import android.text.TextUtils;

import com.bytedance.article.common.setting.ISettings;
import com.bytedance.article.common.setting.SettingKey;
import com.bytedance.article.common.setting.Transient;
import com.bytedance.common.utility.Logger;
import com.ss.android.update.UpdateConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Keep
public class AppSettings implements ISettings {
    /**
     * These are the possible values of mRefreshStrategy returned by getRefreshStrategy. The stored
     * default of 0 selects REFRESH_STRATEGY_STICKY_2000MS.
     */
    public static final int REFRESH_STRATEGY_STICKY_2000MS = 0;
    public static final int REFRESH_STRATEGY_NONE = 1;

    /**
     * 是否要开启签名检查
     */
    private static final String KEY_CHECK_SIGNATURE = "check_signature";
    /**
     * wap页面监控
     */
    @SettingKey
    int mWapMonitorSeconds;
    @SettingKey
    String mH5Settings;
    /**
     * 获取通讯录权限的版本状态
     */
    @SettingKey
    long mUploadContactControl;
    /**
     * 关闭delay finish功能，默认打开此功能
     */
    @SettingKey
    int mDisableDelayFinish;
    /**
     * 更新提示
     */
    @SettingKey
    @Transient
    int mFirstRefreshTips;
    /**
     * 更新提示时间间隔
     */
    @SettingKey
    @Transient
    int mFirstRefreshTipsInterval;
    /**
     * 禁用详情页WebView切换动画，默认不禁用
     */
    @SettingKey
    int mDisableDetailWebViewAnimation;
    /**
     * 关闭详情页Fragment预加载
     */
    @SettingKey
    int mDisableDetailFragmentPreload;
    /**
     * 是否在feed中直接播放视频
     */
    @SettingKey
    public int mPlayVideoInFeed;
    /**
     * Feed单图新图居左,默认为0（居中）, 1为居左
     */
    @SettingKey
    int mSingleImageGravityChange;
    /**
     * feed卡片留白
     */
    @SettingKey
    public int mFeedCellSpacingChange;

    /**
     * 获取手机号延迟
     */
    @SettingKey
    int mRequestMobileDelay;

    /**
     * 大图弹窗是否可重复弹出的开关
     */
    @SettingKey
    int mLargeImageDialogController;
    /**
     * feed视频卡片样式
     */
    @SettingKey
    int mVideoCellChange;
    /**
     * 细分频道
     */
    @SettingKey
    int mSubChannelItem;

    @SettingKey
    JSONArray mThirdPartyLoginConfig;

    @SettingKey
    int mDisableDetail302Check;

    @SettingKey
    JSONArray mAllowedSchemeArray;

    @SettingKey
    int mPreloadFeed;

    @SettingKey
    long mLaunchDelayTime;

    @SettingKey
    JSONObject mSenseTimeLicence;

    @SettingKey
    String mSafeDomainListString;
    /**
     * A null value means the list has not been parsed yet. It is filled by getSafeDomainList and
     * set back to null on each tryUpdateAppSetting.
     */
    private List<String> mSafeDomainList;//由mSafeDomainListString解析出的白名单

    @SettingKey
    int mTTEngineEnable;

    @SettingKey
    int mTTPlayerEnable;

    @SettingKey
    int mTTPlayerIPEnable;

    @SettingKey
    int mShowRefreshButton;

    @SettingKey
    int mRefreshStrategy;
    
    //是否开启视频的硬编码
    @SettingKey
    int mVideoHardwareEncodeEnable;

    /**
     * This is empty by design here. AppSettings$$Impl overrides it and calls it first before
     * reading its own keys.
     */
    @Override
    public void loadData(SharedPreferences preferences)  {
    }

    @Override
    public void saveData(SharedPreferences.Editor editor) {
    }

    /**
     * Runs before the subclass merges its keys. It always returns false, so the result depends
     * only on the subclass.
     */
    @Override
    public boolean tryUpdateAppSetting(JSONObject data) {
        // The flag is false only when the payload carries check_signature equal to 0. A missing
        // key gives -1, and a value such as 1 also gives true.
        UpdateConfig.checkSignature = data.optInt(KEY_CHECK_SIGNATURE, -1) != 0;

        mSafeDomainList = null;
        return false;
    }

    public  boolean needCheckPhoneNumBeforePost() {//强制资料中填写的手机号填写完整性检查为false
        return false;
    }

    public int getFirstRefreshTipsInterval() {
        return mFirstRefreshTipsInterval;
    }

    public boolean isFeedCellSpacingChange() {
        return mFeedCellSpacingChange != 0;
    }

    public boolean isTTEngineEnable() {
        return true;
    }

    public boolean isShowRefreshButton() {
        return mShowRefreshButton == 1;
    }

    public int getNormalImageMaxSize() {
        return 280;
    }

    public int getVerticalImageMaxSize() {
        return 1024;
    }

    public int getHorizonalImageMaxSize() {
        return 500;
    }

    public boolean shouldUseNewImageCompressStrategy() {
        return true;
    }

    public int getVideoUploadStra() {
        return 1;
    }

    public boolean disableDetailWebViewAnimation() {
        return mDisableDetailWebViewAnimation != 0;
    }

    public boolean disableDetailFragmentPreload() {
        return mDisableDetailFragmentPreload != 0;
    }

    public long getUploadContactControl() {
        return mUploadContactControl;
    }

    public int getRequestMobileDelay() {
        return mRequestMobileDelay;
    }

    /**
     * A null config is replaced by a new two-entry default array on each call. Callers therefore
     * always get a non-null array, but edits to the default are not kept.
     */
    public JSONArray getThirdPartyLoginConfig(){
        return mThirdPartyLoginConfig == null ? new JSONArray(Arrays.asList("weixin","qzone_sns")) : mThirdPartyLoginConfig;
    }

    public boolean disabledDelayFinish() {
        return mDisableDelayFinish != 0;
    }

    public int getWapMonitorSeconds() {
        return mWapMonitorSeconds;
    }

    public boolean disableDetail302Check() {
        return mDisableDetail302Check != 0;
    }

    public JSONArray getAllowedSchemeArray() {
        return mAllowedSchemeArray;
    }

    public boolean isSingleImageGravityChange() {
        return mSingleImageGravityChange == 1;
    }

    public boolean shouldPreloadFeed() {
        return mPreloadFeed == 1;
    }

    /**
     * Returns a fixed config text that is not read from any setting. It mixes single-quoted and
     * double-quoted keys, so it needs a lenient JSON parser.
     */
    public String getVideoUploadConfig() {
        return "{" +
                    "    'wifi': {" +
                        "        \"slice_retry_count\": 2," +
                        "        \"file_retry_count\": 1," +
                        "        \"socket_num\": 1" +
                    "    }," +
                    "    'm_4g': {" +
                        "        \"slice_retry_count\": 1," +
                        "        \"file_retry_count\": 1," +
                        "        \"socket_num\": 1" +
                    "    },\n" +
                "    \"slice_time_out\": 60," +
                "    \"slice_size\": 524288," +
                "    \"max_fail_time\": 300}";
    }

    public int getUgcMediaMakerNewAnswerDuration() {
        return 180;
    }

    public int getUgcMediaMakerAnswerDuration() {
        return 300;
    }

    public int getUgcMediaMakerShortVideoDuration() {
        return 30;
    }

    /**
     * This is null when no licence object is set. If the object lacks the "path" or "md5" key,
     * optString gives "" instead.
     */
    public String getSenseTimeLicenceUrl() {
        return mSenseTimeLicence == null ? null : mSenseTimeLicence.optString("path");
    }

    public String getSenseTimeLicenceMd5() {
        return mSenseTimeLicence == null ? null : mSenseTimeLicence.optString("md5");
    }

    public boolean isTTPlayerEnable() {
        return mTTPlayerEnable != 0;
    }

    public boolean isTTPlayerIPEnable() {
        return mTTPlayerIPEnable != 0;
    }

    public boolean isFirstRefreshTips() {
        return mFirstRefreshTips == 1;
    }

    public void setFirstRefreshTips(boolean isFirstRefreshTips) {
        mFirstRefreshTips = isFirstRefreshTips? 1: 0;
    }

    /**
     * Given a nonzero check followed by == 1, this is true only for 1. For example, 2 passes
     * isFeedCellSpacingChange but fails here.
     */
    public boolean isMaxCellSpacingChange() {
        return isFeedCellSpacingChange() && mFeedCellSpacingChange == 1;
    }

    public boolean isVideoCellChange() {
        return mVideoCellChange == 1;
    }

    public boolean isShowSubChannel() {
        return mSubChannelItem == 1;
    }

    public int getRefreshStrategy() {
        return mRefreshStrategy;
    }

    public String getH5Settings(){
        return mH5Settings;
    }
    
    /**
     * @return 硬编码开关是否开启
     */
    public boolean getVideoHardwareEncodeEnable() {
        return mVideoHardwareEncodeEnable == 1;
    }

    /**
     * Parses mSafeDomainListString on the first call after a reset and then returns the same
     * cached list object. If the text cannot be parsed, an empty list is cached until the next
     * server update.
     */
    public List<String> getSafeDomainList() {
        if (mSafeDomainList == null) {
            mSafeDomainList = new ArrayList<>();
            try {
                JSONArray jsonArray = new JSONArray(mSafeDomainListString);
                for (int i = 0; i < jsonArray.length(); i++) {
                    // Blank entries are skipped, so ["a.com",""] yields one domain.
                    if (!TextUtils.isEmpty(jsonArray.optString(i))) {
                        mSafeDomainList.add(jsonArray.optString(i));
                    }
                }
            } catch (JSONException e) {
                Logger.printStackTrace(e);
            }
        }
        return mSafeDomainList;
    }

    public  boolean isLargeImageDialogRepeatEnabled() {
        return mLargeImageDialogController != 0;
    }
}
