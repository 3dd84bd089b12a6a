package com.ss.android.article.base.feature.main;

import android.os.SystemClock;
import android.widget.Toast;

import com.ss.android.article.base.app.AppContext;
import com.ss.android.article.base.app.setting.AbSettings;
import com.ss.android.resource.R;

/**
 * The main screen's back key: the first press refreshes the feed (when the back-press refresh is
 * on) and tells the reader to press again; a second press within the interval leaves the app,
 * finishing the screen or, with the "move" strategy, moving the task to the back.
 */
public class MainActivityHelper {
    private final ArticleMainActivityBase activity;
    private long lastBackTime;

    public MainActivityHelper(ArticleMainActivityBase activity) {
        this.activity = activity;
    }

    public void start() {
        lastBackTime = 0;
    }

    public void onBackPressed() {
        AbSettings settings = AppContext.getInstance().getAbSettings();
        long now = SystemClock.elapsedRealtime();
        if (lastBackTime > 0 && now - lastBackTime <= settings.getBackPressedRefreshInterval()) {
            lastBackTime = 0;
            if (settings.isBackPressedMoveStrategy()) {
                activity.moveTaskToBack(true);
            } else {
                activity.finish();
            }
            return;
        }
        lastBackTime = now;
        if (settings.isBackPressedRefreshEnable()) {
            activity.onBackRefresh();
        }
        Toast.makeText(activity, R.string.back_pressed_exit_tip, Toast.LENGTH_SHORT).show();
    }

    public void onResume() {
        lastBackTime = 0;
    }

    public void onDestroy() {
    }
}
