/*
 * Lets a tester edit an analytics event as rows in a ParamEditor and send it. The JSON and a
 * demand-check flag arrive as intent extras set by start and fill the editor in initViews; the
 * fetch paths ask TestEventSender for a random or named event and load it into the editor, and
 * sendEvent reads the editor back, tags it, asks EventsSenderProxy to verify it and only then
 * reports it through EventTracker. eventName is shared state between the fetch paths: loadEvent
 * sets it and sendCachedEvent reuses it.
 */
package com.ss.android.module.verify_applog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ss.android.common.tracker.EventTracker;
import com.ss.android.module.res.ids.LayoutIds;
import com.ss.android.module.res.ids.ViewIds;

import org.json.JSONObject;

public class AppLogVerifyTestKeyValueActivity extends Activity {
    private static String EXTRA_JSON = "applog_verify_intent_json";
    private static String EXTRA_OK = "applog_verify_intent_ok";
    private View sendButton;
    private View clearButton;
    private View cacheButton;
    private View fetchButton;
    LinearLayout container;
    private ParamEditor jsonEditor;
    private String eventName;
    private TextView sendTextView;
    private boolean demandCheck;

    /**
     * Does nothing when the context or JSON is null. The JSON travels as a string extra and is
     * re-parsed in initViews; ok becomes demandCheck.
     */
    public static void start(Context context, JSONObject json, boolean ok) {
        if (null == context || null == json) {
            return;
        }

        Intent intent = new Intent(context, AppLogVerifyTestKeyValueActivity.class);
        intent.putExtra(EXTRA_JSON, json.toString());
        intent.putExtra(EXTRA_OK, ok);
        context.startActivity(intent);
    }
    
    /**
     * Builds an object holding only the event name; a failing put is printed and the object is
     * returned anyway.
     */
    private JSONObject buildEventJson(String eventName) {
        JSONObject json = new JSONObject();
        try {
            json.put("event", eventName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Clearing is done by adding an empty row to the editor.
     */
    final void clearEditor() {
        jsonEditor.addEmptyRow();
    }

    /**
     * Fetches the event last named by loadEvent, filtered by demandCheck; when none comes back the
     * editor is reset to an object with an empty event name. eventName is not changed here.
     */
    final void sendCachedEvent() {
        JSONObject json = TestEventSender.buildEvent(eventName, demandCheck);
        if (null == json) {
            // clear.
            jsonEditor.fillFromJson(buildEventJson(""));
        } else {
            String event = json.optString("event");
            if (null == event) {
                jsonEditor.fillFromJson(buildEventJson(""));
            } else {
                jsonEditor.fillFromJson(json);
            }
        }
    }

    /**
     * Loads a random event and remembers its name so sendCachedEvent can fetch the same event
     * again; a null result resets the editor.
     */
    final void loadEvent() {
        JSONObject json = TestEventSender.buildRandomEvent(demandCheck);
        if (null != json) {
            String event = json.optString("event");
            if (null == event) {
                jsonEditor.fillFromJson(buildEventJson(""));
            } else {
                eventName = event;
                jsonEditor.fillFromJson(json);
            }
        } else {
            // clear.
            jsonEditor.fillFromJson(buildEventJson(""));
        }
    }

    /**
     * An editor that cannot be read shows its exception message as a toast, and a null result
     * returns silently.
     */
    final void sendEvent() {
        JSONObject eventExecuteJson;

        try {
            eventExecuteJson = jsonEditor.toJson();
            if (null == eventExecuteJson) {
                return;
            }
        } catch (Exception e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
            return;
        }

        try {
            String event = eventExecuteJson.optString("event");
            if (null == event) {
                Toast.makeText(this, "event is empty", Toast.LENGTH_SHORT).show();
            } else {
                // The fixed demand id is added before verification, so the verifier sees it too.
                eventExecuteJson.put("__demandId__", "66");

                // The event is reported only when verification returns true; EventsSenderProxy
                // also returns false when the verifier cannot be reached, so then nothing is sent
                // and a toast is shown. Exceptions in this block are swallowed.
                if (false == EventsSenderProxy.verify(event, eventExecuteJson)) {
                    Toast.makeText(this, "非当前测试需求事件", Toast.LENGTH_SHORT).show();
                } else {
                    EventTracker.onEvent(event, eventExecuteJson);
                }
            }
        } catch (Exception e) {
            // ignore for safe.
        }
    }

    protected int getLayoutId() {
        return LayoutIds.activity_verify_key_value;
    }

    /**
     * Must run after setContentView, since it looks up views in the inflated layout. A missing
     * extra fills the editor from an empty object, demandCheck defaults to true, and an unparsable
     * extra leaves the editor as constructed.
     */
    protected void initViews() {
        sendTextView = (TextView) findViewById(ViewIds.send_text);
        if (sendTextView != null) {
            sendTextView.setText("发送事件");
        }

        setTitle("模拟事件发送");
        
        sendButton = findViewById(ViewIds.send_button);
        cacheButton = findViewById(ViewIds.cache_button);
        fetchButton = findViewById(ViewIds.fetch_button);
        clearButton = findViewById(ViewIds.clear_button);

        container = (LinearLayout) findViewById(ViewIds.container);
        jsonEditor = new ParamEditor(container);

        Intent intent = getIntent();
        String jsonString = intent.getStringExtra(EXTRA_JSON);
        demandCheck = intent.getBooleanExtra(EXTRA_OK, true);

        try {
            if (null != jsonString) {
                jsonEditor.fillFromJson(new JSONObject(jsonString));
            } else {
                jsonEditor.fillFromJson(new JSONObject());
            }
        } catch (Exception e) {
            // ignore
        }

        sendButton.setOnClickListener(new ActivityFirstActionListener(this));
        cacheButton.setOnClickListener(new ActivitySecondActionListener(this));
        fetchButton.setOnClickListener(new ActivityThirdActionListener(this));
        // The clear button goes through ClearClickListener to clearEditor.
        clearButton.setOnClickListener(new ClearClickListener(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(getLayoutId());

        initViews();
    }
}
