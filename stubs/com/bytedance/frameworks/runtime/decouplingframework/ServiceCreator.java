// Stands in for the decoupling framework's ServiceCreator: makes a service the first time it is looked up.
package com.bytedance.frameworks.runtime.decouplingframework;

public interface ServiceCreator<T> {
    T create();
}
