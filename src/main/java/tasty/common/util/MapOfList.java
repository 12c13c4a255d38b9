/*
 * Multimap from keys to lists of values, built on a plain map. addValue creates a list the first
 * time a key is used, through computeIfAbsent with listCreator, which asks listFactory for a fresh
 * list, and then appends the value. get returns null for keys never added, and getMap exposes the
 * live map, so edits made there change this object.
 */
package tasty.common.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

public class MapOfList<K, V> {
    private final Map<K, List<V>> map;

    /**
     * Supplies a separate list for each new key, so no two keys share a list.
     */
    private final Supplier<? extends List<V>> listFactory;

    private final Function<K, List<V>> listCreator;

    public MapOfList() {
        this(HashMap::new, ArrayList::new);
    }

    public MapOfList(Supplier<? extends Map<K, List<V>>> mapFactory, Supplier<? extends List<V>> listFactory) {
        this(mapFactory.get(), listFactory);
    }

    public MapOfList(Map<K, List<V>> map, Supplier<? extends List<V>> listFactory) {
        this.map = map;
        this.listFactory = listFactory;
        // The key passed to listCreator is ignored by newList; only the factory decides the list
        // type.
        this.listCreator = key -> newList(listFactory, key);
    }

    private static <V> List<V> newList(Supplier<? extends List<V>> listFactory, Object key) {
        return listFactory.get();
    }

    public List<V> get(Object key) {
        return this.map.get(key);
    }

    public Map<K, List<V>> getMap() {
        return this.map;
    }

    public List<V> addValue(K key, V value) {
        // Example: addValue("a", 1) then addValue("a", 2) leaves "a" mapped to [1, 2], with a
        // single list created.
        List<V> list = this.map.computeIfAbsent(key, this.listCreator);
        list.add(value);
        return list;
    }
}
