package com.ss.android.article.lite.zhenzhen.util;

import com.ss.android.common.util.Singleton;

/**
 * Tells Singleton how to build the single AnonymousManager that getInstance returns.
 */
final class AnonymousManagerHolder extends Singleton {
  protected AnonymousManager createManager() {
    return new AnonymousManager();
  }

  @Override
  protected Object create() {
    return createManager();
  }
}
