/*
 * Fixed-income variant of the bond row that takes its details from the fixed-income service
 * instead of the bond service, and adds an observable settlement price. It uses the protected
 * parent constructor, so no description listener exists and the description is set directly. The
 * two lookups run independently and may complete in either order.
 */
package tasty.ui.position.model;

import com.cylania.boule.BouleReadOnlyWrapperProperty;
import com.cylania.boule.Key;
import com.cylania.boule.ReadOnlyProperty;
import com.cylania.model.SettlementPrice;
import com.cylania.service.FixedIncomeInstrumentsService;
import com.cylania.service.SettlementPricesService;
import com.cylania.trade.model.PositionEntry;

public class FixedIncomePositionRowEntry extends BondPositionTablePositionRowEntry {
    public enum Property implements Key {
        settlementPrice
    }

    private final BouleReadOnlyWrapperProperty<SettlementPrice> settlementPrice = new BouleReadOnlyWrapperProperty(this, Property.settlementPrice);

    public FixedIncomePositionRowEntry(PositionEntry positionEntry, FixedIncomeInstrumentsService fixedIncomeInstrumentsService, SettlementPricesService settlementPricesService) {
        super(positionEntry);
        fixedIncomeInstrumentsService.getFixedIncomeDetails(positionEntry.getSecurity()).thenAccept(d -> {
            setBondDetails(d);
            // Null details still clear the details property but leave the description unchanged,
            // unlike the bond row, which writes an empty string.
            if (d != null) {
                setDescription(d.getDescription());
            }
        });
        settlementPricesService.getSettlementPrice(positionEntry.getSecurity()).thenAccept(this::setSettlementPrice);
    }

    public SettlementPrice getSettlementPrice() {
        return this.settlementPrice.get();
    }

    void setSettlementPrice(SettlementPrice settlementPrice) {
        this.settlementPrice.set(settlementPrice);
    }

    public ReadOnlyProperty<SettlementPrice> settlementPriceProperty() {
        return this.settlementPrice.getReadOnlyProperty();
    }
}
