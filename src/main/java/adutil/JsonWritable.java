/*
 * Implementers stream their own fields; an IOException from the writer reaches the caller.
 */
package adutil;

import android.util.JsonWriter;

import java.io.IOException;

/**
 * Writes itself to a JsonWriter.
 */
public interface JsonWritable {

    void writeTo(JsonWriter writer) throws IOException;
}
