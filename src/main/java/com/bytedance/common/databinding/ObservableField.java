package com.bytedance.common.databinding;

/**
 * One value that tells its callbacks when it is set to a different value.
 */
public class ObservableField<T> extends Observable {

    private T value;

    public ObservableField() {
    }

    public ObservableField(T value) {
        this.value = value;
    }

    public T get() {
        return value;
    }

    public void set(T newValue) {
        if (newValue == value || (newValue != null && newValue.equals(value))) {
            return;
        }
        value = newValue;
        notifyChange();
    }
}
