/*
 * Immutable amounts from a withdrawal dry run, built by WithdrawalDryRunResultParser. isValid
 * compares the requested amount with the permitted one.
 */
package com.cylania.tw.cashmanagement;

import java.math.BigDecimal;

public class WithdrawalDryRunResult {

	private final BigDecimal amount;
	private final BigDecimal maxAmount;
	private final BigDecimal netDebitAmount;
	private final BigDecimal permittedWithdrawalAmount;

	public WithdrawalDryRunResult(BigDecimal amount, BigDecimal maxAmount, BigDecimal netDebitAmount, BigDecimal permittedWithdrawalAmount) {
		this.amount = amount;
		this.maxAmount = maxAmount;
		this.netDebitAmount = netDebitAmount;
		this.permittedWithdrawalAmount = permittedWithdrawalAmount;
	}

	public BigDecimal getAmount() {
		return amount;
	}

	public BigDecimal getMaxAmount() {
		return maxAmount;
	}

	public BigDecimal getNetDebitAmount() {
		return netDebitAmount;
	}

	public BigDecimal getPermittedWithdrawalAmount() {
		return permittedWithdrawalAmount;
	}

	/**
	 * Equal amounts are valid: 500 against 500 gives true, and 500.01 against 500 gives false.
	 * compareTo ignores scale, so 500.0 and 500.00 compare equal. A null amount throws here.
	 */
	public boolean isValid() {
		return amount.compareTo(permittedWithdrawalAmount) <= 0;
	}
}
