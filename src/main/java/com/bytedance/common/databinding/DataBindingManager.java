package com.bytedance.common.databinding;

import android.view.View;

import com.ss.android.common.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The bindings of one view: observers bound to observables between begin and commit. Each observer
 * is called with the observable's current state at commit and again on every change, until
 * clear(). One manager is kept per view.
 */
public class DataBindingManager {

    private static final class Binding extends Observable.OnPropertyChangedCallback {
        final PropertyObserver observer;
        final Observable observable;

        Binding(PropertyObserver observer, Observable observable) {
            this.observer = observer;
            this.observable = observable;
        }

        @Override
        public void onPropertyChanged(Observable o, int propertyId) {
            observer.onPropertyChanged(o, propertyId);
        }
    }

    private final List<Binding> bindings = new ArrayList<>();
    private final List<Binding> pending = new ArrayList<>();

    public static DataBindingManager from(View view) {
        Object tag = view.getTag(R.id.data_binding_manager);
        if (tag instanceof DataBindingManager) {
            return (DataBindingManager) tag;
        }
        DataBindingManager manager = new DataBindingManager();
        view.setTag(R.id.data_binding_manager, manager);
        return manager;
    }

    public static DataBindingManager of(View view) {
        return from(view);
    }

    public void begin() {
        pending.clear();
    }

    public void beginBind() {
        begin();
    }

    /** Binds the observer to each of the observables. */
    public DataBindingManager bind(PropertyObserver observer, Observable... observables) {
        if (observer != null && observables != null) {
            for (Observable observable : observables) {
                if (observable != null) {
                    pending.add(new Binding(observer, observable));
                }
            }
        }
        return this;
    }

    /** Binds the observer to a list: any change of the list's content counts as a change. */
    public <T> DataBindingManager bind(PropertyObserver observer, ObservableArrayList<T> list) {
        if (list != null) {
            final Observable changes = new Observable() {
            };
            list.addOnListChangedCallback(new ObservableArrayList.OnListChangedCallback<T>() {
                @Override
                public void onChanged(ObservableArrayList<T> changed) {
                    changes.notifyChange();
                }
            });
            bind(observer, changes);
        }
        return this;
    }

    /** Starts the bindings made since begin and tells each observer the current state. */
    public void commit() {
        for (Binding b : pending) {
            b.observable.addOnPropertyChangedCallback(b);
            bindings.add(b);
        }
        List<Binding> started = new ArrayList<>(pending);
        pending.clear();
        for (Binding b : started) {
            b.observer.onPropertyChanged(b.observable, 0);
        }
    }

    public void endBind() {
        commit();
    }

    public void release() {
        clear();
    }

    public void clear() {
        for (Binding b : bindings) {
            b.observable.removeOnPropertyChangedCallback(b);
        }
        bindings.clear();
        pending.clear();
    }
}
