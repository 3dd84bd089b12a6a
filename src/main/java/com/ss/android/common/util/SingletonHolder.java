package com.ss.android.common.util;

import com.bytedance.article.base.singleton.Singleton;

/**
 * Makes its instance on the first get; the same lazy holder as {@link Singleton}, under the name these callers use.
 */
public abstract class SingletonHolder<T> extends Singleton<T> {
}
