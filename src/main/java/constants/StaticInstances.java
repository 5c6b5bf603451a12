/*
 * Both fields are created once, when the class initialises, so every reader gets the same two
 * objects.
 */
package constants;

import instances.PrimaryInstance;
import instances.SecondaryInstance;

/**
 * Fixed instances shared by every component.
 */
public final class StaticInstances {
    public static final PrimaryInstance primary = new PrimaryInstance();
    public static final SecondaryInstance secondary = new SecondaryInstance();
}
