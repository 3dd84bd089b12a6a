/*
 * Opens the category search screen by reusing the generic search activity with its own fragment,
 * and on start-up logs an "enter" event under "all_category".
 */
package com.ss.android.article.base.feature.category.activity;

import android.support.v4.app.Fragment;

import com.bytedance.common.utility.StringUtils;
import com.ss.android.article.base.feature.pgc.PgcSearchActivity;
import com.ss.android.common.event.EventLogger;

import org.json.JSONObject;

public class CategorySearchActivity extends PgcSearchActivity {

    @Override
    protected Fragment createFragment() {
        return new CategorySearchFragment();
    }

    @Override
    protected void init() {
        super.init();
        // The event is logged only when extra JSON is present; malformed JSON still logs it, just
        // with a null extra object.
        if (!StringUtils.isEmpty(extraJson)) {
            JSONObject refer = null;
            try {
                refer = new JSONObject(extraJson);
            } catch (Exception e) {
                refer = null;
            }
            EventLogger.onEvent(this, "all_category", "enter", 0L, 0L, refer);
        }
    }
}
