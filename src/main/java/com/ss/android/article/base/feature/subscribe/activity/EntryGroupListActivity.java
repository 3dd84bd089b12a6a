/*
 * Lists subscribable sources under group headings and opens a tapped source's page. load fetches
 * the groups on a background thread and flattens them into two parallel lists, holding one label
 * and one id for each row. The main thread then swaps both lists into entryIds and the adapter
 * together, so a row's position also indexes its id. Headings carry id 0, which the click handler
 * ignores. A failed fetch shows an empty list.
 */
package com.ss.android.article.base.feature.subscribe.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.bytedance.common.utility.NetworkUtils;
import com.ss.android.account.AccountManager2;
import com.ss.android.article.base.feature.pgc.PgcActivity;
import com.ss.android.common.app.BaseActivity;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The sources the reader may subscribe to, by group, as the server lists them; a tap opens the
 * source's page, where it is subscribed to.
 */
public class EntryGroupListActivity extends BaseActivity {
    static final String ENTRY_GROUP_URL = AccountManager2.API_HOST + "/2/pgc/entry_groups/";

    /**
     * Row ids by adapter position: 0 for a group heading, otherwise the source's id. The list is
     * only changed on the main thread.
     */
    private final List<Long> entryIds = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView listView = new ListView(this);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Heading rows (id 0), and sources whose id is missing or not positive, open
                // nothing; PgcActivity.start also returns early for ids of 0 or below.
                if (entryIds.get(position) > 0) {
                    PgcActivity.start(EntryGroupListActivity.this, entryIds.get(position), "subscription_add_more");
                }
            }
        });
        setContentView(listView);
        load();
    }

    private void load() {
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread("EntryGroups") {
            @Override
            public void run() {
                final List<String> names = new ArrayList<>();
                final List<Long> ids = new ArrayList<>();
                try {
                    JSONArray groups = new JSONObject(NetworkUtils.executeGet(-1, ENTRY_GROUP_URL)).optJSONArray("data");
                    for (int i = 0; groups != null && i < groups.length(); i++) {
                        JSONObject group = groups.getJSONObject(i);
                        names.add(group.optString("name"));
                        // A heading row takes id 0 so the two lists stay the same length; for
                        // example, a group with two entries adds three names and three ids.
                        ids.add(0L);
                        JSONArray entries = group.optJSONArray("entries");
                        for (int j = 0; entries != null && j < entries.length(); j++) {
                            JSONObject entry = entries.getJSONObject(j);
                            // The four-space prefix indents entries under their heading. A missing
                            // entry id reads as 0 through optLong, so such a row acts like a
                            // heading when tapped.
                            names.add("    " + entry.optString("name"));
                            ids.add(entry.optLong("id"));
                        }
                    }
                } catch (Exception ignored) {
                    // an empty list is shown
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (isViewValid()) {
                            // Ids and names are replaced in the same posted task, and clicks also
                            // run on the main thread, so a tap never sees the two lists out of
                            // step.
                            entryIds.clear();
                            entryIds.addAll(ids);
                            adapter.clear();
                            adapter.addAll(names);
                        }
                    }
                });
            }
        }.start();
    }
}
