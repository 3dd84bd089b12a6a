/*
 * A ViewPager subclass adding no behaviour; its one constructor passes context and XML attributes
 * to ViewPager.
 */
package com.ss.android.common.ui.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The app's ViewPager for tabbed pages.
 */
public class SSViewPager extends ViewPager {

    public SSViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
