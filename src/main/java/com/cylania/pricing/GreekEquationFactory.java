/*
 * Builds equations for five option Greeks as functions of the underlying price, using
 * Black-Scholes terms. Each constant implements compute for a single option entry. createEquation
 * wraps an option-like entry as a lambda over price, but only when it has pricing input with
 * positive time. It then sums all such equations in Equation.Total. Non-option entries contribute
 * zero, except under DELTA, where they add their signed deliverable quantity. Every result is
 * scaled by toDeliverableQuantity, meaning deliverable quantity times the direction effect.
 */
package com.cylania.pricing;

import static com.cylania.trade.util.PositionUtil.getDirectionEffect;
import static com.zendebex.optiontheoretical.distribution.NormalDistribution.CND;
import static com.zendebex.optiontheoretical.distribution.NormalDistribution.NORM_DIST;
import static java.lang.Math.exp;
import static java.lang.Math.sqrt;

import com.cylania.math.util.Equation;
import com.cylania.trade.model.SecurityEntry;
import com.cylania.trade.util.TradeUtil;
import com.zendebex.optiontheoretical.BlackScholes;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public enum GreekEquationFactory {
  DELTA("Δ") {
    @Override
    public double compute(SecurityEntry optionEntry, TheoPricingInput theoPricingInput, double priceAtDate) {
      // Put delta is N(d1) − 1. For example, d1 = 0 gives N = 0.5, so a call yields 0.5 and a put
      // −0.5 before the dividend factor and quantity are applied.
      double extra = optionEntry.isCall() ? 0 : 1;
      return (CND(computeD1(priceAtDate, optionEntry, theoPricingInput)) - extra)
          * theoPricingInput.getDividendFactor()
          * toDeliverableQuantity(optionEntry);
    }

    // An underlying position moves one-for-one with price, so its delta is its signed quantity.
    // For example, a deliverable of 100 with direction effect 1 gives 100 at any price.
    public double computeUnderlying(SecurityEntry optionEntry) {
      return toDeliverableQuantity(optionEntry);
    }

    public Equation createUnderlyingEquation(SecurityEntry optionEntry) {
      // The lambda ignores the price because an underlying's delta is constant.
      return underlyingPrice -> computeUnderlying(optionEntry);
    }
  },

  GAMMA("Γ") {
    @Override
    public double compute(SecurityEntry optionEntry, TheoPricingInput theoPricingInput, double priceAtDate) {
      double d1 = computeD1(priceAtDate, optionEntry, theoPricingInput);
      // Gamma is pdf(d1) / (S·σ√T). The time-adjusted volatility stands in for σ√T, the same term
      // used to get d2 from d1.
      return (NORM_DIST.density(d1) / (priceAtDate * theoPricingInput.getTimeAdjustedVolatility()))
          * theoPricingInput.getDividendFactor()
          * toDeliverableQuantity(optionEntry);
    }
  },

  THETA("θ") {
    @Override
    public double compute(SecurityEntry optionEntry, TheoPricingInput theoPricingInput, double priceAtDate) {
      double q = theoPricingInput.getDividendFactor();
      double sqrtT = sqrt(theoPricingInput.getTime());
      double strikePriceInterest = strikePriceInterestFactor(optionEntry, theoPricingInput);
      double d1 = computeD1(priceAtDate, optionEntry, theoPricingInput);
      double pdfD1 = NORM_DIST.density(d1);
      // Puts use −N(−d1) in the dividend-yield term, matching the put form of the theta formula.
      double cndD1 = optionEntry.isCall() ? CND(d1) : -CND(-d1);
      double cndD2 = optionEntry.isCall()
          ? callD2Cnd(d1, theoPricingInput.getTimeAdjustedVolatility())
          : putD2Cnd(d1, theoPricingInput.getTimeAdjustedVolatility());

      // x = q·S·σ feeds the first theta term, −q·S·σ·pdf(d1) / (2√T).
      double x = q * priceAtDate * theoPricingInput.getImpliedVolatility().doubleValue();
      // Divided by the days in a year, so the result is the decay per calendar day.
      return ((-x * pdfD1 / (2 * sqrtT)) +
          ((-theoPricingInput.getInterestRate().doubleValue() * strikePriceInterest * cndD2) +
          (theoPricingInput.getDividendYield().doubleValue() * priceAtDate * q * cndD1))) *
          toDeliverableQuantity(optionEntry) / TradeUtil.TRADING_DAYS_IN_YEAR;
    }
  },

  VEGA("ν") {
    @Override
    public double compute(SecurityEntry optionEntry, TheoPricingInput theoPricingInput, double priceAtDate) {
      double sqrtT = sqrt(theoPricingInput.getTime());
      double d1 = computeD1(priceAtDate, optionEntry, theoPricingInput);
      double pdfD1 = NORM_DIST.density(d1);
      double quantity = toDeliverableQuantity(optionEntry);
      // Divided by 100 so the result is the change per one percentage point of volatility; for
      // example, a raw vega of 25 becomes 0.25.
      return priceAtDate * theoPricingInput.getDividendFactor() * sqrtT * pdfD1 * quantity / 100;
    }
  },

  RHO("⍴") {
    @Override
    public double compute(SecurityEntry optionEntry, TheoPricingInput theoPricingInput, double priceAtDate) {
      double strikePriceInterest = strikePriceInterestFactor(optionEntry, theoPricingInput);
      double quantity = toDeliverableQuantity(optionEntry);
      double d1 = computeD1(priceAtDate, optionEntry, theoPricingInput);
      double cndD2 =
          optionEntry.isCall()
              ? callD2Cnd(d1, theoPricingInput.getTimeAdjustedVolatility())
              : putD2Cnd(d1, theoPricingInput.getTimeAdjustedVolatility());
      // Rho is K·e^(−rT)·T·N(d2) for calls; for puts, putD2Cnd supplies −N(−d2). Dividing by 100
      // gives the change per one percentage point of rate.
      return strikePriceInterest * theoPricingInput.getTime() * cndD2 * quantity / 100;
    }
  };

  /**
   * Greek letter for display, returned by getSymbol.
   */
  private final String symbol;

  GreekEquationFactory(String symbol) {
    this.symbol = symbol;
  }

  /**
   * Entries that yield null are skipped, so the total covers only priced legs; no entries gives a
   * Total over an empty list.
   */
  public static Equation createEquation(GreekEquationFactory greek,
                                        Collection<? extends SecurityEntry> entries,
                                        TheoPricingInputs inputs) {
    List<Equation> equations = new ArrayList<>(entries.size());

    for (SecurityEntry entry : entries) {
      Equation entryEq = createEquation(greek, entry, inputs);
      if (entryEq != null) {
        equations.add(entryEq);
      }
    }

    return new Equation.Total(equations);
  }

  public static Equation createEquation(GreekEquationFactory greek,
                                        SecurityEntry entry,
                                        TheoPricingInputs inputs) {
    if (entry.isOptionLike()) {
      TheoPricingInput theoPricingInput = inputs.getTheoInput(entry);
      // Writing !(time > 0) also rejects a NaN time, because NaN > 0 is false.
      if (theoPricingInput == null || !(theoPricingInput.getTime() > 0)) {
        return null;
      }
      return greek.createOptionEquation(entry, theoPricingInput);
    }
    // Entries that are not option-like use the underlying equation: zero for every Greek except
    // DELTA.
    return greek.createUnderlyingEquation(entry);
  }

  public abstract double compute(SecurityEntry optionEntry, TheoPricingInput theoPricingInput, double priceAtDate);

  /**
   * Default for every Greek except DELTA: an underlying position contributes nothing.
   */
  public double computeUnderlying(SecurityEntry optionEntry) {
    return 0;
  }

  public Equation createOptionEquation(SecurityEntry optionEntry, TheoPricingInput theoPricingInput) {
    // Captures the entry and its pricing input; the underlying price is supplied each time the
    // equation is evaluated.
    return underlyingPrice -> compute(optionEntry, theoPricingInput, underlyingPrice);
  }

  public Equation createUnderlyingEquation(SecurityEntry optionEntry) {
    return UNDERLYING_EQUATION;
  }

  /**
   * CND of the D2 value for a call
   */
  static double callD2Cnd(double d1, double volatility) {
    // d2 = d1 − σ√T, so this is N(d2).
    return CND(d1 - volatility);
  }

  static double computeD1(double underlyingPrice,
                          SecurityEntry optionEntry,
                          TheoPricingInput theoPricingInput) {
    return BlackScholes.computeD1(
        underlyingPrice,
        optionEntry.getStrikePrice(),
        theoPricingInput.getImpliedVolatility(),
        theoPricingInput.getTime(),
        theoPricingInput.getInterestRate(),
        theoPricingInput.getTimeAdjustedVolatility(),
        theoPricingInput.getDividendYield());
  }

  /**
   * -CND of the D2 value for a put
   */
  static double putD2Cnd(double d1, double volatility) {
    // volatility − d1 equals −d2, so this returns −N(−d2).
    return -CND(volatility - d1);
  }

  static double strikePriceInterestFactor(SecurityEntry optionEntry, TheoPricingInput theoPricingInput) {
    // Discounts the strike, K·e^(−rT). For example, K = 100, r = 0.05 and T = 1 give about 95.12.
    return optionEntry.getStrikePrice() * exp(-theoPricingInput.getInterestRate().doubleValue() * theoPricingInput.getTime());
  }

  static double toDeliverableQuantity(SecurityEntry optionEntry) {
    // Deliverable quantity times getDirectionEffect, the factor that scales every Greek result.
    return optionEntry.getDeliverableQuantity().toDouble() * getDirectionEffect(optionEntry);
  }

  /** A No-op greek equation to use for non-option entries */
  static final Equation UNDERLYING_EQUATION = underlyingPrice -> 0;

  public String getSymbol() {
    return symbol;
  }
}
