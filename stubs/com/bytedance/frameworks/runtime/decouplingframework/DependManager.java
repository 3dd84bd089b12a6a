// Stands in for the decoupling framework's DependManager: another entry to the same service registry as ServiceRouter.
package com.bytedance.frameworks.runtime.decouplingframework;

public class DependManager {

    public static <T> void provideInstance(Class<T> service, T impl) {
        ServiceRouter.registerService(service, impl);
    }
}
