/*
 * Adds nothing to BaseProxy; the constructor passes the binder and descriptor straight up.
 */
package client;

import android.os.IBinder;

import binder.BaseProxy;

/**
 * The proxy of the service a RemoteCall is sent to.
 */
public class ServiceProxy extends BaseProxy {

    public ServiceProxy(IBinder remote, String descriptor) {
        super(remote, descriptor);
    }
}
