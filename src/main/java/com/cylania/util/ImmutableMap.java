package com.cylania.util;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Optional;
import java.util.function.Function;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;

public interface ImmutableMap<K, V> extends Iterable<Map.Entry<K,V>> {

  /**
   * Creates a map from provided key value pairs where keys and values share one type.
   * @param classType type to use in map
   * @param values key at index + value of same index + 1
   * @param <E> possible value
   * @return new instance
   */
  static <E> ImmutableMap<E, E> create(Class<E> classType, E... values) {
    // values alternate key and value, so keys and values share one type.
    return new Impl<E, E>(classType, classType, values);
  }

  /**
   * Creates a map from provided key value pairs.
   *
   * @param keyClass to store map
   * @param valueClass to store map
   * @param keyValuePairs key at index + value of same index + 1
   * @param <K> key
   * @param <V> value
   * @return new instance
   */
  static <K, V> ImmutableMap<K, V> create(Class<K> keyClass, Class<V> valueClass, Object... keyValuePairs) {
    return new Impl<K, V>(keyClass, valueClass, keyValuePairs);
  }

  /**
   * Creates a map from provided values. Values are expected to be unique.
   *
   * @param keyClass to store map
   * @param valueClass to store map
   * @param valueKeyMapper function to return key backing provided value
   * @param values to store
   * @param <K> key
   * @param <V> value
   * @return new instance
   */
  @SafeVarargs
  static <K, V> ImmutableMap<K, V> create(Class<K> keyClass, Class<V> valueClass, Function<V, K> valueKeyMapper, V... values) {
    // Each value is stored under its mapped key; two values mapping to the same key throw as
    // duplicates.
    final Object[]
      keyValue = new Object[values.length * 2];
    for (int i=0; i<values.length; i++) {
      final V
        value = values[i];
      final K
        key = valueKeyMapper.apply(value);
      final int
        n = i * 2;
      keyValue[n] = key;
      keyValue[n + 1] = value;
    }
    return create(keyClass, valueClass, keyValue);
  }

  /**
   * Fills and returns the given map, overwriting any existing keys.
   */
  default Map<K, V> copyTo(Map<K, V> map) {
    for (Map.Entry<K, V> entry : this) {
      map.put(entry.getKey(), entry.getValue());
    }
    return map;
  }

  V get(K key);

  /**
   * Never null; an absent key or a stored null value gives empty.
   */
  @NonNull
  default Optional<V> getOpt(K key) {
    return Optional.ofNullable(get(key));
  }

  int size();

  default Stream<Map.Entry<K, V>> stream() {
    return StreamSupport.stream(spliterator(), false);
  }

  default Map<K, V> toMutableMap() {
    return copyTo(new HashMap<K, V>(size()));
  }

  /**
   * Open-addressing hash map with linear probing over key/value pairs in one array.
   */
  class Impl<K, V> implements ImmutableMap<K, V> {

    private final Object[]
      entries;
    private final int
      size;

    private Impl(Class<K> keyClass, Class<V> valueClass, Object... objects) {
      if (objects.length == 0) {
        throw new IllegalArgumentException("Key-value pair empty");
      }
      if (objects.length % 2!=0) {
        throw new IllegalArgumentException("Key value pairs length is odd");
      }
      this.size = objects.length>>1;
      // Allocates twice the pairs needed, keeping the table at most half full so probing always
      // reaches an empty slot.
      this.entries = new Object[objects.length * 2];
      for (int i=0; i<objects.length; i+=2) {
        final K
          key = (K) objects[i];
        final V
          value = (V) objects[i+1];
        // Null keys fail here on hashCode.
        int position = calcInitialIndex(key);//this MUST return an even number
        while (true) {
          final Object
            backingKey = entries[position];
          if (backingKey==null) {//seems like this has no backing, good to put here!
            this.entries[position] = key;
            this.entries[position + 1] = value;
            break;
          } else if (backingKey.equals(key)) {//yea, this already has the key assigned! error!
            throw new IllegalArgumentException("Duplicate key: " + key);
          } //else collision of hash, step to next position
          position += 2;
          if (position==this.entries.length) { //wrap around
            position = 0;
          }
        }
      }
    }

    private int calcInitialIndex(Object key) {
      // floorMod keeps negative hash codes in range; shifting left turns the bucket number into an
      // even key slot.
      return Math.floorMod(key.hashCode(), this.entries.length>>1)<<1;
    }

    @Override
    public V get(K key) {
      if (key==null) {
        return null;
      }
      int position = calcInitialIndex(key);
      while (true) {
        final Object
          keyCandidate = entries[position];
        // An empty slot ends the probe because entries are never removed.
        if (keyCandidate==null) {
          return null;//reached a point where key was not assigned at all... nothing to pick up or shift around.
        }
        if (keyCandidate.equals(key)) {
          return (V) entries[position+1];
        }
        position += 2;
        if (position==entries.length) { //wrap around
          position = 0;
        }
      }
    }

    @Override
    @NonNull
    public Iterator<Map.Entry<K, V>> iterator() {
      // Passes the raw table with its empty slots left in place.
      return new ImmutableMapIterator<>(entries);
    }

    @Override
    public int size() {
      return size;
    }

  }

}
