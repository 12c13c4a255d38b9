/*
 * Transfer methods; each display name is the constant name, and MAPPING covers all four constants.
 */
package com.cylania.tw.cashmanagement;

import com.cylania.tw.model.TwEnum;
import com.cylania.tw.model.TwEnumUtil;

public enum TransferMethod implements TwEnum {

	ACH,
	WIRE,
	CHECK,
	RTP;

	public static final TwEnumUtil.Mapping<TransferMethod> MAPPING = TwEnumUtil.createMapping(TransferMethod.values());

	@Override
	public String getDisplayName() {
		return name();
	}
}
