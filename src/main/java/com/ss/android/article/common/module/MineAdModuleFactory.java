/*
 * Supplies a new MineAdModuleProxy through the createModule hook of Singleton.
 */
package com.ss.android.article.common.module;

import com.ss.android.common.util.Singleton;

final class MineAdModuleFactory extends Singleton<MineAdModuleProxy> {

    @Override
    protected MineAdModuleProxy createModule() {
        return new MineAdModuleProxy();
    }
}
