/*
 * Shows a verification result passed in the intent: the "toast" extra as a message, the "json"
 * extra as raw text, and the entries of its "parameter" object as one indented key-value line
 * each, separated by blank lines.
 */
package com.ss.android.module.verify_applog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.ss.android.module.res.ids.LayoutIds;
import com.ss.android.module.res.ids.ViewIds;

import java.util.Iterator;

import org.json.JSONObject;

public class ApplogEventVerifyShowActivity extends Activity {
    TextView toastView;
    TextView jsonView;
    TextView paramsView;
    
    private void showEvent() {
        toastView = (TextView) findViewById(ViewIds.toast_text);
        jsonView = (TextView) findViewById(ViewIds.json_text);
        paramsView = (TextView) findViewById(ViewIds.params_text);

        Intent intent = getIntent();
        String toast = intent.getStringExtra("toast");
        String json = intent.getStringExtra("json");

        if (null != toast) {
            toastView.setText(toast);
        }
        
        // If the JSON cannot be parsed or has no "parameter" object, the raw text is still shown
        // and the parameter view keeps its previous text.
        if (null != json) {
            jsonView.setText(json);
            try {
                JSONObject jsonObj = new JSONObject(json);
                JSONObject params = jsonObj.getJSONObject("parameter");
                Iterator keys = params.keys();
                StringBuilder sb = new StringBuilder();
                while (keys.hasNext()) {
                    String key = (String) keys.next();
                    // Values are written with toString, so nested objects and arrays appear as
                    // JSON text.
                    sb.append("   " + key + "  :  " + params.get(key).toString() + "\n");
                    sb.append("\n");
                }
                paramsView.setText(sb.toString());
            } catch (Exception e) { 
                // ignore for safe.
            }
        }
    }

    protected int getLayoutId() {
        return LayoutIds.activity_verify_show;
    }

    /**
     * Any failure while filling the views is swallowed so the screen still opens.
     */
    protected void initViews() {
        try {
            showEvent();
        } catch (Exception e) { 
            // ignore for safe.
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(getLayoutId());

        initViews();
    }
    
}
