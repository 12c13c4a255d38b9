/*
 * Holds one pending cash entry: account, amount, state, expiry and release details, each kept
 * behind a plain getter and setter. Direction has no setter of its own. setDescription recomputes
 * it from the description text every time, so direction always matches the last description
 * assigned and stays null until one is set.
 */
package com.cylania.tw.cashmanagement;

import com.cylania.tw.model.TwResource;

import java.util.Date;

public class PendingCashEntry extends TwResource {

	/**
	 * Matched as a substring after lowercasing the description, so "Withdrawal" or "WITHDRAWAL"
	 * anywhere in the text counts.
	 */
	private static final String WITHDRAWAL = "withdrawal";

	private String accountNumber;
	private double amount;
	private int apexCashActivityId;
	/**
	 * Only written by setDescription through determineDirection, never assigned directly.
	 */
	private PendingCashEntryDirection direction;
	private String description;
	private Date expirationDate;
	private Date releasedAt;
	private int releasedByUserId;
	private PendingCashEntryState state;

	// direction is derived from the description text
	private PendingCashEntryDirection determineDirection() {
		// Lowercases the description and searches for "withdrawal": "ACH Withdrawal Request" gives
		// WITHDRAWAL, while "Wire transfer" or an empty string gives DEPOSIT. A null description
		// throws NullPointerException here.
		if (description.toLowerCase().contains(WITHDRAWAL)) {
			return PendingCashEntryDirection.WITHDRAWAL;
		} else {
			return PendingCashEntryDirection.DEPOSIT;
		}
	}

	public String getAccountNumber() {
		return accountNumber;
	}

	public double getAmount() {
		return amount;
	}

	public int getApexCashActivityId() {
		return apexCashActivityId;
	}

	public String getDescription() {
		return description;
	}

	public PendingCashEntryDirection getDirection() {
		return direction;
	}

	public Date getExpirationDate() {
		return expirationDate;
	}

	public Date getReleasedAt() {
		return releasedAt;
	}

	public int getReleasedByUserId() {
		return releasedByUserId;
	}

	public PendingCashEntryState getState() {
		return state;
	}

	public void setAccountNumber(String accountNumber) {
		this.accountNumber = accountNumber;
	}

	public void setAmount(double amount) {
		this.amount = amount;
	}

	public void setApexCashActivityId(int apexCashActivityId) {
		this.apexCashActivityId = apexCashActivityId;
	}

	public void setDescription(String description) {
		this.description = description;
		// Must come after the assignment above, because determineDirection reads the description
		// field; swapping the two lines would derive direction from the previous description.
		this.direction = determineDirection();
	}

	public void setExpirationDate(Date expirationDate) {
		this.expirationDate = expirationDate;
	}

	public void setReleasedAt(Date releasedAt) {
		this.releasedAt = releasedAt;
	}

	public void setReleasedByUserId(int releasedByUserId) {
		this.releasedByUserId = releasedByUserId;
	}

	public void setState(PendingCashEntryState state) {
		this.state = state;
	}
}
