// Stand-in for a helper object of the collections Google Play Billing carries with it (not served);
// the project only reads it from CollectionsCompat.HELPER.
package collect;

public final class ImmutableListHelper {
    ImmutableListHelper() {
    }
}
