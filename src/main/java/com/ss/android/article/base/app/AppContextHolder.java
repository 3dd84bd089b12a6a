/*
 * Implements AppDependency and keeps the Context passed to its constructor.
 */
package com.ss.android.article.base.app;

import android.content.Context;

import com.ss.android.article.common.depend.AppDependency;

public class AppContextHolder implements AppDependency {

    private final Context context;

    public AppContextHolder(Context context) {
        this.context = context;
    }

}
