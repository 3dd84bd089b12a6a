/*
 * Contract that FeatureModuleProxy implements and forwards to once it has loaded an
 * implementation.
 */
package com.ss.android.article.common.module;

import com.ss.android.article.base.feature.detail2.ArticleDetailActivity;

public interface IFeatureModule {

    void setEnabled(boolean enable);

    ArticleDetailActivity getFeatureView();
}
