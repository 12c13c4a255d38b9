/*
 * Prices an existing order status at live market quotes and exposes the result through read-only
 * cost and priceType properties. setOrderStatus first releases the old subscriptions. subscribe
 * then stores one quote per leg in quoteMap, hooks the throttled updater to each quote, and
 * schedules a first run. update builds per-leg quote tuples and calls calculate. calculate prices
 * multi-leg orders at mid and single legs at the user's preferred natural or mid price. Missing
 * data clears the cost.
 */
package com.cylania.ui.bind;

import com.cylania.boule.BouleObject;
import com.cylania.boule.BouleReadOnlyWrapperProperty;
import com.cylania.boule.Key;
import com.cylania.boule.ReadOnlyProperty;
import com.cylania.net.AppSession;
import com.cylania.preference.trading.TradingPreferences;
import com.cylania.runloop.RunLoopUpdater;
import com.cylania.service.OrderEntryPricingService;
import com.cylania.service.QuoteService;
import com.cylania.trade.model.Action;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.OrderStatus;
import com.cylania.trade.model.OrderStatusLeg;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.SingleLegPriceMode;
import com.cylania.trade.util.SecurityEntriesUtil;
import com.cylania.util.RequestState;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import tasty.common.Quantity;
import tasty.common.util.Tuple;
import tasty.runloop.RunLoop;

public class OrderStatusMarketPricingCalculator extends BouleObject {

  public static final int TIMEOUT = 500;

  /**
   * A change to any of these quote fields, or to the quote's loaded state, reschedules update
   * through the updater.
   */
  private static final Key[] QUOTE_KEYS = new Key[] {
          Quote.Property.ask, Quote.Property.bid, Quote.Property.last, RequestState.Property.isLoaded };

  private final QuoteService quoteService;
  private final AppSession session;

  private OrderEntryPricingService.PriceGetter priceGetter;
  private OrderStatus orderStatus;
  /**
   * Keys are the securities actually quoted, which for ALLOCATE legs are the underlyings.
   * unsubscribe finds each quote by recomputing the same key.
   */
  private final Map<Security, Quote> quoteMap = new HashMap<>(4);
  private final RunLoopUpdater updater;
  /**
   * Computed in subscribe from the legs' deliverable quantities, and used as the quantity in both
   * the single-leg and multi-leg cost calculations.
   */
  private Quantity quantityGcd;

  private final BouleReadOnlyWrapperProperty<Cost> cost = new BouleReadOnlyWrapperProperty<>(this, Property.cost);
  private final BouleReadOnlyWrapperProperty<String> priceType = new BouleReadOnlyWrapperProperty<>(this, Property.priceType, null);

  @Inject
  public OrderStatusMarketPricingCalculator(
          AppSession session,
          RunLoop runLoop,
          QuoteService quoteService) {
    this(session, runLoop, quoteService, TIMEOUT);
  }

  public OrderStatusMarketPricingCalculator(
          AppSession session,
          RunLoop runLoop,
          QuoteService quoteService,
          long quoteWaitTimeout) {
    this.quoteService = quoteService;
    this.session = session;
    // Quote changes reach update only through this throttled callback, never directly.
    this.updater = RunLoopUpdater.wrap(
            runLoop.throttle(quoteWaitTimeout, this::update)
    );

    registerForTearDown(this::unsubscribe);
    registerForTearDown(updater);
  }

  private void setCost(Cost cost) {
    this.cost.set(cost);
  }


  /**
   * Only the MID and NAT getters, compared by identity, produce a priceType label. Any other
   * getter, including null, sets the label to null.
   */
  private void setPriceGetter(OrderEntryPricingService.PriceGetter priceGetter) {
    this.priceGetter = priceGetter;
    if (OrderEntryPricingService.MID == priceGetter) {
      setPriceType("MID");
    } else if (OrderEntryPricingService.NAT == priceGetter) {
      setPriceType("NAT");
    } else {
      setPriceType(null);
    }
  }

  private void setPriceType(String priceType) {
    this.priceType.set(priceType);
  }

  public Tuple calculate(List<Tuple> legQuotes) {
    // Returns null while relevant quotes are not yet loaded. update turns that into a cleared cost
    // and priceType.
    if (!OrderEntryPricingService.areRelevantQuotesLoaded(legQuotes))
      return null;

    // A list of exactly one tuple uses the preference-based path, and any other size uses mid
    // pricing.
    if (1 == legQuotes.size()) {
      return calculateForSingleLeg(legQuotes);
    } else {
      return calculateForMultiLeg(legQuotes);
    }

  }

  public Tuple calculateForMultiLeg(List<Tuple> legQuotes) {
    // Multi-leg orders always price at mid, whatever the user's single-leg preference is.
    Quantity quantity = this.quantityGcd;
    Cost cost = OrderEntryPricingService.calcCost(
            quantity,
            legQuotes,
            OrderEntryPricingService.MID);
    return new Tuple(OrderEntryPricingService.MID, cost);
  }

  public Tuple calculateForSingleLeg(List<Tuple> legQuotes) {
    // For example, a NAT preference gives the tuple (NAT, cost), while a missing session or
    // missing preferences gives (MID, cost).
    OrderEntryPricingService.PriceGetter priceGetter = doesUserPrefersNatural()
      ? OrderEntryPricingService.NAT
      : OrderEntryPricingService.MID;
    Cost cost = OrderEntryPricingService.calcCost(
            this.quantityGcd,
            legQuotes,
            priceGetter);
    return new Tuple(priceGetter, cost);
  }
  public ReadOnlyProperty<Cost> costProperty() {
    return cost.getReadOnlyProperty();
  }

  public boolean doesUserPrefersNatural() {
    if (session == null){
      return false;
    }

    TradingPreferences tradingPreferences = session.getTradingPreferences();
    if (tradingPreferences == null) {
      return false;
    }
    return SingleLegPriceMode.NAT == tradingPreferences.getOptionSingleLegDefaultPrice();
  }

  public Cost getCost() {
    return this.cost.get();
  }

  public OrderStatus getOrderStatus() {
    return orderStatus;
  }

  public OrderEntryPricingService.PriceGetter getPriceGetter() {
    return priceGetter;
  }

  public String getPriceType() {
    return priceType.get();
  }

  public ReadOnlyProperty<String> priceTypeProperty() {
    return priceType.getReadOnlyProperty();
  }


  /**
   * Unsubscribing while the old status is still set lets unsubscribe walk the old legs. It
   * releases their quotes, cancels any pending update and clears the cost before the new
   * subscriptions start.
   */
  public void setOrderStatus(OrderStatus orderStatus) {
    unsubscribe();

    this.orderStatus = orderStatus;
    subscribe();
  }

  protected void subscribe() {
    if (orderStatus == null) return;

    this.quantityGcd = SecurityEntriesUtil.getDeliverableQuantityGcd(orderStatus.getOrderStatusLegs());
    for (OrderStatusLeg leg : orderStatus.getOrderStatusLegs()) {
      // An ALLOCATE leg is priced from the quote of its underlying security rather than the leg's
      // own security.
      Security security = Action.ALLOCATE == leg.getAction()
              ? leg.getSecurity().getUnderlyingSecurity()
              : leg.getSecurity();

      Quote quote = quoteService.getQuote(security);
      quoteMap.put(security, quote);

      updater.on(quote, QUOTE_KEYS);
    }

    // Schedules a first run, so a cost is computed even if no quote changes after subscribing.
    updater.schedule();
  }

  protected void unsubscribe() {
    if (orderStatus == null) return;

    for (OrderStatusLeg leg : orderStatus.getOrderStatusLegs()) {
      Security security = Action.ALLOCATE == leg.getAction()
              ? leg.getSecurity().getUnderlyingSecurity()
              : leg.getSecurity();

      // The key must be derived exactly as in subscribe, or the lookup misses the stored quote.
      Quote quote = quoteMap.get(security);
      quoteService.unsubscribeQuote(quote);
      updater.off(quote, QUOTE_KEYS);
    }

    updater.cancel();
    quoteMap.clear();
    setCost(null);
  }

  protected void update() {
    if (orderStatus == null || orderStatus.getOrderStatusLegs().isEmpty()) {
      setCost(null);
      return;
    }

    List<Tuple> legQuotes = OrderEntryPricingService.createLegQuoteTuples(orderStatus.getOrderStatusLegs(), quoteMap);
    if (legQuotes == null) {
      setPriceGetter(null);
      setCost(null);
      return;
    }

    // The tuple holds the PriceGetter first and the Cost second, the order in which both calculate
    // paths build it.
    Tuple legQuotesTuple = calculate(legQuotes);
    if(legQuotesTuple == null) {
      setPriceGetter(null);
      setCost(null);
    } else {
      setPriceGetter((OrderEntryPricingService.PriceGetter) legQuotesTuple.getFirst());
      setCost((Cost) legQuotesTuple.getSecond());
    }
  }

  /**
   * Properties for BouleObject OrderStatusMarketPricingCalculator
   */
  public enum Property implements Key {
    cost,
    priceType;
  }
}
