/*
 * Copies the same four values that OpenHelperConfig carries into its own final fields. It keeps
 * them for later and opens nothing in its constructor.
 */
package sqlitehelper;

import android.content.Context;

import callback.OpenHelperCallback;

import sqlite.OpenHelper;

/**
 * The open helper of one database, as its configuration gave it.
 */
public final class DatabaseOpenHelper implements OpenHelper {
    public final Context context;
    public final String name;
    public final OpenHelperCallback callback;
    public final boolean useNoBackupDirectory;

    /**
     * Arguments follow OpenHelperConfig's field order, so a config's fields pass across directly.
     */
    public DatabaseOpenHelper(Context context, String name, OpenHelperCallback callback, boolean useNoBackupDirectory) {
        this.context = context;
        this.name = name;
        this.callback = callback;
        this.useNoBackupDirectory = useNoBackupDirectory;
    }
}
