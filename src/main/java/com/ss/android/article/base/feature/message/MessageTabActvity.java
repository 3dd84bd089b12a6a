/*
 * Shows one tab of the reader's messages as plain text rows. onCreate builds a list view with an
 * empty adapter, then calls load with the "tab" extra, or "notify" when that extra is missing.
 * load fetches the message list on a background thread and collects each entry's "content" string.
 * It then posts the rows to the main thread, where they replace the adapter's contents only if the
 * screen's view is still valid. A failed request or an unparsable reply leaves the list empty.
 */
package com.ss.android.article.base.feature.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.bytedance.common.utility.NetworkUtils;
import com.ss.android.account.AccountManager2;
import com.ss.android.common.app.BaseActivity;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The reader's messages of one kind ("notify" notifications, "reply" replies), newest first, as the
 * server lists them.
 */
public class MessageTabActvity extends BaseActivity {
    static final String MESSAGE_LIST_URL = AccountManager2.API_HOST + "/2/message/list/";

    private ArrayAdapter<String> adapter;

    /**
     * Builds the intent that opens this screen; the tab given here becomes the "tab" query
     * parameter of load's request.
     */
    public static Intent createIntent(Context context, boolean fromNotification, String tab) {
        Intent intent = new Intent(context, MessageTabActvity.class);
        intent.putExtra("from_notification", fromNotification);
        intent.putExtra("tab", tab);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView listView = new ListView(this);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(adapter);
        setContentView(listView);
        String tab = getIntent().getStringExtra("tab");
        load(tab != null ? tab : "notify");
    }

    private void load(final String tab) {
        // The handler is bound to the main looper because the adapter may only be changed on the
        // UI thread, while the request runs on its own thread.
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread("MessageList") {
            @Override
            public void run() {
                final List<String> lines = new ArrayList<>();
                try {
                    JSONArray data = new JSONObject(NetworkUtils.executeGet(-1, MESSAGE_LIST_URL + "?tab=" + tab))
                            .optJSONArray("data");
                    // A reply without a "data" array yields no rows, and an entry without
                    // "content" still adds a row, as an empty string from optString.
                    for (int i = 0; data != null && i < data.length(); i++) {
                        lines.add(data.getJSONObject(i).optString("content"));
                    }
                } catch (Exception ignored) {
                    // an empty list is shown
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (isViewValid()) {
                            adapter.clear();
                            adapter.addAll(lines);
                        }
                    }
                });
            }
        }.start();
    }
}
