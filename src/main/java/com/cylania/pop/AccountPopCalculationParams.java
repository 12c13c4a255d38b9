/*
 * Probability-calculation parameters where the beta reference is chosen from the beta quote rather
 * than from the first position. The superclass constructor calls both hooks. calcBetaQuote picks
 * the reference security and sets useSpyForBeta. calcBetaVol then uses that flag to choose between
 * the reference quote's implied volatility index and the volatility PopInputs computed.
 */
package com.cylania.pop;

import com.cylania.trade.model.Cost;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.UnderlyingQuote;

import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

import tasty.common.Percent;
import tasty.common.util.NullableUtil;

public class AccountPopCalculationParams extends PopCalculationParams {

  private AccountPopCalculationParams(long now, List<? extends PositionEntry> options,
                                      List<? extends PositionEntry> stocks, Cost totalCost,
                                      Map<Security, Quote> quoteMap, UnderlyingQuote betaQuote) {
    super(now, options, stocks, totalCost, quoteMap, betaQuote);
  }

  public static AccountPopCalculationParams noBetaQuote(long now, List<? extends PositionEntry> options,
                                                        List<? extends PositionEntry> stocks, Cost totalCost,
                                                        Map<Security, Quote> quoteMap) {
    return new AccountPopCalculationParams(now, options, stocks, totalCost, quoteMap, null);
  }

  public static AccountPopCalculationParams withBetaQuote(long now, List<? extends PositionEntry> options,
                                                          List<? extends PositionEntry> stocks, Cost totalCost,
                                                          Map<Security, Quote> quoteMap, UnderlyingQuote betaQuote) {
    return new AccountPopCalculationParams(now, options, stocks, totalCost, quoteMap, betaQuote);
  }

  @Override
  protected UnderlyingQuote calcBetaQuote(UnderlyingQuote betaQuote) {
    // With no beta quote the reference falls back to SPY. For example, a null betaQuote gives
    // security SPY, sets useSpyForBeta, and returns quoteMap's SPY quote, or null if the map lacks
    // one.
    Security betaSecurity = NullableUtil.mapOrNull(betaQuote, Quote::getSecurity);
    Security security = NullableUtil.orElse(betaSecurity, BETA_SYMBOL);

    useSpyForBeta = BETA_SYMBOL.equals(security);
    // A quote in quoteMap wins over the passed one; the passed quote is used only when the map has
    // no entry for that security.
    return NullableUtil.orElse((UnderlyingQuote) quoteMap.get(security), betaQuote);
  }

  /**
   * If NOT shouldUseSpy then return provided betaVol.
   * Else if betaQuote is null, return Percent.NAN.
   * Else betaQuote's IV index.
   *
   * @param intentionallyEmpty this param passed is not relevant. Here solely for polymorphism.
   * @param betaVol            returned when SPY is not used for beta.
   * @return see method description.
   */
  @Override
  protected Percent calcBetaVol(Set<Date> intentionallyEmpty, Percent betaVol) {
    // betaQuote here is the field already set from calcBetaQuote, because the superclass
    // constructor assigns it before calling this method.
    if (useSpyForBeta) {
      return betaQuote == null ? Percent.NAN : betaQuote.getImpliedVolatilityIndex();
    }
    return betaVol;
  }
}
