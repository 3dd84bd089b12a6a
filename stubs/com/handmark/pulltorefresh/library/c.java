// Stands in for the pull-to-refresh library's over-scroll listener (com.handmark.pulltorefresh.library.c, its
// obfuscated name): told when the list is scrolled past its end.
package com.handmark.pulltorefresh.library;

public interface c {
    void a(int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY,
           int touchX, int touchY, boolean isScrolledBy);
}
