/*
 * Exercises ConnectionTracker.bind and unbind against Robolectric's shadow application, which
 * records bound and unbound connections and can refuse a component. Plain ServiceConnections sit
 * in the bindings map only while bound; ManagedConnection instances are bound but never entered;
 * refused components and stopped packages make bind return false and leave no entry.
 */
package app.connection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.IBinder;

import app.common.ManagedConnection;
import app.util.AppUtilsProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ConnectionTrackerTest {

    /**
     * Empty ManagedConnection, used only to check that such connections stay out of the bindings
     * map.
     */
    private static class Managed implements ManagedConnection {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    }

    /**
     * Names the service after its package, e.g. com.example.Service, so declareComponentUnbindable
     * can match it.
     */
    private static Intent intent(String packageName) {
        return new Intent().setComponent(new ComponentName(packageName, packageName + ".Service"));
    }

    @Test
    public void bindTracksPlainConnectionsAndRefusesStoppedPackages() {
        Application app = RuntimeEnvironment.getApplication();
        // The provider keeps the first context it was given; this test's application must be it.
        AppUtilsProvider.instance.utils = null;
        ConnectionTracker tracker = ConnectionTracker.getInstance();
        ServiceConnection plain = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        };
        ServiceConnection managed = new Managed();

        // With a null executor the plain path is taken; success enters the connection until unbind
        // removes it and unbinds it from the context.
        assertTrue(tracker.bind(app, "t", intent("com.example"), plain, Context.BIND_AUTO_CREATE, null));
        assertTrue(tracker.bindings.containsKey(plain));
        tracker.unbind(app, plain);
        assertFalse(tracker.bindings.containsKey(plain));
        assertTrue(shadowOf(app).getUnboundServiceConnections().contains(plain));

        // With an executor and a ManagedConnection the bind succeeds without an entry, yet unbind
        // still reaches the context.
        assertTrue(tracker.bind(app, "t", intent("com.example"), managed, 0, Runnable::run));
        assertFalse(tracker.bindings.containsKey(managed));
        tracker.unbind(app, managed);
        assertTrue(shadowOf(app).getUnboundServiceConnections().contains(managed));

        // The shadow makes this component's bind fail, so bind reports false and records nothing.
        shadowOf(app).declareComponentUnbindable(new ComponentName("com.refusing", "com.refusing.Service"));
        assertFalse(tracker.bind(app, "t", intent("com.refusing"), plain, 0, null));
        assertFalse(tracker.bindings.containsKey(plain));

        PackageInfo stopped = new PackageInfo();
        stopped.packageName = "com.stopped";
        stopped.applicationInfo = new ApplicationInfo();
        stopped.applicationInfo.packageName = "com.stopped";
        // A package flagged FLAG_STOPPED is refused before any bind call: the bound list keeps its
        // size.
        stopped.applicationInfo.flags = ApplicationInfo.FLAG_STOPPED;
        shadowOf(app.getPackageManager()).installPackage(stopped);
        int bound = shadowOf(app).getBoundServiceConnections().size();
        assertFalse(tracker.bind(app, "t", intent("com.stopped"), plain, 0, null));
        assertFalse(tracker.bindings.containsKey(plain));
        assertEquals(bound, shadowOf(app).getBoundServiceConnections().size());
    }
}
