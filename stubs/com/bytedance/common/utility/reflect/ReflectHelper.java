// Stands in for the maker's utility SDK (com.bytedance.common.utility.reflect.ReflectHelper): finds the
// method of a class that best takes given arguments.
package com.bytedance.common.utility.reflect;

import java.lang.reflect.Method;

public class ReflectHelper {

    private final Class<?> type;

    private ReflectHelper(Class<?> type) {
        this.type = type;
    }

    public static ReflectHelper of(Class<?> type) {
        return new ReflectHelper(type);
    }

    /**
     * The method with this name whose parameters take the arguments: an exact match of the parameter
     * types first, else the first one whose parameters accept the arguments; null when none does.
     */
    public Method findBestMethod(String name, Class<?>[] parameterTypes, Object[] args) {
        try {
            return type.getMethod(name, parameterTypes);
        } catch (NoSuchMethodException ignored) {
            // look for a compatible one below
        }
        for (Method m : type.getMethods()) {
            if (!m.getName().equals(name)) {
                continue;
            }
            Class<?>[] params = m.getParameterTypes();
            int n = args == null ? 0 : args.length;
            if (params.length != n) {
                continue;
            }
            boolean fits = true;
            for (int i = 0; i < n && fits; i++) {
                fits = args[i] == null ? !params[i].isPrimitive() : box(params[i]).isInstance(args[i]);
            }
            if (fits) {
                return m;
            }
        }
        return null;
    }

    private static Class<?> box(Class<?> c) {
        if (!c.isPrimitive()) {
            return c;
        }
        if (c == int.class) return Integer.class;
        if (c == long.class) return Long.class;
        if (c == boolean.class) return Boolean.class;
        if (c == double.class) return Double.class;
        if (c == float.class) return Float.class;
        if (c == short.class) return Short.class;
        if (c == byte.class) return Byte.class;
        return Character.class;
    }
}
