package com.ss.android.article.base.feature.update.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.common.utility.NetworkUtils;
import com.ss.android.account.AccountManager2;
import com.ss.android.article.base.R;
import com.ss.android.newmedia.activity.BaseActivity;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The screen of one update (a post and the comments on it), opened with its id ("id"; an update
 * shown from a feed item also carries "item_id"). It loads the update from the server and shows its
 * author, text and comments; when the load fails, a tap on the message tries again.
 */
public class UpdateDetailActivity extends BaseActivity {
    static final String DETAIL_URL = AccountManager2.API_HOST + "/2/data/update_detail/";

    private final Handler handler = new Handler(Looper.getMainLooper());
    long id;
    long itemId;
    private TextView stateView;
    private View contentView;
    private TextView authorView;
    private TextView textView;
    private LinearLayout commentsView;

    @Override
    protected int getLayout() {
        return R.layout.update_detail_activity;
    }

    @Override
    protected void init() {
        super.init();
        id = getIntent().getLongExtra("id", 0L);
        itemId = getIntent().getLongExtra("item_id", 0L);
        if (mTitleView != null) {
            mTitleView.setText(R.string.update_detail_title);
        }
        stateView = (TextView) findViewById(R.id.update_detail_state);
        contentView = findViewById(R.id.update_detail_content);
        authorView = (TextView) findViewById(R.id.update_detail_author);
        textView = (TextView) findViewById(R.id.update_detail_text);
        commentsView = (LinearLayout) findViewById(R.id.update_detail_comments);
        stateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (contentView.getVisibility() != View.VISIBLE) {
                    load();
                }
            }
        });
        load();
    }

    /** Loads the update in the background; the answer is shown on the main thread. */
    void load() {
        stateView.setVisibility(View.VISIBLE);
        stateView.setText(R.string.update_detail_loading);
        contentView.setVisibility(View.GONE);
        if (id <= 0) {
            onLoaded(null);
            return;
        }
        new Thread("UpdateDetail") {
            @Override
            public void run() {
                JSONObject data = null;
                try {
                    String body = NetworkUtils.executeGet(-1, DETAIL_URL + "?id=" + id
                            + (itemId > 0 ? "&item_id=" + itemId : ""));
                    JSONObject json = new JSONObject(body);
                    if ("success".equals(json.optString("message"))) {
                        data = json.optJSONObject("data");
                    }
                } catch (Exception ignored) {
                    // shown as a failed load
                }
                final JSONObject result = data;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!isFinishing()) {
                            onLoaded(result);
                        }
                    }
                });
            }
        }.start();
    }

    void onLoaded(JSONObject data) {
        if (data == null) {
            stateView.setVisibility(View.VISIBLE);
            stateView.setText(R.string.update_detail_load_failed);
            return;
        }
        stateView.setVisibility(View.GONE);
        contentView.setVisibility(View.VISIBLE);
        JSONObject user = data.optJSONObject("user");
        authorView.setText(user != null ? user.optString("screen_name") : "");
        textView.setText(data.optString("content"));
        commentsView.removeAllViews();
        JSONArray comments = data.optJSONArray("comments");
        LayoutInflater inflater = LayoutInflater.from(this);
        for (int i = 0; comments != null && i < comments.length(); i++) {
            JSONObject comment = comments.optJSONObject(i);
            if (comment == null) {
                continue;
            }
            View item = inflater.inflate(R.layout.update_comment_item, commentsView, false);
            JSONObject commenter = comment.optJSONObject("user");
            ((TextView) item.findViewById(R.id.update_comment_author))
                    .setText(commenter != null ? commenter.optString("screen_name") : "");
            ((TextView) item.findViewById(R.id.update_comment_text)).setText(comment.optString("text"));
            commentsView.addView(item);
        }
        findViewById(R.id.update_detail_no_comments)
                .setVisibility(commentsView.getChildCount() == 0 ? View.VISIBLE : View.GONE);
    }
}
