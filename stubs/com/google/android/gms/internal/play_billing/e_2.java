// Stand-in for Google Play Billing's internal immutable list (not served).
package com.google.android.gms.internal.play_billing;

import java.util.AbstractList;
import java.util.Collection;

public abstract class e_2 extends AbstractList<Object> {

    /** An immutable copy of the collection. */
    public static e_2 u(Collection<?> elements) {
        return elements instanceof e_2 ? (e_2) elements : new h(elements.toArray());
    }
}
