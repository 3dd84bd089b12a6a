// Stands in for the pull-to-refresh library's view-scroll listener holder (com.handmark.pulltorefresh.library.f,
// its obfuscated name).
package com.handmark.pulltorefresh.library;

public interface f {
    /** Told when the refreshable view scrolls. */
    interface a {
        void onViewScrollChanged(int l, int t, int oldl, int oldt);
    }
}
