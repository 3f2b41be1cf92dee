// Stand-in for the minified LiveData that the slots code reads through d(); no registry serves
// this form. Observers are plain callbacks that the binding stand-in adds and removes.
package androidx.lifecycle;

import java.util.ArrayList;
import java.util.List;

public abstract class LiveData<T> {
    protected T value;

    protected final List<Runnable> observers = new ArrayList<>();

    public LiveData() {
    }

    public LiveData(T value) {
        this.value = value;
    }

    /**
     * The current value.
     */
    public T d() {
        return value;
    }

    public void observe(Runnable observer) {
        observers.add(observer);
    }

    public void removeObserver(Runnable observer) {
        observers.remove(observer);
    }
}
