/*
 * A table row for one order leg. Its cost is priced at the underlying price captured when the row
 * is built, and the user can change its quantity by stepping up or down or by typing a value. For
 * option legs, a quantity change made on the first leg of the expiration header is applied to
 * every order leg in that expiration. Every effective change schedules a theoretical net-liq
 * recompute on the price slice group. updateOrderEntryLeg copies action and quantity from an
 * incoming leg when the header finds an existing row with the same security.
 */
package tasty.ui.portfolioanalysis;

import com.cylania.orderEntry.util.OrderEntryMutationUtil;
import com.cylania.orderEntry.util.OrderEntryUtil;
import com.cylania.pricing.TheoPricingInput;
import com.cylania.trade.model.AssetType;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.trade.model.Quote;
import com.cylania.util.FractionalQuantityUtil;

import java.util.List;
import java.util.Optional;

import tasty.common.Quantity;
import tasty.common.util.ListUtil;

public class OrderEntryLegRowEntry extends SecurityEntryRowEntry {

    /**
     * The underlying's mid-or-last price, read once at construction. If it is NaN, getTotalCost
     * reports zero.
     */
    private final double snapshotPrice;

    @Override
    public OrderEntryLeg getSecurityEntry() {
        return (OrderEntryLeg) this.securityEntry;
    }

    public OrderEntryLegRowEntry(PriceSliceGroup priceSliceGroup,
                                 Quote underlyingQuote,
                                 OrderEntryLeg securityEntry,
                                 TheoPricingInput thetaPricingInput,
                                 OptionExpirationHeaderRowEntry expirationEntry) {
        // The row stores the result of OrderEntryUtil.clone on the passed leg, not the argument
        // itself.
        super(priceSliceGroup, underlyingQuote, thetaPricingInput, OrderEntryUtil.clone(securityEntry), expirationEntry);
        this.snapshotPrice = underlyingQuote.getMidOrLast();
    }

    /**
     * Quantity never drops below one this way: from 1 the new value 0 is not greater than zero, so
     * nothing changes.
     */
    public void decrementQuantity() {
        final Quantity oldQuantity = getSecurityEntry().getQuantity();
        final Quantity newQuantity = oldQuantity.subtract(Quantity.ONE);
        if (newQuantity.greaterThan(Quantity.ZERO)) {
            updateQuantity(newQuantity);
        }
    }

    double getSnapshotPrice() {
        return snapshotPrice;
    }

    @Override
    Cost getTotalCost() {
        if (Double.isNaN(snapshotPrice)) {
            return Cost.ZERO;
        }
        final OrderEntryLeg securityEntry = getSecurityEntry();
        // Example: a snapshot of 50.0 and a deliverable quantity of 100 give a cost of 5000
        // carrying the leg's cost effect.
        return Cost.create(snapshotPrice, securityEntry.getCostEffect()).multiply(securityEntry.getDeliverableQuantity());
    }

    /**
     * Input that fails parsing or validation leaves the quantity as it was. The current quantity
     * text is returned either way, so the field shows the value actually in effect.
     */
    public String handleQuantityInput(String quantity) {
        final Optional<Quantity> optionalQuantity = OrderEntryMutationUtil.parseAndValidateQuantity(quantity);
        if (optionalQuantity.isPresent()) {
            updateQuantity(optionalQuantity.get());
        }
        return FractionalQuantityUtil.stringify(getSecurity(), getSecurityEntry().getQuantity());
    }

    public void incrementQuantity() {
        final Quantity oldQuantity = getSecurityEntry().getQuantity();
        final Quantity newQuantity = oldQuantity.add(Quantity.ONE);
        updateQuantity(newQuantity);
    }

    void updateOrderEntryLeg(OrderEntryLeg updatedOrderEntryLeg) {
        final OrderEntryLeg securityEntry = getSecurityEntry();
        securityEntry.setAction(updatedOrderEntryLeg.getAction());
        securityEntry.setQuantity(updatedOrderEntryLeg.getQuantity());
    }

    /**
     * Setting the quantity it already has does nothing and schedules no recompute. Stock and
     * futures legs change alone. For options, editing the header's first order leg sets every
     * order leg to that quantity, while editing any other leg changes only itself. Example: legs
     * A<B<C at 1 each; setting A to 3 gives 3,3,3, and then setting B to 2 gives 3,2,3. Without a
     * header, nothing changes.
     */
    public void updateQuantity(Quantity quantity) {
        final OrderEntryLeg securityEntry = getSecurityEntry();
        if (securityEntry != null && !securityEntry.getQuantity().equals(quantity)) {
            final AssetType assetType = securityEntry.getAssetType();
            if (assetType.isStock() || assetType.isFutures()) {
                securityEntry.setQuantity(quantity);
                priceSliceGroup.scheduleTheoNetLiqChange();
            } else {
                final OptionExpirationHeaderRowEntry expirationEntry = getExpirationEntry();
                if (expirationEntry == null) {
                    return;
                }
                final List<OrderEntryLegRowEntry> orderEntryLegRowEntries = expirationEntry.getOrderEntryLegRowEntries();
                if (this == ListUtil.first(orderEntryLegRowEntries)) {
                    // Change all the things.
                    for (OrderEntryLegRowEntry e : orderEntryLegRowEntries) {
                        e.getSecurityEntry().setQuantity(quantity);
                    }
                } else {
                    securityEntry.setQuantity(quantity);
                }
                priceSliceGroup.scheduleTheoNetLiqChange();
            }
        }
    }
}
