package com.ss.android;

import com.ss.android.newmedia.transition.BrowserFragment;

/**
 * Makes the browser fragment that BrowserActivity shows; registered with ServiceLocator.
 */
public interface BrowserFragmentFactory {
    BrowserFragment create();
}
