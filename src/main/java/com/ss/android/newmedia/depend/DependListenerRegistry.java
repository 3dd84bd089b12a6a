/*
 * Lazily created, process-wide holder of the ClassLoadListener list that DependLocator.register
 * walks after each registration.
 */
package com.ss.android.newmedia.depend;

import java.util.ArrayList;
import java.util.List;

public class DependListenerRegistry
{
  private static DependListenerRegistry instance;
  private List<ClassLoadListener> listeners = new ArrayList();

  public static synchronized DependListenerRegistry getInstance()
  {
    if (instance == null)
      instance = new DependListenerRegistry();
    return instance;
  }

  public List<ClassLoadListener> getListeners()
  {
    // Returns the live list, so callers add listeners by changing it.
    return this.listeners;
  }
}
