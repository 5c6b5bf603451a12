// Stand-in for the immutable list that Google Play Billing carries with it (not served).
package collect;

import java.util.AbstractList;

public abstract class ImmutableList extends AbstractList<Object> {
    public static final ListItr EMPTY_ITERATOR = new ListItr(new RegularList(new Object[0], 0), 0);

    /** The first n elements of the array, as an immutable list. */
    public static RegularList asList(int n, Object[] elements) {
        return new RegularList(elements, n);
    }

    @Override
    public ListItr listIterator(int index) {
        return new ListItr(this, index);
    }
}
