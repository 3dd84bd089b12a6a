// Stands in for J2V8 (com.eclipsesource.v8): a JS object kept as a Java map of its properties. Java
// methods registered on it become V8Function properties that call back into Java.
package com.eclipsesource.v8;

import java.lang.reflect.Method;
import java.util.LinkedHashMap;
import java.util.Map;

public class V8Object implements Releasable {
    protected final V8 v8;
    final Map<String, Object> properties = new LinkedHashMap<>();
    private boolean released;

    V8Object() {
        this.v8 = (V8) this;
    }

    public V8Object(V8 v8) {
        this.v8 = v8;
    }

    public V8 getRuntime() {
        return v8;
    }

    public V8Object add(String key, Object value) {
        properties.put(key, value);
        return this;
    }

    public Object get(String key) {
        return properties.get(key);
    }

    public V8Object getObject(String key) {
        Object value = properties.get(key);
        return value instanceof V8Object ? (V8Object) value : null;
    }

    /**
     * Any non-null value becomes its String.valueOf text here; J2V8 throws V8ResultUndefined when
     * the value is not a string.
     */
    public String getString(String key) {
        Object value = properties.get(key);
        return value == null ? null : String.valueOf(value);
    }

    public V8Object registerJavaMethod(final JavaCallback callback, String jsFunctionName) {
        return add(jsFunctionName, new V8Function(v8, callback));
    }

    public V8Object registerJavaMethod(final JavaVoidCallback callback, String jsFunctionName) {
        return add(jsFunctionName, new V8Function(v8, new JavaCallback() {
            @Override
            public Object invoke(V8Object receiver, V8Array parameters) {
                callback.invoke(receiver, parameters);
                return null;
            }
        }));
    }

    /** Binds jsFunctionName to object.methodName(parameterTypes), found by reflection as J2V8 does. */
    public V8Object registerJavaMethod(final Object object, String methodName, String jsFunctionName,
                                       Class<?>[] parameterTypes) {
        final Method method;
        try {
            method = object.getClass().getMethod(methodName, parameterTypes);
        } catch (NoSuchMethodException e) {
            throw new IllegalArgumentException(e);
        }
        return registerJavaMethod(new JavaCallback() {
            @Override
            public Object invoke(V8Object receiver, V8Array parameters) {
                Object[] args = new Object[method.getParameterTypes().length];
                for (int i = 0; i < args.length; i++) {
                    args[i] = i < parameters.length() ? parameters.get(i) : null;
                }
                try {
                    return method.invoke(object, args);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        }, jsFunctionName);
    }

    public boolean isReleased() {
        return released;
    }

    @Override
    public void release() {
        released = true;
    }
}
