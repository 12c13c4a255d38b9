package com.cylania.boule;

/**
 * An object to be torn down, eliding all state and cleaning up all links to dependencies
 * that might cause memory leaks. Once this is invoked, any future behavior is undefined.
 * <p>
 * Implementations of this object should not be re-usable. It's undefined behavior to continue
 * to use any object once it's been torn down. It's even invalid.
 */
public interface TearDownable {
    /**
     * Callers must not use the object after this returns.
     */
    void tearDown();
}
