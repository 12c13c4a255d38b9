package tasty.common.util;

import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

public class MapBuilder {
    private final Map map;

    public MapBuilder(Map map) {
        this.map = map;
    }

    public MapBuilder(int size) {
        this(new HashMap(size));
    }

    public MapBuilder() {
        this(16);
    }

    public static MapBuilder enumMap(Class key, Class value) {
        return new MapBuilder(new EnumMap(key));
    }

    /**
     * The returned map is a read-only view over the builder's map, so later put calls on this
     * builder still show through it.
     */
    public Map build() {
        return Collections.unmodifiableMap(this.map);
    }

    public MapBuilder put(Object key, Object value) {
        this.map.put(key, value);
        return this;
    }

    /**
     * A single value is stored under every key; for duplicate keys the map simply holds that value
     * once per distinct key.
     */
    public final MapBuilder putForKeys(Object value, Object ... keys) {
        for (Object key : keys) {
            this.map.put(key, value);
        }
        return this;
    }
}
