/*
 * Plain mutable container of seven untyped slots, each starting null.
 */
package widget;

/**
 * Seven values held in order.
 */
public final class ValueHolder {
    public Object first;
    public Object second;
    public Object third;
    public Object fourth;
    public Object fifth;
    public Object sixth;
    public Object seventh;
}
