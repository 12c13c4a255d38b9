package com.zendebex.optiontheoretical;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.cylania.dx.util.DXSymbolUtil;
import com.cylania.pricing.GreekEquationFactory;
import com.cylania.pricing.TheoPricingInput;
import com.cylania.trade.model.Action;
import com.cylania.trade.model.OptionType;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.trade.util.DeltaUtil;
import com.cylania.trade.util.GammaUtil;
import com.cylania.util.DateUtil;
import com.zendebex.optiontheoretical.distribution.NormalDistribution;

import org.junit.Test;

import java.util.Date;

import tasty.common.Percent;
import tasty.common.Quantity;

/**
 * Black-Scholes prices and greeks against the textbook example S = 42, K = 40, r = 10%,
 * sigma = 20%, T = 0.5 years, no dividends: d1 = 0.7693, d2 = 0.6278, call 4.76, put 0.81.
 */
public class OptionPricingTest {
    private static final Percent VOLATILITY = Percent.fromPercentage(20);
    private static final Percent RATE = Percent.fromPercentage(10);

    @Test
    public void blackScholesPricesTheTextbookExample() {
        BlackScholes.DetailedResult call = BlackScholes.theoreticalPriceDetailed(true, 42, 40, VOLATILITY, 0.5, RATE, Percent.ZERO);
        BlackScholes.DetailedResult put = BlackScholes.theoreticalPriceDetailed(false, 42, 40, VOLATILITY, 0.5, RATE, Percent.ZERO);

        assertEquals(0.7693, call.d1, 1e-4);
        assertEquals(0.6278, call.d2, 1e-4);
        assertEquals(4.7594, call.theoreticalPrice, 1e-4);
        assertEquals(0.8086, put.theoreticalPrice, 1e-4);
        // put-call parity: C - P = S - K e^(-rT)
        assertEquals(42 - 40 * Math.exp(-0.05), call.theoreticalPrice - put.theoreticalPrice, 1e-9);
        assertNull(BlackScholes.theoreticalPriceDetailed(true, 42, 40, VOLATILITY, -1, RATE, Percent.ZERO));
    }

    @Test
    public void greeksOfTheTextbookExample() {
        assertEquals(0.7791, DeltaUtil.calcTheo(40, 0.5, OptionType.CALL, 42, VOLATILITY, Percent.ZERO, RATE), 1e-4);
        assertEquals(-0.2209, DeltaUtil.calcTheo(40, 0.5, OptionType.PUT, 42, VOLATILITY, Percent.ZERO, RATE), 1e-4);
        double d1 = BlackScholes.computeD1(42, 40, VOLATILITY, 0.5, RATE, Percent.ZERO);
        assertEquals(0.04996, GammaUtil.calcTheo(d1, 0.5, 42, VOLATILITY, Percent.ZERO), 1e-5);
    }

    /** Theta of one bought contract of the textbook option, evaluated half a year before expiration. */
    private static double theta(String dxSymbol, Percent dividendYield) {
        Date expiration = new Date(DateUtil.DAY * 365 / 2);
        TheoPricingInput input = new TheoPricingInput(expiration, expiration, dividendYield, RATE, 100, Quantity.ONE)
                .setEvaluateAt(new Date(0))
                .setImpliedVolatility(VOLATILITY);
        OrderEntryLeg leg = new OrderEntryLeg(DXSymbolUtil.toSecurity(dxSymbol));
        leg.setAction(Action.BUY_TO_OPEN);
        leg.setQuantity(Quantity.ONE);
        return GreekEquationFactory.THETA.compute(leg, input, 42);
    }

    /** The call loses 4.559 a share over a year, i.e. 4.559 * 100 / 365 = 1.249 a day for 100 shares. */
    @Test
    public void thetaIsTheDecayPerDay() {
        assertEquals(-1.2491, theta(".XYZ301218C40", Percent.ZERO), 1e-4);
    }

    /** Parity: call theta minus put theta is q S e^(-qT) - r K e^(-rT) a year, here with q = 3%. */
    @Test
    public void putThetaKeepsParityWithTheCallUnderADividendYield() {
        Percent yield = Percent.fromPercentage(3);
        double parity = (0.03 * 42 * Math.exp(-0.015) - 0.1 * 40 * Math.exp(-0.05)) * 100 / 365;
        assertEquals(parity, theta(".XYZ301218C40", yield) - theta(".XYZ301218P40", yield), 1e-9);
    }

    /**
     * Early exercise of a call is never worth it when carry covers the dividend, so the American
     * call is worth the European call at the same (floored, 0.01%) dividend yield, while an
     * American put is worth more than the European put.
     */
    @Test
    public void americanOptionsAgainstEuropeanOnes() {
        Percent flooredYield = Percent.fromPercentage(0.01);
        double americanCall = BjerksundStensland.theoreticalPriceDetailed(true, 42, 40, VOLATILITY, 0.5, RATE, Percent.ZERO).theoreticalPrice;
        double europeanCall = BlackScholes.theoreticalPriceDetailed(true, 42, 40, VOLATILITY, 0.5, RATE, flooredYield).theoreticalPrice;
        assertEquals(europeanCall, americanCall, 1e-4);

        double americanPut = BjerksundStensland.theoreticalPriceDetailed(false, 42, 40, VOLATILITY, 0.5, RATE, Percent.ZERO).theoreticalPrice;
        double europeanPut = BlackScholes.theoreticalPriceDetailed(false, 42, 40, VOLATILITY, 0.5, RATE, flooredYield).theoreticalPrice;
        assertTrue(americanPut > europeanPut);
        assertTrue(americanPut < europeanPut + 0.2);
    }

    @Test
    public void normalDistribution() {
        assertEquals(0.975, NormalDistribution.CND(1.959963984540054), 1e-12);
        assertEquals(0.5, NormalDistribution.CND(0), 1e-15);
        assertEquals(1.959963984540054, NormalDistribution.NORM_DIST.inverseCumulativeProbability(0.975), 1e-9);
        assertEquals(0.3989422804014327, NormalDistribution.NORM_DIST.density(0), 1e-15);
    }
}
