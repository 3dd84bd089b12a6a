/*
 * All state is static. The services, observers and proxies maps each lock on themselves, and the
 * main-thread handler locks on the class. Observer lists are copied before each delivery, so
 * registration can change while calls are being delivered.
 */
package com.ss.android.chat.client;

import android.os.Handler;
import android.os.Looper;

import com.ss.android.chat.sdk.im.IMManager;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Process-wide registry of the IM SDK's services and observers.
 *
 * Services: one implementation per interface. The SDK's own services (auth, chat, message,
 * conversation, sdk) are all IMManager: an interface that IMManager implements and that nobody
 * registered explicitly resolves to IMManager.getInstance().
 *
 * Observers: any number per interface. notifyObserves returns a proxy of the interface; a call on
 * it is delivered to every observer registered for that interface, on the main thread (posted when
 * the caller is on another thread). Methods returning a value return null/0/false from the proxy.
 */
public final class IMClient {
    /**
     * Also holds the IMManager fallback once it has been resolved, so a later registerService for
     * that interface replaces it.
     */
    private static final Map<Class<?>, Object> services = new LinkedHashMap<Class<?>, Object>();
    private static final Map<Class<?>, List<Object>> observers = new LinkedHashMap<Class<?>, List<Object>>();
    /**
     * One proxy per interface, made on the first notifyObserves and reused after that.
     */
    private static final Map<Class<?>, Object> proxies = new LinkedHashMap<Class<?>, Object>();
    private static Handler mainHandler;

    private IMClient() {
    }

    @SuppressWarnings("unchecked")
    public static <T> T getService(Class<T> tClass) {
        if (tClass == null) {
            return null;
        }
        synchronized (services) {
            Object s = services.get(tClass);
            // A service interface that IMManager implements and that nobody registered resolves to
            // IMManager.getInstance(). A class, or an interface IMManager does not implement,
            // gives null.
            if (s == null && tClass.isInterface() && tClass.isAssignableFrom(IMManager.class)) {
                s = IMManager.getInstance();
                services.put(tClass, s);
            }
            return (T) s;
        }
    }

    public static <T> void registerService(Class<T> tClass, T t) {
        if (tClass == null || t == null) {
            return;
        }
        synchronized (services) {
            services.put(tClass, t);
        }
    }

    /** Removes the service only when it is still the one registered. */
    public static <T> void unRegisterService(Class<T> tClass, T t) {
        synchronized (services) {
            // Compared by identity, so an old instance that unregisters cannot remove a newer
            // replacement.
            if (services.get(tClass) == t) {
                services.remove(tClass);
            }
        }
    }

    public static <T, K extends T> void registerObserver(Class<T> tClass, K k) {
        if (tClass == null || k == null) {
            return;
        }
        synchronized (observers) {
            List<Object> list = observers.get(tClass);
            if (list == null) {
                // Copy-on-write lists let removals run while another thread copies the list.
                list = new CopyOnWriteArrayList<Object>();
                observers.put(tClass, list);
            }
            // contains uses equals, so registering an equal observer twice keeps one entry, and
            // that observer gets each call once.
            if (!list.contains(k)) {
                list.add(k);
            }
        }
    }

    public static <T, K extends T> void unRegisterObserver(Class<T> tClass, K k) {
        synchronized (observers) {
            List<Object> list = observers.get(tClass);
            if (list != null) {
                list.remove(k);
            }
        }
    }

    /** Removes the observer from every interface it was registered for. */
    public static <T, K extends T> void unRegisterObserver(K k) {
        synchronized (observers) {
            for (List<Object> list : observers.values()) {
                list.remove(k);
            }
        }
    }

    static List<Object> observersOf(Class<?> tClass) {
        synchronized (observers) {
            List<Object> list = observers.get(tClass);
            // Returns a copy, so observers added or removed during delivery don't change the round
            // in progress.
            return list == null ? new ArrayList<Object>() : new ArrayList<Object>(list);
        }
    }

    @SuppressWarnings("unchecked")
    public static <T> T notifyObserves(final Class<T> tClass) {
        synchronized (proxies) {
            Object p = proxies.get(tClass);
            if (p == null) {
                p = Proxy.newProxyInstance(tClass.getClassLoader(), new Class<?>[]{tClass}, new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, final Method method, final Object[] args) throws Throwable {
                        if (method.getDeclaringClass() == Object.class) {
                            // equals, hashCode and toString on the proxy are answered by this
                            // handler object and never reach the observers.
                            return method.invoke(this, args);
                        }
                        Runnable deliver = new Runnable() {
                            @Override
                            public void run() {
                                // The observer list is read when delivery runs. For a posted call
                                // that is later, so an observer registered in between still gets
                                // it.
                                for (Object o : observersOf(tClass)) {
                                    try {
                                        method.invoke(o, args);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        };
                        // On the main thread, observers run before the proxy call returns. From
                        // other threads they run later on the main looper.
                        if (Looper.myLooper() == Looper.getMainLooper()) {
                            deliver.run();
                        } else {
                            mainHandler().post(deliver);
                        }
                        // The caller gets the return type's zero value at once, even before a
                        // posted delivery has run.
                        return defaultValue(method.getReturnType());
                    }
                });
                proxies.put(tClass, p);
            }
            return (T) p;
        }
    }

    /**
     * Made on first use. Locking on the class ensures only one handler is created.
     */
    private static synchronized Handler mainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    private static Object defaultValue(Class<?> type) {
        if (type == boolean.class) return false;
        if (type == int.class) return 0;
        if (type == long.class) return 0L;
        if (type == float.class) return 0f;
        if (type == double.class) return 0d;
        if (type == short.class) return (short) 0;
        if (type == byte.class) return (byte) 0;
        if (type == char.class) return (char) 0;
        return null;
    }
}
