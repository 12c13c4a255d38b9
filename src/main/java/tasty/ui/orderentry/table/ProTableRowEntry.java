/*
 * Row in the Pro table tied to one expiration range. The expiration and its date are read through
 * that range on every call rather than cached.
 */
package tasty.ui.orderentry.table;

import com.cylania.boule.BouleObject;
import com.cylania.trade.model.OptionExpiration;

import java.util.Date;

public class ProTableRowEntry extends BouleObject {

    private final OptionExpirationRange expirationRange;

    public ProTableRowEntry(OptionExpirationRange expirationRange) {
        this.expirationRange = expirationRange;
    }

    public OptionExpiration getExpiration() {
        return expirationRange.getOptionExpiration();
    }

    public Date getExpirationDate() {
        return getExpiration().getDate();
    }

    public OptionExpirationRange getExpirationRange() {
        return expirationRange;
    }
}
