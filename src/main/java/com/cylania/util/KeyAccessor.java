/*
 * Joins PropertyGetter and PropertySetter, handing both its type parameters in swapped order.
 */
package com.cylania.util;

public interface KeyAccessor<KeyType, ValueType> extends PropertyGetter<ValueType, KeyType>, PropertySetter<ValueType, KeyType> {
}
