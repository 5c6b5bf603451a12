/*
 * Wraps Android service binding and unbinding behind one shared instance. bind first refuses a
 * component whose package carries the stopped flag. For connections that are not
 * ManagedConnection, it records the connection in a concurrent map so that unbind can tell which
 * connections it bound itself; managed connections skip the map entirely. The executor overload of
 * bindService is used only on API 29 and later, and only when an executor is given. unbind
 * swallows the exceptions Android throws for connections that are not bound, and it drops the map
 * entry even when unbinding fails.
 */
package app.connection;

import app.common.Checks;
import app.common.ManagedConnection;
import app.util.AppUtilsProvider;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import java.util.NoSuchElementException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

public final class ConnectionTracker {
  public static final Object lock;
  public static volatile ConnectionTracker instance;
  /**
   * Maps each unmanaged connection to itself while it is bound. putIfAbsent keys on equals, so an
   * equal but distinct connection leaves the first one stored.
   */
  public final ConcurrentHashMap bindings = new ConcurrentHashMap();

  static {
    lock = new Object();
  }

  /**
   * Double-checked locking: because the field is volatile, threads that skip the lock on the fast
   * path still see an instance that was fully built inside it.
   */
  public static ConnectionTracker getInstance() {
    if(instance == null) {
      synchronized(lock) {
        if(instance == null) {
          instance = new ConnectionTracker();
        }
      }
    }

    ConnectionTracker tracker = instance;
    Checks.checkNotNull(tracker);
    return tracker;
  }

  public final boolean bind(Context context, String tag, Intent intent, ServiceConnection connection, int flags, Executor executor) {
    ComponentName component = intent.getComponent();
    if(component != null) {
      String packageName = component.getPackageName();
      "com.google.android.gms".equals(packageName);
      // A package that cannot be found is not treated as stopped, so control falls through to
      // bindService.
      try {
        // 0x200000 marks a package in the stopped state
        if((AppUtilsProvider.getInstance(context).getApplicationInfoFor(packageName, 0).flags & 2097152) != 0) {
          Log.w("ConnectionTracker", "Attempted to bind to a service in a STOPPED package.");
          return false;
        }
      } catch (PackageManager.NameNotFoundException e) {
      }
    }

    boolean bound;
    if(!(connection instanceof ManagedConnection)) {
      ConcurrentHashMap tracked = this.bindings;
      // putIfAbsent returns the earlier entry, so a second bind with an equal but distinct
      // connection only logs a warning and still binds.
      ServiceConnection existing = (ServiceConnection)tracked.putIfAbsent(connection, connection);
      if(existing != null && connection != existing) {
        Log.w("ConnectionTracker", String.format("Duplicate binding with the same ServiceConnection: %s, %s, %s.", connection, tag, intent.getAction()));
      }

      if(executor == null) {
        executor = null;
      }

      try {
        if(Build.VERSION.SDK_INT >= 29 && executor != null) {
          bound = context.bindService(intent, flags, executor, connection);
        } else {
          bound = context.bindService(intent, connection, flags);
        }
      } catch (Throwable e) {
        // Removing the entry on an exception or a false result means the map lists only
        // connections the system accepted. remove(key, value) drops only this exact pairing.
        tracked.remove(connection, connection);
        throw e;
      }

      if(!bound) {
        tracked.remove(connection, connection);
        return false;
      }
    } else {
      if(executor == null) {
        executor = null;
      }

      if(Build.VERSION.SDK_INT >= 29 && executor != null) {
        bound = context.bindService(intent, flags, executor, connection);
      } else {
        bound = context.bindService(intent, connection, flags);
      }
    }

    return bound;
  }

  public final void unbind(Context context, ServiceConnection connection) {
    if(!(connection instanceof ManagedConnection)) {
      ConcurrentHashMap tracked = this.bindings;
      if(tracked.containsKey(connection)) {
        try {
          // The stored connection is the one recorded first, which can differ from an equal
          // argument passed here.
          ServiceConnection trackedConnection = (ServiceConnection)tracked.get(connection);
          try {
            context.unbindService(trackedConnection);
          } catch (IllegalArgumentException | IllegalStateException | NoSuchElementException e) {
          }
        } finally {
          // The finally block forgets the connection even if unbindService threw.
          tracked.remove(connection);
        }

        return;
      }
    }

    try {
      context.unbindService(connection);
    } catch (IllegalArgumentException | IllegalStateException | NoSuchElementException e) {
    }

  }
}
