/*
 * Holds everything a sender needs in seven final fields, all set in a single constructor call.
 */
package scheduling;

import runtime.Dependency;

import timing.Clock;

/**
 * Sends stored events: built from four dependencies, its store, its scheduler and its clock.
 */
public final class Worker {
    public final Dependency first;
    public final Dependency second;
    public final Dependency third;
    public final Dependency fourth;
    public final Store store;
    public final Scheduler scheduler;
    public final Clock clock;

    /**
     * The four Dependency arguments share one type, so the compiler cannot catch two swapped ones.
     * The order is first to fourth, then store, scheduler and clock.
     */
    public Worker(Dependency first, Dependency second, Dependency third, Dependency fourth, Store store, Scheduler scheduler, Clock clock) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.store = store;
        this.scheduler = scheduler;
        this.clock = clock;
    }
}
