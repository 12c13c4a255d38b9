/*
 * Map of order legs keyed by security on top of an array-proxy map, with keys read through
 * SecurityEntriesUtil's key accessor and createItem building a fresh leg for a given security.
 */
package tasty.follow.model;

import com.cylania.trade.model.Security;
import com.cylania.trade.util.SecurityEntriesUtil;
import com.cylania.util.ArrayProxyMap;

public class PublicOrderLegs extends ArrayProxyMap<Security, PublicOrderLeg> {
    public PublicOrderLegs() {
        super(PublicOrderLeg.class,
                SecurityEntriesUtil.keyAccessor(),
                ArrayProxyMap.noCreator());
    }

    @Override
    public PublicOrderLeg createItem(Security security) {
        return new PublicOrderLeg(security);
    }
}
