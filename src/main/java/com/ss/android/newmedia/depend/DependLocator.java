/*
 * Finds services by interface. It asks ServiceRouter first; otherwise it creates the class named
 * in DependImplRegistry through its no-argument constructor, registers it with the router, tells
 * every ClassLoadListener and fires a callback queued for that interface. getOrCreateProxy adds a
 * last fallback: a dynamic proxy whose methods return zero-like defaults. All public methods
 * except isAvailable synchronize on the class, so listeners and callbacks run while that lock is
 * held.
 */
package com.ss.android.newmedia.depend;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.bytedance.article.common.monitor.EventMonitor;
import com.bytedance.common.utility.Logger;
import com.bytedance.frameworks.runtime.decouplingframework.ServiceRouter;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;

import org.json.JSONObject;

public class DependLocator
{
  private static final String TAG = DependLocator.class.getSimpleName();
  /**
   * Holds at most one waiting callback per interface; a later registerPendingCallback for the same
   * class replaces the earlier one.
   */
  private static HashMap<Class, DependCallback> pendingCallbacks = new HashMap();

  // Modules whose load failures are logged and reported
  private static boolean isKnownImpl(String paramString)
  {
    return ("com.ss.android.feed.FeedDependImpl".equals(paramString)) || ("com.ss.android.ugc.TopicDependImpl".equals(paramString)) || ("com.ss.android.mine.MineDependImpl".equals(paramString)) || ("com.ss.android.video.VideoDependImpl".equals(paramString)) || ("com.ss.android.wenda.WendaDependImpl".equals(paramString)) || ("com.ss.android.detail.DetailDependImpl".equals(paramString));
  }

  public static boolean isAvailable(Class paramClass)
  {
    // Checks the router only and never starts a load, so it returns false for a service getOrLoad
    // could still create.
    return ServiceRouter.getService(paramClass) != null;
  }

  @Deprecated
  public static synchronized <T> T getOrCreateProxy(Class<T> paramClass)
  {
    Object service = getOrLoad(paramClass);
    if (service == null)
    {
      try
      {
        DefaultValueHandler localDefaultValueHandler = new DefaultValueHandler();
        service = Proxy.newProxyInstance(paramClass.getClassLoader(), new Class[] { paramClass }, localDefaultValueHandler);
        // Reached only when getOrLoad gave null: no registry entry, or the class could not be
        // instantiated.
        String implName = DependImplRegistry.implByInterface.get(paramClass);
        if (TextUtils.isEmpty(implName))
          implName = paramClass.getCanonicalName();
        // Only the listed modules are reported; for any other name the proxy is handed back
        // silently.
        if (isKnownImpl(implName))
        {
          JSONObject localJSONObject = new JSONObject();
          localJSONObject.put("module", implName);
          EventMonitor.report("dex_module_fail", localJSONObject);
        }
      }
      catch (Throwable localThrowable)
      {
        // the proxy, if created, is still returned
      }
    }
    return (T)service;
  }

  @Nullable
  public static synchronized <T> T getOrLoad(Class<T> paramClass)
  {
    Object service = ServiceRouter.getService(paramClass);
    if (service == null)
    {
      String implName = DependImplRegistry.implByInterface.get(paramClass);
      if (TextUtils.isEmpty(implName))
      {
        String localMessage = "classname " + paramClass.getName() + " is empty.";
        Logger.error(TAG, localMessage, new Exception(localMessage));
        service = null;
      }
      else
      {
        try
        {
          // Throws if the class is absent or cannot be built with a no-argument constructor; the
          // catch below then leaves the result null.
          service = Class.forName(implName).newInstance();
          // The instance is registered before the callback fires, so the router already holds it
          // when onReady runs.
          register(paramClass, (T)service);
          if (service != null)
          {
            DependCallback localDependCallback = pendingCallbacks.get(paramClass);
            if (localDependCallback != null)
            {
              localDependCallback.onReady(service);
              // Each pending callback fires once. Only this path fires it, so a service added
              // directly through register leaves the callback waiting.
              pendingCallbacks.remove(paramClass);
            }
          }
        }
        catch (Throwable localThrowable)
        {
          // Failures for any other class name are swallowed without a log.
          if (isKnownImpl(implName))
            Logger.error(TAG, "load " + implName + " exception.", localThrowable);
        }
      }
    }
    return (T)service;
  }

  public static synchronized <T> void register(Class<T> paramClass, T paramT)
  {
    if (paramT != null)
    {
      ServiceRouter.registerService(paramClass, paramT);
      // Listeners receive the interface class, not the instance, after the router already holds
      // it. A null instance registers nothing and notifies no one.
      for (ClassLoadListener localClassLoadListener : DependListenerRegistry.getInstance().getListeners())
        localClassLoadListener.onLoaded(paramClass);
    }
  }

  public static synchronized <T> T getService(Class<T> paramClass)
  {
    return ServiceRouter.getService(paramClass);
  }

  /**
   * Hands the service to the callback at once when the router has it, else when it is loaded.
   */
  public static synchronized <T> void requestDepend(Class<T> paramClass, DependCallback<T> paramDependCallback)
  {
    // This does not start a load; with no service yet, the callback waits for a later successful
    // getOrLoad of the same class.
    T service = ServiceRouter.getService(paramClass);
    if (service != null)
      paramDependCallback.onReady(service);
    else
      registerPendingCallback(paramClass, paramDependCallback);
  }

  public static synchronized <T> void registerPendingCallback(Class<T> paramClass, DependCallback<T> paramDependCallback)
  {
    pendingCallbacks.put(paramClass, paramDependCallback);
  }

  // Answers every call with false, zero or null depending on the return type
  public static class DefaultValueHandler
    implements InvocationHandler
  {
    @Override
    public Object invoke(Object paramObject, Method paramMethod, Object[] paramArrayOfObject)
      throws Throwable
    {
      // Object methods on the proxy land here too: hashCode gives 0, equals gives false even
      // against itself, and toString gives null.
      if (paramMethod.getReturnType().equals(Boolean.TYPE))
        return Boolean.valueOf(false);
      if (paramMethod.getReturnType().equals(Integer.TYPE))
        return Integer.valueOf(0);
      if (paramMethod.getReturnType().equals(Short.TYPE))
        return Short.valueOf((short)0);
      if (paramMethod.getReturnType().equals(Long.TYPE))
        return Long.valueOf(0L);
      if (paramMethod.getReturnType().equals(Byte.TYPE))
        return Byte.valueOf((byte)0);
      if (paramMethod.getReturnType().equals(Character.TYPE))
        return Character.valueOf((char)0);
      if (paramMethod.getReturnType().equals(Float.TYPE))
        return Float.valueOf(0.0F);
      if (paramMethod.getReturnType().equals(Double.TYPE))
        return Double.valueOf(0.0D);
      // Covers void, boxed and reference return types alike.
      return null;
    }
  }

  public static abstract interface DependCallback<T>
  {
    public abstract void onReady(T paramT);
  }
}
