/*
 * Enabled from construction, this filter rejects position entry groups that are empty; reset has
 * no state to restore.
 */
package com.cylania.filter;

import com.cylania.trade.model.UnderlyingPositionEntries;

public class NotEmptyEntriesFilter extends Filter<UnderlyingPositionEntries> {
	public NotEmptyEntriesFilter() {
		super();
		setEnabled(true);
	}

	@Override
	public boolean isAcceptable(UnderlyingPositionEntries entries) {
		return !entries.isEmpty();
	}

	@Override
	public void reset() {
	}
}
