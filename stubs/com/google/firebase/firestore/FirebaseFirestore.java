// Stand-in for Cloud Firestore's database handle (not served): a(...) makes an instance that
// holds what it was made with; there is no server, and nothing reads or writes through it.
package com.google.firebase.firestore;

import android.content.Context;

import firebase.AppHost;

public final class FirebaseFirestore {
    public final Context context;
    public final AppHost app;
    public final Object authSource;
    public final Object tokenSource;

    private FirebaseFirestore(Context context, AppHost app, Object authSource, Object tokenSource) {
        this.context = context;
        this.app = app;
        this.authSource = authSource;
        this.tokenSource = tokenSource;
    }

    public static FirebaseFirestore a(Context context, AppHost app, Object authSource, Object tokenSource) {
        return new FirebaseFirestore(context, app, authSource, tokenSource);
    }
}
