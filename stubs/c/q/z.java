// Stand-in for the minified ViewModel base (c.q.z); nothing of it is called.
package c.q;

public abstract class z {
}
