/*
 * Builds and runs the settings screen. init looks up each row, seeds switches and value labels
 * from AppContext, MessageManager and AccountManager2, and wires click listeners. The registered
 * cache-size, settings and account callbacks then keep the cache text, update badge and login row
 * current. Each multiple-choice setting keeps a display index, and a small table maps that index
 * to the stored mode; because each table is its own inverse, the same table also maps a stored
 * mode back to an index. Setters write the new mode to AppContext at once and set settingsChanged,
 * and onPause then syncs and saves once.
 */
package com.ss.android.mine;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.ColorFilter;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.common.utility.DimensionUtils;
import com.bytedance.common.utility.StringUtils;
import com.ss.android.abtest.ABTestManager;
import com.ss.android.account.AccountConfig;
import com.ss.android.account.AccountManager2;
import com.ss.android.account.avatar.ResultCallback;
import com.ss.android.account.listener.AccountClickListener;
import com.ss.android.article.base.app.AppContext;
import com.ss.android.article.base.app.account.AccountBundles;
import com.ss.android.article.base.feature.action.ActionHelper;
import com.ss.android.article.base.feature.app.image.ImageManager;
import com.ss.android.article.base.feature.splash.SplashAdActivity;
import com.ss.android.article.base.utils.ModeUtils;
import com.ss.android.common.applog.AppLog;
import com.ss.android.common.dialog.AlertDialogs;
import com.ss.android.common.event.EventLogger;
import com.ss.android.common.ui.view.SwitchButton;
import com.ss.android.common.util.NetworkInfoUtils;
import com.ss.android.common.util.PathUtils;
import com.ss.android.newmedia.BaseAppData;
import com.ss.android.newmedia.MediaAppData;
import com.ss.android.newmedia.activity.BaseActivity;
import com.ss.android.newmedia.message.MessageManager;
import com.ss.android.theme.NightMode;
import com.ss.android.update.UpdateManager;

import org.json.JSONObject;

public class BaseSettingActivity extends BaseActivity implements ResultCallback, ActionHelper.ActionCallback,
        BaseAppData.CacheSizeListener, MediaAppData.SettingsListener {

    /**
     * Maps a display index (position in the font-size dialog and label array) to the stored font
     * mode and back. For example, stored mode 0 gives index 1, and picking index 1 stores mode 0,
     * while 2 and 3 map to themselves.
     */
    static final int[] fontSizeValues = new int[]{1, 0, 2, 3};
    /**
     * Same two-way mapping for the refresh mode: 0 and 1 swap, and 2 stays.
     */
    static final int[] refreshValues = new int[]{1, 0, 2};
    /**
     * Same two-way mapping for the bandwidth mode: 0 and 1 swap, and 2 stays.
     */
    static final int[] bandwidthValues = new int[]{1, 0, 2};
    /**
     * Reverses the comment-mode order: index 0 stores mode 2, index 2 stores mode 0, and index 1
     * stays 1.
     */
    static final int[] commentValues = new int[]{2, 1, 0};

    /**
     * Class-wide flag shared by every instance and written only through setShouldRefresh.
     */
    private static boolean sShouldRefresh = false;
    private boolean useNewCache = false;
    /**
     * Read from the launching intent in init; together with firstResume it decides what onResume
     * passes to the splash check.
     */
    private boolean fromNotification = false;
    /**
     * True until the first onResume finishes, so only that resume can pass the notification flag
     * on to the splash check.
     */
    private boolean firstResume = true;
    /**
     * Raw JSON extra from the launching intent, parsed again on each resume and attached to the
     * enter event.
     */
    private String gdExtJson;

    ActionHelper actionHelper;
    protected AccountManager2 accountManager;
    private Context context;

    private View firstDivider;
    private View secondDivider;
    private View thirdDivider;
    private View fourthDivider;
    private View fifthDivider;
    private View sixthDivider;
    private View seventhDivider;
    private View eighthDivider;
    private View ninthDivider;
    private View tenthDivider;
    private View editProfileRow;
    private TextView editProfileLabel;
    private View backPressedRefreshRow;
    private TextView backPressedRefreshLabel;
    private View fontSizeRow;
    private TextView fontSizeLabel;
    private View commentRow;
    private TextView commentLabel;
    private View refreshRow;
    private TextView refreshLabel;
    private View bandwidthRow;
    private TextView loadImageText;
    private View versionRow;
    private TextView accountStatusText;
    private View notifyRow;
    private TextView notifyLabel;
    private View clearCacheRow;
    private View developRow;
    private TextView cacheTitle;
    private TextView versionText;
    private TextView agreementText;
    private TextView checkVersionText;
    private TextView clearCacheText;
    private ViewGroup loadImageRow;
    private TextView loadImageLabel;
    private SwitchButton loadImageSwitch;
    private View loginRow;
    protected TextView cacheSizeText;
    protected TextView fontSizeValue;
    protected TextView refreshValue;
    protected TextView bandwidthValue;
    protected TextView commentValue;
    protected String[] fontSizeLabels;
    protected String[] loadImageLabels;
    protected String[] refreshLabels;
    protected String[] bandwidthLabels;
    protected String[] commentLabels;
    protected View updateRedDot;
    protected SwitchButton backPressedRefreshSwitch;
    protected SwitchButton notifySwitch;
    TextView debugInfoText;
    ColorFilter colorFilter;
    protected AppContext app;
    /**
     * Display indices into the label arrays, not stored modes; init and the setters keep them
     * inside the bounds of the value tables.
     */
    protected int fontSizeIndex = 1;
    protected int refreshIndex = 1;
    protected int bandwidthIndex = 1;
    protected int commentIndex = 1;
    String appVersion = "1.0";
    /**
     * Set by every setter and read by commitSettingsIfChanged, which clears it before syncing so
     * that a batch of changes is saved once.
     */
    protected boolean settingsChanged = false;
    protected boolean optionFlag = false;
    int clickedCountForUnlockingHidden = 0;
    long lastClickTime = 0L;
    boolean debugMode = false;
    /**
     * These listeners are built with this during field initialization, before init runs; init
     * attaches all but the last, which showClearCacheDialog reuses for every dialog.
     */
    private AccountClickListener loginRowListener = new LoginRowClickListener(this);
    private View.OnClickListener checkVersionListener = new CheckVersionClickListener(this);
    private View.OnClickListener debugInfoListener = new DebugInfoClickListener(this);
    private View.OnClickListener clearCacheListener = new ClearCacheClickListener(this);
    private DialogInterface.OnClickListener clearCacheConfirmListener = new ClearCacheConfirmListener(this);


    /**
     * Writes the static flag, so one call sets it for every instance at once;
     * MineModuleProvider.setEnabled is the caller shown here.
     */
    public static void setShouldRefresh(boolean shouldRefresh) {
        sShouldRefresh = shouldRefresh;
    }

    @Override
    protected int getDayBackgroundRes() {
        return R.color.setting_background_day;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_base_setting;
    }

    @Override
    protected int getNightBackgroundRes() {
        return R.color.setting_background_night;
    }

    /**
     * Registers this activity with the account manager and the app before touching any views;
     * onDestroy undoes each of these registrations. The rows are then looked up and seeded one by
     * one, and a row whose feature is off is hidden with GONE.
     */
    @Override
    protected void init() {
        super.init();
        context = this;
        app = AppContext.getInstance();
        accountManager = AccountManager2.getInstance();
        accountManager.addCallback(this);
        colorFilter = AppContext.getColorFilter();

        app.addCacheSizeListener(this);
        app.addListener(this);

        useNewCache = app.isNewCacheEnabled();

        actionHelper = new ActionHelper(this, this, this);

        Intent intent = getIntent();
        if (intent != null) {
            // Missing extras leave fromNotification false and gdExtJson null, which onResume
            // treats as no splash request and no extra event data.
            fromNotification = intent.getBooleanExtra("from_notification", false);
            gdExtJson = intent.getStringExtra("gd_ext_json");
        }
        firstResume = true;

        mTitleView.setText(R.string.settings_title);
        agreementText = (TextView) findViewById(R.id.user_agreement);
        agreementText.setOnClickListener(new UserAgreementClickListener(this));

        checkVersionText = (TextView) findViewById(R.id.check_version);
        checkVersionText.setOnClickListener(checkVersionListener);

        // The clear-cache button lives in the title bar, so it is looked up there and not in the
        // content view.
        clearCacheText = (TextView) mTitleBar.findViewById(R.id.clear_cache_button);
        clearCacheText.setText(R.string.clear_cache_button);
        clearCacheText.setVisibility(View.VISIBLE);
        clearCacheText.setOnClickListener(clearCacheListener);

        debugInfoText = (TextView) findViewById(R.id.debug_info);
        appVersion = this.app.getAppConfig().getVersionName();
        if (StringUtils.isEmpty(appVersion)) {
            appVersion = "1.0";
        }

        String versionString = this.app.getVersionString();
        // In lite mode the footer shows the multi-line text from buildDebugInfo instead of the
        // plain version string, and debugMode is turned on.
        if (ModeUtils.isLiteMode(getApplicationContext())) {
            versionString = buildDebugInfo();
            debugMode = true;
        }
        debugInfoText.setText(versionString);
        debugInfoText.setOnClickListener(debugInfoListener);

        accountStatusText = (TextView) findViewById(R.id.account_status);
        boolean isCensorApp = ABTestManager.getInstance(app.getAppConfig()).isLiteraryCleaned();
        accountStatusText.setText(isCensorApp ? R.string.literary_cleaned_enabled : R.string.literary_cleaned_disabled);

        versionRow = findViewById(R.id.version_row);
        versionRow.setOnClickListener(new SettingsCacheClickListener(this));

        cacheSizeText = (TextView) this.findViewById(R.id.cache_size);
        cacheTitle = (TextView) findViewById(R.id.cache_title);

        clearCacheRow = findViewById(R.id.clear_cache_row);
        clearCacheRow.setOnClickListener(new SettingsClearClickListener(this));

        // The develop row is looked up, wired and shown only in lite mode; in any other mode
        // developRow stays null.
        if (ModeUtils.isLiteMode(getApplicationContext())) {
            developRow = findViewById(R.id.develop_row);
            developRow.setOnClickListener(new DevelopClickListener(this));
            DimensionUtils.setViewVisibility(developRow, View.VISIBLE);
        }

        if (!app.isClearCacheEnabled()) {
            clearCacheRow.setVisibility(View.GONE);
        }

        updateRedDot = this.findViewById(R.id.update_red_dot);
        versionText = (TextView) findViewById(R.id.version);
        versionText.setText(appVersion);

        editProfileRow = findViewById(R.id.edit_profile_row);
        editProfileLabel = (TextView) findViewById(R.id.edit_profile_label);
        editProfileRow.setOnClickListener(new EditProfileClickListener(this));

        backPressedRefreshRow = findViewById(R.id.back_pressed_refresh_row);
        backPressedRefreshSwitch = (SwitchButton) findViewById(R.id.back_pressed_refresh_switch);
        backPressedRefreshLabel = (TextView) findViewById(R.id.back_pressed_refresh_label);
        backPressedRefreshSwitch.setChecked(app.isBackPressedRefreshEnabled());
        backPressedRefreshSwitch.setOnCheckStateChangeListener(new NotificationSwitchListener(this));
        // The switch is seeded from the stored value even when the server flag hides the whole
        // row.
        if (!app.getFeatureSettings().isBackPressedRefreshEnableFromServer()) {
            backPressedRefreshRow.setVisibility(View.GONE);
        }
        loadImageRow = (ViewGroup) findViewById(R.id.load_image_row);
        loadImageSwitch = (SwitchButton) findViewById(R.id.load_image_switch);
        loadImageLabel = (TextView) findViewById(R.id.load_image_label);
        // When the row is hidden, the switch is neither seeded nor given a listener.
        if (!app.isLoadImageSettingVisible()) {
            loadImageRow.setVisibility(View.GONE);
        } else {
            // A negative stored mode counts as 1, so the switch starts on; 0 starts it off, and
            // any positive value starts it on.
            int mode = app.getLoadImageMode();
            if (mode < 0) {
                mode = 1;
            }
            loadImageSwitch.setChecked(mode > 0);
            loadImageSwitch.setOnCheckStateChangeListener(new PushSwitchListener(this));
        }

        fontSizeLabel = (TextView) findViewById(R.id.font_size_label);
        fontSizeRow = findViewById(R.id.font_size_row);
        fontSizeValue = (TextView) findViewById(R.id.font_size_value);
        fontSizeRow.setOnClickListener(new SettingsAboutClickListener(this));
        fontSizeLabels = getResources().getStringArray(R.array.font_size_options);
        int fontSizeMode = app.getFontSizeMode();
        // A stored mode below zero or not less than the table length is replaced by mode 0 before
        // the lookup.
        if (fontSizeMode < 0 || fontSizeMode >= fontSizeValues.length) {
            fontSizeMode = 0;
        }
        // Example: a stored mode of 0 gives fontSizeIndex 1, so updateFontSizeText shows
        // fontSizeLabels[1]; the labels are loaded above for that reason.
        fontSizeIndex = fontSizeValues[fontSizeMode];
        updateFontSizeText();

        commentLabel = (TextView) findViewById(R.id.comment_label);
        commentRow = findViewById(R.id.comment_row);
        commentValue = (TextView) findViewById(R.id.comment_value);
        commentRow.setOnClickListener(new SettingsUpdateClickListener(this));

        // Any exception while reading the channel is swallowed and leaves the comment row visible;
        // only one specific channel value hides it.
        try {
            String channel = app.getAppConfig().getChannel();
            if ("lenovo".equals(channel)) {
                commentRow.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // ignore
        }

        int commentMode = app.getCommentMode();
        if (commentMode < 0 || commentMode >= commentValues.length) {
            commentMode = 0;
        }
        // The labels must be loaded before updateCommentText, which indexes them with
        // commentIndex.
        commentLabels = getResources().getStringArray(R.array.comment_mode_options);
        // Example: stored comment mode 2 gives commentIndex 0.
        commentIndex = commentValues[commentMode];
        updateCommentText();

        refreshLabel = (TextView) findViewById(R.id.refresh_label);
        refreshRow = findViewById(R.id.refresh_row);
        refreshValue = (TextView) findViewById(R.id.refresh_value);
        refreshRow.setOnClickListener(new SettingsProfileClickListener(this));
        refreshLabels = getResources().getStringArray(R.array.refresh_mode_options);
        int refreshMode = app.getRefreshMode();
        if (refreshMode < 0 || refreshMode >= refreshValues.length) {
            refreshMode = 0;
        }
        refreshIndex = refreshValues[refreshMode];
        updateRefreshText();

        loadImageText = (TextView) findViewById(R.id.load_image_text);
        // The load-image title depends on the 4G feature flag, and showBandwidthDialog makes the
        // same choice for its message.
        if (app.getFeatureSettings().isLoadImage4G()) {
            loadImageText.setText(R.string.load_image_4g_title);
        } else {
            loadImageText.setText(R.string.load_image_title);
        }

        bandwidthRow = findViewById(R.id.bandwidth_row);
        bandwidthValue = (TextView) findViewById(R.id.bandwidth_value);
        bandwidthRow.setOnClickListener(new SettingsLogoutClickListener(this));
        bandwidthLabels = getResources().getStringArray(R.array.bandwidth_options);
        int bandwidthMode = app.getBandwidthMode();
        if (bandwidthMode < 0 || bandwidthMode >= bandwidthValues.length) {
            bandwidthMode = 0;
        }
        // Stored mode 1 gives bandwidthIndex 0; the labels this lookup needs were loaded just
        // above.
        bandwidthIndex = bandwidthValues[bandwidthMode];
        updateBandwidthText();
        loadImageLabels = getResources().getStringArray(R.array.load_image_options);

        notifyRow = findViewById(R.id.notify_row);
        notifyLabel = (TextView) findViewById(R.id.notify_label);
        notifySwitch = (SwitchButton) findViewById(R.id.notify_switch);
        // The switch shows MessageManager's current notify state, while the row itself is shown
        // only when notifications are allowed for the application context.
        notifySwitch.setChecked(MessageManager.getInstance().isNotifyOn());
        notifySwitch.setOnCheckStateChangeListener(new PrivacySwitchListener(this));
        MessageManager.getInstance();
        if (MessageManager.isNotifyAllowed(getApplicationContext())) {
            notifyRow.setVisibility(View.VISIBLE);
        } else {
            notifyRow.setVisibility(View.GONE);
        }

        firstDivider = findViewById(R.id.first_divider);
        secondDivider = findViewById(R.id.second_divider);
        thirdDivider = findViewById(R.id.third_divider);
        fourthDivider = findViewById(R.id.fourth_divider);
        fifthDivider = findViewById(R.id.fifth_divider);
        sixthDivider = findViewById(R.id.sixth_divider);
        seventhDivider = findViewById(R.id.seventh_divider);
        eighthDivider = findViewById(R.id.eighth_divider);
        ninthDivider = findViewById(R.id.ninth_divider);
        tenthDivider = findViewById(R.id.tenth_divider);

        loginRow = this.findViewById(R.id.login_row);
        loginRow.setOnClickListener(loginRowListener);
        // Runs last because it needs loginRow, which is found just above.
        refreshLoginRow();
    }

    /**
     * Undoes the three registrations made in init; the null checks let this run even if init never
     * assigned app or accountManager.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (app != null) {
            app.removeCacheSizeListener(this);
            app.removeListener(this);
        }
        if (accountManager != null) {
            accountManager.removeCallback(this);
        }
    }


    /**
     * Every change made through the setters since the last commit is synced and saved here, once
     * per pause.
     */
    @Override
    protected void onPause() {
        super.onPause();
        commitSettingsIfChanged();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A missing or unparsable extra leaves ext_json null, and the enter event is then logged
        // without it.
        JSONObject ext_json = null;
        if (!StringUtils.isEmpty(gdExtJson)) {
            try {
                ext_json = new JSONObject(gdExtJson);
            } catch (Exception e) {
            }
        }
        EventLogger.logEvent(this, "more_tab", "enter", 0L, 0L, ext_json);
        // The badge and cache size are refreshed on every resume, not only on the first one.
        refreshUpdateBadge();
        refreshCacheSize();
        // Passes true only on the first resume after a launch with from_notification set;
        // firstResume is cleared right after, so later resumes pass false.
        SplashAdActivity.showSplashIfNeeded(this, firstResume && fromNotification);
        firstResume = false;
    }

    /**
     * Returns true only when it has just started the login flow. A user counts as logged in only
     * when isLogin is true and the user id is positive; with no account manager it returns false
     * and starts nothing.
     */
    final boolean ensureLogin() {
        boolean requiresLogin = false;
        if (accountManager != null) {
            if (accountManager.isLogin() && accountManager.getUserId() > 0) {
                // user is already logged in
            } else {
                Bundle bundle = AccountBundles.createBundle("title_default", "social_other");
                accountManager.startLogin(this, bundle);
                requiresLogin = true;
            }
        }
        return requiresLogin;
    }


    /**
     * Shows the login row under the same logged-in test as ensureLogin; onResult runs it again
     * after each account result.
     */
    private void refreshLoginRow() {
        if (accountManager != null && accountManager.isLogin() && accountManager.getUserId() > 0) {
            loginRow.setVisibility(View.VISIBLE);
        } else {
            loginRow.setVisibility(View.GONE);
        }
    }

    // 更新红点
    private void refreshUpdateBadge() {
        // Does nothing once destroyed; the dot is shown only when an UpdateManager instance exists
        // and reports a new version.
        if (!isDestroyed()) {
            UpdateManager updateAgent = UpdateManager.getInstance();
            if (updateAgent != null && updateAgent.hasNewVersion()) {
                updateRedDot.setVisibility(View.VISIBLE);
            } else {
                updateRedDot.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onSettingsChanged() {
        // The badge is touched only while the views are valid.
        if (isViewValid()) {
            refreshUpdateBadge();
        }
    }

    @Override
    public void onResult(boolean successful, int why) {
        refreshLoginRow();
    }

    @Override
    public void onCacheRefreshRequested() {
        // Records the request time and queues an ImageManager task on the app, both only while the
        // views are valid and app is set.
        if (isViewValid() && app != null) {
            app.setLastCacheUpdateTime(System.currentTimeMillis());
            ImageManager task = new ImageManager(this);
            app.addTask(task);
        }
    }


    @Override
    public void onUpdateStateChanged() {
        refreshUpdateBadge();
    }

    void onSignOutClick() {
        showSignOutDialog();
    }

    protected void showSignOutDialog() {
        // The positive button is handled by SettingsConfirmClickListener, and cancel passes no
        // listener.
        AlertDialogs.DialogBuilder builder = AccountConfig.getInstance().createDialog(this);
        builder.setTitle(R.string.sign_out_dialog_title);
        builder.setMessage(R.string.sign_out_dialog_message);
        builder.setPositiveButton(R.string.sign_out_confirm, new SettingsConfirmClickListener(this));
        builder.setNegativeButton(R.string.cancel, null);
        builder.create().show();
    }

    protected void signOut() {
        // Without a network only a warning toast is shown and logout is not called; otherwise the
        // event is logged before logout.
        if (!NetworkInfoUtils.isNetworkAvailable(this)) {
            DimensionUtils.showToast(this, R.drawable.toast_icon_warning, R.string.network_unavailable);
        } else {
            EventLogger.logEvent(this, "xiangping", "account_setting_signout");
            accountManager.logout();
        }
    }

    /**
     * Returns null when app or its version string is null. Otherwise it returns the version string
     * followed by one labelled line each for user id, device id, user city, current city, manifest
     * version and version code.
     */
    String buildDebugInfo() {
        String debugInfo = null;
        if (app != null && app.getVersionString() != null) {
            debugInfo = app.getVersionString();
            debugInfo += "\nuid: " + AccountManager2.getInstance().getUserId();
            debugInfo += "\ndevice_id: " + AppLog.getDeviceId();
            debugInfo += "\nuser_city: " + app.getUserCity();
            debugInfo += "\ncurrent_city: " + app.getCurrentCity();
            debugInfo += "\nmanifest_version: " + app.getAppConfig().getManifestVersion();
            debugInfo += "\napi_version: " + app.getAppConfig().getVersionCode();
        }

        return debugInfo;
    }

    @Override
    public void onBackPressed() {
        // When this is the task's root activity, the launch intent for this package is fetched
        // before finish and started after it, so back opens that activity instead of just ending
        // the task.
        if (!isFinishing()) {
            Intent mainIntent = null;
            if (isTaskRoot()) {
                mainIntent = PathUtils.getLaunchIntent(this, getPackageName());
            }
            finish();
            if (mainIntent != null) {
                startActivity(mainIntent);
            }
        }
    }

    @Override
    public void onCacheSizeChanged(int total, long used) {
        // The total count is ignored; only the byte size is shown, and only while the activity
        // lives and its cache text exists.
        if (!isDestroyed() && cacheSizeText != null) {
            showCacheSize(used);
        }
    }

    void showCacheSize(long used) {
        // With cache stats disabled, every size, including the -1 placeholder, shows as 0B.
        if (!app.isCacheStatsEnabled()) {
            used = 0;
        }
        String value = null;
        // The thresholds are binary: 1572864 bytes shows 1.50MB, 2048 shows 2.00KB, 500 shows
        // 500B, and a negative value shows a dash; decimals follow the default locale.
        if (used < 0) {
            value = " - ";
        } else if (used >= 1048576) {
            value = String.format("%.2fMB", used / 1048576f);
        } else if (used >= 1024) {
            value = String.format("%.2fKB", used / 1024f);
        } else {
            value = String.format("%dB", used);
        }
        String format = getString(R.string.cache_size_format);
        cacheSizeText.setText(String.format(format, value));
    }

    void showClearCacheDialog() {
        // Confirming runs clearCacheConfirmListener, which was built once at field initialization.
        AlertDialogs.DialogBuilder builder = NightMode.createDialog(this);
        builder.setMessage(R.string.clear_cache_message);
        builder.setTitle(R.string.clear_cache_title);
        builder.setNegativeButton(R.string.cancel, null);
        builder.setPositiveButton(R.string.clear_cache_confirm, clearCacheConfirmListener);
        builder.setCancelable(true);
        builder.show();
    }

    protected void logMoreTabEvent(String tag) {
        EventLogger.logEvent(this, "more_tab", tag);
    }


    /**
     * Takes a display index, not a stored mode; an out-of-range index returns before logging or
     * changing anything. Example: index 0 logs font_small, sets fontSizeIndex to 0 and stores mode
     * 1.
     */
    protected void setFontSize(int index) {
        if (index < 0 || index >= fontSizeValues.length) {
            return;
        }
        if (index == 0) {
            logMoreTabEvent("font_small");
        } else if (index == 1) {
            logMoreTabEvent("font_middle");
        } else if (index == 2) {
            logMoreTabEvent("font_big");
        } else if (index == 3) {
            logMoreTabEvent("font_extra_large");
        }

        settingsChanged = true;
        fontSizeIndex = index;

        app.setFontSize(fontSizeValues[index]);
        updateFontSizeText();
    }

    /**
     * 加载图片模式
     */
    void setBandwidthMode(int index) {

        // Index 0 logs bandwidth_big and stores mode 1, index 1 stores mode 0 and index 2 stores
        // 2; an out-of-range index changes nothing.
        if (index < 0 || index >= bandwidthValues.length) {

            return;
        }
        if (index == 0) {

            logMoreTabEvent("bandwidth_big");
        } else if (index == 1) {

            logMoreTabEvent("bandwidth_normal");
        } else if (index == 2) {

            logMoreTabEvent("bandwidth_small");
        }

        settingsChanged = true;
        bandwidthIndex = index;

        app.setBandwidthMode(bandwidthValues[index]);
        updateBandwidthText();
    }


    /**
     * 设置刷新模式
     */
    void setRefreshMode(int index) {

        // Index 0 logs refresh_auto yet stores refreshValues[0], which is mode 1; the event name
        // follows the display index, not the stored mode.
        if (index < 0 || index >= refreshValues.length) {
            return;
        }

        if (index == 0) {
            logMoreTabEvent("refresh_auto");
        } else if (index == 1) {
            logMoreTabEvent("refresh_wifi");
        } else if (index == 2) {
            logMoreTabEvent("refresh_manual");
        }

        settingsChanged = true;
        refreshIndex = index;

        app.setRefreshMode(refreshValues[index]);
        updateRefreshText();
    }

    /**
     * 开启或关闭通知功能
     */
    void setNotifyEnabled(boolean b) {
        // Applied to MessageManager at once, before the flag is set and the event is logged;
        // settingsChanged makes the next pause sync and save as well.
        MessageManager.getInstance().setNotifyEnabled(b);

        settingsChanged = true;

        if (b) {
            logMoreTabEvent("notify_on");
        } else {
            logMoreTabEvent("notify_off");
        }
    }

    /**
     * 设置评论模式
     */
    void setCommentMode(int index) {
        // Index 0 logs list_comment_off and stores mode 2, and index 2 logs list_comment_all and
        // stores mode 0.
        if (index < 0 || index >= commentValues.length) {
            return;
        }
        if (index == 0) {
            logMoreTabEvent("list_comment_off");
        } else if (index == 1) {
            logMoreTabEvent("list_comment_friend");
        } else if (index == 2) {
            logMoreTabEvent("list_comment_all");
        }

        settingsChanged = true;
        commentIndex = index;

        app.setCommentMode(commentValues[index]);
        updateCommentText();

    }

    void updateCommentText() {
        // Relies on commentIndex being a valid position in commentLabels, which holds as long as
        // the resource array has at least as many entries as commentValues.
        commentValue.setText(commentLabels[commentIndex]);
    }

    protected void updateFontSizeText() {
        // fontSizeLabels must cover every index from 0 to 3 that fontSizeValues allows.
        fontSizeValue.setText(fontSizeLabels[fontSizeIndex]);
    }

    protected void updateBandwidthText() {

        // bandwidthLabels must cover indices 0 to 2.
        bandwidthValue.setText(bandwidthLabels[bandwidthIndex]);
    }

    protected void updateRefreshText() {

        // refreshLabels must cover indices 0 to 2.
        refreshValue.setText(refreshLabels[refreshIndex]);
    }


    void showFontSizeDialog() {
        // The dialog preselects the current display index, and SettingsSelectDialogListener
        // handles the pick.
        int selected = fontSizeIndex;
        AlertDialogs.DialogBuilder builder = NightMode.createDialog(this);
        builder.setMessage(R.string.font_size_title);
        builder.setSingleChoiceItems(R.array.font_size_options, selected, new SettingsSelectDialogListener(this));
        builder.setCancelable(true);
        builder.setNegativeButton(R.string.cancel, null);
        builder.show();
    }

    void checkVersion() {
        logMoreTabEvent("check_version");
        // Logs the click, then hands the update check to the ActionHelper that init built from
        // this activity.
        actionHelper.checkUpdate();
    }

    protected void commitSettingsIfChanged() {
        // Nothing is written after destroy, and clearing the flag first means a second pause
        // without new changes saves nothing.
        if (!isDestroyed() && settingsChanged) {
            settingsChanged = false;
            app.syncUserSettings();
            app.saveSettings(this);
        }
    }

    void clearCache() {
        logMoreTabEvent("clear_cache");
        // Logs first, then asks ActionHelper to clear everything.
        actionHelper.clearAll();
    }


    void showBandwidthDialog() {
        int selected = bandwidthIndex;
        AlertDialogs.DialogBuilder builder = NightMode.createDialog(this);
        // The message matches the row title that init chose from the same 4G flag.
        if (app.getFeatureSettings().isLoadImage4G()) {
            builder.setMessage(R.string.load_image_4g_title);
        } else {
            builder.setMessage(R.string.load_image_title);
        }
        builder.setSingleChoiceItems(R.array.bandwidth_options, selected, new BandwidthDialogListener(this));
        builder.setCancelable(true);
        builder.setNegativeButton(R.string.cancel, null);
        builder.show();
    }

    void showCommentDialog() {
        int selected = commentIndex;
        AlertDialogs.DialogBuilder builder = NightMode.createDialog(this);
        builder.setMessage(R.string.comment_mode_title);
        // Preselects commentIndex, and CommentModeDialogListener handles the pick.
        builder.setSingleChoiceItems(R.array.comment_mode_options, selected, new CommentModeDialogListener(this));
        builder.setCancelable(true);
        builder.setNegativeButton(R.string.cancel, null);
        builder.show();
    }

    void showRefreshDialog() {
        int selected = refreshIndex;
        AlertDialogs.DialogBuilder builder = NightMode.createDialog(this);
        builder.setMessage(R.string.refresh_mode_title);
        builder.setSingleChoiceItems(R.array.refresh_mode_options, selected, new RefreshModeDialogListener(this));
        builder.setCancelable(true);
        builder.setNegativeButton(R.string.cancel, null);
        builder.show();
    }


    protected void refreshCacheSize() {
        if (!isDestroyed() && cacheSizeText != null) {
            // A size that has not been calculated yet is passed as -1, which shows a dash unless
            // cache stats are off.
            if (app.isCacheSizeCalculated()) {
                showCacheSize(app.getCacheSize());
            } else {
                showCacheSize(-1);
            }
        }
    }


}
