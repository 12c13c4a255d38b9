/*
 * Exposes an ArrayProxyMap through the Map interface for reading: each query delegates to the
 * wrapped container, while clear, put, putAll and remove throw UnsupportedOperationException. Key
 * lookups go to the container's key map, while size, isEmpty and values come from its ordered
 * content list, so values iterate in list order rather than hash order.
 */
package com.cylania.util;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

/**
 * Read-only {@link Map} view over an {@code ArrayProxyMap<KeyType,ValueType>}. All mutating
 * methods throw {@link UnsupportedOperationException}.
 *
 * @param <KeyType>
 * @param <ValueType>
 */
public class ArrayProxyMapAdapter<KeyType, ValueType> implements Map<KeyType, ValueType> {
    private final ArrayProxyMap<KeyType, ValueType> arrayProxyMap;

    public ArrayProxyMapAdapter(ArrayProxyMap<KeyType, ValueType> arrayProxyMap) {
        this.arrayProxyMap = arrayProxyMap;
    }

    @Override
    public void clear() {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean containsKey(Object key) {
        return arrayProxyMap.containsKey((KeyType) key);
    }

    @Override
    public boolean containsValue(Object value) {
        // Matches by key rather than by equality: the container extracts the value's key with its
        // key accessor, so a different object whose key is already present still counts as
        // contained.
        return arrayProxyMap.contains(value);
    }

    @Override
    public Set<Entry<KeyType, ValueType>> entrySet() {
        return arrayProxyMap.entrySet();
    }

    @Override
    public ValueType get(Object key) {
        return arrayProxyMap.findByKey((KeyType) key);
    }

    @Override
    public boolean isEmpty() {
        return arrayProxyMap.isEmpty();
    }

    @Override
    public Set<KeyType> keySet() {
        return arrayProxyMap.keySet();
    }

    @Override
    public ValueType put(KeyType key, ValueType value) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void putAll(Map<? extends KeyType, ? extends ValueType> m) {
        throw new UnsupportedOperationException();
    }

    @Override
    public ValueType remove(Object key) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int size() {
        return arrayProxyMap.size();
    }

    @Override
    public Collection<ValueType> values() {
        return arrayProxyMap.values();
    }
}
