/*
 * Interface that adds a view type parameter to the Presenter contract and declares no methods of
 * its own.
 */
package com.ss.android.article.lite.zhenzhen.impression.tab;

import com.bytedance.frameworks.base.mvp.Presenter;

public interface ImpressionTabMvpView<V> extends Presenter {
}
