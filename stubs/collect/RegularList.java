// Stand-in for the array-backed immutable list that Google Play Billing carries with it (not served).
package collect;

public final class RegularList extends ImmutableList {
    private final Object[] elements;
    private final int size;

    RegularList(Object[] elements, int size) {
        this.elements = elements;
        this.size = size;
    }

    @Override
    public Object get(int index) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("index " + index + ", size " + size);
        }
        return elements[index];
    }

    @Override
    public int size() {
        return size;
    }
}
