package com.ss.android.article.base.feature.pgc;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ss.android.article.base.app.AppContext;

/**
 * A media account's page. In this app an account is a user, so the page is the user's profile:
 * it opens the profile of the "mediaid" extra and closes (an intent without one just closes).
 */
public class PgcActivity extends Activity {

    public static void start(Context context, long mediaId, String from) {
        start(context, mediaId, 0L, from, -1);
    }

    public static void start(Context context, long mediaId, long itemId, String from, int useLastPage) {
        if (context == null || mediaId <= 0) {
            return;
        }
        Intent intent = new Intent(context, PgcActivity.class);
        intent.putExtra("mediaid", mediaId);
        intent.putExtra("item_id", itemId);
        intent.putExtra("from", from);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        long mediaId = getIntent() != null ? getIntent().getLongExtra("mediaid", 0L) : 0L;
        if (mediaId > 0) {
            AppContext.getInstance().openUserProfile(this, mediaId, "", "", "pgc", false);
        }
        finish();
    }
}
