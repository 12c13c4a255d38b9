/*
 * Works out profit and loss zones for a two-leg vertical spread. The first two opening legs give
 * one inflection price, which splits the price axis into two zones. Each zone's extreme cost is
 * the expiration gain at one end: price 0 for the lower zone and the highest strike for the upper
 * zone. Fewer than two legs yields CANNOT_CALCULATE.
 */
package com.cylania.profitability.calculation;

import com.cylania.profitability.ProfitabilityResult;
import com.cylania.profitability.ProfitabilityZone;
import com.cylania.trade.model.SecurityEntry;

import java.util.List;

public class VerticalZoner implements Zoner {
    private double getInflectionPrice(ProfitabilityContext context) {
        List<SecurityEntry> openingLegs = context.getOpeningOrderLegs();
        if (openingLegs.size() < 2)  return Double.NaN;
        SecurityEntry leg1 = openingLegs.get(0);
        SecurityEntry leg2 = openingLegs.get(1);
        // The first leg's type decides the formula. Calls 100/105 opened at 2 give 100 + 2 = 102;
        // puts 100/105 opened at 2 give 105 - 2 = 103.
        return leg1.isCall() ?
                        Math.min(leg1.getStrikePrice(), leg2.getStrikePrice()) + context.getOrderOpeningPrice() :
                        Math.max(leg1.getStrikePrice(), leg2.getStrikePrice()) - context.getOrderOpeningPrice();
    }

    private double getMaxStrikePrice(ProfitabilityContext context, double defaultVal) {
        return context.getOpeningOrderLegs().stream().mapToDouble(SecurityEntry::getStrikePrice).max().orElse(defaultVal);
    }

    @Override
    public ProfitabilityResult calculate(ProfitabilityContext context) {
        double inflectionPrice = getInflectionPrice(context);
        if (Double.isNaN(inflectionPrice))  return ProfitabilityResult.CANNOT_CALCULATE;
        List<ProfitabilityZone> zones = ProfitabilityZone.fromInflections(inflectionPrice);
        ProfitabilityZone zone1 = zones.get(0);
        zone1.setExtremeCost(context.getExpirationGainAt(0));
        ProfitabilityZone zone2 = zones.get(1);
        // The upper zone's extreme is read at the highest strike. 2 * inflectionPrice is only the
        // fallback for an empty leg list.
        zone2.setExtremeCost(context.getExpirationGainAt(getMaxStrikePrice(context, 2 * inflectionPrice)));
        return new ProfitabilityResult(context, zones);
    }
}
