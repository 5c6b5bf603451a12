/*
 * Keeps listeners in a raw ArrayList. addListener appends, so a listener added twice appears
 * twice.
 */
package dispatch;

import java.util.ArrayList;

/**
 * Holds the listeners that events are dispatched to, in the order they were added.
 */
public class Dispatcher {
    public final ArrayList listeners = new ArrayList();

    public void addListener(Object listener) {
        listeners.add(listener);
    }
}
