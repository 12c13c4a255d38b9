/*
 * Sends opening orders through ProfitabilityService.calculate and checks the profit zones split at
 * the breakevens, the maximum gain and the maximum loss. Costs are position totals, so a 3.00
 * spread is passed as 300. A result that cannot be worked out is returned as the shared
 * CANNOT_CALCULATE instance.
 */
package com.cylania.profitability;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.cylania.dx.util.DXSymbolUtil;
import com.cylania.profitability.calculation.ProfitabilityContext;
import com.cylania.strategy.model.StrategyPlay;
import com.cylania.trade.model.Action;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.CostEffect;
import com.cylania.trade.model.OrderEntryLeg;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import tasty.common.Quantity;

/**
 * Max profit, max loss and breakevens of opening orders.
 */
public class ProfitabilityServiceTest {

    private final ProfitabilityService service = new ProfitabilityService();

    private static OrderEntryLeg option(String dxSymbol, Action action) {
        OrderEntryLeg leg = new OrderEntryLeg(DXSymbolUtil.toSecurity(dxSymbol));
        leg.setAction(action);
        leg.setQuantity(Quantity.ONE);
        return leg;
    }

    /**
     * The legs are wrapped with empty maps and a quantity of one, so the play, the legs and the
     * total cost alone decide the result.
     */
    private ProfitabilityResult calculate(StrategyPlay play, Cost totalCost, OrderEntryLeg... legs) {
        return service.calculate(new ProfitabilityContext(play, totalCost, Arrays.asList(legs),
                Collections.emptyMap(), Collections.emptyMap(), Quantity.ONE));
    }

    private static void assertCost(double value, CostEffect effect, Cost cost) {
        assertEquals(effect, cost.getEffect());
        assertEquals(value, cost.getValue(), 1e-6);
    }

    @Test
    public void debitCallVertical() {
        // buy the 450/460 call spread for 3.00
        ProfitabilityResult result = calculate(StrategyPlay.VERTICAL_LONG_CALL, Cost.debit(300),
                option(".SPY301218C460", Action.SELL_TO_OPEN),
                option(".SPY301218C450", Action.BUY_TO_OPEN));

        // The breakeven is the 450 strike plus 3.00, so 453, which splits the range into a loss
        // zone and a gain zone. The maximum gain is the 10-point width × 100 − 300 = 700, and the
        // maximum loss is the 300 paid.
        List<ProfitabilityZone> zones = result.getProfitabilityZones();
        assertEquals(2, zones.size());
        assertEquals(453, zones.get(0).getMaxBound(), 1e-6);
        assertCost(700, CostEffect.CREDIT, result.getMaxGain());
        assertCost(300, CostEffect.DEBIT, result.getMaxLoss());
    }

    @Test
    public void shortStrangleHasTwoBreakevensAndKeepsThePremium() {
        // Selling the 400 put and the 500 call for 5.00 puts the breakevens at 400 − 5 = 395 and
        // 500 + 5 = 505. The middle of the three zones is the profitable one, and the maximum gain
        // is the whole 500 credit.
        ProfitabilityResult result = calculate(StrategyPlay.STRANGLE_SHORT, Cost.credit(500),
                option(".SPY301218P400", Action.SELL_TO_OPEN),
                option(".SPY301218C500", Action.SELL_TO_OPEN));

        List<ProfitabilityZone> zones = result.getProfitabilityZones();
        assertEquals(3, zones.size());
        assertEquals(395, zones.get(1).getMinBound(), 1e-6);
        assertEquals(505, zones.get(1).getMaxBound(), 1e-6);
        assertCost(500, CostEffect.CREDIT, result.getMaxGain());
    }

    @Test
    public void cannotCalculateWithoutLegsOrWithoutTheClosedPosition() {
        // No legs at all gives CANNOT_CALCULATE, checked by identity.
        assertSame(ProfitabilityResult.CANNOT_CALCULATE, calculate(StrategyPlay.CUSTOM, Cost.debit(100)));
        // a closing leg needs the held position it closes
        assertSame(ProfitabilityResult.CANNOT_CALCULATE, calculate(StrategyPlay.OPTION_LONG_PUT, Cost.credit(100),
                option(".SPY301218P400", Action.SELL_TO_CLOSE)));
    }
}
