/*
 * Callback told which interface class just had a service registered by DependLocator.register.
 */
package com.ss.android.newmedia.depend;

public abstract interface ClassLoadListener
{
  public abstract void onLoaded(Class paramClass);
}
