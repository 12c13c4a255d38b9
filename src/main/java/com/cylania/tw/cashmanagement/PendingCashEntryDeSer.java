/*
 * Maps a PendingCashEntry to and from its hyphenated field names through a schema of key, getter
 * and setter triples, shared as one instance. Direction is not in the schema. It is rebuilt when
 * the description setter runs during reading.
 */
package com.cylania.tw.cashmanagement;

import com.cylania.tw.deser.TwFieldSchema;
import com.cylania.tw.deser.TwSchemaDeSer;

public class PendingCashEntryDeSer extends TwSchemaDeSer<PendingCashEntry> {

	/**
	 * The constructor is private, so this is the only instance.
	 */
	public static final PendingCashEntryDeSer INSTANCE = new PendingCashEntryDeSer();

	private PendingCashEntryDeSer() {
		// Starts with the shared resource fields from twResource(), then adds each entry field
		// with its key and accessor pair. PendingCashEntry::new supplies the empty objects that
		// reading fills in.
		super(PendingCashEntry::new, TwFieldSchema.build(PendingCashEntry.class)
				.twResource()
				.string("account-number", PendingCashEntry::getAccountNumber, PendingCashEntry::setAccountNumber)
				.integer("apex-cash-activity-id", PendingCashEntry::getApexCashActivityId, PendingCashEntry::setApexCashActivityId)
				.doubleD("amount", PendingCashEntry::getAmount, PendingCashEntry::setAmount)
				.twEnum("state", PendingCashEntry::getState,
						PendingCashEntry::setState, PendingCashEntryState.MAPPING, PendingCashEntryState.ACTIVE)
				.date("expiration-date", PendingCashEntry::getExpirationDate,
						PendingCashEntry::setExpirationDate)
				.dateTime("released-at", PendingCashEntry::getReleasedAt, PendingCashEntry::setReleasedAt)
				.integer("released-by-user-id", PendingCashEntry::getReleasedByUserId,
						PendingCashEntry::setReleasedByUserId)
				.string("description", PendingCashEntry::getDescription, PendingCashEntry::setDescription)
		);
	}
}
