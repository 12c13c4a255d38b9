/*
 * Filters option expirations by type. Each constant holds a read-only set of accepted
 * OptionExpirationType values, and filter keeps, in input order, the expirations whose type is in
 * that set. ALL overrides filter to skip the check entirely. Two static arrays expose the constant
 * sets offered for selection, the current one and the legacy one.
 */
package com.cylania.orderEntry.model;

import com.cylania.trade.model.OptionExpiration;
import com.cylania.trade.model.OptionExpirationType;
import com.cylania.util.EnumSetUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

/**
 * Filters for the option expiration axis in the order builder.
 *
 */
public enum OptionExpirationFilterType {
	/**
	 * All expirations whatsoever.
	 */
	ALL (EnumSetUtil.allOf(OptionExpirationType.values())) {
		// Performs no type check. It returns an unmodifiable view of the caller's own list, so
		// later changes to that list show through; every other constant returns a new list.
		@Override
		public List<OptionExpiration> filter(List<OptionExpiration> expirationList) {
			return  Collections.unmodifiableList(expirationList);
		}
	},
	/**
	 * Regular expirations.
	 */
	REGULAR(EnumSet.of(OptionExpirationType.REGULAR)),
	/**
	 * Weekly expirations.
	 */
	WEEKLY(EnumSet.of(OptionExpirationType.WEEKLY)),
	/**
	 * End-of-month expirations.
	 */
	END_OF_MONTH(EnumSet.of(OptionExpirationType.END_OF_MONTH)),
	/**
	 * Quarterly expirations.
	 */
	QUARTERLY(EnumSet.of(OptionExpirationType.QUARTERLY)),
	/**
	 * All expirations that aren't REGULAR.
	 */
	NON_REGULAR (EnumSet.of(OptionExpirationType.QUARTERLY, OptionExpirationType.WEEKLY, OptionExpirationType.LEAP, OptionExpirationType.END_OF_MONTH));
	
	/**
	 * Delegates to the static helper with this constant's set, e.g. NON_REGULAR over types
	 * [REGULAR, WEEKLY, LEAP] yields [WEEKLY, LEAP].
	 */
	public List<OptionExpiration> filter(List<OptionExpiration> expirationList) {
		return filter(expirationList, acceptableTypes);
	}

	/**
	 * Wrapped as unmodifiable in the constructor, so the accepted types cannot be changed through
	 * this field.
	 */
	protected final Set<OptionExpirationType> acceptableTypes;
	
	private OptionExpirationFilterType(Set<OptionExpirationType> acceptableTypes) {
		this.acceptableTypes = Collections.unmodifiableSet(acceptableTypes);
	}
	
	/**
	 * Sizes the new list to the input as an upper bound, tests each expiration's type against the
	 * set and returns the kept items, in their original order, as an unmodifiable list. An empty
	 * input gives an empty list.
	 */
	static List<OptionExpiration> filter(List<OptionExpiration> expirationList, Set<OptionExpirationType> acceptableTypes) {
		List<OptionExpiration> filteredList = new ArrayList<OptionExpiration>(expirationList.size());
		for (OptionExpiration optionExpiration : expirationList) {
			if (acceptableTypes.contains(optionExpiration.getExpirationType())) {
				filteredList.add(optionExpiration);
			}
		}
		return Collections.unmodifiableList(filteredList);
	}

	/**
	 * Holds the preferred filter values for the order builder itself.
	 */
	final static OptionExpirationFilterType[] FILTER_VALUES = {ALL, REGULAR, WEEKLY, END_OF_MONTH, QUARTERLY};
	/**
	 * The legacy set of filter values.
	 */
	final static OptionExpirationFilterType[] LEGACY_FILTER_VALUES = {ALL, REGULAR, NON_REGULAR};
	/**
	 * Returns the shared static array itself rather than a copy, so callers must not write into
	 * it.
	 */
	public static OptionExpirationFilterType[] filterValues() {
		return FILTER_VALUES;
	}
	public static OptionExpirationFilterType[] legacyFilterValues() {
		return LEGACY_FILTER_VALUES;
	}
}
