/*
 * Contract for state holders that recalculate now through update or later through schedule.
 */
package com.cylania.ui.orderEntry.manager;

public interface OrderEntryStateUpdater {
	void schedule();

	void update();
}
