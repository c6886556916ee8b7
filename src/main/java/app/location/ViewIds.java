/*
 * Three compile-time int view ids, inlined into each class reading them.
 */
package app.location;

public final class ViewIds {

    public final static int map = 2131558402;
    public final static int navigation = 2131558403;
    public final static int options = 2131558405;
}
