/*
 * Holds the server-driven app settings and turns the stored raw values into typed answers for the
 * rest of the app. The @SettingKey fields are raw values filled, saved and updated by
 * AbSettings$$Impl. The unannotated fields are derived from the JSON settings: the feed and search
 * fields by afterLoadAppSetting or afterUpdateAppSetting, and the video auto play fields lazily on
 * first use. Getters decode integer flags and bit masks and fall back to built-in defaults when a
 * JSON setting or key is missing. Tab settings are checked against fixed names and, once accepted,
 * replace static defaults shared by every instance.
 */
package com.ss.android.article.base.app.setting;

import android.content.SharedPreferences;
import android.support.annotation.Keep;

import com.bytedance.article.common.setting.ISettings;
import com.bytedance.article.common.setting.SettingKey;
import com.ss.android.article.base.app.AppContext;
import com.ss.android.common.util.MiscUtils;
import com.ss.android.common.util.StatusBarImmersion;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Keep
public class AbSettings implements ISettings, StatusBarImmersion.ImmersionChecker {

  /**
   * These are static and mutable: getTabLabels, getDefaultTab and getTabSequence overwrite them
   * with accepted server values. All instances share them, and later calls return the last
   * accepted values even after mZZConfig becomes null.
   */
  private static String[] DEFAULT_TAB_LABELS = {"首页", "聊天", "好友", "我的"};
  private static String[] DEFAULT_TAB_SEQUENCES = {"dongtai", "chat", "friends", "mine"};
  private static String DEFAULT_TAB = "square";

  @SettingKey
  int mIsGalleryFlat;
  @SettingKey
  int mIsShowWatermark;
  @SettingKey
  int mIsVideoMultiResolutionEnabled;
  @SettingKey
  int mIsVideoDiagnosisEnabled;
  @SettingKey
  int mIsVideoRelatedButtonEnabled;
  @SettingKey
  int mIsVideoDetailRelatedBackStackEnabled;
  @SettingKey
  int videoRecDetailAd;
  /**
   * A bit mask: bit 0x1 is read by isAppLogOld, bit 0x2 by isAppLogNew, and both bits together by
   * isApplogStaging.
   */
  @SettingKey
  int mApplogEvent;
  /**
   * A bit mask with one bit per share entry point, from 0x1 to 0x20; a value of 0 means
   * isNormalShare.
   */
  @SettingKey
  int mShareWay;
  @SettingKey
  int mSwipeBackEnabled;
  @SettingKey
  int mEnableArticleRecord;
  @SettingKey
  int mIsLoadImage4G;
  @SettingKey
  int mIsTitleBold;
  @SettingKey
  int mIsFeedBackWithVideoLog;
  @SettingKey
  int mIsEnableImmeresedStatusBar;
  @SettingKey
  int mTcpReadTimeOut;
  @SettingKey
  int mOpenVideoCdnStatistics;
  @SettingKey
  int mOpenVideoCdnIpEnable;
  @SettingKey
  int mVideoFixOnLineQuestionFlag;
  @SettingKey
  int mUpdateJs;
  @SettingKey
  int mFixLoadMore;
  @SettingKey
  int mRefreshGuideInterval;
  @SettingKey
  int mUserRefreshGuideType;
  @SettingKey
  int mVideoFinishNewUI;
  @SettingKey
  int mPersisitVivoMultiWindow;
  @SettingKey
  int mVideoUseIpUrl;
  @SettingKey
  int mLoadImageWhenFling;
  @SettingKey
  JSONObject mMainBackPressedRefreshSettings;
  @SettingKey
  int mEnableLoginTipWhenFirstFavor;
  @SettingKey
  JSONObject mZZConfig;
  @SettingKey
  JSONObject mFeedRefreshSettingsJson;
  @SettingKey
  int mSSLoadingViewStyle;
  @SettingKey
  int mLaunchOptFlag;
  @SettingKey
  JSONObject mSilenceRefreshSettings;
  @SettingKey
  protected boolean mFeedPreDrawEnable;
  @SettingKey
  String mVideoAutoPlay;
  /**
   * Lazily parsed from mVideoAutoPlay by ensureVideoAutoPlayInited. The three fields after it keep
   * these initial values until parsing finds their keys.
   */
  JSONObject mVideoAutoPlayJSONObj = null;
  boolean mDetailAutoPlayNext = false;
  boolean mFullScreenAutoPlayNext = false;
  int mVideoAutoPlayCount = -1;
  @SettingKey
  protected int mWebSearchEnable;
  @SettingKey
  JSONObject mSearchRecommendSettings;
  /**
   * Derived from mSearchRecommendSettings by parseSearchRecommendSettings; they stay false and 0
   * until it runs with a non-null object.
   */
  protected boolean mSearchRecommendEnable;
  protected int mSearchRecommendNum;

  /**
   * Derived from mFeedRefreshSettingsJson by parseFeedExperimentSetting; these initial values
   * apply until it runs with a non-null object.
   */
  protected boolean mFeedClearAllRefreshEnable = false;
  protected boolean mFeedLoadMoreNewData = false;
  protected boolean mFeedClearRefreshEnable = false;
  protected boolean mIsShowLastReadDocker = true;
  protected int mRefreshHistoryNotifyCount;
  protected boolean mShowPlaceHolder = false;

  /**
   * Parses mVideoAutoPlay once and caches the object. The cache is set only after the text parses,
   * so a parse failure leaves it null and the next getter tries again. If a present key has the
   * wrong type, getBoolean or getInt throws and the remaining keys are skipped; because the cache
   * is already set, they are not read later. Example: {"video_auto_play_count":3} gives a count of
   * 3 and both booleans false.
   */
  private void ensureVideoAutoPlayInited() {
    try {
      if (mVideoAutoPlayJSONObj == null) {
        mVideoAutoPlayJSONObj = new JSONObject(mVideoAutoPlay);
        if (mVideoAutoPlayJSONObj.has("detail_auto_play_next")) {
          mDetailAutoPlayNext = mVideoAutoPlayJSONObj.getBoolean("detail_auto_play_next");
        }
        if (mVideoAutoPlayJSONObj.has("fullscreen_auto_play_next")) {
          mFullScreenAutoPlayNext = mVideoAutoPlayJSONObj.getBoolean("fullscreen_auto_play_next");
        }
        if (mVideoAutoPlayJSONObj.has("video_auto_play_count")) {
          mVideoAutoPlayCount = mVideoAutoPlayJSONObj.getInt("video_auto_play_count");
        }
      }
    } catch (Exception e) {
    }
  }

  /**
   * The subclass supplies the real bodies of these three methods.
   */
  @Override
  public void loadData(SharedPreferences sp) {
  }

  @Override
  public void saveData(SharedPreferences.Editor editor) {
  }

  @Override
  public boolean tryUpdateAppSetting(JSONObject settings) {
    return false;
  }

  /**
   * Each key is an integer where only 1 means on. Missing keys use the given default, so
   * is_show_last_read_docker stays on unless it is set to something other than 1, and
   * load_more_new_data set to 2 gives false. A null object resets nothing, so values from an
   * earlier parse remain.
   */
  private void parseFeedExperimentSetting() {
    if (mFeedRefreshSettingsJson != null) {
      mFeedLoadMoreNewData = (mFeedRefreshSettingsJson.optInt("load_more_new_data", 0) == 1);
      mFeedClearRefreshEnable = (mFeedRefreshSettingsJson.optInt("refresh_clear_enable", 0) == 1);
      mIsShowLastReadDocker = (mFeedRefreshSettingsJson.optInt("is_show_last_read_docker", 1) == 1);
      mFeedClearAllRefreshEnable = (mFeedRefreshSettingsJson.optInt("refresh_clear_all_enable", 0) == 1);
      mRefreshHistoryNotifyCount = mFeedRefreshSettingsJson.optInt("refresh_history_notify_count", 0);
      mShowPlaceHolder = (mFeedRefreshSettingsJson.optInt("is_place_holder_show",
          0) == 1);
    }
  }

  /**
   * A missing search_recommend_text_count gives 1, and a null object leaves the previous values.
   */
  private void parseSearchRecommendSettings() {
    if (mSearchRecommendSettings != null) {
      mSearchRecommendEnable = mSearchRecommendSettings.optBoolean("search_recommend_enable", false);
      mSearchRecommendNum = mSearchRecommendSettings.optInt("search_recommend_text_count", 1);
    }
  }

  /**
   * Run this after loadData so the derived feed and search fields reflect the loaded JSON; without
   * it their getters return the fields' initial values.
   */
  public void afterLoadAppSetting() {
    parseFeedExperimentSetting();
    parseSearchRecommendSettings();
  }

  /**
   * Does the same parsing for use after tryUpdateAppSetting, so the derived fields match the newly
   * merged JSON.
   */
  public void afterUpdateAppSetting() {
    parseFeedExperimentSetting();
    parseSearchRecommendSettings();
  }

  /**
   * Flag getters read the integer in different ways. A > 0 test treats negative values as off, !=
   * 0 treats them as on, and == 1 treats only 1 as on; for example, -1 gives false here but true
   * in isGalleryFlat.
   */
  public boolean isLoadImage4G() {
    return mIsLoadImage4G > 0;
  }

  public boolean isGalleryFlat() {
    return mIsGalleryFlat != 0;
  }

  public boolean isShowWaterMark() {
    return mIsShowWatermark == 1;
  }

  public boolean isVideoMultiResolutionEnabled() {
    return mIsVideoMultiResolutionEnabled > 0;
  }

  public boolean isVideoDiagnosisEnabled() {
    return mIsVideoDiagnosisEnabled > 0;
  }

  public boolean videoRecForDetailAd() {
    return videoRecDetailAd > 0;
  }

  public boolean isVideoDetailRelatedBackStackEnabled() {
    return mIsVideoDetailRelatedBackStackEnabled > 0;
  }

  public boolean isVideoDetailRelatedButtonEnabled() {
    return mIsVideoRelatedButtonEnabled > 0;
  }

  public int getApplogEvent() {
    return mApplogEvent;
  }

  /**
   * For example, mApplogEvent 2 gives new true, old false and staging false, while 3 makes all
   * three true.
   */
  public boolean isAppLogNew() {
    return (mApplogEvent & 0x2) == 0x2;
  }

  public boolean isAppLogOld() {
    return (mApplogEvent & 0x1) == 0x1;
  }

  public boolean isApplogStaging() {
    return (mApplogEvent & 0x3) == 0x3;
  }

  /**
   * For example, mShareWay 5 (0x1 | 0x4) enables top sharing and video list sharing and nothing
   * else.
   */
  public boolean isTopShare() {
    return (mShareWay & 0x1) == 0x1;
  }

  public boolean isBottomShare() {
    return (mShareWay & 0x2) == 0x2;
  }

  public boolean isVideoListShare() {
    return (mShareWay & 0x4) == 0x4;
  }

  public boolean isVideoPlayerShare() {
    return (mShareWay & 0x8) == 0x8;
  }

  public boolean isVideoFragmentShare() {
    return (mShareWay & 0x10) == 0x10;
  }

  public boolean isQQTopShare() {
    return (mShareWay & 0x20) == 0x20;
  }

  /**
   * Only a mask of exactly zero counts as normal share; any set bit makes this false, even a bit
   * no getter reads.
   */
  public boolean isNormalShare() {
    return mShareWay == 0;
  }

  public boolean isSwipeBackEnabled() {
    return mSwipeBackEnabled == 1;
  }

  public boolean isEnableArticleRecord() {
    return mEnableArticleRecord != 0;
  }

  public boolean isSSLoadingViewNewStyle() {
    return mSSLoadingViewStyle == 1;
  }


  @Override
  public boolean isEnableImmersedStatusBar() {
    return mIsEnableImmeresedStatusBar > 0;
  }

  public boolean isEnableFeedBackWithVideoLog() {
    return mIsFeedBackWithVideoLog > 0;
  }

  public int getTcpReadTimeOut() {
    return mTcpReadTimeOut;
  }

  public boolean isOpenVideoCdnStatistics() {
    return mOpenVideoCdnStatistics != 0;
  }

  public boolean isOpenVideoIpEnable() {
    return mOpenVideoCdnIpEnable != 0;
  }

  public boolean isTitleBold() {
    return mIsTitleBold > 0;
  }

  /**
   * Returns true only for 0, which is the loadData default, so any nonzero server value turns this
   * off.
   */
  public boolean isUpdateJs() {
    if (mUpdateJs == 0) {
      return true;
    }
    return false;
  }

  public boolean isFixLoadMore() {
    return mFixLoadMore == 1;
  }

  public int getRefreshGuideInterval() {
    return mRefreshGuideInterval;
  }

  public int getUserRefreshGuideType() {
    return mUserRefreshGuideType;
  }

  public boolean isUseVideoFinishNewUI() {
    return mVideoFinishNewUI != 0;
  }

  public boolean isPersistVivoMultiWindow() {
    return mPersisitVivoMultiWindow != 0;
  }

  public boolean isVideoUseIpUrl() {
    return mVideoUseIpUrl != 0;
  }

  public boolean isFeedPreDrawEnable() {
    return mFeedPreDrawEnable;
  }

  /**
   * Returns a fixed 60 no matter what is stored.
   */
  public long shouldOpenUgcVideoUpload() {
    return 60;
  }

  public boolean shouldShowLoginTipWhenFirstFavor() {
    return mEnableLoginTipWhenFirstFavor == 1;
  }

  /**
   * The value lives under number_settings in mZZConfig and falls back to 0 when the config, that
   * sub-object or the key is missing.
   */
  public int getLaunchIndex() {
    if (mZZConfig != null) {
      JSONObject numberSettings = mZZConfig.optJSONObject("number_settings");
      if (numberSettings != null) {
        return numberSettings.optInt("launch_index", 0);
      }
    }
    return 0;
  }

  public long getRequestPhoneVerificationInterval() {
    if (mZZConfig != null) {
      JSONObject numberSettings = mZZConfig.optJSONObject("number_settings");
      if (numberSettings != null) {
        // A missing key with number_settings present gives 3*60*60*24 = 259200, but a missing
        // config or missing number_settings gives 0.
        return numberSettings.optLong("request_bind_mobile_interval", 3 * 60 * 60 * 24);
      }
    }
    return 0;
  }


  /**
   * Never returns null. A missing config or missing str_settings yields a new empty object, so the
   * vote and share text getters call optString directly and get their defaults.
   */
  public JSONObject getZZStringSetting() {
    JSONObject stringSettings = mZZConfig == null ? null : mZZConfig.optJSONObject("str_settings");
    return stringSettings == null ? new JSONObject() : stringSettings;
  }

  public int getVideoFixONLineQuestionFlage(){
    return mVideoFixOnLineQuestionFlag;
  }

  public boolean shouldLoadImageWhenFling() {
    return mLoadImageWhenFling != 0;
  }


  /**
   * Requires both the server switch and the local switch held by AppContext.
   */
  public boolean isBackPressedRefreshEnable() {
    return isBackPressedRefreshEnableFromServer()
        && AppContext.getInstance().isBackPressedRefreshSwitchOn();
  }

  public boolean isBackPressedRefreshEnableFromServer() {
    return mMainBackPressedRefreshSettings != null
        && mMainBackPressedRefreshSettings.optInt("is_enable") != 0;
  }

  /**
   * Returns 2000 when the settings object or the key is missing.
   */
  public int getBackPressedRefreshInterval() {
    return mMainBackPressedRefreshSettings != null
        ? mMainBackPressedRefreshSettings.optInt("back_pressed_interval", 2000) : 2000;
  }

  public boolean isBackRefreshInCategoryAll() {
    return mMainBackPressedRefreshSettings != null
        && mMainBackPressedRefreshSettings.optInt("back_pressed_category_all") != 0;
  }


  /**
   * back_pressed_strategy defaults to 1, so a missing key selects the interval strategy, and any
   * other value selects the move strategy below. Both return false when refresh is disabled, so at
   * most one of them is true.
   */
  public boolean isBackPressedIntervalStrategy() {
    boolean intervalStrategy = false;
    if (mMainBackPressedRefreshSettings != null) {
      intervalStrategy = isBackPressedRefreshEnable()
          && mMainBackPressedRefreshSettings.optInt("back_pressed_strategy", 1) == 1;
    }
    return intervalStrategy;
  }

  public boolean isBackPressedMoveStrategy() {
    boolean moveStrategy = false;
    if (mMainBackPressedRefreshSettings != null) {
      moveStrategy = isBackPressedRefreshEnable()
          && mMainBackPressedRefreshSettings.optInt("back_pressed_strategy", 1) != 1;
    }
    return moveStrategy;
  }

  /**
   * Copies each entry of str_settings.guide_image_url into a new list. An entry that get() fails
   * on is logged and skipped, and a missing array gives an empty list.
   */
  public ArrayList<String> getVoteGuidImg() {
    JSONArray optJSONArray = getZZStringSetting().optJSONArray("guide_image_url");
    ArrayList<String> strings = new ArrayList<String>();
    if (optJSONArray != null) {
      for (int i = 0; i < optJSONArray.length(); i++) {
        try {
          strings.add((String) optJSONArray.get(i));
        } catch (JSONException e) {
          e.printStackTrace();
        }
      }
    }
    return strings;
  }

  public String getVoteBottomText() {
    return getZZStringSetting().optString("vote_bottom_wenhao", "");
  }

  public String getVoteUploadContactsText() {
    return getZZStringSetting().optString("vote_upload_contacts", "匿名回答通讯录好友的问题");
  }

  public String getVoteInviteFriendsText() {
    return getZZStringSetting().optString("vote_invite_friends", "匿名和更多认识的人一起玩");
  }

  public String getFeedShareTitle() {
    String title = getZZStringSetting().optString("dongtai_share_main_title", "来自Biu的消息");
    return title;
  }

  public String getFeedShareSubTitle() {
    String subTitle = getZZStringSetting().optString("dongtai_share_second_title", "点开吧，这是我特意为你准备的");
    return subTitle;
  }

  /**
   * In debug mode, this and the two search recommend getters below return the local AppContext
   * value instead of the server setting; otherwise only 1 enables web search.
   */
  public boolean isWebSearchEnable() {
    if (MiscUtils.isDebugMode()) {
      return AppContext.getInstance().isWebSearchEnable();
    }
    return mWebSearchEnable == 1;
  }

  public boolean isSearchRecommendEnable() {
    if (MiscUtils.isDebugMode()) {
      return AppContext.getInstance().isSearchRecommendEnable();
    }
    return mSearchRecommendEnable;
  }

  public int getSearchRecommendNum() {
    if (MiscUtils.isDebugMode()) {
      return AppContext.getInstance().getSearchRecommendNum();
    }
    return mSearchRecommendNum;
  }

  public boolean isFeedLoadMoreNewData() {
    return mFeedLoadMoreNewData;
  }

  public boolean isFeedClearRefreshEnable() {
    return mFeedClearRefreshEnable;
  }

  public boolean isFeedShowLastReadDocker() {
    return mIsShowLastReadDocker;
  }

  public boolean isFeedClearAllRefreshEnable() {
    return mFeedClearAllRefreshEnable;
  }

  public int getRefreshHistoryNotifyCount() {
    return mRefreshHistoryNotifyCount;
  }

  public boolean isShowPlaceHolder() {
    return mShowPlaceHolder;
  }

  public boolean isDetailAutoPlayNext() {
    ensureVideoAutoPlayInited();
    return mDetailAutoPlayNext;
  }

  public boolean isFullScreenAutoPlayNext() {
    ensureVideoAutoPlayInited();
    return mFullScreenAutoPlayNext;
  }

  /**
   * Returns -1 when the auto play JSON has no video_auto_play_count.
   */
  public int getVideoAutoPlayCount() {
    ensureVideoAutoPlayInited();
    return mVideoAutoPlayCount;
  }

  /**
   * Caches the last interval read. When mSilenceRefreshSettings is null, getSilenceInterval
   * returns this cached value, which is 0 if nothing was ever read.
   */
  int mSilenceInterval = 0;


  public int getSilenceInterval() {

    if (mSilenceRefreshSettings != null) {
      mSilenceInterval = mSilenceRefreshSettings.optInt("tt_lite_silence_interval", 0);
    }
    return mSilenceInterval;
  }

  /**
   * Only a value of 1 opens silent refresh; a missing settings object or key means closed.
   */
  public boolean isSilenceRefreshOpen() {
    if (mSilenceRefreshSettings != null) {
      return mSilenceRefreshSettings.optInt("tt_lite_silence_refresh_open", 0) == 1;
    }
    return false;
  }

  /**
   * Accepts only feed, square, chat, friends or mine from tab_settings.default. A valid value is
   * stored into the static DEFAULT_TAB and returned. Anything else, including the empty string
   * optString gives for a missing key, returns the current DEFAULT_TAB, which starts as square.
   */
  public String getDefaultTab() {
    if (mZZConfig == null) {
      return DEFAULT_TAB;
    }
    try {
      JSONObject json = mZZConfig.optJSONObject("tab_settings");
      String defaultTab = json.optString("default");
      if (defaultTab == null) {
        return DEFAULT_TAB;
      }
      if (!"feed".equals(defaultTab) && !"square".equals(defaultTab) && !"chat".equals(defaultTab)
          && !"friends".equals(defaultTab) && !"mine".equals(defaultTab)) {
        return DEFAULT_TAB;
      }
      DEFAULT_TAB = defaultTab;
    } catch (Exception e) {
    }
    return DEFAULT_TAB;
  }

  /**
   * Accepts only a labels array of exactly 4 entries and copies them into the shared static array
   * in place, so an array returned earlier also shows the new labels. Any other length returns the
   * current labels.
   */
  public String[] getTabLabels() {
    if (mZZConfig == null) {
      return DEFAULT_TAB_LABELS;
    }
    try {
      JSONObject json = mZZConfig.optJSONObject("tab_settings");
      JSONArray labels = json.optJSONArray("labels");
      if (labels == null || labels.length() != 4) {
        return DEFAULT_TAB_LABELS;
      }
      for (int i = 0; i < labels.length(); i++) {
        DEFAULT_TAB_LABELS[i] = labels.optString(i);
      }
    } catch (Exception e) {
    }
    return DEFAULT_TAB_LABELS;
  }

  /**
   * Accepts tabs only when there are exactly 4 and each one is dongtai, chat, friends or mine.
   * Entries are collected in a temporary array first, so one bad entry returns the current
   * sequence without a partial change.
   */
  public String[] getTabSequence() {
    if (mZZConfig == null) {
      return DEFAULT_TAB_SEQUENCES;
    }
    try {
      JSONObject json = mZZConfig.optJSONObject("tab_settings");
      JSONArray tabSequences = json.optJSONArray("tabs");
      if (tabSequences == null || tabSequences.length() != 4) {
        return DEFAULT_TAB_SEQUENCES;
      }
      String[] tempTabSequences = new String[4];
      for (int i = 0; i < tabSequences.length(); i++) {
        tempTabSequences[i] = tabSequences.optString(i);
        if (!"dongtai".equals(tempTabSequences[i]) && !"chat".equals(tempTabSequences[i])
            && !"friends".equals(tempTabSequences[i]) && !"mine".equals(tempTabSequences[i])) {
          return DEFAULT_TAB_SEQUENCES;
        }
      }
      DEFAULT_TAB_SEQUENCES = tempTabSequences;
    } catch (Exception e) {
    }
    return DEFAULT_TAB_SEQUENCES;
  }
}
