/*
 * Logger that discards every message because each method body is empty; FACTORY hands out the one
 * shared INSTANCE, so callers can hold a DoughLogger that produces no output.
 */
package com.cylania.util;

public class DummyLogger implements DoughLogger {

  public static final DoughLogger
    INSTANCE = new DummyLogger();
  /**
   * The class argument is ignored, so every call returns the same INSTANCE, even a call with null.
   */
  public static final DoughLoggerFactory FACTORY = new DoughLoggerFactory() {
    @Override
    public DoughLogger getLogger(Class<?> aClass) {
      return INSTANCE;
    }
  };

  @Override
  public void debug(String msg) {
  }

  @Override
  public void error(String msg) {
  }

  @Override
  public void info(String msg) {
  }

  @Override
  public void warn(String msg) {
  }

  @Override
  public void debug(String format, Object arg) {

  }

  @Override
  public void error(String format, Object arg) {

  }

  @Override
  public void info(String format, Object arg) {

  }

  @Override
  public void warn(String format, Object arg) {

  }

  @Override
  public void debug(String format, Object arg1, Object arg2) {

  }

  @Override
  public void error(String format, Object arg1, Object arg2) {

  }

  @Override
  public void info(String format, Object arg1, Object arg2) {

  }

  @Override
  public void warn(String format, Object arg1, Object arg2) {

  }

  @Override
  public void debug(String msg, Throwable t) {

  }

  @Override
  public void error(String msg, Throwable t) {

  }

  @Override
  public void info(String msg, Throwable t) {

  }

  @Override
  public void warn(String msg, Throwable t) {

  }

  /**
   * Callers still evaluate and box the arguments and build the varargs array before calling, even
   * though nothing is ever formatted.
   */
  @Override
  public void debug(String format, Object... arguments) {

  }

  @Override
  public void error(String format, Object... arguments) {

  }

  @Override
  public void info(String format, Object... arguments) {

  }

  @Override
  public void warn(String format, Object... arguments) {

  }

}
