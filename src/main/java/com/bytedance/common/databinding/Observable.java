package com.bytedance.common.databinding;

import java.util.ArrayList;
import java.util.List;

/**
 * A value that tells its callbacks when it changes (on the thread that changed it).
 */
public abstract class Observable {

    /** Told that a property of an observable changed. */
    public abstract static class OnPropertyChangedCallback {
        public abstract void onPropertyChanged(Observable observable, int propertyId);
    }

    private final List<OnPropertyChangedCallback> callbacks = new ArrayList<>();

    public void addOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        synchronized (callbacks) {
            if (callback != null && !callbacks.contains(callback)) {
                callbacks.add(callback);
            }
        }
    }

    public void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        synchronized (callbacks) {
            callbacks.remove(callback);
        }
    }

    /** Tells every callback that the whole value changed (property id 0). */
    public void notifyChange() {
        notifyPropertyChanged(0);
    }

    public void notifyPropertyChanged(int propertyId) {
        List<OnPropertyChangedCallback> targets;
        synchronized (callbacks) {
            targets = new ArrayList<>(callbacks);
        }
        for (OnPropertyChangedCallback callback : targets) {
            callback.onPropertyChanged(this, propertyId);
        }
    }
}
