/*
 * Direction of a pending cash entry, set by PendingCashEntry from its description; the display
 * name is the constant name.
 */
package com.cylania.tw.cashmanagement;

import com.cylania.tw.model.TwEnum;
import com.cylania.tw.model.TwEnumUtil;

public enum PendingCashEntryDirection implements TwEnum {

	WITHDRAWAL,
	DEPOSIT,
	;

	/**
	 * Lookup mapping over both constants.
	 */
	public static final TwEnumUtil.Mapping<PendingCashEntryDirection> MAPPING = TwEnumUtil.createMapping(PendingCashEntryDirection.values());

	@Override
	public String getDisplayName() {
		return name();
	}
}
