package com.cylania.util;

/**
 * Functional interface for getting logger for given class.
 **/
public interface DoughLoggerFactory {
  /**
   * Returns the logger for the given class.
   */
  DoughLogger getLogger(Class<?> aClass);
}
