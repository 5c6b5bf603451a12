/*
 * Holds a fixed kind and flag, plus a listener field that starts null and can be set later.
 */
package records;

import com.google.android.gms.internal.measurement.L1_2;

/**
 * The record of a "clx" listener.
 */
public final class CallbackRecord {
    public final int kind;
    public final boolean flag;
    public L1_2 listener;

    public CallbackRecord(int kind, boolean flag) {
        this.kind = kind;
        this.flag = flag;
    }
}
