/*
 * Exposes MineFragment as the module's target class and passes the enabled flag into
 * BaseSettingActivity's static refresh flag.
 */
package com.ss.android.mine;

import com.ss.android.article.common.module.IMineAdModule;

public class MineModuleProvider implements IMineAdModule {

    @Override
    public Class<?> getTargetClass() {
        return MineFragment.class;
    }

    @Override
    public void setEnabled(boolean enabled) {
        BaseSettingActivity.setShouldRefresh(enabled);
    }
}
