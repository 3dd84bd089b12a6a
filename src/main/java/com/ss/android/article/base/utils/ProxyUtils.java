/*
 * Wraps an object in a dynamic proxy that implements every interface on its class and
 * superclasses. Each call goes to the object through a weak reference, so the proxy alone does not
 * keep the object alive. createProxy gets the interfaces from getAllInterfaces, which walks the
 * hierarchy with collectInterfaces, and then builds the proxy around a WeakInvocationHandler. If
 * the object has no interfaces, or if building the proxy throws, the object itself is returned.
 */
package com.ss.android.article.base.utils;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashSet;
import java.util.Set;

public final class ProxyUtils {

    /**
     * Null in gives null out. The unchecked cast is only sound when T is an interface the target
     * implements. If T is the concrete class, the caller's own assignment fails with
     * ClassCastException, outside this try. Callers must keep their own strong reference to the
     * target, or it may be collected and the proxy returns only defaults.
     */
    public static <T> T createProxy(T target) {
        T obj;
        if (target == null) {
            return null;
        }
        try {
            Class<?> targetClass = target.getClass();
            Class<?>[] ifaces = getAllInterfaces(targetClass);
            if (ifaces == null || ifaces.length <= 0) {
                obj = target;
            } else {
                obj = (T) Proxy.newProxyInstance(targetClass.getClassLoader(), ifaces,
                        new WeakInvocationHandler(target));
            }
            return obj;
        } catch (Throwable th) {
            // Any failure here returns the bare target, for example an interface that is not
            // visible from the target's class loader.
            return target;
        }
    }

    /**
     * Adds to set the interfaces of cls and of its superclasses, and through recursion each
     * interface's super-interfaces. Example: a class that implements Closeable and extends a class
     * implementing Runnable yields Closeable, AutoCloseable and Runnable.
     */
    public static void collectInterfaces(Class<?> cls, Set<Class<?>> set) {
        while (cls != null && cls != Object.class) {
            Class<?>[] interfaces = cls.getInterfaces();
            if (interfaces != null && interfaces.length > 0) {
                for (Class<?> cls2 : interfaces) {
                    // Recursing only on a first insertion keeps shared super-interfaces from being
                    // walked twice. For an interface, getSuperclass is null, so the recursive call
                    // ends after its own super-interfaces.
                    if (set.add(cls2)) {
                        collectInterfaces(cls2, set);
                    }
                }
            }
            cls = cls.getSuperclass();
        }
    }

    /**
     * Null gives an empty array; the result order follows the HashSet and is unspecified.
     */
    public static Class<?>[] getAllInterfaces(Class<?> cls) {
        if (cls == null) {
            return new Class[0];
        }
        Set<Class<?>> hashSet = new HashSet();
        collectInterfaces(cls, hashSet);
        return hashSet.toArray(new Class[0]);
    }

    /**
     * Forwards calls to a weakly held target; once it is gone, returns the return type's default value.
     */
    private static class WeakInvocationHandler<T> implements InvocationHandler {
        private WeakReference<T> target;

        WeakInvocationHandler(T target) {
            this.target = new WeakReference(target);
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            // Keeping the referent in a local holds it reachable for the whole call once this
            // check passes.
            T rtarget = this.target.get();
            if (rtarget == null) {
                Object defalutValue = null;
                // After collection, primitive and boxed-primitive returns get false or zero, so
                // hashCode yields 0 and equals yields false; void and all other return types get
                // null.
                Class<?> retType = method.getReturnType();
                if (retType != null) {
                    if (retType == Boolean.TYPE || retType == Boolean.class) {
                        defalutValue = Boolean.FALSE;
                    } else if (retType == Byte.TYPE || retType == Byte.class) {
                        defalutValue = Byte.valueOf((byte) 0);
                    } else if (retType == Character.TYPE || retType == Character.class) {
                        defalutValue = Character.valueOf((char) 0);
                    } else if (retType == Short.TYPE || retType == Short.class) {
                        defalutValue = Short.valueOf((short) 0);
                    } else if (retType == Integer.TYPE || retType == Integer.class) {
                        defalutValue = Integer.valueOf(0);
                    } else if (retType == Long.TYPE || retType == Long.class) {
                        defalutValue = Long.valueOf(0);
                    } else if (retType == Float.TYPE || retType == Float.class) {
                        defalutValue = Float.valueOf(0);
                    } else if (retType == Double.TYPE || retType == Double.class) {
                        defalutValue = Double.valueOf(0);
                    }
                }
                return defalutValue;
            }
            // The target's own exception is rethrown, not Method.invoke's wrapper around it.
            try {
                return method.invoke(rtarget, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        }
    }
}
