/*
 * Checks that EventRegistry registers a listener only for the origins fiam and clx, once each,
 * wrapping it in a ListenerBridge added to the dispatcher: kind 0 holding a ListenerRecord for
 * fiam, kind 1 holding a CallbackRecord for clx.
 */
package app.measurement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.google.android.gms.internal.measurement.L1_2;

import dispatch.Dispatcher;

import events.ListenerBridge;

import org.junit.Test;

import records.CallbackRecord;

import registry.ListenerRecord;

public class EventRegistryTest {

    @Test
    public void registersOneListenerPerAllowedOrigin() {
        Dispatcher dispatcher = new Dispatcher();
        EventRegistry registry = new EventRegistry(dispatcher);
        L1_2 listener = new L1_2(null, 0, null);

        assertNotNull(registry.register("fiam", listener));
        assertNotNull(registry.register("clx", listener));
        // Repeated origins and any other origin, am included, return null and add nothing.
        assertNull(registry.register("fiam", listener));
        assertNull(registry.register("clx", listener));
        assertNull(registry.register("am", listener));
        assertNull(registry.register("other", listener));

        assertEquals(2, dispatcher.listeners.size());
        ListenerBridge fiam = (ListenerBridge) dispatcher.listeners.get(0);
        ListenerBridge clx = (ListenerBridge) dispatcher.listeners.get(1);
        assertEquals(0, fiam.kind);
        assertSame(listener, ((ListenerRecord) fiam.record).listener);
        assertEquals(1, clx.kind);
        assertSame(listener, ((CallbackRecord) clx.record).listener);
    }
}
