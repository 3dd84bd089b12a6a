// Stands in for the decoupling framework's ServiceManager: another entry to the same service registry as ServiceRouter.
package com.bytedance.frameworks.runtime.decouplingframework;

public class ServiceManager {

    public static <T> void registerService(Class<T> service, T impl) {
        ServiceRouter.registerService(service, impl);
    }
}
