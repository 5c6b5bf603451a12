package sessions;

/**
 * An app-quality session event.
 */
public final class SessionEvent {
}
