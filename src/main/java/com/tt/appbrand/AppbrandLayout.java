/*
 * Stacks two full-size layers: a container holding a WebView, and above it a container holding a
 * ScrollView. Each touch event goes to both layers rather than only the topmost one, so native
 * scrolling content and the web page react to the same gesture. Callers reach the two inner views
 * through the getters.
 */
package com.tt.appbrand;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ScrollView;

public class AppbrandLayout extends FrameLayout {
    private FrameLayout webViewContainer;
    private FrameLayout scrollViewContainer;
    private WebView webView;
    private ScrollView scrollView;

    public AppbrandLayout(Context context) {
        super(context);
        init(context);
    }

    public AppbrandLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        //1.WebView container
        webViewContainer = new FrameLayout(context);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        addView(webViewContainer, layoutParams);

        //1.1 添加WebView
        webView = new WebView(context);
        webViewContainer.addView(webView, layoutParams);

        //2.ScrollView Container
        scrollViewContainer = new FrameLayout(context);
        // Added after the WebView container, so FrameLayout draws this layer on top of the web
        // page.
        addView(scrollViewContainer, layoutParams);

        //2.1 添加ScrollView
        scrollView = new ScrollView(context);
        scrollViewContainer.addView(scrollView);
    }

    /**
     * Each event goes to the ScrollView layer first and then to the WebView layer, whatever the
     * first returns. Returning true keeps this layout as the target for the rest of the gesture.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 先分发给ScrollView，再分发给WebView
        scrollViewContainer.dispatchTouchEvent(ev);
        webViewContainer.dispatchTouchEvent(ev);
        return true;
    }

    public ScrollView getScrollView() {
        return scrollView;
    }

    public WebView getWebView() {
        return webView;
    }
}
