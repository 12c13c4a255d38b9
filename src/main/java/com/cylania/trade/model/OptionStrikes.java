/*
 * Map of OptionStrike entries keyed by their raw strike text, backed by ArrayProxyMap.
 */
package com.cylania.trade.model;

import com.cylania.util.ArrayProxyMap;
import com.cylania.util.StringKeyAccessor;

public class OptionStrikes extends ArrayProxyMap<String, OptionStrike> {
	public static StringKeyAccessor<OptionStrike> KEY_ACCESSOR = new StringKeyAccessor<OptionStrike>() {
		@Override
		public String get(OptionStrike target) {
			return target.getStrikePriceRaw();
		}

		@Override
		public void set(OptionStrike target, String strikePriceRaw) {
			target.setStrikePriceRaw(strikePriceRaw);
		}
	};

	/**
	 * Initializes a new instance with the given {@code initialCapacity}
	 *
	 * @param initialCapacity the initial capacity
	 */
	public OptionStrikes(int initialCapacity) {
		// The accessor reads and writes each entry's key through strikePriceRaw, and
		// OptionStrike::new supplies new entries.
		super(OptionStrike.class, initialCapacity, KEY_ACCESSOR, OptionStrike::new);
	}
}
