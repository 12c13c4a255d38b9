/*
 * Narrows a BouleArray of security entries to those that share one option expiration, using
 * OptionUtil.sameExpiration as the test.
 */
package tasty.ui.orderentry.table;

import com.cylania.boule.BouleArray;
import com.cylania.boule.util.FilteringBouleArrayAdapter;
import com.cylania.trade.model.OptionExpiration;
import com.cylania.trade.model.SecurityEntry;
import com.cylania.trade.util.OptionUtil;

public final class SecurityEntriesForExpirationUtil {

    private SecurityEntriesForExpirationUtil() {}

    public static <T extends SecurityEntry> boolean accept(T securityEntry, OptionExpiration expiration) {
        return OptionUtil.sameExpiration(securityEntry, expiration);
    }

    public static <T extends SecurityEntry> FilteringBouleArrayAdapter<T> createOptionsFilteredList(
            BouleArray<T> securityEntries,
            OptionExpiration expiration
    ) {
        // The predicate captures this expiration, so each adapter filters for exactly one
        // expiration. A different expiration needs a new adapter.
        FilteringBouleArrayAdapter<T> filteringBouleArrayAdapter = new FilteringBouleArrayAdapter<>(test -> accept(test, expiration));
        filteringBouleArrayAdapter.setSourceArray(securityEntries);
        return filteringBouleArrayAdapter;
    }

}
