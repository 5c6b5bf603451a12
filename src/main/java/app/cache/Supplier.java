/*
 * Declares one no-argument callback that produces an object on demand.
 */
package app.cache;

public interface Supplier {

  Object get2();
}
