package com.ss.android.article.common.depend;

/**
 * The app as a dependency of the article modules.
 */
public interface AppDependency {
}
