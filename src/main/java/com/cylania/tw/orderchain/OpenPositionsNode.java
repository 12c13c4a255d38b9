/*
 * Chain node listing open positions, keyed by security in an array-backed map. KEY_ACCESSOR reads
 * the key from the entry's security and rejects writes with UnsupportedOperationException,
 * matching the entry's final security field. getPositionsNodeEntries returns the field itself, so
 * callers work on the node's own map.
 */
package com.cylania.tw.orderchain;

import com.cylania.trade.model.Account;
import com.cylania.trade.model.Security;
import com.cylania.util.ArrayProxyMap;
import com.cylania.util.KeyAccessor;

public class OpenPositionsNode extends OrderChainNode {

	public static final String TYPE = "open-positions";
	
	public static final KeyAccessor<Security,OpenPositionsEntry> KEY_ACCESSOR = new KeyAccessor<Security,OpenPositionsEntry>() {
		@Override
		public Security get(OpenPositionsEntry input) {
			return input.getSecurity();
		}

		@Override
		public void set(OpenPositionsEntry input, Security value) {
			throw new UnsupportedOperationException();
		}
	};
	
	private final ArrayProxyMap<Security,OpenPositionsEntry> positionEntries = new ArrayProxyMap<>(OpenPositionsEntry.class, KEY_ACCESSOR, ArrayProxyMap.noCreator());

	public OpenPositionsNode(String id, Account account) {
		super(id, account);
	}

	public ArrayProxyMap<Security,OpenPositionsEntry> getPositionsNodeEntries() {
		return positionEntries;
	}
}
