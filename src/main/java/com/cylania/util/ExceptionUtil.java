/*
 * Renders a throwable's stack trace, or a thread's current stack, as a string.
 */
package com.cylania.util;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Utility methods for {@link Throwable}
 *
 */
public enum ExceptionUtil {

  $;

  //Utility-like

  public static String toString(Throwable e) {
    if (e==null) {
      return null;
    }
    try {
      final StringWriter writer = new StringWriter();
      // The trace goes into an in-memory writer; close declares IOException, which is why the
      // catch exists.
      e.printStackTrace(new PrintWriter(writer));
      writer.close();
      return writer.toString();
    } catch (IOException ex) {
      throw new RuntimeException(ex);//cannot happen
    }
  }

  public static String toStringThreadDump(Thread thread) {
    if (thread==null) {
      return "null thread";
    }
    final StringWriter
      writer = new StringWriter();
    final PrintWriter
      out = new PrintWriter(writer);
    out.println(thread.getName());
    // Each frame is printed as a tab, then "at ", then the frame, one per line, below the thread
    // name.
    for (StackTraceElement e : thread.getStackTrace()) {
      out.print("\tat ");
      out.println(e);
    }
    return writer.toString();
  }

}
