/*
 * Keeps LocalPreferenceService values in a public HashMap, so tests can seed keys and read the raw
 * entries the code under test writes.
 */
package tasty.mobile.preference;

import java.util.HashMap;
import java.util.Map;

/** Local preferences kept in a map, as the device store keeps them between launches. */
public class MemoryPreferenceService implements LocalPreferenceService {
    public final Map<String, Object> values = new HashMap<>();

    /**
     * Getters cast the stored object: a missing key gives null, and a value of another type under
     * that key throws ClassCastException.
     */
    @Override public Boolean getBoolean(String key) { return (Boolean) values.get(key); }
    @Override public Integer getInteger(String key) { return (Integer) values.get(key); }
    @Override public Long getLong(String key) { return (Long) values.get(key); }
    @Override public String getString(String key) { return (String) values.get(key); }
    @Override public void clearAll() { values.clear(); }
    @Override public void remove(String key) { values.remove(key); }
    /**
     * Setting null stores a null entry under the key rather than removing it, so containsKey stays
     * true.
     */
    @Override public void set(String key, Boolean value) { values.put(key, value); }
    @Override public void set(String key, Integer value) { values.put(key, value); }
    @Override public void set(String key, Long value) { values.put(key, value); }
    @Override public void set(String key, String value) { values.put(key, value); }
}
