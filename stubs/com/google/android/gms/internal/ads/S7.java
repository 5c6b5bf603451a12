// Stand-in for an ad SDK flag (not served): a named switch with the value it has unless the
// flag store holds another.
package com.google.android.gms.internal.ads;

public final class S7 {
    public final String name;
    public final Object defaultValue;

    public S7(String name, Object defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
    }
}
