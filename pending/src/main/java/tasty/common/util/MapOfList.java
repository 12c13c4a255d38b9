package tasty.common.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

public class MapOfList {
    private final Map map;

    private final Supplier listFactory;

    private final Function listCreator;

    public MapOfList() {
        this(HashMap::new, ArrayList::new);
    }

    public MapOfList(Supplier mapFactory, Supplier listFactory) {
        this((Map) mapFactory.get(), listFactory);
    }

    public MapOfList(Map map, Supplier listFactory) {
        this.map = map;
        this.listFactory = listFactory;
        // The key is ignored; every absent key gets a fresh list from the factory, so lists are
        // never shared between keys.
        this.listCreator = key -> newList(listFactory, key);
    }

    private static List newList(Supplier listFactory, Object key) {
        return (List) listFactory.get();
    }

    /**
     * Returns null for a key that never had a value added, not an empty list.
     */
    public List get(Object key) {
        return (List) this.map.get(key);
    }

    public Map getMap() {
        return this.map;
    }

    public List addValue(Object key, Object value) {
        // computeIfAbsent creates the list only on first use of a key, so later values for that
        // key append to the same list.
        List list = (List) this.map.computeIfAbsent(key, this.listCreator);
        list.add(value);
        return list;
    }
}
