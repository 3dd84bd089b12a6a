/*
 * Shows a one-screen activity whose WebView loads a fixed app list page, after passing the address
 * through NetworkConfig.filterUrl.
 */
package com.tt.appbrand;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import com.bytedance.ttnet.config.NetworkConfig;

public class AppbrandListActivity extends Activity {
    private static final String TAG = "AppbrandListActivity";
    private WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.appbrand_activity_appbrand_list);
        mWebView = (WebView) findViewById(R.id.webview);
        // Loads only once, in onCreate; nothing here reloads the page on a later resume.
        mWebView.loadUrl(NetworkConfig.getInstance(this).filterUrl("http://203.0.113.10:8009/applist.html"));
    }
}
