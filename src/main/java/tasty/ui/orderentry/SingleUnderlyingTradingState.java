/*
 * Holds the editable state of a one-leg order ticket: a single OrderEntry with one OrderEntryLeg,
 * plus the quote, security, pricing and option lists the screen offers around it. The constructor
 * builds the leg and attaches two reactions, so pricing updates and time-in-force changes keep
 * derived properties current without extra calls. Package-private setters let code in this package
 * push quotes, pricing and option lists in, while public read-only property views let views
 * observe them. Change notifications for plain fields go through willTrigger and trigger from the
 * superclass.
 */
package tasty.ui.orderentry;

import com.cylania.boule.BouleBooleanProperty;
import com.cylania.boule.BouleBooleanReadOnlyProperty;
import com.cylania.boule.BouleProperty;
import com.cylania.boule.BouleReadOnlyWrapperProperty;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;
import com.cylania.boule.ReadOnlyProperty;
import com.cylania.orderEntry.model.OrderEntryPricing;
import com.cylania.trade.model.Action;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.Order;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.trade.model.OrderStatus;
import com.cylania.trade.model.OrderType;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.TimeInForce;
import com.cylania.trade.util.TradeUtil;
import com.cylania.ui.orderEntry.manager.MidNatBarHelper;
import com.cylania.ui.orderEntry.manager.OrderEntryPricingState;

import java.util.Collections;
import java.util.Date;
import java.util.List;

import tasty.common.Quantity;

public class SingleUnderlyingTradingState extends CommonOrderEntryState<OrderStatus> {

	/**
	 * Keys that name each observable value when events are raised or observers are registered
	 * through addObserver.
	 */
	public static enum Property implements Key {
		index,
		quote,
		security,
		orderEntryPricing,
		orderTypes,
		midNatHelper,
		timeInForceOptions,
		minimumGoodTilCanceledAt,
		goodTilCanceledAtSettable
	}

	/**
	 * Both final and linked in the constructor, so orderLeg stays the leg inside orderEntry's leg
	 * list for the life of this state.
	 */
	protected final OrderEntry orderEntry;
	protected final OrderEntryLeg orderLeg;
	protected OrderEntryPricing orderEntryPricing;
	protected Quote quote;
	/**
	 * Position of this state in some outer collection; -1 until setIndex assigns one.
	 */
	protected int index;
	protected BouleProperty<Security> security;

	/**
	 * Writable only through this class's setters; callers get read-only views from the matching
	 * property methods.
	 */
	private final BouleReadOnlyWrapperProperty<List<OrderType>> orderTypes;
	private final BouleReadOnlyWrapperProperty<MidNatBarHelper> midNatBarHelper;
	private final BouleReadOnlyWrapperProperty<List<TimeInForce>> timeInForceOptions;
	private final BouleReadOnlyWrapperProperty<Date> minimumGoodTilCanceledAt;
	private final BouleBooleanProperty goodTilCanceledAtSettable;

	public SingleUnderlyingTradingState() {
		orderEntry = new OrderEntry();
		orderLeg = new OrderEntryLeg();
		// -1 serves as the "no position" value, so a first setIndex(0) still counts as a change
		// and fires an event.
		index = -1;
		security = new BouleProperty<>(this, Property.security);
		orderTypes = new BouleReadOnlyWrapperProperty<>(this, Property.orderTypes, Collections.emptyList());
		midNatBarHelper = new BouleReadOnlyWrapperProperty<>(this, Property.midNatHelper, MidNatBarHelper.INCALCULABLE);
		timeInForceOptions = new BouleReadOnlyWrapperProperty<>(this, Property.timeInForceOptions, Collections.emptyList());
		minimumGoodTilCanceledAt = new BouleReadOnlyWrapperProperty<>(this, Property.minimumGoodTilCanceledAt, null);
		goodTilCanceledAtSettable = new BouleBooleanProperty(this, Property.goodTilCanceledAtSettable, false);

		// Initialize the order entry
		orderLeg.setQuantity(Quantity.ONE);
		orderLeg.setAction(Action.BUY_TO_OPEN);
		// NaN, not zero, so there is no numeric limit price until setLimitPrice or setLimitCost
		// assigns one.
		orderEntry.setLimitPrice(Double.NaN);
		orderEntry.getLegs().add(orderLeg);

		// Each setOrderEntryPricing call rebuilds the mid/natural bar helper from the new pricing.
		// The helper reads the field, which has already been assigned when trigger runs.
		addObserver(Property.orderEntryPricing, event -> setMidNatBarHelper(MidNatBarHelper.fromPricing(orderEntryPricing)));

		// Choosing GTD sets the earliest allowed date to the next equities market close after now
		// and enables the date. Any other choice only disables it; the last minimum date is left
		// in place.
		orderEntry.timeInForceProperty().addSimpleListener(force -> {
			if(TimeInForce.GTD == force) {
				setMinimumGoodTilCanceledAt(TradeUtil.nextEquitiesMarketClose(new Date()));
				setGoodTilCanceledAtSettable(true);
			}
			else {
				setGoodTilCanceledAtSettable(false);
			}
		});
	}

	public int getIndex() {
		return index;
	}

	public Action getLegAction() {
		return orderLeg.getAction();
	}


	public double getLimitPrice() {
		return orderEntry.getLimitPrice();
	}

	public MidNatBarHelper getMidNatBarHelper() {
		return midNatBarHelper.get();
	}

	public Date getMinimumGoodTilCanceledAt() {
		return minimumGoodTilCanceledAt.get();
	}

	public OrderEntry getOrderEntry() {
		return orderEntry;
	}

	public OrderEntryPricing getOrderEntryPricing() {
		return orderEntryPricing;
	}

	public OrderEntryLeg getOrderLeg() {
		return orderLeg;
	}

	public OrderType getOrderType() {
		return orderEntry.getOrderType();
	}

	public List<OrderType> getOrderTypes() {
		return orderTypes.get();
	}

	public Quantity getQuantity() {
		return orderLeg.getQuantity();
	}

	public Quote getQuote() {
		return quote;
	}

	public Security getSecurity() {
		return security.get();
	}

	public List<TimeInForce> getTimeInForceOptions() {
		return timeInForceOptions.get();
	}

	@Override
	public Cost getTotalTradeCost() {
		// Returns zero cost while no pricing has been supplied, so callers never see null.
		return orderEntryPricing == null ? Cost.ZERO : orderEntryPricing.getTotalCost();
	}

	/**
	 * Gets a read-only property for determining whether the "good til canceled at" property of the trade is settable.
	 * This property will be {@code true} when the time-in-force is set to {@link TimeInForce#GTD}.
	 *
	 * @return read-only boolean property indicating if Good-til-canceled-at can be set
	 */
	public BouleBooleanReadOnlyProperty goodTilCanceledAtSettableProperty() {
		return goodTilCanceledAtSettable.getReadOnlyProperty();
	}

	/**
	 * Gets the current value for whether the "good til canceled at" property of the trade is settable.
	 *
	 * @return true if Good-til-canceled-at can be set
	 */
	public boolean isGoodTilCanceledAtSettable() {
		return goodTilCanceledAtSettable.getValue();
	}

	public ReadOnlyProperty<MidNatBarHelper> midNatBarHelperProperty() {
		return midNatBarHelper.getReadOnlyProperty();
	}

	/**
	 * Gets a read-only property for querying what the minimum "good-til-canceled-at" date
	 * can be set to be in the order entry.
	 *
	 * @return read-only property of the minimum Good-till-cancelled-at date
	 */
	public ReadOnlyProperty<Date> minimumGoodTilCanceledAtProperty() {
		return minimumGoodTilCanceledAt.getReadOnlyProperty();
	}

	public ReadOnlyProperty<List<OrderType>> orderTypesProperty() {
		return orderTypes.getReadOnlyProperty();
	}

	public BouleProperty<Security> securityProperty() {
		return security;
	}

	void setGoodTilCanceledAtSettable(boolean x) {
		goodTilCanceledAtSettable.setValue(x);
	}

	/**
	 * The old value is kept in idx so the event carries both values. Nothing fires when the index
	 * is unchanged.
	 */
	public void setIndex(int v) {
		int idx = index;
		if(idx != v) {
			ChangeEvent evt = willTrigger(Property.index, idx, v);
			index = v;
			trigger(evt);
		}
	}

	/**
	 * Null is rejected before anything changes. Otherwise the limit price becomes the cost's
	 * value. If the cost's effect differs from the order's current one, the order type flips. For
	 * example, a debit cost of 1.25 on a credit order sets the price to 1.25 and the type to
	 * NET_DEBIT. When the effects already match, the type is left alone.
	 */
	public void setLimitCost(Cost cost) {
		if(cost == null) {
			throw new IllegalArgumentException();
		}
		Order order = getOrderEntry();
		setLimitPrice(cost.getValue());

		// The price is written first, so any listener that reacts to the order type change already
		// sees the new price.
		if(order.getCostEffect() != cost.getEffect()) {
			setOrderType(cost.isDebit() ? OrderType.NET_DEBIT : OrderType.NET_CREDIT);
		}
	}

	protected void setLimitPrice(double price) {
		orderEntry.setLimitPrice(price);
	}

	void setMinimumGoodTilCanceledAt(Date date) {
		minimumGoodTilCanceledAt.set(date);
	}

	/**
	 * The event is built from the old value before assignment and fired after it. There is no
	 * equality check here, so every call notifies observers, including the mid/nat helper refresh.
	 */
	void setOrderEntryPricing(OrderEntryPricing v) {
		ChangeEvent evt = willTrigger(Property.orderEntryPricing, orderEntryPricing, v);
		orderEntryPricing = v;
		trigger(evt);
	}

	protected void setOrderType(OrderType orderType) {
		orderEntry.setOrderType(orderType);
	}

	void setOrderTypes(List<OrderType> types) {
		orderTypes.set(types);
	}

	protected void setQuantity(Quantity quantity) {
		orderLeg.setQuantity(quantity);
	}

	/**
	 * Same before/after event pattern as setOrderEntryPricing, again with no equality check.
	 */
	void setQuote(Quote q) {
		ChangeEvent evt = willTrigger(Property.quote, quote, q);
		quote = q;
		trigger(evt);
	}

	public void setSecurity(Security sec) {
		security.set(sec);
	}

	void setTimeInForceOptions(List<TimeInForce> options) {
		timeInForceOptions.set(options);
	}

	public ReadOnlyProperty<List<TimeInForce>> timeInForceOptionsProperty() {
		return timeInForceOptions.getReadOnlyProperty();
	}

	/**
	 * Private, because this value is only derived from pricing through the constructor's observer
	 * and is never set from outside.
	 */
	private void setMidNatBarHelper(MidNatBarHelper helper) {
		midNatBarHelper.set(helper);
	}
}
