/*
 * Array-backed map of option chains keyed by chain type. KEY_ACCESSOR reads and writes the type
 * stored on each chain, and OptionChain::new supplies new chains.
 */
package com.cylania.trade.model;

import com.cylania.util.ArrayProxyMap;
import com.cylania.util.KeyAccessor;

public class OptionChains extends ArrayProxyMap<OptionChainType, OptionChain> {
    
    public static KeyAccessor<OptionChainType, OptionChain> KEY_ACCESSOR = new KeyAccessor<OptionChainType, OptionChain>() {
        @Override
        public OptionChainType get(OptionChain chain) {
            return chain.getOptionChainType();
        }
        @Override
        public void set(OptionChain chain, OptionChainType id) {
            chain.setOptionChainType(id);
        }
    };
    public OptionChains(int initialCapacity) {
        super(OptionChain.class, initialCapacity, KEY_ACCESSOR, OptionChain::new);
    }
}
