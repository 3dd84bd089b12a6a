/*
 * Shows a text box and a submit button. On submit it posts the typed text, along with the report
 * type and the group, item and ad ids from the launching intent, to the report endpoint on a
 * background thread. It then shows a toast and closes at once. open builds that intent, and the
 * user never sees whether the post succeeded.
 */
package com.ss.android.article.base.feature.user.social;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.bytedance.common.utility.NetworkUtils;
import com.ss.android.account.AccountManager2;
import com.ss.android.common.app.BaseActivity;
import com.ss.android.model.Article;
import com.ss.android.resource.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports an article (or, with no article, the item the extras name) to the server with the reader's
 * words; report_type tells what is reported (0 an item, 1 a post, 4 an article with a source page).
 */
public class ReportActivity extends BaseActivity {
    /**
     * Built once, at class load, from AccountManager2.API_HOST.
     */
    static final String REPORT_URL = AccountManager2.API_HOST + "/2/data/report/";

    /**
     * With a null article only report_type and ad_id are put, so send later reads 0 for both
     * group_id and item_id.
     */
    public static void open(Context context, Article article, long adId, int reportType) {
        Intent intent = new Intent(context, ReportActivity.class);
        intent.putExtra("report_type", reportType);
        intent.putExtra("ad_id", adId);
        if (article != null) {
            intent.putExtra("group_id", article.groupId);
            intent.putExtra("item_id", article.itemId);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The whole screen is built in code: a vertical layout with the text box above the button.
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        final EditText input = new EditText(this);
        input.setHint(R.string.report_hint);
        Button submit = new Button(this);
        submit.setText(R.string.report_submit);
        root.addView(input);
        root.addView(submit);
        setContentView(root);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // send only starts a thread, so the toast and finish run before the post
                // completes, whether or not it succeeds.
                send(input.getText().toString());
                Toast.makeText(ReportActivity.this, R.string.report_sent, Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }

    private void send(String content) {
        Intent intent = getIntent();
        // Every value is read from the intent here, before the thread starts. The map is final so
        // the thread can use it.
        final Map<String, String> params = new HashMap<>();
        // Missing extras read as 0. For example, an intent from open with a null article gives
        // group_id "0" and item_id "0".
        params.put("report_type", String.valueOf(intent.getIntExtra("report_type", 0)));
        params.put("group_id", String.valueOf(intent.getLongExtra("group_id", 0L)));
        params.put("item_id", String.valueOf(intent.getLongExtra("item_id", 0L)));
        params.put("ad_id", String.valueOf(intent.getLongExtra("ad_id", 0L)));
        // An empty text box sends an empty content string.
        params.put("content", content);
        // The post runs off the main thread and reads only params and REPORT_URL, so it may finish
        // after the activity is gone.
        new Thread("Report") {
            @Override
            public void run() {
                try {
                    NetworkUtils.executePost(-1, REPORT_URL, params);
                } catch (Exception ignored) {
                    // a lost report is not sent again
                }
            }
        }.start();
    }
}
