package com.cylania.util;

/**
 * Key accessor for items keyed by a String.
 */
public interface StringKeyAccessor<ValueType> extends KeyAccessor<String, ValueType> {
}
