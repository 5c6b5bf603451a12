// Stand-in for the element check that Google Play Billing carries with it (not served).
package android.support.v4.media.session;

public class a_2 {

    /** Throws NullPointerException when one of the first n elements is null. */
    public static void d(int n, Object[] elements) {
        for (int index = 0; index < n; index++) {
            if (elements[index] == null) {
                throw new NullPointerException("at index " + index);
            }
        }
    }
}
