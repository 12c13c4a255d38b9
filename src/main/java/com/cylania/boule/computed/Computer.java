package com.cylania.boule.computed;

/**
 * Function object for a computed property.
 */
@FunctionalInterface
public interface Computer<ReturnType, SourceType> {
    /**
     * Called again on each read after invalidation, so it should not rely on side effects.
     */
    ReturnType compute(SourceType source);
}
