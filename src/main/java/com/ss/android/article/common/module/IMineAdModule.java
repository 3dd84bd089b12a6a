/*
 * Contract that MineAdModuleProxy forwards to: target class lookup and enable switch.
 */
package com.ss.android.article.common.module;

public interface IMineAdModule {

    Class<?> getTargetClass();


    void setEnabled(boolean enable);

}
