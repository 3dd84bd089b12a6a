package com.ss.android.article.lite.zhenzhen.telltrue;

/**
 * A screen that knows how long it has been shown.
 */
public interface StayTimeContext {
    long getStayTime();
}
