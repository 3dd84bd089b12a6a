package com.ss.android.article.lite.zhenzhen.util;

import com.ss.android.article.lite.zhenzhen.util.SingletonHolder;

/**
 * Tells SingletonHolder how to build the single AnonymousManager that getInstance returns.
 */
final class AnonymousManagerHolder extends SingletonHolder {
  protected AnonymousManager createManager() {
    return new AnonymousManager();
  }

  @Override
  protected Object create() {
    return createManager();
  }
}
