/*
 * Converts an array of enum constants into an EnumSet.
 */
package com.cylania.util;

import java.util.Arrays;
import java.util.EnumSet;

public enum EnumSetUtil {

  $;

  public static <E extends Enum<E>>
  EnumSet<E> allOf(E[] values) {
    // EnumSet.copyOf throws on an empty collection, so the enum type is read from the array's
    // component type.
    if (values.length == 0) {
      @SuppressWarnings("unchecked")
      Class<E> type = (Class<E>) values.getClass().getComponentType();
      return EnumSet.noneOf(type);
    }
    return EnumSet.copyOf(Arrays.asList(values));
  }

}
