/*
 * Runs StrategyPlayDetectionService.detect on lists of order legs and checks the play it names.
 * Together the cases show that detection ignores leg order and closing legs, requires stock to
 * match the option deliverable, and separates an empty list (NONE) from an unrecognised one
 * (CUSTOM).
 */
package com.cylania.strategy.service.detection;

import static org.junit.Assert.assertEquals;

import com.cylania.dx.util.DXSymbolUtil;
import com.cylania.strategy.model.StrategyPlay;
import com.cylania.trade.model.Action;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.trade.model.Security;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

import tasty.common.Quantity;

/**
 * Strategy detection from the legs of an order.
 */
public class StrategyPlayDetectionServiceTest {

    private final StrategyPlayDetectionService service = new StrategyPlayDetectionService();

    /**
     * Stock legs need an explicit share count; option legs use the one-contract helper below.
     */
    private static OrderEntryLeg leg(Security security, Action action, long quantity) {
        OrderEntryLeg leg = new OrderEntryLeg(security);
        leg.setAction(action);
        leg.setQuantity(Quantity.of(quantity));
        return leg;
    }

    private static OrderEntryLeg option(String dxSymbol, Action action) {
        return leg(DXSymbolUtil.toSecurity(dxSymbol), action, 1);
    }

    private StrategyPlay detect(OrderEntryLeg... legs) {
        return service.detect(Arrays.asList(legs));
    }

    @Test
    public void singleLegs() {
        // 100 shares bought is long stock, and one put sold to open is a short put.
        assertEquals(StrategyPlay.STOCK_LONG, detect(leg(Security.stock("SPY"), Action.BUY_TO_OPEN, 100)));
        assertEquals(StrategyPlay.OPTION_SHORT_PUT, detect(option(".SPY301218P400", Action.SELL_TO_OPEN)));
    }

    @Test
    public void verticalsAreNamedAfterTheLowerStrikeLegWhateverTheLegOrder() {
        // short 460 call listed first: sorting puts the long 450 call first
        assertEquals(StrategyPlay.VERTICAL_LONG_CALL, detect(
                option(".SPY301218C460", Action.SELL_TO_OPEN),
                option(".SPY301218C450", Action.BUY_TO_OPEN)));
        // Buying the 440 put and selling the 450 is a short put vertical, even with the sold leg
        // listed first.
        assertEquals(StrategyPlay.VERTICAL_SHORT_PUT, detect(
                option(".SPY301218P450", Action.SELL_TO_OPEN),
                option(".SPY301218P440", Action.BUY_TO_OPEN)));
    }

    @Test
    public void strangleStraddleAndCalendar() {
        // A put and a call both sold at different strikes make a short strangle; both bought at
        // one strike make a long straddle.
        assertEquals(StrategyPlay.STRANGLE_SHORT, detect(
                option(".SPY301218P400", Action.SELL_TO_OPEN),
                option(".SPY301218C500", Action.SELL_TO_OPEN)));
        assertEquals(StrategyPlay.STRADDLE_LONG, detect(
                option(".SPY301218P450", Action.BUY_TO_OPEN),
                option(".SPY301218C450", Action.BUY_TO_OPEN)));
        // same strike and type, the later expiration bought
        assertEquals(StrategyPlay.CALENDAR_LONG_CALL, detect(
                option(".SPY301218C450", Action.SELL_TO_OPEN),
                option(".SPY310116C450", Action.BUY_TO_OPEN)));
    }

    @Test
    public void coveredCallNeedsStockMatchingTheDeliverable() {
        // 100 shares bought with one call sold is a covered call.
        assertEquals(StrategyPlay.COVERED_SHORT_CALL, detect(
                leg(Security.stock("SPY"), Action.BUY_TO_OPEN, 100),
                option(".SPY301218C460", Action.SELL_TO_OPEN)));
        // 50 shares against a 100-share deliverable is no covered position
        assertEquals(StrategyPlay.CUSTOM, detect(
                leg(Security.stock("SPY"), Action.BUY_TO_OPEN, 50),
                option(".SPY301218C460", Action.SELL_TO_OPEN)));
    }

    @Test
    public void rollIsDetectedFromItsOpeningLegs() {
        // The closing leg is ignored, so only the newly sold put decides the play.
        assertEquals(StrategyPlay.OPTION_SHORT_PUT, detect(
                option(".SPY301218P400", Action.BUY_TO_CLOSE),
                option(".SPY310116P400", Action.SELL_TO_OPEN)));
    }

    @Test
    public void noLegsIsNone() {
        // An empty list is NONE rather than CUSTOM.
        assertEquals(StrategyPlay.NONE, service.detect(Collections.<OrderEntryLeg>emptyList()));
    }
}
