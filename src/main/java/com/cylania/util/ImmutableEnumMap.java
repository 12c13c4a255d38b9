/*
 * Read-only map keyed by an enum, stored in an array with two slots per enum constant: the key at
 * twice its ordinal and the value right after it. The constructor fills the array from alternating
 * key and value arguments, get reads one slot directly with no search, and the iterator walks the
 * same array.
 */
package com.cylania.util;

import androidx.annotation.NonNull;

import java.util.Iterator;
import java.util.Map;

/**
 * Immutable map holding an enum value as a key, indexed by the key's ordinal.
 **/
public class ImmutableEnumMap<K extends Enum<K>, V> implements ImmutableMap<K, V> {

  private final Object[]
    entries;
  private final int
    size;

  public static <K extends Enum<K>, V> ImmutableEnumMap<K, V> create(K[] kValues, Class<V> vClass, Object... objects) {
    return new ImmutableEnumMap<K, V>(kValues, vClass, objects);
  }

  public static <K extends Enum<K>> ImmutableEnumMap<K, String> createForStrings(K[] kValues, Object... objects) {
    return new ImmutableEnumMap<K, String>(kValues, String.class, objects);
  }

  private ImmutableEnumMap(K[] kValues, Class<V> vClass, Object... objects) {
    if (objects.length == 0) {
      throw new IllegalArgumentException("Key-value pair empty");
    }
    if (objects.length % 2!=0) {
      throw new IllegalArgumentException("Key value pairs length is odd");
    }
    final int
      enumSize = kValues.length;
    // With a three-constant enum, at most six arguments (three pairs) are accepted.
    if (objects.length>enumSize*2) {
      throw new IllegalArgumentException("More pair entries defined than possible enum values");
    }
    // Counts pairs, so six arguments give a size of 3, and pairs with null values are included.
    this.size = objects.length>>1;
    this.entries = new Object[enumSize * 2];
    for (int i=0; i<objects.length; i+=2) {
      final K
        key = (K) objects[i];
      final V
        value = (V) objects[i+1];
      final int
        position = calcIndex(key);
      // Duplicates are detected from the key slot, so a repeated key is rejected even when the
      // earlier value was null; a null key fails inside ordinal().
      if (entries[position]!=null) {
        throw new IllegalArgumentException("Duplicate key: "+key);
      }
      entries[position] = key;
      entries[position+1] = value;
    }
  }

  private int calcIndex(K key) {
    // Ordinal 2 maps to slot 4, with its value in slot 5, so key positions are always even.
    return key.ordinal()<<1;
  }

  @Override
  public V get(K key) {
    if (key==null) {
      return null;
    }
    final int
      startPosition = calcIndex(key);
    final Object
      keyCandidate = entries[startPosition];
    // A constant that was never supplied returns null, the same result as a null key.
    if (keyCandidate==null) {
      return null;
    } else if (keyCandidate.equals(key)) {
      return (V) entries[startPosition+1];
    } else {
      //slot for this ordinal holds a different key
      throw new IllegalStateException("Mismatch key, passed in "+key+", expected: "+keyCandidate);
    }
  }

  @Override
  @NonNull
  public Iterator<Map.Entry<K, V>> iterator() {
    return new ImmutableMapIterator<>(entries);
  }

  @Override
  public int size() {
    return size;
  }

}
