/*
 * Holds order chains indexed by their id, and exposes the same backing map both as an observable
 * array and for plain iteration.
 */
package com.cylania.tw.orderchain;

import com.cylania.boule.BouleArray;
import com.cylania.util.ArrayProxyMap;
import com.cylania.util.KeyAccessor;

import java.util.Iterator;

public class OrderChains implements Iterable<OrderChain> {
    private final ArrayProxyMap<String, OrderChain> orderChains = new ArrayProxyMap<String, OrderChain>(OrderChain.class, ORDER_CHAIN_KEY_ACCESSOR, ArrayProxyMap.noCreator());

    /**
     * Returns the map itself, not a copy, so iterator() sees any change made through it.
     */
    public BouleArray<OrderChain> getOrderChains() {
        return orderChains;
    }

    /**
     * The key is read from each chain's id. set always throws, so a chain's id cannot be rewritten
     * through this accessor.
     */
    public static final KeyAccessor<String, OrderChain> ORDER_CHAIN_KEY_ACCESSOR = new KeyAccessor<String, OrderChain>() {
        @Override
        public String get(OrderChain orderChain) {
            return orderChain.getId();
        }

        @Override
        public void set(OrderChain orderChain, String s) {
            throw new UnsupportedOperationException();
        }
    };

    @Override
    public Iterator<OrderChain> iterator() {
        return orderChains.iterator();
    }
}
