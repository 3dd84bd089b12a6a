/*
 * Screen that hosts the user info guide. It supplies the layout, uses status bar style 0 and
 * returns false from showSelfPermissionDialog. After the base onCreate, it turns on the
 * process-wide switch for loading vector drawables from resources.
 */
package com.ss.android.article.lite.zhenzhen.userInfoGuide;

import android.os.Bundle;
import android.support.v7.app.AppCompatDelegate;

import com.ss.android.article.lite.zhenzhen.base.BaseActivity;
import com.ss.android.quanquan.R;

public class UserInfoGuideActivity extends BaseActivity {
    @Override
    protected int getLayout() {
        return R.layout.ba;
    }

    @Override
    protected int getStatusBarStyle() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    boolean hasDebugExtra() {
        // True only when an intent exists and carries the extra_debug key; the extra's value is
        // never read.
        return getIntent() != null && getIntent().hasExtra("extra_debug");
    }

    @Override
    protected boolean showSelfPermissionDialog() {
        return false;
    }
}
