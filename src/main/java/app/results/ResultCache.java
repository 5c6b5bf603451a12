/*
 * Immutable bundle of three collaborators; it only stores them, and any fetching or storing is
 * done by code that reads these fields.
 */
package app.results;

import app.cache.Supplier;
import app.shared.SharedHook;
import app.store.SizedStore;

/**
 * A cache of results: its store, the fetcher that makes new results, and the hook shared by all
 * caches.
 */
public final class ResultCache {
    public final SizedStore store;
    public final Supplier fetcher;
    public final SharedHook hook;

    public ResultCache(SizedStore store, Supplier fetcher, SharedHook hook) {
        this.store = store;
        this.fetcher = fetcher;
        this.hook = hook;
    }
}
