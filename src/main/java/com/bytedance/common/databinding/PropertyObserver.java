package com.bytedance.common.databinding;

/**
 * Told, through a {@link DataBindingManager}, that an observable it is bound to changed. Observers
 * implement either form; onPropertyChanged is the one called.
 */
public interface PropertyObserver {

    default void onPropertyChanged(Object observable, int propertyId) {
        onChanged(observable, propertyId);
    }

    default void onChanged(Object observable, int propertyId) {
    }
}
