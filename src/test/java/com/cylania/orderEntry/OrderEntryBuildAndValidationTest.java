/*
 * Covers how OrderEntryBuilder turns an OrderEntryContext into an order, and
 * OrderEntryValidation.validate, which returns every rule an order breaks in a fixed order and an
 * empty list when it passes. It also covers building the opposite of a working order from an
 * OrderStatus with OrderEntryUtil, and stepping prices several steps at once. The helpers make
 * legs and an order priced at 1.5, so each test changes only the field it checks.
 */
package com.cylania.orderEntry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cylania.dx.util.DXSymbolUtil;
import com.cylania.net.AppSession;
import com.cylania.orderEntry.builder.OrderEntryBuilder;
import com.cylania.orderEntry.builder.OrderEntryContext;
import com.cylania.orderEntry.util.OrderEntryUtil;
import com.cylania.orderEntry.util.OrderEntryValidation;
import com.cylania.strategy.model.StrategyPlay;
import com.cylania.trade.model.Action;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.CostEffect;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.trade.model.OrderStatus;
import com.cylania.trade.model.OrderStatusLeg;
import com.cylania.trade.model.OrderType;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.StockQuote;
import com.cylania.trade.model.TimeInForce;
import com.cylania.trade.util.pricestep.SimplePriceStepConfig;
import com.cylania.ui.orderEntry.manager.OrderEntryPreferenceHelper;
import com.cylania.util.DateHelper;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import tasty.common.Quantity;

/**
 * Building an order from a strategy play, and the rules an order must pass before it is sent.
 */
public class OrderEntryBuildAndValidationTest {

    /**
     * Each call creates a new leg, so tests can repeat the same security to get duplicate legs.
     */
    private static OrderEntryLeg leg(Security security, Action action, long quantity) {
        OrderEntryLeg leg = new OrderEntryLeg(security);
        leg.setAction(action);
        leg.setQuantity(Quantity.of(quantity));
        return leg;
    }

    /**
     * The limit price is set so no missing-price rule fires. Order type and time in force keep
     * OrderEntry's defaults unless a test overrides them.
     */
    private static OrderEntry limitOrder(OrderEntryLeg... legs) {
        OrderEntry entry = new OrderEntry();
        entry.setLimitPrice(1.5);
        entry.getLegs().addAll(Arrays.asList(legs));
        return entry;
    }

    @Test
    public void shortStockPlayBuildsOneOpeningSellWithTheDefaults() {
        // no trading preferences loaded: LIMIT, DAY and 100 shares
        OrderEntryPreferenceHelper preferences = new OrderEntryPreferenceHelper(new AppSession());
        OrderEntryContext context = new OrderEntryContext(StrategyPlay.STOCK_SHORT, new StockQuote(Security.stock("SPY")),
                null, preferences, null, Collections.emptyList(), null);

        // build reads only the play, the quote's security and the preferences here; the other
        // context parts are null or empty.
        OrderEntry entry = new OrderEntryBuilder().build(context);

        assertEquals(StrategyPlay.STOCK_SHORT, entry.getStrategyPlay());
        assertEquals(OrderType.LIMIT, entry.getOrderType());
        assertEquals(TimeInForce.DAY, entry.getTimeInForce());
        assertEquals(1, entry.getLegs().size());
        OrderEntryLeg leg = entry.getLegs().get(0);
        assertEquals(Security.stock("SPY"), leg.getSecurity());
        // The short stock play gives one opening sell leg on the quoted security.
        assertEquals(Action.SELL_TO_OPEN, leg.getAction());
        assertEquals(Quantity.of(100), leg.getQuantity());
    }

    @Test
    public void aPricedLimitOrderPasses() {
        // One short put with a limit price and default settings breaks no rule, so the list is
        // empty.
        assertTrue(OrderEntryValidation.validate(limitOrder(
                leg(DXSymbolUtil.toSecurity(".SPY301218P400"), Action.SELL_TO_OPEN, 1))).isEmpty());
    }

    @Test
    public void everyFailingRuleIsReported() {
        Security put = DXSymbolUtil.toSecurity(".SPY301218P400");
        // Three independent faults: two identical legs, a stop limit with no trigger price, and
        // good-till-date with no date. All three are reported together, in rule order, rather than
        // stopping at the first.
        OrderEntry entry = limitOrder(leg(put, Action.SELL_TO_OPEN, 1), leg(put, Action.SELL_TO_OPEN, 1));
        entry.setOrderType(OrderType.STOP_LIMIT);
        entry.setTimeInForce(TimeInForce.GTD);

        List<OrderEntryValidation> errors = OrderEntryValidation.validate(entry);

        assertEquals(Arrays.asList(OrderEntryValidation.DUPLICATE_SECURITIES,
                OrderEntryValidation.INVALID_STOP_TRIGGER_PRICE,
                OrderEntryValidation.INVALID_GTD_DATE), errors);
    }

    @Test
    public void stockLegMustMatchTheOptionDeliverable() {
        // Fifty shares against one option whose deliverable is 100 shares fails only the
        // deliverable-quantity rule.
        OrderEntry entry = limitOrder(
                leg(Security.stock("SPY"), Action.BUY_TO_OPEN, 50),
                leg(DXSymbolUtil.toSecurity(".SPY301218C460"), Action.SELL_TO_OPEN, 1));
        assertEquals(Collections.singletonList(OrderEntryValidation.MIS_MATCHED_DELIVERABLE_QUANTITY),
                OrderEntryValidation.validate(entry));
    }

    @Test
    public void goodTillDateMayNotOutliveAnOptionLeg() {
        Security put = DXSymbolUtil.toSecurity(".SPY301218P400");
        OrderEntry entry = limitOrder(leg(put, Action.SELL_TO_OPEN, 1));
        entry.setTimeInForce(TimeInForce.GTD);
        // A date one day past the put's expiration fails only the expiration rule; a present date
        // is enough to satisfy the separate missing-date rule.
        entry.setGoodTilCanceledAt(DateHelper.withDate(put.getExpirationDate()).addDay(1).toDate());
        assertEquals(Collections.singletonList(OrderEntryValidation.GTD_DATE_PAST_EXPIRATION),
                OrderEntryValidation.validate(entry));
    }

    @Test
    public void theOppositeOfAMultiLegStopLimitIsPricedOnTheOtherSide() {
        // a put vertical sold as a stop limit for a 1.50 credit is bought back for a debit
        OrderStatus status = new OrderStatus(null, "1");
        status.setOrderType(OrderType.STOP_LIMIT);
        status.setLimitPrice(1.5);
        status.setTimeInForce(TimeInForce.DAY);
        // The working order is a 1.5 credit. Asking for the opposite (true) keeps the price but
        // flips the effect, so closing costs a 1.5 debit.
        status.setPriceEffectOverride(CostEffect.CREDIT);
        OrderStatusLeg.findElseCreate(status, DXSymbolUtil.toSecurity(".SPY301218P400"), Action.BUY_TO_OPEN).setQuantity(Quantity.ONE);
        OrderStatusLeg.findElseCreate(status, DXSymbolUtil.toSecurity(".SPY301218P410"), Action.SELL_TO_OPEN).setQuantity(Quantity.ONE);

        OrderEntry opposite = OrderEntryUtil.createFromOrderStatus(status, true);

        assertEquals(Cost.debit(1.5), opposite.getLimitCost());
    }

    @Test
    public void severalPriceStepsAtOnceStayOnTheStep() {
        SimplePriceStepConfig nickels = new SimplePriceStepConfig("0.05");
        // With a 0.05 step, three steps from 1.00 land exactly on 1.15 going up and 0.85 going
        // down.
        assertEquals(1.15, nickels.increment(1.00, false, 3), 1e-9);
        assertEquals(0.85, nickels.decrement(1.00, false, 3), 1e-9);
    }
}
