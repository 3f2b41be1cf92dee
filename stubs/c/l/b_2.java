// Stand-in for the minified property change registry (c.l.b_2) a binding notifies; nothing adds one.
package c.l;

public abstract class b_2 {
    public abstract void a(Object sender, int fieldId, Object arg);
}
