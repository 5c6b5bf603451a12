/*
 * Two final parts and a kind, with one DEFAULT whose parts are null and whose kind is 0, returned
 * by o().
 */
package com.google.android.gms.internal.measurement;

import inject.Factory;

/**
 * Holder of two parts with a kind: the bindings of NameDetailFragment (kind 4: v root, w the
 * description text) and DriveFragment (kind 3: v root, w the web view), AppUtils' wrapped factory
 * (kind 9), and the listener EventRegistry registers.
 */
public final class L1_2 implements Factory {
    /**
     * Built during class initialisation, so o() returns the same instance on every call.
     */
    public static final L1_2 DEFAULT = new L1_2(null, 0, null);
    public final Object v;
    public final int kind;
    public final Object w;

    public L1_2(Object v, int kind, Object w) {
        this.v = v;
        this.kind = kind;
        this.w = w;
    }

    /** The shared instance with no parts. */
    public static L1_2 o() {
        return DEFAULT;
    }
}
