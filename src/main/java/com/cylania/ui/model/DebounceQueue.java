package com.cylania.ui.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Consumer;

import tasty.common.util.CollectionUtil;
import tasty.runloop.Debounce;
import tasty.runloop.RunLoop;

/**
 * Pausing diverts incoming items to a separate buffer and cancels any pending flush. Resuming
 * feeds the buffer back through add.
 */
public class DebounceQueue<T> {
    private Set<T> queue;
    private Set<T> pausedBuffer;
    private final int queueSize;
    private final Consumer<Collection<T>> onScheduled;
    private final Debounce debounce;

    /**
     * Creates a queue which stores incoming items in a set, and after a specified delay, sends the queued items to a callback.
     * 
     * This internal queue is useful for UI purposes as it allows grouping UI changes so that they are performed all at once after a specified delay, instead of coming in at random times.
     * 
     * @param runLoop RunLoop to delay scheduling of the batch process.
     * @param queueSize Initial capacity of the queue set.
     * @param delay Delay to wait before scheduling the batch process.
     * @param onScheduled Callback function to run after the delay. The collection argument is the snapshot of the current queue contents for processing.
     */
    public DebounceQueue(RunLoop runLoop, int queueSize, long delay, Consumer<Collection<T>> onScheduled) {
        this.queue = new HashSet<>(queueSize);
        this.queueSize = queueSize;
        this.onScheduled = onScheduled;
        this.debounce = runLoop.debounce(delay, this::handleDebounce);
    }

    /**
     * A flush that fires while paused does nothing. The copy is taken and the queue cleared before
     * the callback runs, so items the callback adds start a new batch.
     */
    private void handleDebounce() {
        if (isPaused()) {
            return;
        }

        final Collection<T> items = new ArrayList<>(queue);
        queue.clear();
        onScheduled.accept(items);
    }

    public void add(Collection<? extends T> items) {
        if (CollectionUtil.isEmpty(items)) {
            return;
        }

        // While paused, items are kept as given, nulls included. Nulls are dropped only later,
        // when resume passes the buffer to add.
        if (isPaused()) {
            pausedBuffer.addAll(items);
            return;
        }

        boolean shouldSchedule = false;
        for (T item : items) {
            // Null items are skipped. A batch of only nulls schedules nothing.
            if (item != null) {
                queue.add(item);
                shouldSchedule = true;
            }
        }

        if (shouldSchedule) {
            debounce.schedule();
        }
    }

    Set<T> getQueue() {
        return queue;
    }

    public boolean isPaused() {
        return pausedBuffer != null;
    }

    /**
     * Cancels a pending flush, so the queued items wait until resume schedules again. Calling
     * pause again keeps the existing buffer.
     */
    public void pause() {
        debounce.cancel();

        if (pausedBuffer == null) {
            pausedBuffer = new HashSet<>();
        }
    }

    public void resume() {
        if (pausedBuffer == null) {
            return;
        }

        // The buffer field is cleared before add, so add sees the queue as unpaused and does not
        // put the items back into the buffer.
        Set<T> oldBuffer = pausedBuffer;
        pausedBuffer = null;

        add(oldBuffer);

        if (!queue.isEmpty()) {
            debounce.schedule();
        }
    }
}
