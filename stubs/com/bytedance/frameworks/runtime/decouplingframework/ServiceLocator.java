// Stands in for the decoupling framework's ServiceLocator: another entry to the same service registry as
// ServiceRouter.
package com.bytedance.frameworks.runtime.decouplingframework;

public class ServiceLocator {

    public static <T> T getService(Class<T> service) {
        return ServiceRouter.getService(service);
    }
}
