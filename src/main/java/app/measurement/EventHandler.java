/*
 * One-method interface; the Handle returned is what a caller keeps for the registration.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.L1_2;

import handles.Handle;

/**
 * Registers a listener for the events of one origin.
 */
public interface EventHandler {

    Handle register(String origin, L1_2 listener);
}
