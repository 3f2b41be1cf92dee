// Stand-in for the data binding component; the activity passes null.
package androidx.databinding;

public interface DataBindingComponent {
}
