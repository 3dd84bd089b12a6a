/*
 * Adapts the static IMClient registry to the IIMClient interface so it can be registered and
 * looked up as a service. Every method forwards its arguments unchanged and returns IMClient's
 * result.
 */
package com.ss.android.im;

import com.ss.android.chat.client.IIMClient;
import com.ss.android.chat.client.IMClient;

public class IIMClientImpl implements IIMClient {
  @Override
  public <T> T getService(Class<T> tClass) {
    return IMClient.getService(tClass);
  }

  @Override
  public <T> T notifyObserves(Class<T> tClass) {
    return IMClient.notifyObserves(tClass);
  }

  @Override
  public <T, K extends T> void registerObserver(Class<T> tClass, K k) {
    IMClient.registerObserver(tClass, k);
  }

  @Override
  public <T> void registerService(Class<T> tClass, T t) {
    IMClient.registerService(tClass, t);
  }

  @Override
  public <T, K extends T> void unRegisterObserver(Class<T> tClass, K k) {
    IMClient.unRegisterObserver(tClass, k);
  }

  /**
   * This overload takes no class token; only the observer itself is passed on.
   */
  @Override
  public <T, K extends T> void unRegisterObserver(K k) {
    IMClient.unRegisterObserver(k);
  }

  @Override
  public <T> void unRegisterService(Class<T> tClass, T t) {
    IMClient.unRegisterService(tClass, t);
  }
}
