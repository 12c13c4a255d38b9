package com.cylania.fiftypercentpop;

import com.cylania.trade.model.Cost;
import com.cylania.trade.model.Security;
import com.zendebex.optiontheoretical.OptionPricingInputs;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Filled in by the manager per calculation; volatility and interestRate come from the
 * pricing-inputs base class.
 */
public class FiftyPercentPopInput extends OptionPricingInputs {
    /*
    Initial Security Entries
     */
    public Date currentDate;
    /**
     * Holds one entry per order leg, in leg order.
     */
    public List<RequestEntry> securityEntries;

    /**
     * Keyed by security, so two legs on the same security keep only the last leg's deliverable
     * quantity.
     */
    public Map<Security, Double> securityEntryToQuantityMap = new HashMap<>();

    public double currentStockPrice;
    public Cost initialCost;
    // Fraction of Cost: 20% === 0.2
    public double targetFractionOfCost = FiftyPercentPopCalculator.DEFAULT_TARGET_FRACTION_OF_COST;

    // # of value ranges to use when generating the ideal value histogram
    public int idealRangeCount = FiftyPercentPopCalculator.DEFAULT_IDEAL_RANGE_COUNT;

    // total true days to be computed for the calculator result
    public double daysToExpiration = Double.NaN;
}
