// Stand-in for Google Play Billing's internal array-backed immutable list (not served); y is empty.
package com.google.android.gms.internal.play_billing;

public final class h extends e_2 {
    public static final h y = new h(new Object[0]);

    private final Object[] elements;

    h(Object[] elements) {
        this.elements = elements;
    }

    @Override
    public Object get(int index) {
        return elements[index];
    }

    @Override
    public int size() {
        return elements.length;
    }
}
