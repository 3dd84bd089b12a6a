package com.ss.android.article.common.dependency;

/**
 * What the host app gives a feature module when it initializes it (see RetrofitManager.init).
 */
public interface Dependency {
}
