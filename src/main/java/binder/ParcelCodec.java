package binder;

/**
 * Parcel reading and writing of remote calls.
 */
public final class ParcelCodec {
    /** The class loader parcelled values are read with. */
    public static final ClassLoader marker = ParcelCodec.class.getClassLoader();
}
