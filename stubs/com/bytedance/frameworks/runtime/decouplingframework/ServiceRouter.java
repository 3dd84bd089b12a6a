// Stands in for the decoupling framework's ServiceRouter: a registry of services by interface. A service is
// registered as an instance or as a creator, which makes it on the first look-up; later look-ups get the
// same instance. A service never registered is null.
package com.bytedance.frameworks.runtime.decouplingframework;

import java.util.HashMap;
import java.util.Map;

public class ServiceRouter {

    private static final Map<Class<?>, Object> services = new HashMap<>();
    private static final Map<Class<?>, ServiceCreator<?>> creators = new HashMap<>();

    public static synchronized <T> void registerService(Class<T> service, T impl) {
        if (service != null && impl != null) {
            services.put(service, impl);
        }
    }

    public static <T> void register(Class<T> service, T impl) {
        registerService(service, impl);
    }

    public static <T> void register(Class<T> service, ServiceCreator<? extends T> creator) {
        registerServiceCreator(service, creator);
    }

    public static synchronized <T> void registerServiceCreator(Class<T> service, ServiceCreator<? extends T> creator) {
        if (service != null && creator != null) {
            services.remove(service);
            creators.put(service, creator);
        }
    }

    public static <T> T getService(Class<T> service) {
        ServiceCreator<?> creator;
        synchronized (ServiceRouter.class) {
            Object impl = services.get(service);
            if (impl != null) {
                return service.cast(impl);
            }
            creator = creators.get(service);
        }
        if (creator == null) {
            return null;
        }
        Object made = creator.create();
        synchronized (ServiceRouter.class) {
            Object impl = services.get(service);
            if (impl == null && made != null) {
                services.put(service, made);
                impl = made;
            }
            return service.cast(impl);
        }
    }

    public static <T> T of(Class<T> service) {
        return getService(service);
    }
}
