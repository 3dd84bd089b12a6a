/*
 * Collects named values; the second method adds a boolean flag for each value.
 */
package com.ss.android.article.common.module;

public interface IEventParams {
    void putParam(String key, Object value);
    void putParamWithFlag(String key, Object value, boolean valueIsEly);

}
