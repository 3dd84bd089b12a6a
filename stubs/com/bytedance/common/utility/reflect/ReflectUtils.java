// Stands in for the maker's utility SDK (com.bytedance.common.utility.reflect.ReflectUtils): calls a static
// method by name; null when it cannot be found or fails.
package com.bytedance.common.utility.reflect;

import java.lang.reflect.Method;

public class ReflectUtils {

    /** Calls the class's static method with the given parameter types and arguments (extra ones are unused). */
    public static Object invokeStaticMethod(Class<?> type, String name, Class<?>[] parameterTypes, Object[] args,
                                            Object[] extra) {
        if (type == null || name == null) {
            return null;
        }
        try {
            Method method = type.getMethod(name, parameterTypes);
            return method.invoke(null, args);
        } catch (Exception e) {
            return null;
        }
    }
}
