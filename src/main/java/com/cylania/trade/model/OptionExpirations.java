/*
 * Array-backed map of option expirations in which each expiration is its own key. Date searches
 * compare expiration times in milliseconds through a NumericFindingMode.
 */
package com.cylania.trade.model;

import com.cylania.util.ArrayProxyMap;
import com.cylania.util.KeyAccessor;
import com.cylania.util.NumericFindingMode;

import java.util.Date;
import java.util.List;
import java.util.function.ToLongFunction;

public class OptionExpirations extends ArrayProxyMap<OptionExpiration, OptionExpiration> {
    
    /**
     * Every searched expiration must have a non-null date, or getTime throws NullPointerException.
     */
    private static final ToLongFunction<OptionExpiration> EXPIRATION_FINDER = expiration -> expiration.getDate().getTime();
    public static KeyAccessor<OptionExpiration, OptionExpiration> KEY_ACCESSOR = new KeyAccessor<OptionExpiration, OptionExpiration>() {
        @Override
        public OptionExpiration get(OptionExpiration target) {
            return target;
        }

        @Override
        public void set(OptionExpiration target, OptionExpiration value) {
            // Keys cannot be reassigned because an expiration is its own key, so any path that
            // sets a key throws.
            throw new UnsupportedOperationException();
        }
    };
    public static OptionExpiration findExpiration(List<OptionExpiration> expirations, Date date, NumericFindingMode findingMode) {
        // Returns whatever the finding mode selects for the date's millisecond time; a null date
        // throws before searching.
        return findingMode.findObject(expirations, date.getTime(), EXPIRATION_FINDER);
    }
    public static int findExpirationIndex(List<OptionExpiration> expirations, Date date, NumericFindingMode findingMode) {
        return findingMode.findIndex(expirations, date.getTime(), EXPIRATION_FINDER);
    }
    
    public OptionExpirations(int initialCapacity) {
        super(OptionExpiration.class, initialCapacity, KEY_ACCESSOR, OptionExpiration::new);
    }
    public OptionExpiration findExpiration(Security security) {
        // Uses the security's expiration date with CEIL mode.
        return findExpiration(security.getExpirationDate(), NumericFindingMode.CEIL);
    }
    public OptionExpiration findExpiration(Date date, NumericFindingMode findingMode) {
        return findExpiration(this, date, findingMode);
    }

}
