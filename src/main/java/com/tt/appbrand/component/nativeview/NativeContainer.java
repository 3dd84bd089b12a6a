/*
 * Absolute-positioning container from NativeNestWebView, built with the parent's width and height,
 * that also keeps whether full screen is allowed.
 */
package com.tt.appbrand.component.nativeview;

import android.content.Context;

import com.tt.appbrand.view.NativeNestWebView;

public class NativeContainer extends NativeNestWebView.AbsoluteLayout {
    private boolean mCanFullScreen;

    public NativeContainer(Context context, boolean mCanFullScreen, final int parentWidth, final int parentHeight) {
        super(context, parentWidth, parentHeight);
        this.mCanFullScreen = mCanFullScreen;
    }
}
