/*
 * Holds the observable state of an order that rolls a futures position from a source contract to a
 * destination contract, and turns that state into an order. The position, contracts, quote and
 * pricing are exposed to outside code only as read-only properties and are changed through
 * package-private setters, while the limit cost stays publicly writable for the price input.
 * Setting new pricing fires the observer registered in the constructor, which rebuilds the mid/nat
 * bar helper from that pricing. The two legs are mutable objects that callers fill in place before
 * calling toOrderEntry. toOrderEntry needs a limit cost to be set first.
 */
package tasty.ui.orderentry.futuresroll;

import com.cylania.boule.BouleProperty;
import com.cylania.boule.BouleReadOnlyWrapperProperty;
import com.cylania.boule.Key;
import com.cylania.boule.ReadOnlyProperty;
import com.cylania.orderEntry.model.OrderEntryPricing;
import com.cylania.orderEntry.util.OrderEntryUtil;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.FuturesContract;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.trade.model.OrderStatus;
import com.cylania.trade.model.OrderType;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.TimeInForce;
import com.cylania.trade.util.pricestep.PriceStepConfig;
import com.cylania.ui.orderEntry.manager.MidNatBarHelper;
import com.cylania.util.PriceFormatter;

import tasty.ui.orderentry.CommonOrderEntryState;

public class FuturesRollEntryState extends CommonOrderEntryState<OrderStatus> {

    private final BouleReadOnlyWrapperProperty<PositionEntry> positionEntry =
            new BouleReadOnlyWrapperProperty<>(this, Property.positionEntry);
    private final BouleReadOnlyWrapperProperty<FuturesContract> sourceContract =
            new BouleReadOnlyWrapperProperty<>(this, Property.sourceContract);
    private final BouleReadOnlyWrapperProperty<FuturesContract> destinationContract =
            new BouleReadOnlyWrapperProperty<>(this, Property.destinationContract);
    private final BouleProperty<Cost> limitCost =
            new BouleProperty<>(this, Property.limitCost);
    private final BouleReadOnlyWrapperProperty<OrderEntryPricing> orderEntryPricing =
            new BouleReadOnlyWrapperProperty<>(this, Property.orderEntryPricing);
    private final BouleReadOnlyWrapperProperty<Quote> quote =
            new BouleReadOnlyWrapperProperty<>(this, Property.quote);
    /**
     * Starts at MidNatBarHelper.INCALCULABLE, so readers get a usable value before any pricing has
     * been set.
     */
    private final BouleReadOnlyWrapperProperty<MidNatBarHelper> midNatBarHelper =
            new BouleReadOnlyWrapperProperty<>(this, Property.midNatBarHelper, MidNatBarHelper.INCALCULABLE);

    /**
     * Both legs are created once and edited in place through getSourceLeg and getDestinationLeg.
     * toOrderEntry adds the results of OrderEntryUtil.clone to the order, not these instances.
     */
    private final OrderEntryLeg sourceLeg = new OrderEntryLeg();
    private final OrderEntryLeg destinationLeg = new OrderEntryLeg();

    /**
     * The observer ignores the value it is handed and rereads getOrderEntryPricing(), so each
     * pricing set produces a helper built from the pricing now stored.
     */
    public FuturesRollEntryState() {
        // listen for changes to pricing
        orderEntryPricingProperty().addObserver(_pricing -> setMidNatBarHelper(MidNatBarHelper.fromPricing(getOrderEntryPricing())));
    }

    private void setMidNatBarHelper(MidNatBarHelper midNatBarHelper) {
        this.midNatBarHelper.set(midNatBarHelper);
    }

    public ReadOnlyProperty<FuturesContract> destinationContractProperty() {
        return destinationContract.getReadOnlyProperty();
    }

    /**
     * Prefers the position's account and falls back to the original order status held by the
     * parent state. With neither set it throws, so call it only after one of them is known.
     */
    public Account getAssociatedAccount() {
        if (getPositionEntry() != null) {
            return getPositionEntry().getAccount();
        }
        else if (getOriginalOrderStatus() != null) {
            return getOriginalOrderStatus().getAccount();
        }
        else {
            throw new IllegalStateException("Unable to find associated account");
        }
    }

    public FuturesContract getDestinationContract() {
        return destinationContract.get();
    }

    public MidNatBarHelper getMidNatBarHelper() {
        return midNatBarHelper.get();
    }

    public Cost getLimitCost() {
        return limitCost.get();
    }

    public OrderEntryPricing getOrderEntryPricing() {
        return orderEntryPricing.get();
    }

    public PositionEntry getPositionEntry() {
        return positionEntry.get();
    }

    public Quote getQuote() {
        return quote.get();
    }

    public FuturesContract getSourceContract() {
        return sourceContract.get();
    }

    public OrderEntryLeg getDestinationLeg() {
        return destinationLeg;
    }

    public OrderEntryLeg getSourceLeg() {
        return sourceLeg;
    }

    /**
     * Returns Cost.ZERO until pricing has been set, so totals can be shown before the first
     * pricing arrives.
     */
    @Override
    public Cost getTotalTradeCost() {
        if (getOrderEntryPricing() == null) {
            return Cost.ZERO;
        }
        return getOrderEntryPricing().getTotalCost();
    }

    public BouleProperty<Cost> limitCostProperty() {
        return limitCost;
    }

    public ReadOnlyProperty<MidNatBarHelper> midNatBarHelperProperty() {
        return midNatBarHelper.getReadOnlyProperty();
    }

    public ReadOnlyProperty<OrderEntryPricing> orderEntryPricingProperty() {
        return orderEntryPricing.getReadOnlyProperty();
    }

    public ReadOnlyProperty<PositionEntry> positionEntryProperty() {
        return positionEntry.getReadOnlyProperty();
    }

    public ReadOnlyProperty<Quote> quoteProperty() {
        return quote.getReadOnlyProperty();
    }

    /**
     * Package-private like the other non-limit setters, so only code in this package can change
     * the contracts, position, pricing and quote. The UI only observes them.
     */
    void setDestinationContract(FuturesContract destinationContract) {
        this.destinationContract.set(destinationContract);
    }

    public void setLimitCost(Cost limitCost) {
        this.limitCost.set(limitCost);
    }

    void setOrderEntryPricing(OrderEntryPricing orderEntryPricing) {
        this.orderEntryPricing.set(orderEntryPricing);
    }

    void setPositionEntry(PositionEntry positionEntry) {
        this.positionEntry.set(positionEntry);
    }

    /**
     * Overriding only to call super makes this protected method reachable from classes in this
     * package, not just from the parent's package.
     */
    @Override
    protected void setPriceFormatter(PriceFormatter priceFormatter) {
        super.setPriceFormatter(priceFormatter);
    }

    @Override
    protected void setPriceStepConfig(PriceStepConfig priceStepConfig) {
        super.setPriceStepConfig(priceStepConfig);
    }

    void setQuote(Quote quote) {
        this.quote.set(quote);
    }

    void setSourceContract(FuturesContract sourceContract) {
        this.sourceContract.set(sourceContract);
    }

    public ReadOnlyProperty<FuturesContract> sourceContractProperty() {
        return sourceContract.getReadOnlyProperty();
    }

    /**
     * A debit limit cost gives NET_DEBIT, and anything else gives NET_CREDIT. For example, a debit
     * cost of 1.25 becomes a NET_DEBIT order with limit price 1.25. The source leg is added first,
     * then the destination leg, and time in force is DAY. A null limit cost throws
     * NullPointerException.
     */
    public OrderEntry toOrderEntry() {
        OrderEntry orderEntry = new OrderEntry();
        orderEntry.setOrderType(getLimitCost().getEffect().isDebit() ? OrderType.NET_DEBIT : OrderType.NET_CREDIT);
        orderEntry.setLimitPrice(getLimitCost().getValue());
        orderEntry.getLegs().add(OrderEntryUtil.clone(this.sourceLeg));
        orderEntry.getLegs().add(OrderEntryUtil.clone(this.destinationLeg));
        orderEntry.setTimeInForce(TimeInForce.DAY);
        return orderEntry;
    }

    /**
     * Each constant is the key its matching property is created with in the field initializers
     * above.
     */
    public enum Property implements Key {
        positionEntry, sourceContract, destinationContract, quote, limitCost, orderEntryPricing, midNatBarHelper
    }

}
