/*
 * Creates fixed and scheduled thread pools whose threads are named from the given name and sized
 * from the processor count.
 */
package com.cylania.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import tasty.common.util.NamedThreadFactory;

public enum ExecutorsUtil {

  $;

  public static final int
    MIN_FIXED_COUNT = 2;

  public static ExecutorService fixed(String name) {
    return Executors.newFixedThreadPool(getThreadCount(), new NamedThreadFactory(name));
  }

  public static int getThreadCount() {
    // One fewer than the processor count, but at least MIN_FIXED_COUNT: 8 processors give 7
    // threads, and 2 processors give 2.
    return Math.max(Runtime.getRuntime().availableProcessors()-1, MIN_FIXED_COUNT);
  }

  public static ScheduledExecutorService scheduled(String name) {
    return Executors.newScheduledThreadPool(getThreadCount(), new NamedThreadFactory(name));
  }

}
