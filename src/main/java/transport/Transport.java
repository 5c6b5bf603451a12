/*
 * Keeps its name, encoding and transformer, plus a list of the events handed to schedule.
 */
package transport;

import callbacks.ScheduleCallback;

import java.util.ArrayList;

import transformers.EventTransformer;

/**
 * Sends the events of one log source in one encoding; scheduled events wait in order.
 */
public final class Transport {
    public final String name;
    public final Encoding encoding;
    public final EventTransformer transformer;
    public final ArrayList scheduled = new ArrayList();

    public Transport(String name, Encoding encoding, EventTransformer transformer) {
        this.name = name;
        this.encoding = encoding;
        this.transformer = transformer;
    }

    /**
     * Appends the event, then calls back at once with null, so the caller hears back before this
     * method returns. Nothing is sent here, so scheduled only grows.
     */
    public void schedule(Event event, ScheduleCallback callback) {
        scheduled.add(event);
        callback.onSchedule(null);
    }
}
