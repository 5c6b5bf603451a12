/*
 * Like CallbackRecord, but also keeps a Set of event names. Both listener and names start null and
 * are assigned after construction.
 */
package registry;

import com.google.android.gms.internal.measurement.L1_2;

import java.util.Set;

/**
 * The record of a "fiam" listener, with the event names it follows.
 */
public final class ListenerRecord {
    public final int kind;
    public final boolean flag;
    public L1_2 listener;
    public Set names;

    public ListenerRecord(int kind, boolean flag) {
        this.kind = kind;
        this.flag = flag;
    }
}
