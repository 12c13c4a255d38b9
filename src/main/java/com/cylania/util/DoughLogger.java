/*
 * Logging interface with a method per level for each shape of call, plus optional debug gating and
 * a diagnostic context that implementations may keep.
 */
package com.cylania.util;

/**
 * Logger used across the core; implementations decide where messages go. The "format" overloads
 * take their arguments separately so implementations can skip building messages they drop.
 */
public interface DoughLogger {

  void debug(String msg);

  void error(String msg);

  void info(String msg);

  void warn(String msg);

  /**
   * A call with a single Throwable argument picks the Throwable overload below, because that type
   * is more specific than Object.
   */
  void debug(String format, Object arg);

  void error(String format, Object arg);

  void info(String format, Object arg);

  void warn(String format, Object arg);

  void debug(String format, Object arg1, Object arg2);

  void error(String format, Object arg1, Object arg2);

  void info(String format, Object arg1, Object arg2);

  void warn(String format, Object arg1, Object arg2);

  void debug(String msg, Throwable t);

  void error(String msg, Throwable t);

  void info(String msg, Throwable t);

  void warn(String msg, Throwable t);

  /**
   * Java picks the one- and two-argument overloads first, so these varargs versions handle calls
   * with three or more arguments.
   */
  void debug(String format, Object... arguments);

  void error(String format, Object... arguments);

  void info(String format, Object... arguments);

  void warn(String format, Object... arguments);

  /**
   * Lets callers skip building costly debug messages; debug output is on unless an
   * implementation says otherwise.
   */
  default boolean isDebugEnabled() {
    // Callers that check this before building a message will always build it unless the
    // implementation overrides this method.
    return true;
  }

  /**
   * Adds a value to the diagnostic context of the following entries; implementations without such
   * a context ignore it.
   */
  default void mdcPut(String key, String value) {
  }

  /**
   * Removes the given keys from the diagnostic context.
   */
  default void mdcRemove(String... keys) {
  }
}
