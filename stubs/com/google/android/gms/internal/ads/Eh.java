// Stand-in for the ad SDK function that makes a call on the script engine (not served).
package com.google.android.gms.internal.ads;

import org.json.JSONObject;

public final class Eh {
    private final String path;
    private final JSONObject json;

    public Eh(Il owner, String path, JSONObject json, int kind) {
        this.path = path;
        this.json = json;
    }

    public final Object a(Object engine) {
        return ((AdEngine) engine).call(path, json);
    }
}
