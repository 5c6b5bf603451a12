/*
 * Three mutable slots u, v and w plus a final kind and flag. The three-part constructor sets kind
 * 0 and flag false; the other leaves all three slots null.
 */
package com.google.android.gms.internal.ads;

/**
 * SupportActivity's binding (u root, v progress bar, w product list), and the builder of a
 * product's purchase params (v the ProductDetails, w the offer token).
 */
public final class dk {
    public Object u;
    public Object v;
    public Object w;
    public final int kind;
    public final boolean flag;

    public dk(Object u, Object v, Object w) {
        this.u = u;
        this.v = v;
        this.w = w;
        this.kind = 0;
        this.flag = false;
    }

    public dk(int kind, boolean flag) {
        this.kind = kind;
        this.flag = flag;
    }
}
