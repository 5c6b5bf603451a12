/*
 * Makes a new Transport on every call. Nothing is cached, so two calls for one name give two
 * transports, each with its own scheduled list.
 */
package transportruntime;

import transformers.EventTransformer;

import transport.Encoding;
import transport.Transport;
import transport.TransportFactory;

/**
 * Makes a transport for a log source.
 */
public final class TransportFactoryImpl implements TransportFactory {

    public Transport getTransport(String name, Encoding encoding, EventTransformer transformer) {
        return new Transport(name, encoding, transformer);
    }
}
