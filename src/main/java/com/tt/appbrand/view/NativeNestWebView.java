package com.tt.appbrand.view;

import android.content.Context;
import android.webkit.WebView;
import android.widget.FrameLayout;

/**
 * A page of a mini app: its web view, with a layer above it where native views (inputs,
 * containers, video) sit at the positions the page gives.
 */
public class NativeNestWebView extends FrameLayout {
    private final NestWebView mWebView;
    private final AbsoluteLayout mNativeLayer;

    public NativeNestWebView(Context context, NestWebView webView) {
        super(context);
        mWebView = webView;
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mNativeLayer = new AbsoluteLayout(context, 0, 0);
        addView(mNativeLayer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public NestWebView getWebView() {
        return mWebView;
    }

    public AbsoluteLayout getNativeLayer() {
        return mNativeLayer;
    }

    public static class NestWebView extends WebView {
        public NestWebView(Context context) {
            super(context);
        }
    }

    /**
     * Places each child at its LayoutParams' x and y.
     */
    @SuppressWarnings("deprecation")
    public static class AbsoluteLayout extends android.widget.AbsoluteLayout {
        protected final int mParentWidth;
        protected final int mParentHeight;

        public AbsoluteLayout(Context context, int parentWidth, int parentHeight) {
            super(context);
            mParentWidth = parentWidth;
            mParentHeight = parentHeight;
        }
    }
}
