/*
 * Wraps an int of event flag bits and exposes one test per bit; instances never change after
 * construction.
 */
package com.cylania.dx.model;

public final class EventFlags {
	private static final int REMOVE_EVENT = 0x02;
	private static final int SNAPSHOT_BEGIN = 0x04;
	private static final int SNAPSHOT_END = 0x08;
	private static final int SNAPSHOT_MODE = 0x40;
	private static final int SNAPSHOT_SNIP = 0x10;
	private static final int TX_PENDING = 0x01;

	public static final EventFlags ZERO = new EventFlags(0);

	/**
	 * Zero flags reuse the shared ZERO instance and any other value gets a new object, so compare
	 * flags through the is-methods, not with ==.
	 */
	public static EventFlags of(int flags) {
		return flags == 0 ? ZERO : new EventFlags(flags);
	}

	private final int value;

	private EventFlags(int value) {
		this.value = value;
	}

	/**
	 * Each test checks a single bit, so several can be true at once; e.g. 0x0C reports both
	 * snapshot begin and snapshot end.
	 */
	public boolean isRemoveEvent() {
		return (value & REMOVE_EVENT) != 0;
	}

	public boolean isSnapshotBegin() {
		return (value & SNAPSHOT_BEGIN) != 0;
	}

	public boolean isSnapshotEnd() {
		return (value & SNAPSHOT_END) != 0;
	}

	public boolean isSnapshotMode() {
		return (value & SNAPSHOT_MODE) != 0;
	}

	public boolean isSnapshotSnip() {
		return (value & SNAPSHOT_SNIP) != 0;
	}

	public boolean isTransactionPendingUpdate() {
		return (value & TX_PENDING) != 0;
	}
}
