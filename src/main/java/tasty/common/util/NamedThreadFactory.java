/*
 * Thread factory that names threads with a prefix plus a running number starting at 1, e.g.
 * "io-1", "io-2". The thread group comes from the thread that builds the factory, not from the one
 * calling newThread.
 */
package tasty.common.util;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class NamedThreadFactory implements ThreadFactory {
    private final AtomicInteger counter;
    private final String namePrefix;
    private final ThreadGroup group;

    {
        counter = new AtomicInteger(1);
    }

    public NamedThreadFactory(String namePrefix) {
        // A dash is added only when missing, so "io" and "io-" both give "io-1".
        this.namePrefix = !namePrefix.endsWith("-") ? namePrefix + "-" : namePrefix;
        this.group = Thread.currentThread().getThreadGroup();
    }

    @Override
    public Thread newThread(Runnable r) {
        // getAndIncrement keeps numbers unique across concurrent callers.
        final String name = namePrefix + counter.getAndIncrement();
        return new Thread(group, r, name);
    }
}
