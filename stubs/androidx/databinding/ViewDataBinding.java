// Stand-in for the ViewDataBinding of androidx's data binding runtime, which no registry
// serves: it maps a layout's views, observes LiveData fields and rebinds when one of them changes.
package androidx.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

public abstract class ViewDataBinding {
    /**
     * Property callbacks.
     */
    protected PropertyChangeRegistry mCallbacks;

    private final LiveData<?>[] observed;

    private final Observer<Object>[] observers;

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        this.observed = new LiveData<?>[localFieldCount];
        this.observers = new Observer[localFieldCount];
    }

    /**
     * Puts each view into bindings: by its tag ("layout/name_N" or "binding_N" is slot N), else by
     * its id through viewsWithIds.
     */
    protected static void mapBindings(DataBindingComponent component, View view, Object[] bindings,
                                      SparseIntArray viewsWithIds, boolean isRoot) {
        Object tag = view.getTag();
        int index = -1;
        if (tag instanceof String && (((String) tag).startsWith("layout/") || ((String) tag).startsWith("binding_"))) {
            String text = (String) tag;
            index = Integer.parseInt(text.substring(text.lastIndexOf('_') + 1));
        } else if (view.getId() != View.NO_ID && viewsWithIds != null) {
            index = viewsWithIds.get(view.getId(), -1);
        }
        if (index >= 0 && bindings[index] == null) {
            bindings[index] = view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int child = 0; child < group.getChildCount(); child++) {
                mapBindings(component, group.getChildAt(child), bindings, viewsWithIds, false);
            }
        }
    }

    /**
     * Rebinds while bits are pending.
     */
    protected void requestRebind() {
        while (hasPendingBindings()) {
            executeBindings();
        }
    }

    /**
     * Observes data for the local field id, in place of what that field observed before.
     */
    protected void updateLiveDataRegistration(int localFieldId, LiveData<?> data) {
        if (observed[localFieldId] == data) {
            return;
        }
        if (observed[localFieldId] != null) {
            observed[localFieldId].removeObserver(observers[localFieldId]);
        }
        observed[localFieldId] = data;
        observers[localFieldId] = null;
        if (data != null) {
            observers[localFieldId] = value -> {
                if (onFieldChange(localFieldId, data, 0)) {
                    requestRebind();
                }
            };
            data.observeForever(observers[localFieldId]);
        }
    }

    public abstract void executeBindings();

    protected abstract boolean onFieldChange(int localFieldId, Object observed, int fieldId);

    public abstract boolean hasPendingBindings();
}
