/*
 * Keeps a Context and a source typed only as Object, so the same field can hold an opener or a
 * loader. Both fields are final.
 */
package loader;

import android.content.Context;

/**
 * Loads a resource by its id, through an opener or a delegate loader.
 */
public final class ResourceIdLoader implements DataLoader {
    public final Context context;
    public final Object source;

    public ResourceIdLoader(Context context, Object source) {
        this.context = context;
        this.source = source;
    }
}
