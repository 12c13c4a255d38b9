package com.cylania.orderEntry.model;

import com.cylania.trade.model.Cost;
import com.cylania.util.FeeDescription;

import tasty.common.util.TextCase;

public final class FeeBreakdown {
	private final Cost fee;
	private final String name;
	private final String description;

	public FeeBreakdown(String name, Cost amount) {
		this.name = name;
		this.fee = amount;
		// Computed once here, after name and fee are assigned, because the lookup receives this
		// half-built object and may read both fields.
		this.description = FeeDescription.getDescription(this);
	}
	
	/**
	 * Returns the description of this fee from {@link FeeDescription}.
	 */
	public String getDescription() {
		return this.description;
	}
	
	/**
	 * Returns a description of this fee that is suitable for display to the user. If there is a description available, this method returns it.
	 * Otherwise, this method returns the name of this fee.
	 */
	public String getDisplayText() {
		// Falls back to the name when the description has no text, so display never shows an empty
		// string.
		return TextCase.hasText(description) ? description : name;
	}

	public Cost getFee() {
		return this.fee;
	}

	/**
	 * For user displays, prefer {@link #getDisplayText()}.
	 */
	public String getName() {
		return this.name;
	}
}
