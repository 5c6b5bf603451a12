// Stand-in for the collection helpers that Google Play Billing carries with it (not served).
package collect;

public final class CollectionsCompat {
    public static final ImmutableListHelper HELPER = new ImmutableListHelper();

    private CollectionsCompat() {
    }

    /** The first n elements of the array, as an immutable list. */
    public static ImmutableList fromArray(int n, Object[] elements) {
        return ImmutableList.asList(n, elements);
    }
}
