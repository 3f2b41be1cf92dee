// Stand-in for the minified MutableLiveData (c.q.q) that SlotsViewModel holds its values in.
package c.q;

import java.util.ArrayList;

import androidx.lifecycle.LiveData;

public class q<T> extends LiveData<T> {
    public q() {
    }

    public q(T value) {
        super(value);
    }

    /**
     * Sets the value and tells every observer.
     */
    public void i(T value) {
        this.value = value;
        for (Runnable observer : new ArrayList<>(observers)) {
            observer.run();
        }
    }
}
