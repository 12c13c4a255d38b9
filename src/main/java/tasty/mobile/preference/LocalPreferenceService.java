/*
 * Declares a string-keyed store of Boolean, Integer, Long and String values with removal of one
 * key or all; callers here treat a null read as unset.
 */
package tasty.mobile.preference;

public interface LocalPreferenceService {
    Boolean getBoolean(String key);
    Integer getInteger(String key);
    Long getLong(String key);
    String getString(String key);
    void clearAll();
    void remove(String key);
    void set(String key, Boolean value);
    void set(String key, Integer value);
    void set(String key, Long value);
    void set(String key, String value);
}
