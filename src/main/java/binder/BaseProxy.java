/*
 * Stores the remote binder and its descriptor; asBinder returns that binder, so the proxy can go
 * wherever an IInterface is expected.
 */
package binder;

import android.os.IBinder;
import android.os.IInterface;

/**
 * The local side of a remote interface: its binder and interface descriptor.
 */
public class BaseProxy implements IInterface {
    public final IBinder remote;
    public final String descriptor;

    public BaseProxy(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
