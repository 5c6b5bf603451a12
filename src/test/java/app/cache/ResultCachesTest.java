/*
 * Checks that ResultCaches.create gives each cache the supplied fetcher, the one shared hook, and
 * its own store whose capacity is the size argument.
 */
package app.cache;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.results.ResultCache;

import org.junit.Test;

public class ResultCachesTest {

    @Test
    public void eachCacheGetsItsOwnSizedStoreAndTheSharedHook() {
        Supplier fetcher = () -> "value";
        ResultCache first = ResultCaches.create(2, fetcher);
        ResultCache second = ResultCaches.create(5, fetcher);

        assertSame(fetcher, first.fetcher);
        assertSame(ResultCaches.sharedCache, first.hook);
        assertSame(first.hook, second.hook);
        assertNotSame(first.store, second.store);
        // Capacity 2: the third release is refused, the other store is unaffected, and acquire
        // returns b, the last one released.
        assertTrue(first.store.release("a"));
        assertTrue(first.store.release("b"));
        assertFalse(first.store.release("c"));
        assertTrue(second.store.release("c"));
        assertSame("b", first.store.acquire());
    }
}
