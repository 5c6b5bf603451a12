// Stand-in for Firestore's component (not served) that the app host hands out: the Firestore
// instances by database name, and what a new one is made with. There is no sign-in, so the auth
// and token sources are null.
package firestore;

import android.content.Context;

import com.google.firebase.firestore.FirebaseFirestore;

import firebase.AppHost;

import java.util.HashMap;
import java.util.Map;

public final class FirestoreInstances {
    public final Map<String, FirebaseFirestore> instances = new HashMap<>();
    public final Context context;
    public final AppHost app;
    public final Object authSource;
    public final Object tokenSource;

    public FirestoreInstances(Context context, AppHost app) {
        this.context = context;
        this.app = app;
        this.authSource = null;
        this.tokenSource = null;
    }
}
