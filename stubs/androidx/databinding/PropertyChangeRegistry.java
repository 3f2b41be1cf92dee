// Stand-in for data binding's property change registry, which a binding notifies; nothing adds one.
package androidx.databinding;

public abstract class PropertyChangeRegistry {
    public abstract void notifyCallbacks(Object sender, int fieldId, Object arg);
}
