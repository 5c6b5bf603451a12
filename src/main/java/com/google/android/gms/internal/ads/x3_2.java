package com.google.android.gms.internal.ads;

/**
 * One row of the note table, in column order: a id, b title, c description, d group id, e name id.
 */
public final class x3_2 {
    public int a;
    public String b;
    public String c;
    public int d;
    public int e;
}
