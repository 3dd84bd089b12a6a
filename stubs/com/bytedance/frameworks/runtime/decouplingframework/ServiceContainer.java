// Stands in for the decoupling framework's ServiceContainer: another entry to the same service registry as ServiceRouter.
package com.bytedance.frameworks.runtime.decouplingframework;

public class ServiceContainer {

    public static <T> void bind(Class<T> service, T impl) {
        ServiceRouter.registerService(service, impl);
    }
}
