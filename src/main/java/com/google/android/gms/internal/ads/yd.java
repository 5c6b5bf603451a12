/*
 * Five final parts plus a kind. The five-part constructor fixes kind at 0, and the kinded one
 * always leaves u null.
 */
package com.google.android.gms.internal.ads;

import inject.Factory;

/**
 * Holder of up to five parts. AddNoteActivity's binding: u root, v banner, w save button, x title
 * field, y description field. With a kind: CardsFragment's binding (kind 2: v root, w ads card,
 * x contact card, y support card) and AppUtils' ads factory (kind 6, over four factories).
 */
public final class yd implements Factory {
    public final Object u;
    public final Object v;
    public final Object w;
    public final Object x;
    public final Object y;
    public final int kind;

    public yd(Object u, Object v, Object w, Object x, Object y) {
        this.u = u;
        this.v = v;
        this.w = w;
        this.x = x;
        this.y = y;
        this.kind = 0;
    }

    /**
     * Arguments map to v through y with kind last, e.g. yd(a, b, c, d, 2) gives v=a, y=d and kind
     * 2.
     */
    public yd(Object v, Object w, Object x, Object y, int kind) {
        this.u = null;
        this.v = v;
        this.w = w;
        this.x = x;
        this.y = y;
        this.kind = kind;
    }
}
