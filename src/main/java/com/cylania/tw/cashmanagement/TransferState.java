/*
 * Lists transfer states, each pairing a display label with a TransferStateLevel that groups it as
 * success, failure or informational. getDisplayName returns the constant name, not the label.
 * Labels are not unique: FUNDS_POSTED and PENDING both read "Pending", so a label cannot be turned
 * back into a state. Use the name or MAPPING for that.
 */
package com.cylania.tw.cashmanagement;

import com.cylania.tw.model.TwEnum;
import com.cylania.tw.model.TwEnumUtil;

public enum TransferState implements TwEnum {

	/**
	 * Shown as "Processing" rather than a form of its own name.
	 */
	PRE_SEND("Processing", TransferStateLevel.INFO),
	SEND_FAILED("Send Failed", TransferStateLevel.FAILED),
	APPROVED("Approved", TransferStateLevel.INFO),
	CANCEL_REQUESTED("Cancel Requested", TransferStateLevel.INFO),
	CANCELED("Canceled", TransferStateLevel.FAILED),
	/**
	 * The only state at SUCCESS level.
	 */
	COMPLETE("Complete", TransferStateLevel.SUCCESS),
	/**
	 * Counted as FAILED even though its label starts with "Complete".
	 */
	COMPLETE_RESTRICTED("Complete Restricted", TransferStateLevel.FAILED),
	FAILED_AT_BANK("Failed At Bank", TransferStateLevel.FAILED),
	FROZEN("Frozen", TransferStateLevel.FAILED),
	FUNDS_POSTED("Pending", TransferStateLevel.INFO),
	PENDING("Pending", TransferStateLevel.INFO),
	PENDING_BROKER_APPROVAL("Pending Broker Approval", TransferStateLevel.INFO),
	PENDING_PRINTING("Pending Printing", TransferStateLevel.INFO),
	ACTION_REQUIRED("Action Required", TransferStateLevel.INFO),
	REJECTED("Rejected", TransferStateLevel.FAILED),
	RETURNED("Returned", TransferStateLevel.FAILED),
	SENT_TO_BANK("Sent To Bank", TransferStateLevel.INFO),
	/**
	 * Kept at INFO level, not FAILED.
	 */
	STOP_PAYMENT("Stop Payment", TransferStateLevel.INFO),
	VOID("Void", TransferStateLevel.FAILED);

	public static final TwEnumUtil.Mapping<TransferState> MAPPING = TwEnumUtil.createMapping(TransferState.values());
	private final TransferStateLevel stateLevel;
	private final String label;

	TransferState(String label, TransferStateLevel stateLevel) {
		this.stateLevel = stateLevel;
		this.label = label;
	}

	@Override
	public String getDisplayName() {
		return name();
	}

	public String getLabel() {
		return label;
	}

	public TransferStateLevel getStateLevel() {
		return stateLevel;
	}
}
