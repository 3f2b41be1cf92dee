// Stand-in for the minified data binding component (c.l.d_2); the activity passes null.
package c.l;

public interface d_2 {
}
