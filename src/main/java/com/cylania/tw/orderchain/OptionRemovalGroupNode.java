/*
 * Chain node grouping option removal entries in an array-backed map keyed by each entry's
 * security. KEY_ACCESSOR reads the key from the entry and rejects writes with
 * UnsupportedOperationException, matching the entry's final security field. getEntries returns the
 * field itself, so callers add and remove entries on the node's own map.
 */
package com.cylania.tw.orderchain;

import com.cylania.trade.model.Account;
import com.cylania.trade.model.Security;
import com.cylania.util.ArrayProxyMap;
import com.cylania.util.KeyAccessor;

public class OptionRemovalGroupNode extends OrderChainNode {
	public static final String TYPE = "option-removal-group";
	
	public static final KeyAccessor<Security,OptionRemovalGroupEntry> KEY_ACCESSOR = new KeyAccessor<Security,OptionRemovalGroupEntry>() {
		@Override
		public Security get(OptionRemovalGroupEntry input) {
			return input.getSecurity();
		}
		
		@Override
		public void set(OptionRemovalGroupEntry input, Security value) {
			throw new UnsupportedOperationException();
		}
	};
	
	private final ArrayProxyMap<Security,OptionRemovalGroupEntry> entries = new ArrayProxyMap<>(OptionRemovalGroupEntry.class, KEY_ACCESSOR, ArrayProxyMap.noCreator());
	
	public OptionRemovalGroupNode(String id, Account account) {
		super(id, account);
	}
	
	public ArrayProxyMap<Security,OptionRemovalGroupEntry> getEntries() {
		return entries;
	}
}
