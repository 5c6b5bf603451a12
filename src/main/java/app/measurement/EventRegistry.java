/*
 * Registers a dispatcher listener for only two origin strings, "fiam" and "clx", and stores the
 * record it creates in a concurrent map keyed by origin, so a later call for an origin already
 * stored registers nothing. The caller gets a new Handle on success and null otherwise.
 */
package app.measurement;

import app.common.Checks;

import com.google.android.gms.internal.measurement.L1_2;

import dispatch.Dispatcher;

import events.ListenerBridge;
import events.Origins;

import handles.Handle;

import java.util.HashSet;
import java.util.concurrent.ConcurrentHashMap;

import records.CallbackRecord;

import registry.ListenerRecord;

public final class EventRegistry
		implements EventHandler
{
	public static volatile EventRegistry instance;
	public final Dispatcher dispatcher;
	/**
	 * Raw map from origin string to the ListenerRecord or CallbackRecord made for it; a value is
	 * put only when a record was actually created, so no null is stored.
	 */
	public final ConcurrentHashMap pending;

	public EventRegistry(Dispatcher dispatcher)
	{
		Checks.checkNotNull(dispatcher);
		this.dispatcher = dispatcher;
		pending = new ConcurrentHashMap();
	}

	// Registers at most one listener per origin; returns null when nothing was registered
	public final Handle register(String platForm, L1_2 event)
	{
		int i;
		Object object = null;
		if (!Origins.EXCLUDED.contains(platForm))
		{
			// An origin already mapped to a record is rejected, as is any origin other than "fiam"
			// or "clx" or one in Origins.EXCLUDED; each of these leaves i at 0.
			if ((platForm.isEmpty() || !pending.containsKey(platForm) || pending.get(platForm) == null) &&
			    ("fiam".equals(platForm) || "clx".equals(platForm)))
			{
				object = null;
				if ("fiam".equals(platForm))
				{
					object = new ListenerRecord(14,
					                            false);
					((ListenerRecord) object).listener = event;
					// The bridge is given 0 for a listener record here and 1 for a callback record
					// below.
					dispatcher.addListener(new ListenerBridge(object,
					                                          0));
					((ListenerRecord) object).names = new HashSet<>();
				}
				else if ("clx".equals(platForm))
				{
					object = new CallbackRecord(25,
					                            false);
					((CallbackRecord) object).listener = event;
					dispatcher.addListener(new ListenerBridge(object,
					                                          1));
				}
				if (null != object) {
					i = 1;
				}
				else
				{
					i = 0;
				}
			}
			else
			{
				i = 0;
			}
		}
		else
		{
			i = 0;
		}

		if (i != 0)
		{
			pending.put(platForm, object);
			return new Handle();
		}

		return null;
	}
}
