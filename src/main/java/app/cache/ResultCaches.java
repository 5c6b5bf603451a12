/*
 * Builds a result cache from a new sized store of the requested size, the caller's fetcher and one
 * shared hook.
 */
package app.cache;

import app.results.ResultCache;
import app.shared.SharedHook;
import app.store.SizedStore;

public abstract class ResultCaches {
  public static final SharedHook sharedCache = new SharedHook(9);

  public static ResultCache create(int cacheSize, Supplier fetcher) {
    return new ResultCache(new SizedStore(cacheSize), fetcher, sharedCache);
  }
}
