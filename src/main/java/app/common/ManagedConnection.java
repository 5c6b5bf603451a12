package app.common;

import android.content.ServiceConnection;

/**
 * A ServiceConnection that manages its own binding; ConnectionTracker binds and unbinds it without
 * tracking it.
 */
public interface ManagedConnection extends ServiceConnection {
}
