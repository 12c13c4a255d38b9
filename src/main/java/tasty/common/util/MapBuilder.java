/*
 * Fluent builder that fills a map through chained put and putForKeys calls and hands out a
 * read-only view with build. The map passed in is kept, not copied, and build wraps that same map,
 * so later puts on the builder or on the original map show through every built view.
 */
package tasty.common.util;

import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

public class MapBuilder<K, V> {
    private final Map<K, V> map;

    public MapBuilder(Map<K, V> map) {
        this.map = map;
    }

    public MapBuilder(int size) {
        this(new HashMap<>(size));
    }

    public MapBuilder() {
        this(16);
    }

    /**
     * EnumMap needs the key class at construction; the value class only fixes the value type.
     */
    public static <K extends Enum<K>, V> MapBuilder<K, V> enumMap(Class<K> key, Class<V> value) {
        return new MapBuilder<>(new EnumMap<>(key));
    }

    /**
     * A builder over a new HashMap; the classes only fix the key and value types.
     */
    public static <K, V> MapBuilder<K, V> newBuilder(Class<K> key, Class<V> value) {
        return new MapBuilder<>();
    }

    public Map<K, V> build() {
        return Collections.unmodifiableMap(this.map);
    }

    public MapBuilder<K, V> put(K key, V value) {
        this.map.put(key, value);
        return this;
    }

    @SafeVarargs
    public final MapBuilder<K, V> putForKeys(V value, K ... keys) {
        // Every key maps to the same value instance, and a repeated key simply overwrites its
        // earlier entry.
        for (K key : keys) {
            this.map.put(key, value);
        }
        return this;
    }
}
