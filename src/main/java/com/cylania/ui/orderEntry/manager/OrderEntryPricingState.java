/*
 * Keeps the pricing side of an order being entered in step with market data and the order's
 * structure. Market, structure and time-in-force changes schedule a throttled update. The update
 * looks up the futures contract, picks a price step config and recomputes OrderEntryPricing.
 * Setting that pricing fires a listener that derives the natural order type and market price, then
 * may rewrite the live order's type, limit price and price effect override. The limit-price lock
 * decides whether new pricing may overwrite a user-set limit, and unlocking reverts most orders to
 * the natural type.
 */
package com.cylania.ui.orderEntry.manager;

import com.cylania.boule.BouleBooleanProperty;
import com.cylania.boule.BouleObject;
import com.cylania.boule.BouleReadOnlyWrapperProperty;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;
import com.cylania.boule.ReadOnlyProperty;
import com.cylania.net.AppSession;
import com.cylania.orderEntry.model.OrderEntryPricing;
import com.cylania.orderEntry.util.OrderEntryUtil;
import com.cylania.preference.trading.TradingPreferences;
import com.cylania.runloop.RunLoopUpdater;
import com.cylania.service.OrderEntryPricingService;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.CostEffect;
import com.cylania.trade.model.FuturesContract;
import com.cylania.trade.model.Order;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderType;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.Security;
import com.cylania.trade.util.pricestep.PriceStepConfig;
import com.cylania.trade.util.pricestep.PriceStepConfigUtil;
import com.cylania.ui.orderEntry.MarketChangedTracker;
import com.cylania.ui.orderEntry.StructureChangedTracker;

import dagger.Reusable;

import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

import tasty.common.util.NumberUtil;
import tasty.runloop.RunLoop;

@Reusable
public class OrderEntryPricingState extends BouleObject implements OrderEntryStateUpdater {

  /**
   * Keys that name each change event; the setters for market price, natural order type and futures
   * contract pass theirs to willTrigger.
   */
  public enum Property implements Key {
    limitPriceLocked,
    orderEntryPricing,
    naturalOrderType,
    marketPrice,
    priceStepConfig, futuresContract, midNatHelper
  }

  private final BouleBooleanProperty limitPriceLocked = new BouleBooleanProperty(this,
                                                                                 Property.limitPriceLocked);
  /**
   * Because isEquals returns false, every set counts as a change, so the pricing listener reruns
   * on each update even when the new pricing equals the old one.
   */
  private final BouleReadOnlyWrapperProperty<OrderEntryPricing> orderEntryPricing =
      new BouleReadOnlyWrapperProperty<OrderEntryPricing>(this, Property.orderEntryPricing) {
        @Override
        protected boolean isEquals(OrderEntryPricing a, OrderEntryPricing b) {
          return false;
        }
      };
  /**
   * Order type implied by the latest mid cost; it is LIMIT after null pricing and null before any
   * pricing arrives.
   */
  private OrderType naturalOrderType;
  /**
   * NaN when pricing or the chosen cost is missing, and 0.0 before the first pricing.
   */
  private double    marketPrice;
  private FuturesContract futuresContract;
  /**
   * While true, the pricing listener does not replace an order type that the time-in-force state
   * disallows.
   */
  private boolean isEditOrder = false;

  /**
   * NET_DEBIT maps to DEBIT, and every other type, null included, maps to CREDIT; for example, a
   * natural LIMIT yields CREDIT.
   */
  static CostEffect getEquivalent(OrderType orderType) {
    return orderType == OrderType.NET_DEBIT ? CostEffect.DEBIT : CostEffect.CREDIT;
  }

  /**
   * True only for debit with NET_DEBIT or credit with NET_CREDIT, so a natural LIMIT type never
   * matches any effect.
   */
  static boolean isEquivalent(CostEffect costEffect, OrderType orderType) {
    return (costEffect.isDebit() && orderType == OrderType.NET_DEBIT) || (costEffect.isCredit() && orderType == OrderType.NET_CREDIT);
  }

  /**
   * Never null; it starts at the equity-options default, which update restores whenever the order
   * entry is missing or empty.
   */
  private final BouleReadOnlyWrapperProperty<PriceStepConfig> priceStepConfig =
      BouleReadOnlyWrapperProperty.nonNull(
          this,
          Property.priceStepConfig,
          PriceStepConfigUtil.EQUITY_OPTIONS_DEFAULT);

  /**
   * Starts as INCALCULABLE and is replaced by the pricing listener from each pricing, null
   * included.
   */
  private final BouleReadOnlyWrapperProperty<MidNatBarHelper> midNatBarHelper =
      new BouleReadOnlyWrapperProperty<>(this, Property.midNatHelper, MidNatBarHelper.INCALCULABLE);

  private final MarketChangedTracker  marketChangeTracker;
  private final AppSession            session;
  private final OrderEntryTimeInForceState timeInForceState;
  private final OrderEntryPreferenceHelper orderEntryPreferenceHelper;
  private final RunLoopUpdater calcPrice;

  @Inject
  public OrderEntryPricingState(MarketChangedTracker marketChangeTracker, StructureChangedTracker structureChangedTracker, RunLoop runLoop,
                                AppSession session, OrderEntryTimeInForceState timeInForceState, OrderEntryPreferenceHelper orderEntryPreferenceHelper) {
    this.marketChangeTracker = marketChangeTracker;
    this.session = session;
    this.timeInForceState = timeInForceState;
    this.orderEntryPreferenceHelper = orderEntryPreferenceHelper;

    // Change sources never call update directly. They schedule it through a run-loop throttle with
    // a period of 33, so a burst of market, structure or time-in-force changes does not run one
    // recalculation per change.
    calcPrice = RunLoopUpdater.wrap(runLoop.throttle(33L, this::update));
    calcPrice.on(marketChangeTracker).on(structureChangedTracker).on(timeInForceState.timeInForceOptionsProperty());

    // On unlock, single-leg market-like orders and any STOP_LIMIT order keep their type, and a
    // multi-leg stop only re-aligns its override; every other order reverts to the natural type. A
    // recalculation is scheduled on both lock and unlock.
    limitPriceLocked.addBooleanListener(isLimitPriceLocked -> {
      if(!isLimitPriceLocked) {
        if(shouldOrderTypeStayTheSame()) {

          if(isMultiLegStopOrder()) {
            // keep the price effect override in line with the natural order type
            syncPriceEffectOverrideWithEquivalent();
          }

        }
        // otherwise fall back to the natural order type
        else {
          OrderType orderType = getNaturalOrderType();
          if(orderType != null) {
            setOrderType(orderType);
          }
        }
      }

      calcPrice.schedule();
    });

    // After the order-entry check, the mid/nat helper is refreshed first, so it follows pricing
    // even when the order has no legs or no mid cost.
    orderEntryPricing.addSimpleListener(pricing -> {
      OrderEntry entry = getOrderEntry();
      if(entry == null) {
        return;
      }

      setMidNatBarHelper(MidNatBarHelper.fromPricing(pricing));

      // With no legs the limit is cleared to NaN, and the market price and natural type keep their
      // previous values.
      if(entry.getLegs()
              .isEmpty()) {
        entry.setLimitPrice(Double.NaN);
        return;
      }

      // Null pricing resets the natural type to LIMIT, whereas a missing mid cost below keeps the
      // previous natural type.
      if(pricing == null) {
        setMarketPrice(Double.NaN);
        setNaturalOrderType(OrderType.LIMIT);
        return;
      }

      Cost midCost = pricing.getMidCost();
      if(midCost == null) {
        setMarketPrice(Double.NaN);
        return;
      }

      // The natural type comes from the mid cost and the entry, with the preferred default order
      // type passed in. The market price is set after the natural type.
      OrderType desiredOrderType = OrderEntryUtil.orderTypeOfCost(midCost, entry, orderEntryPreferenceHelper.getDefaultOrderType());
      setNaturalOrderType(desiredOrderType);
      setMarketPrice(determineMarketPriceBasedOnPref(pricing));

      // A disallowed current type (when the allowed set is known and this is not an edit) is
      // replaced by the natural type; a limit-like result takes the market price and unlocks.
      // Otherwise the market price overwrites the limit only when unlocked or when no limit is
      // set, and a NaN market price changes nothing because setLimitPrice ignores it.
      Set<OrderType> orderTypes = timeInForceState.getOrderTypes();
      if(!orderTypes.isEmpty() && !orderTypes.contains(
          entry.getOrderType()) && !isEditOrder) {

        entry.setOrderType(desiredOrderType);
        if(OrderType.isLimitLike(entry.getOrderType())) {
          setLimitPrice(entry, getMarketPrice());
          setLimitPriceLocked(false);
        }

      } else if(!isLimitPriceLocked() ||
                Double.isNaN(
                    entry.getLimitPrice())) {
        setLimitPrice(entry, getMarketPrice());

        // Multi-leg non-stop orders follow the natural debit or credit side whenever their limit
        // is refreshed; single-leg and stop orders keep their type.
        if(!entry.isSingleLeg() && !OrderType.isStopLike(entry.getOrderType())) {
          entry.setOrderType(desiredOrderType);
        }
      }

      // a multi-leg stop order can have positive or negative pricing, tracked by the
      // price effect override
      if(isMultiLegStopOrder()) {
        // If it's not set, set it to the natural value based on the current order type
        if(entry.getPriceEffectOverride() == null) {
          syncPriceEffectOverrideWithEquivalent();
        }

        // if the price effect override differs from the natural order type, lock the price
        if(!isEquivalent(entry.getPriceEffectOverride(), getNaturalOrderType())) {
          // For example, an override of DEBIT against a natural NET_CREDIT fails isEquivalent and
          // locks the limit, so later pricing stops overwriting it; a natural LIMIT always locks
          // here.
          setLimitPriceLocked(true);
        }
      }
    });

  }

  private boolean isMultiLegStopOrder() {
    OrderEntry orderEntry = getOrderEntry();
    if(orderEntry == null) {
      return false;
    }

    return !orderEntry.isSingleLeg() && OrderType.isStopLike(orderEntry.getOrderType());
  }

  private void setMidNatBarHelper(MidNatBarHelper helper) {
    this.midNatBarHelper.set(helper);
  }

  private void setPriceStepConfig(PriceStepConfig priceStepConfig) {
    this.priceStepConfig.set(priceStepConfig);
  }

  /**
   * True for a single-leg market-like order and for any STOP_LIMIT order; every other multi-leg
   * order returns false and so reverts to the natural type on unlock.
   */
  private boolean shouldOrderTypeStayTheSame() {
    OrderEntry orderEntry = getOrderEntry();
    if(orderEntry == null) {
      return false;
    }

    if(orderEntry.isSingleLeg() || orderEntry.getOrderType() == OrderType.STOP_LIMIT) {
      OrderType orderType = orderEntry.getOrderType();
      return OrderType.MARKET_LIKE.contains(orderType) || OrderType.STOP_LIMIT == orderType;
    }

    return false;
  }

  /**
   * Needs an order entry to be present; a null natural type maps to CREDIT.
   */
  private void syncPriceEffectOverrideWithEquivalent() {
    getOrderEntry().setPriceEffectOverride(getEquivalent(getNaturalOrderType()));
  }

  /**
   * Multi-leg orders, or a missing preference or order, use the mid cost. A single-leg order uses
   * the NAT or MID cost named by the preference. A missing cost yields NaN, and any other
   * preference value throws IllegalStateException.
   */
  protected double determineMarketPriceBasedOnPref(OrderEntryPricing orderEntryPricing) {
    if(orderEntryPricing == null) {
      return Double.NaN;
    }

    Order                      orderEntry              = getOrderEntry();
    TradingPreferences         tradingPrefs            = session.getTradingPreferences();
    if(tradingPrefs == null || orderEntry == null || !orderEntry.isSingleLeg()) {

      Cost midCost = orderEntryPricing.getMidCost();
      if(midCost != null) {
        return midCost.getValue();
      }

    } else {

      switch(tradingPrefs.getOptionSingleLegDefaultPrice()) {

        case NAT:
          Cost naturalCost = orderEntryPricing.getNaturalCost();
          if(naturalCost != null) {
            return naturalCost.getValue();
          }
          break;

        case MID:
          Cost midCost = orderEntryPricing.getMidCost();
          if(midCost != null) {
            return midCost.getValue();
          }
          break;

        default:
          throw new IllegalStateException("Unknown " + tradingPrefs.getOptionSingleLegDefaultPrice());
      }

    }

    return Double.NaN;
  }

  public void enforceLowestLimitPrice() {
    OrderEntry orderEntry = getOrderEntry();
    if(orderEntry == null) {
      return;
    }

    // only enforced for single-leg orders
    if(!orderEntry.isSingleLeg()) {
      return;
    }

    // For example, with a lowest price of 0.05 a limit of 0.00 is raised and normalized to 0.05; a
    // NaN limit fails the comparison and is left alone.
    double lowestPrice = getPriceStepConfig().getLowestPrice();
    if(orderEntry.getLimitPrice() < lowestPrice) {
      setLimitPrice(orderEntry, lowestPrice);
    }
  }

  public FuturesContract getFuturesContract() {
    return futuresContract;
  }

  public double getMarketPrice() {
    return marketPrice;
  }

  public MidNatBarHelper getMidNatBarHelper() {
    return midNatBarHelper.get();
  }

  public OrderType getNaturalOrderType() {
    return naturalOrderType;
  }

  protected OrderEntry getOrderEntry() {
    return marketChangeTracker.getOrderEntry();
  }

  public OrderEntryPricing getOrderEntryPricing() {
    return orderEntryPricing.get();
  }

  public PriceStepConfig getPriceStepConfig() {
    return priceStepConfig.get();
  }

  public boolean isLimitPriceLocked() {
    return limitPriceLocked.getValue();
  }

  public BouleBooleanProperty limitPriceLockedProperty() {
    return limitPriceLocked;
  }

  public ReadOnlyProperty<MidNatBarHelper> midNatBarHelperProperty() {
    return midNatBarHelper.getReadOnlyProperty();
  }

  public ReadOnlyProperty<OrderEntryPricing> orderEntryPricingProperty() {
    return orderEntryPricing.getReadOnlyProperty();
  }

  public ReadOnlyProperty<PriceStepConfig> priceStepConfigProperty() {
    return priceStepConfig.getReadOnlyProperty();
  }

  /**
   * Lets other order-entry state request a recalculation through the same throttled updater.
   */
  @Override
  public void schedule() {
      calcPrice.schedule();
  }

  public void setFuturesContract(FuturesContract futuresContract) {
    // willTrigger captures the old and new values before the field changes, and trigger fires
    // afterwards; the market-price and natural-type setters follow the same order.
    ChangeEvent changedEvent =
        willTrigger(Property.futuresContract, this.futuresContract, futuresContract);
    this.futuresContract = futuresContract;
    trigger(changedEvent);
  }

  /**
   * Whether this pricing state is handling an edited order.
   * @param isEditOrder Whether or not this is a live order, temporarily being edited.
   */
  void setIsEditOrder(boolean isEditOrder) {
    this.isEditOrder = isEditOrder;
  }

  public void setLimitCost(Cost cost) {
    if(cost == null) {
      throw new IllegalArgumentException();
    }

    // The limit is set before any type change. On a multi-leg order whose effect differs from the
    // cost, the type flips to NET_DEBIT or NET_CREDIT. setOrderType ignores that flip if the type
    // is disallowed, and locks the limit if the new type differs from the natural one.
    OrderEntry orderEntry = getOrderEntry();
    setLimitPrice(orderEntry, cost.getValue());

    //for multi-lined orders, cost effect must correspond with debit or credit order
    if(!orderEntry.isSingleLeg() && orderEntry.getCostEffect() != cost.getEffect()) {
      setOrderType(cost.isDebit() ? OrderType.NET_DEBIT : OrderType.NET_CREDIT);
    }
  }

  public void setLimitPrice(OrderEntry entry, double limitPrice) {
    // Empty entries and NaN or infinite prices are ignored. Otherwise the price is snapped to the
    // config's step for this entry before it is stored, and stop-like orders copy the snapped
    // value into the stop trigger.
    if(OrderEntryUtil.isEmpty(entry) || !NumberUtil.isFinite(limitPrice)) {
      return;
    }

    limitPrice = getPriceStepConfig().normalizeStep(limitPrice, entry);
    entry.setLimitPrice(limitPrice);

    // stop-like orders keep the stop trigger price in step with the limit price
    if(OrderType.STOP_LIKE.contains(entry.getOrderType())) {
      entry.setStopTriggerPrice(entry.getLimitPrice());
    }
  }

  public void setLimitPriceLocked(boolean isLimitPriceLocked) {
    limitPriceLocked.setValue(isLimitPriceLocked);
  }

  protected void setMarketPrice(double marketPrice) {
    ChangeEvent changedEvent =
        willTrigger(Property.marketPrice, this.marketPrice, marketPrice);
    this.marketPrice = marketPrice;
    trigger(changedEvent);
  }

  protected void setNaturalOrderType(OrderType naturalOrderType) {
    ChangeEvent changedEvent =
        willTrigger(Property.naturalOrderType, this.naturalOrderType, naturalOrderType);
    this.naturalOrderType = naturalOrderType;
    trigger(changedEvent);
  }

  protected void setOrderEntryPricing(OrderEntryPricing orderEntryPricing) {
    // Setting the wrapped property fires the pricing listener registered in the constructor.
    this.orderEntryPricing.set(orderEntryPricing);
  }

  /**
   Updates the current order type.

   @param desiredOrderType
   {@link OrderType} value.*/
  public void setOrderType(OrderType desiredOrderType) {
    if(desiredOrderType == null) {
      throw new IllegalArgumentException();
    }

    OrderEntry orderEntry = getOrderEntry();
    if(orderEntry == null) {
      return;
    }

    OrderType currentOrderType = orderEntry.getOrderType();

    // they chose the same order type, that's fine, carry on. No need to set it.
    if(desiredOrderType == currentOrderType) {
      return;
    }

    boolean orderTypeAllowed = timeInForceState.getOrderTypes()
            .contains(desiredOrderType);

    // they chose the wrong order type, that's weird, keep the one we've got. Bail out.
    if(!orderTypeAllowed) {
      return;
    }

    // The type is stored before unlocking, so the lock listener fired by setLimitPriceLocked sees
    // the new market-like type and keeps it.
    orderEntry.setOrderType(desiredOrderType);


    // Market-like types unlock and take the market price. A multi-leg switch to a non-stop type
    // other than the natural one locks the limit, so later pricing keeps the chosen side.
    if(OrderType.MARKET_LIKE.contains(desiredOrderType)) {
      setLimitPriceLocked(false);
      setLimitPrice(orderEntry, getMarketPrice());
    }
    else if(!orderEntry.isSingleLeg() && desiredOrderType != getNaturalOrderType() && !OrderType.isStopLike(
        desiredOrderType)) {
      // we're not using NATURAL so we lock into some other order type
      setLimitPriceLocked(true);
    }

    // switching into a stop-like order type starts the stop trigger at the market price
    if(OrderType.STOP_LIKE.contains(desiredOrderType) &&
       !OrderType.STOP_LIKE.contains(currentOrderType)) {
      orderEntry.setStopTriggerPrice(getMarketPrice());
    }
  }

  public void toggleLimitPriceLocked() {
    setLimitPriceLocked(!isLimitPriceLocked());
  }

  @Override
  public void update() {
    // With no order, or an empty one, pricing and contract are cleared and the step config falls
    // back to the equity-options default.
    if(getOrderEntry() == null || getOrderEntry().isEmpty()) {
      setOrderEntryPricing(null);
      setFuturesContract(null);
      setPriceStepConfig(PriceStepConfigUtil.EQUITY_OPTIONS_DEFAULT);
      return;
    }
    OrderEntry orderEntry = OrderEntryUtil.clone(getOrderEntry());
    Map<Security, Quote> quotesMapCopy = marketChangeTracker.getQuotesMapCopy();
    // The contract is set before the step config because determineConfig reads it back through
    // getFuturesContract. The market price passed there is the one stored from the previous
    // pricing, since new pricing is set only on the last step.
    setFuturesContract(FuturesContract.lookupContract(orderEntry.getUnderlyingSecurity()));
    setPriceStepConfig(PriceStepConfigUtil.determineConfig(orderEntry, getFuturesContract(),
                                                           getMarketPrice()));
    setOrderEntryPricing(OrderEntryPricingService.calculate(orderEntry,
                                                            quotesMapCopy,
                                                            getPriceStepConfig()));
  }

}
