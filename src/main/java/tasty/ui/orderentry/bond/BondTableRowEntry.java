/*
 * One row of the bond table. It wraps bond details that never change and a settlement price that
 * can be observed and is filled in after the row is created. KEY_ACCESSOR keys each row by the
 * bond's security, so a keyed collection can find the row for a security. The price setter is
 * package-private, so only code in this package, such as the trading manager, can change the
 * price.
 */
package tasty.ui.orderentry.bond;

import com.cylania.boule.BouleObject;
import com.cylania.boule.BouleReadOnlyWrapperProperty;
import com.cylania.boule.Key;
import com.cylania.boule.ReadOnlyProperty;
import com.cylania.model.BondDetails;
import com.cylania.model.SettlementPrice;
import com.cylania.trade.model.Security;
import com.cylania.util.KeyAccessor;

public class BondTableRowEntry extends BouleObject {
    /**
     * The key is derived from the details, so set always throws UnsupportedOperationException
     * instead of changing it.
     */
    public static final KeyAccessor<Security, BondTableRowEntry> KEY_ACCESSOR = new KeyAccessor<>() {
        @Override
        public Security get(BondTableRowEntry bondTableRowEntry) {
            return bondTableRowEntry.getSecurity();
        }

        @Override
        public void set(BondTableRowEntry bondTableRowEntry, Security security) {
            throw new UnsupportedOperationException();
        }
    };

    public enum Property implements Key {
        settlementPrice
    }

    /**
     * Created without an initial value. The trading manager treats a null from getSettlementPrice
     * as a row that still lacks a price.
     */
    private final BouleReadOnlyWrapperProperty<SettlementPrice> settlementPrice = new BouleReadOnlyWrapperProperty<>(
            this,
            Property.settlementPrice
    );
    private final BondDetails details;

    public BondTableRowEntry(BondDetails details) {
        this.details = details;
    }

    public static BondTableRowEntry create(BondDetails details) {
        return new BondTableRowEntry(details);
    }

    public BondDetails getDetails() {
        return details;
    }

    public SettlementPrice getSettlementPrice() {
        return settlementPrice.get();
    }

    void setSettlementPrice(SettlementPrice settlementPrice) {
        this.settlementPrice.set(settlementPrice);
    }

    /**
     * Returns the read-only view, so observers can follow price changes but cannot set the price.
     */
    public ReadOnlyProperty<SettlementPrice> settlementPriceProperty() {
        return settlementPrice.getReadOnlyProperty();
    }

    /**
     * This is the key KEY_ACCESSOR returns. It reads through details, so it needs details to be
     * non-null.
     */
    public Security getSecurity() {
        return getDetails().getSecurity();
    }
}
