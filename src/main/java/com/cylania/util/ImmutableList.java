package com.cylania.util;

import java.util.AbstractList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import tasty.common.util.CollectionUtil;

/**
 * Lightweight implementation of an immutable {@link List}.
 * Copies supplied varargs or the supplied collection's {@link Collection#toArray() array}.
 *
 * @param <E> element type
 */
public final class ImmutableList<E> extends AbstractList<E> {

  /**
   * Backing copy; later changes to the source do not show up, and set and add throw via
   * AbstractList.
   */
  private final Object[]
    values;

  private ImmutableList(Collection<E> values) {
    this.values = new Object[values.size()];
    values.toArray(this.values);
  }

  /**
   * Wrap supplied collection.
   * Invokes {@link Collection#toArray() Collection.toArray()}
   *
   * @param values to use values from
   * @param <E>    element type
   * @return wrapped list
   */
  public static <E> List<E> of(Collection<E> values) {
    if (values == null) {
      throw new IllegalArgumentException("List must not be null");
    }
    // Empty and single-element inputs use the JDK immutable lists instead of a new instance.
    if (values.isEmpty()) {
      return Collections.emptyList();
    }
    if (values.size() == 1) {
      return Collections.singletonList(CollectionUtil.first(values));
    }
    return new ImmutableList<>(values);
  }

  @SafeVarargs
  private ImmutableList(E... values) {
    this.values = new Object[values.length];
    System.arraycopy(values, 0, this.values, 0, values.length);
  }

  /**
   * Wrap supplied values. Invokes private constructor with varargs.
   *
   * @param array to wrap
   * @param <E>   element type
   * @return wrapped array
   */
  @SafeVarargs
  public static <E> List<E> of(E... array) {
    // Unlike of(Collection), an empty varargs call throws rather than returning an empty list.
    if (array == null || array.length == 0) {
      throw new IllegalArgumentException("Values must not be null or empty");
    }
    if (array.length == 1) {
      return Collections.singletonList(array[0]);
    }
    return new ImmutableList<>(array);
  }

  @Override
  public E get(int index) {
    // Explicit check so the message reports this list's size instead of a raw array index.
    if (index < 0 || index >= values.length) {
      throw new IndexOutOfBoundsException("Index: " + index + ", Size: " + values.length);
    }
    return (E) values[index];
  }

  @Override
  public int size() {
    return values.length;
  }

}
