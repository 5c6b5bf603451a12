/*
 * An immutable bundle of the four values an open helper needs, passed whole to
 * OpenHelperFactory.createConfiguration.
 */
package sqlite;

import android.content.Context;

import callback.OpenHelperCallback;

/**
 * What an open helper is made from: context, database name, callback, and whether the database
 * lives in the no-backup directory.
 */
public final class OpenHelperConfig {
    public final Context context;
    public final String name;
    public final OpenHelperCallback callback;
    public final boolean useNoBackupDirectory;

    /**
     * Stored as given. The name and callback are not checked, and the directory choice is only
     * kept for the helper to act on.
     */
    public OpenHelperConfig(Context context, String name, OpenHelperCallback callback, boolean useNoBackupDirectory) {
        this.context = context;
        this.name = name;
        this.callback = callback;
        this.useNoBackupDirectory = useNoBackupDirectory;
    }
}
