/*
 * Splash screen that picks where the app goes next. An alternative intent from the extend manager
 * wins when one is available. Otherwise a registered, signed-in user goes to the main screen, a
 * signed-in user without a registered profile goes to the profile guide, and everyone else goes to
 * login. A background thread started in onCreate resolves the alternative intent and counts down a
 * one-shot latch. shouldJumpDirectly waits on that latch before the intent field is read. The
 * activity also preloads settings and data when allowed, and can switch the launcher entry to an
 * alias.
 */
package com.ss.android.article.lite.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import com.bytedance.common.utility.Logger;
import com.ss.android.account.AccountManager2;
import com.ss.android.article.base.feature.shrink.extend.ArticleBaseExtendManager;
import com.ss.android.article.base.feature.splash.BaseSplashActivity;
import com.ss.android.article.base.app.AppContext;
import com.ss.android.article.lite.LiteConfig;
import com.ss.android.article.lite.zhenzhen.ZhenzhenMainActivity2;
import com.ss.android.article.lite.zhenzhen.login2.AccountLoginActivity;
import com.ss.android.article.lite.zhenzhen.userInfoGuide2.UserInfoGuideStep1Activity;
import com.ss.android.article.lite.zhenzhen.util.UserInfoManager;
import com.ss.android.common.util.StatusBarImmersion;
import com.ss.android.trace.TimeTracer;
import com.tt.appbrand.R;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class SplashActivity extends BaseSplashActivity {
    /**
     * Static, so it spans every splash instance in the process. Once asyncInit sets it, later
     * lookups in this process skip the extend manager.
     */
    private static boolean extendInitialized = false;
    /**
     * Stays null unless the extend manager supplies an intent. It is written on the init thread,
     * or on the main thread after a timeout, and read after waiting on the latch.
     */
    private Intent extendIntent = null;
    /**
     * Counted down at the end of every prepareExtendIntent call, so the first call to finish
     * releases any waiter.
     */
    private CountDownLatch extendLatch = new CountDownLatch(1);

    // Resolves an alternative start intent from the extend manager; always releases the latch.
    private void prepareExtendIntent() {
        try {
            // Skipped after the first asyncInit in this process has set extendInitialized;
            // extendIntent then stays as it was.
            if (!extendInitialized && ArticleBaseExtendManager.getInstance().isUgrReadApkAvailable(this)) {
                this.extendIntent = ArticleBaseExtendManager.getInstance().getUgrReadIntent(this);
            }
        } finally {
            this.extendLatch.countDown();
        }
    }

    private void changeLauncherIconIfNeeded() {
        // The alias switch runs only when the build flag is on. Any failure is printed and
        // ignored, so the splash flow continues.
        if (LiteConfig.ENABLE_ICON_ALIAS) {
            try {
                updateLauncherAlias();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    // Enables the alias launcher entry and disables this activity's own entry.
    private void updateLauncherAlias() {
        // Both components are named by fixed class names. The checks below write a setting only
        // when the current state differs, so repeat launches leave the package manager untouched.
        ComponentName aliasAcitivity = new ComponentName(getBaseContext(),
                "com.ss.android.article.lite.activity.SplashActivityChangeIconAlias");
        ComponentName selfActivity = new ComponentName(getBaseContext(),
                "com.ss.android.article.lite.activity.SplashActivity");
        PackageManager pm = getPackageManager();
        // DONT_KILL_APP keeps the process running while the alias switches.
        if (pm.getComponentEnabledSetting(aliasAcitivity) != PackageManager.COMPONENT_ENABLED_STATE_ENABLED) {
            Logger.debug("SplashActivity", "enable alias componnet");
            pm.setComponentEnabledSetting(aliasAcitivity, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
        }
        // Disabling hides this activity's own launcher entry.
        if (pm.getComponentEnabledSetting(selfActivity) != PackageManager.COMPONENT_ENABLED_STATE_DISABLED) {
            Logger.debug("SplashActivity", "disenable alias componnet");
            pm.setComponentEnabledSetting(selfActivity, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
        }
    }

    @Override
    protected Intent createTargetIntent() {
        Intent intent;
        // An extend intent takes priority over every account-based target.
        if (this.extendIntent != null) {
            intent = this.extendIntent;
        } else if (AccountManager2.getInstance().isLogin()) {
            // A signed-in user with a registered profile goes to the main screen; without one, the
            // user goes to the first profile guide step.
            if (UserInfoManager.getInstance().getUserInfo().isRegistered()) {
                intent = new Intent(this, ZhenzhenMainActivity2.class);
                // The main screen starts in a fresh task.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                // On Lollipop and later, CLEAR_TOP together with SINGLE_TOP reuses an existing
                // main screen at the top instead of creating another.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                }
            } else {
                intent = new Intent(this, UserInfoGuideStep1Activity.class);
            }
        } else {
            // No signed-in user, so the login screen opens.
            intent = new Intent(this, AccountLoginActivity.class);
        }
        return intent;
    }

    @Override
    protected boolean shouldJumpDirectly() {
        try {
            // Waits at most 100 ms for the background lookup. If the init thread is still busy
            // after 100 ms, the lookup runs again here on the calling thread, which counts the
            // latch down itself.
            if (!this.extendLatch.await(100, TimeUnit.MILLISECONDS)) {
                prepareExtendIntent();
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // Any extend intent forces a direct jump; otherwise the base class decides.
        return this.extendIntent != null || super.shouldJumpDirectly();
    }

    @Override
    protected StatusBarImmersion.ImmersionBuilder getImmersedStatusBarConfig() {
        // A transparent status bar with content drawn behind it (no system window fitting), and
        // automatic light-mode switching turned off.
        return new StatusBarImmersion.ImmersionBuilder().setStatusBarColor(R.color.transparent).setFitsSystemWindows(false).setUseLightStatusBar(false).setAutoLight(false);
    }

    /**
     * Runs on AsyncInitThread. The flag is set only after the first lookup has finished, so later
     * lookups in the same process are skipped.
     */
    protected void asyncInit() {
        prepareExtendIntent();
        if (!extendInitialized) {
            extendInitialized = true;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // finish only schedules the close, so the rest of onCreate still runs when this activity
        // is not the task root.
        if (!isTaskRoot()) {
            finish();
        }
        com.bytedance.ttstat.LaunchMonitor.onSplashCreateStart(this);
        TimeTracer.INSTANCE.mark("SplashActivity#onCreateStart");
        // Preloading runs only when AppContext allows it, and before the init thread starts.
        if (AppContext.shouldPreload()) {
            AppContext.getInstance().preloadSettings();
            AppContext.getInstance().preloadData();
        }
        // Started before super.onCreate so the extend lookup overlaps with the base splash setup;
        // shouldJumpDirectly later waits for it through the latch.
        new AsyncInitThread(this, "Splash-AsyncInit").start();
        TimeTracer.INSTANCE.mark("SplashActivity#initReadApk");
        super.onCreate(savedInstanceState);
        // Runs after the base setup; any failure inside is swallowed.
        changeLauncherIconIfNeeded();
        TimeTracer.INSTANCE.mark("SplashActivity#onCreateEnd");
        com.bytedance.ttstat.LaunchMonitor.onSplashCreateEnd(this);
    }

    @Override
    protected void onResume() {
        // The launch monitor brackets the base resume to time it.
        com.bytedance.ttstat.LaunchMonitor.onSplashResumeStart(this);
        super.onResume();
        com.bytedance.ttstat.LaunchMonitor.onSplashResumeEnd(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The stop event is reported after the base class has stopped.
        com.bytedance.ttstat.LaunchMonitor.onSplashStop(this);
    }
}
