/*
 * Changes finish() for the search activity when it is the only activity in its task, so that
 * closing search lands the user in the app's launch screen instead of leaving the app.
 */
package com.ss.android.article.base.feature.search;

import android.content.Intent;

import com.ss.android.common.util.PathUtils;

public class SearchActivityAlias extends SearchActivity {

    public void finish() {
        // As the task root, relaunch the app's entry after finishing
        if (isTaskRoot()) {
            Intent intent = PathUtils.getLaunchIntent(this, getPackageName());
            super.finish();
            // The extra is added after finishing this activity but before the launch, and it
            // travels only with the new launch Intent.
            intent.putExtra("quick_launch", false);
            startActivity(intent);
        } else {
            super.finish();
        }
    }
}
