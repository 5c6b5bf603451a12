/*
 * Keeps a Context and an int mode, both final and set once; neither is checked on construction.
 */
package loader;

import android.content.Context;

/**
 * Loads data through the context; mode picks how.
 */
public final class ContextDataLoader implements DataLoader {
    public final Context context;
    public final int mode;

    public ContextDataLoader(Context context, int mode) {
        this.context = context;
        this.mode = mode;
    }
}
