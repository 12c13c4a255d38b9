/*
 * Passes the element class, the id accessor and Trader::new to ArrayProxyMap.
 */
package tasty.follow.model;

import com.cylania.util.ArrayProxyMap;

/**
 * Traders keyed by their id; a trader missing for an id is created with that id.
 */
public class Traders extends ArrayProxyMap<String, Trader> {
    public Traders() {
        super(Trader.class, Trader.KEY_ACCESSOR, Trader::new);
    }
}
