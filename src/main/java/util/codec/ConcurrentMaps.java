/*
 * Creates a ConcurrentHashMap with the given initial capacity, returned as a raw Map that rejects
 * null keys and values.
 */
package util.codec;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class ConcurrentMaps {
    public static final Map createMap(int size) {
        return new ConcurrentHashMap<>(size);
    }
}
