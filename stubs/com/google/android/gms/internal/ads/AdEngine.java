// Stand-in for the ad SDK's script engine (not served), the value of Il's future m: message
// handlers registered by ad unit path, messages handed to them, and calls made on a path.
package com.google.android.gms.internal.ads;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class AdEngine {
    private final Map<String, List<O9>> handlers = new HashMap<>();

    public final synchronized void register(String path, O9 handler) {
        List<O9> list = handlers.get(path);
        if (list == null) {
            list = new ArrayList<>();
            handlers.put(path, list);
        }
        list.add(handler);
    }

    public final synchronized void unregister(String path, O9 handler) {
        List<O9> list = handlers.get(path);
        if (list != null) {
            list.remove(handler);
        }
    }

    /** Hands the message to every registered handler. */
    public final void send(Map params) {
        List<O9> all = new ArrayList<>();
        synchronized (this) {
            for (List<O9> list : handlers.values()) {
                all.addAll(list);
            }
        }
        for (O9 handler : all) {
            handler.a(this, params);
        }
    }

    /** Hands json's entries to the handlers of path; the call answers with json. */
    public final JSONObject call(String path, JSONObject json) {
        Map<String, Object> params = new HashMap<>();
        try {
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                params.put(key, json.get(key));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        for (O9 handler : handlersOf(path)) {
            handler.a(this, params);
        }
        return json;
    }

    private synchronized List<O9> handlersOf(String path) {
        List<O9> list = handlers.get(path);
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }
}
