// Stand-in for the Firebase app (not served): the process's default app, made on first use for
// the running application, and the components it hands out by class (here FirestoreInstances).
package firebase;

import android.app.ActivityThread;
import android.content.Context;

import firestore.FirestoreInstances;

import java.util.HashMap;
import java.util.Map;

public final class AppHost {
    private static AppHost defaultHost;

    public final Context context;
    private final Map<Class<?>, Object> components = new HashMap<>();

    private AppHost(Context context) {
        this.context = context;
        components.put(FirestoreInstances.class, new FirestoreInstances(context, this));
    }

    public static synchronized AppHost getDefault() {
        // On a device the real SDK is started by a provider in its manifest; the stand-in starts
        // itself for the application the process runs (a new one under a new test application).
        Context application = ActivityThread.currentApplication();
        if (defaultHost == null || defaultHost.context != application) {
            defaultHost = new AppHost(application);
        }
        return defaultHost;
    }

    public final synchronized <T> T get(Class<T> type) {
        return type.cast(components.get(type));
    }
}
