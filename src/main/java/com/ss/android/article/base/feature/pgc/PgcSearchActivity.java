package com.ss.android.article.base.feature.pgc;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.ss.android.article.base.feature.search.BaseDiscoverActivity;
import com.ss.android.article.base.feature.subscribe.activity.PgcSearchFragment;

/**
 * Search host for media accounts. Subclasses give their own fragment; extraJson holds the
 * "gd_ext_json" extra the opener passed, for their enter event.
 */
public class PgcSearchActivity extends BaseDiscoverActivity {
    protected String extraJson;

    @Override
    protected void init() {
        Intent intent = getIntent();
        if (intent != null) {
            extraJson = intent.getStringExtra("gd_ext_json");
        }
        super.init();
    }

    @Override
    protected Fragment createFragment() {
        return new PgcSearchFragment();
    }
}
