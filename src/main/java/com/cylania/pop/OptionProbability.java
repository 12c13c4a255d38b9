package com.cylania.pop;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cylania.trade.util.OptionUtil;
import com.zendebex.optiontheoretical.BlackScholes;
import com.zendebex.optiontheoretical.distribution.NormalDistribution;

import tasty.common.Percent;

public final class OptionProbability {

  private OptionProbability() {}

  /**
   * Probability of Expiring Above a Strike     P(St > X)
   *
   * Notice the equation is briefly rearranged: ln(St / X) = [ln(St) – ln(X)]
   * Standard ND Score is then easily applied with:  Z = [ln(St) – ln(X) + ((r – q – (vol^2/2)) * T)] / (vol * sqrt(T))
   * Afterword the work is inputted into the common CND function to return the final probability.
   *
   * @param underlyingPrice  current underlying security price: S0
   * @param sellingStrike    the selling strike: X
   * @param daysUntilEvent   number of days until the event occurs: T
   * @param dividendYield    the annual dividend yield in which, if any, paid out until the event occurs: δ = q
   * @param annualVolatility usually an annualized Implied Volatility: σ
   * @param interestRate     an annual interest rate: r = R = v
   * @return the percentage of probability the underlying will be above the option selling strike at time of
   * expiration.
   */
  public static Percent probabilityOfExpiringAboveStrike(double underlyingPrice, double sellingStrike, double daysUntilEvent, @Nullable Percent dividendYield, @NonNull Percent annualVolatility, @Nullable Percent interestRate) {
    // Any NaN input, volatility included, short-circuits to Percent.NAN, so callers get NaN
    // instead of a spurious CND result. Null dividend and interest rates are allowed and count as
    // zero in randomWalk.
    if (Double.isNaN(underlyingPrice) || Double.isNaN(sellingStrike) || Double.isNaN(daysUntilEvent) || annualVolatility.isNaN())
      return Percent.NAN;
    // Days are turned into a fraction of a year because the volatility and drift terms are annual
    // rates.
    double fractYearsUntilEvent = OptionUtil.daysInFractionOfYear(daysUntilEvent);
    double vol = BlackScholes.timeAdjustedVolatility(annualVolatility, fractYearsUntilEvent);
    double firstPart = randomWalk(fractYearsUntilEvent, dividendYield, annualVolatility, interestRate);
    // eq notation: Z = [ln(St) – ln(X) + firstPart] / vol

    return Percent.fromFraction(NormalDistribution.CND((firstPart - Math.log(sellingStrike / underlyingPrice)) / vol));
  }

  /**
   * Probability of Expiring Below a Strike     P(St < X)
   *
   * This probability is simply the compliment to `probabilityOfExpiringAboveStrike` percentage directly above.
   */
  public static Percent probabilityOfExpiringBelowStrike(double underlyingPrice, double sellingStrike, double fractionYearsUntilEvent, @Nullable Percent dividendYield, @NonNull Percent annualVolatility, @Nullable Percent interestRate) {
    // The third argument is passed on as days, since probabilityOfExpiringAboveStrike converts it
    // again, whatever the parameter name says.
    return probabilityOfExpiringAboveStrike(underlyingPrice, sellingStrike, fractionYearsUntilEvent, dividendYield, annualVolatility, interestRate).complementIfInRange();
  }

  /**
   * Note: call and put biases for isProfitable are relative to buyer's side.
   */
  public static Percent probabilityOfExpiringWithProfit(boolean isBuy, boolean isCall, double underlyingPrice, double sellingStrike, double fractionYearsUntilEvent, @Nullable Percent dividendYield, @NonNull Percent annualVolatility, @Nullable Percent interestRate) {
    // A single above-strike probability serves all four cases. A buy call or a sell put profits
    // above the strike, and the other two profit below it.
    Percent above = OptionProbability.probabilityOfExpiringAboveStrike(underlyingPrice, sellingStrike, fractionYearsUntilEvent, dividendYield, annualVolatility, interestRate);
    if (isBuy) {
      return isCall ? above : above.complementIfInRange();
    } else {
      return isCall ? above.complementIfInRange() : above;
    }
  }

  public static Percent probabilityOfInTheMoney(boolean isCall, double underlyingPrice, double strike, double fractionYearsUntilEvent, @Nullable Percent dividendYield, @NonNull Percent annualVolatility, @Nullable Percent interestRate) {
    return isCall ?
      OptionProbability.probabilityOfExpiringAboveStrike(underlyingPrice, strike, fractionYearsUntilEvent, dividendYield, annualVolatility, interestRate) :
      OptionProbability.probabilityOfExpiringBelowStrike(underlyingPrice, strike, fractionYearsUntilEvent, dividendYield, annualVolatility, interestRate);
  }

  /**
   * z = -1 if strike is less than underlying price; 1 otherwise
   */
  public static Percent probabilityOfNotTouching(double underlyingPrice, double strike, double daysUntilExp, Percent dividendYield, Percent annualVolatility, Percent interestRate) {
    double fractionYearsUntilEvent = OptionUtil.daysInFractionOfYear(daysUntilExp);
    double x = randomWalk(fractionYearsUntilEvent, dividendYield, annualVolatility, interestRate);
    double vol = BlackScholes.timeAdjustedVolatility(annualVolatility, fractionYearsUntilEvent);
    // x already includes the time factor, so dividing by the years gives back the annual drift,
    // which is then multiplied by ln(X/S).
    double rwOverTimeExpiration = Math.log(strike / underlyingPrice) * (x / fractionYearsUntilEvent);
    double volSquared = annualVolatility.getFraction() * annualVolatility.getFraction();
    // exp(2·μ·ln(X/S)/σ²) weights the reflected path in the barrier formula. A zero volatility
    // makes volSquared zero, so the result becomes infinite or NaN.
    double powerTerm = Math.exp(2.0 * rwOverTimeExpiration / volSquared);
    double a1 = (Math.log(strike / underlyingPrice) - x) / vol;
    double a2 = (-(Math.log(strike / underlyingPrice)) - x) / vol;
    // Flipping both signs picks the side of the barrier. With the strike below the price, the
    // touch happens on a fall instead of a rise.
    if (strike < underlyingPrice) {
      a1 *= -1.0;
      a2 *= -1.0;
    }
    return Percent.fromFraction(NormalDistribution.CND(a1) - (powerTerm * NormalDistribution.CND(a2)));
  }

  public static Percent probabilityOfOutTheMoney(boolean isCall, double underlyingPrice, double strike, double fractionYearsUntilEvent, @Nullable Percent dividendYield, @NonNull Percent annualVolatility, @Nullable Percent interestRate) {
    return isCall ?
      OptionProbability.probabilityOfExpiringBelowStrike(underlyingPrice, strike, fractionYearsUntilEvent, dividendYield, annualVolatility, interestRate) :
      OptionProbability.probabilityOfExpiringAboveStrike(underlyingPrice, strike, fractionYearsUntilEvent, dividendYield, annualVolatility, interestRate);
  }

  public static Percent probabilityOfTouching(double underlyingPrice, double strike, double fractionYearsUntilEvent, @Nullable Percent dividendYield, @NonNull Percent annualVolatility, @Nullable Percent interestRate) {
    // Days are passed on as well, because probabilityOfNotTouching converts with
    // daysInFractionOfYear.
    return probabilityOfNotTouching(underlyingPrice, strike, fractionYearsUntilEvent, dividendYield, annualVolatility, interestRate).complementIfInRange();
  }

  public static double randomWalk(double fractionYearsUntilEvent, @Nullable Percent dividendYield, @NonNull Percent annualVolatility, @Nullable Percent interestRate) {
    // Null or invalid rates fall back to 0.0. Volatility has no such guard and must not be null.
    double r = Percent.isValid(interestRate) ? interestRate.getFraction() : 0.0;
    double q = Percent.isValid(dividendYield) ? dividendYield.getFraction() : 0.0;
    double v = annualVolatility.getFraction();
    // Drift is T·(r - q - σ²/2). Example: T=0.5, r=0.05, q=0.01, σ=0.2 gives 0.5·(0.04-0.02)=0.01.
    return fractionYearsUntilEvent * (r - q - ((v * v) / 2.0));
  }
}
