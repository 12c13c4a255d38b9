/*
 * Lazy value built with double-checked locking: get reads the volatile field without a lock and,
 * only while it is still null, takes the lock, checks again and calls the supplier.
 */
package com.cylania.util;

import java.util.function.Supplier;

/**
 * Value made by its supplier on the first get and kept from then on. Safe to share between
 * threads: the supplier runs once, unless it returns null.
 */
public class LazyInit<T> implements Supplier<T> {
    private Supplier<T> supplier;
    private volatile T value;

    public LazyInit(Supplier<T> supplier) {
        this.supplier = supplier;
    }

    public static <T> LazyInit<T> of(Supplier<T> supplier) {
        return new LazyInit<>(supplier);
    }

    @Override
    public T get() {
        // Reading the volatile field once into a local avoids a second volatile read on the fast
        // path.
        T result = value;
        if (result == null) {
            synchronized (this) {
                // Checked again under the lock, because another thread may have set the value
                // while this one waited.
                result = value;
                if (result == null) {
                    result = supplier.get();
                    value = result;
                    // The supplier is no longer needed once it gave a value, so what it holds can
                    // be collected; a null result is asked for again on the next get.
                    if (result != null) {
                        supplier = null;
                    }
                }
            }
        }
        return result;
    }
}
