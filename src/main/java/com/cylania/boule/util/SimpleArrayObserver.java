/*
 * Wraps a LoopRunnable in a BouleArrayObserver callback; the items and index ranges it receives
 * are ignored, so the task learns nothing about what changed and must read the array itself.
 */
package com.cylania.boule.util;

import java.util.List;

import tasty.runloop.LoopRunnable;

/**
 * Array observer for callers that only need to know that the array changed: every addition or
 * removal schedules the given task, so a burst of changes leads to one run.
 */
public class SimpleArrayObserver<T> extends BouleArrayObserver<T> {

	public SimpleArrayObserver(LoopRunnable task) {
		super(new Callback<T>() {
			@Override
			public void addedItems(List<T> items, int startIndex, int endIndex) {
				task.schedule();
			}

			@Override
			public void removedItems(List<T> items, int startIndex, int endIndex) {
				task.schedule();
			}
		});
	}
}
