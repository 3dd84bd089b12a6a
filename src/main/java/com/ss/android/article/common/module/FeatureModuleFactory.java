/*
 * Supplies a new FeatureModuleProxy through createModule, the hook its Singleton base declares.
 */
package com.ss.android.article.common.module;

import com.ss.android.common.util.Singleton;

final class FeatureModuleFactory extends Singleton<FeatureModuleProxy> {

    @Override
    protected FeatureModuleProxy createModule() {
        return new FeatureModuleProxy();
    }
}
