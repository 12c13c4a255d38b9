/*
 * Direction of a transfer. It carries a UI label that differs from its display name, which is the
 * constant name.
 */
package com.cylania.tw.cashmanagement;

import com.cylania.tw.model.TwEnum;
import com.cylania.tw.model.TwEnumUtil;

public enum TransferDirection implements TwEnum {

	/**
	 * WithdrawalDryRunResultManager builds its withdrawal transfers with OUTGOING.
	 */
	OUTGOING("Withdraw"),
	INCOMING("Deposit");

	public static final TwEnumUtil.Mapping<TransferDirection> MAPPING = TwEnumUtil.createMapping(TransferDirection.values());
	private final String label;

	TransferDirection(String label) {
		this.label = label;
	}

	@Override
	public String getDisplayName() {
		return name();
	}

	public String getLabel() {
		return label;
	}

	/**
	 * Enum constants are singletons, so equals here behaves like ==.
	 */
	public boolean isDeposit() {
		return equals(INCOMING);
	}

	public boolean isWithdrawal() {
		return equals(OUTGOING);
	}

}
