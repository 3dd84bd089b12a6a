/*
 * Wraps ArrayList so the mutators overridden here report to the registered callbacks after the
 * change has landed; DataBindingManager's list bind turns each report into a change of a private
 * Observable. Callbacks run in registration order, an equal callback is added only once, and
 * reports run synchronously on the mutating thread.
 */
package com.bytedance.common.databinding;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A list that tells its callbacks each time its content changes (on the thread that changed it).
 */
public class ObservableArrayList<T> extends ArrayList<T> {

    /** Told that the list's content changed. */
    public abstract static class OnListChangedCallback<T> {
        public abstract void onChanged(ObservableArrayList<T> list);
    }

    private final List<OnListChangedCallback<T>> callbacks = new ArrayList<>();

    public void addOnListChangedCallback(OnListChangedCallback<T> callback) {
        synchronized (callbacks) {
            if (callback != null && !callbacks.contains(callback)) {
                callbacks.add(callback);
            }
        }
    }

    public void removeOnListChangedCallback(OnListChangedCallback<T> callback) {
        synchronized (callbacks) {
            callbacks.remove(callback);
        }
    }

    /**
     * Copies the callbacks under the lock and calls them outside it, so a callback may add or
     * remove callbacks without a ConcurrentModificationException and without holding the lock
     * during its work.
     */
    private void notifyChanged() {
        List<OnListChangedCallback<T>> targets;
        synchronized (callbacks) {
            targets = new ArrayList<>(callbacks);
        }
        for (OnListChangedCallback<T> callback : targets) {
            callback.onChanged(this);
        }
    }

    @Override
    public boolean add(T t) {
        super.add(t);
        notifyChanged();
        return true;
    }

    @Override
    public void add(int index, T t) {
        super.add(index, t);
        notifyChanged();
    }

    @Override
    public boolean addAll(Collection<? extends T> c) {
        boolean changed = super.addAll(c);
        if (changed) {
            notifyChanged();
        }
        return changed;
    }

    @Override
    public void clear() {
        // Emptiness is read before clearing, so clearing an empty list reports nothing while
        // clearing three items reports once.
        boolean wasEmpty = isEmpty();
        super.clear();
        if (!wasEmpty) {
            notifyChanged();
        }
    }

    @Override
    public T remove(int index) {
        T removed = super.remove(index);
        notifyChanged();
        return removed;
    }

    @Override
    public boolean remove(Object o) {
        boolean removed = super.remove(o);
        if (removed) {
            notifyChanged();
        }
        return removed;
    }

    @Override
    public T set(int index, T t) {
        // Reports even when the new element equals the old one, unlike addAll and remove(Object),
        // which report only when the list actually changed.
        T old = super.set(index, t);
        notifyChanged();
        return old;
    }
}
