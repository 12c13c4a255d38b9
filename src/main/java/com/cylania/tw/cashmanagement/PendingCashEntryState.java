/*
 * Lifecycle state of a pending cash entry, each with a readable display name returned in place of
 * the constant name.
 */
package com.cylania.tw.cashmanagement;

import com.cylania.tw.model.TwEnum;
import com.cylania.tw.model.TwEnumUtil;

public enum PendingCashEntryState implements TwEnum {

	ACTIVE("Active"),
	EXPIRED("Expired"),
	RELEASED("Released");

	/**
	 * Passed to PendingCashEntryDeSer to decode the "state" field.
	 */
	public static final TwEnumUtil.Mapping<PendingCashEntryState> MAPPING = TwEnumUtil.createMapping(PendingCashEntryState.values());
	private final String displayName;

	PendingCashEntryState(String displayName) {
		this.displayName = displayName;
	}

	@Override
	public String getDisplayName() {
		return displayName;
	}
}
