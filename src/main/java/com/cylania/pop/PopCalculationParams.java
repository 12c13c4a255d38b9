/*
 * Gathers what a probability calculation needs for a set of option and stock positions: quotes,
 * total cost, the expiration range, and a beta reference with its volatility. The constructor
 * first derives expiration data through PopUtil.determinePopInputs. It then calls the overridable
 * hooks calcBetaQuote and calcBetaVol in that order, so subclasses can change how the beta
 * reference is picked. Setters allow later changes but recompute nothing.
 */
package com.cylania.pop;

import com.cylania.trade.model.Cost;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.SecurityEntry;
import com.cylania.trade.model.UnderlyingQuote;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

import tasty.common.Percent;

public class PopCalculationParams {

  protected static final int MAGIC_NUMBER_OF_DAYS = 15;
  /**
   * Default beta reference security, used by AccountPopCalculationParams when no beta quote is
   * given.
   */
  public static final Security BETA_SYMBOL = Security.stock("SPY");

  /**
   * Holds what calcBetaQuote returned, which can differ from the beta quote passed to the
   * constructor.
   */
  protected final UnderlyingQuote betaQuote;
  protected final Map<Security, Quote> quoteMap;
  protected final long now;
  private final Date forwardDate;
  /**
   * This initializer runs before the constructor body, so the flag is false when calcBetaQuote
   * runs; only subclasses or setUseSpyForBeta change it.
   */
  protected boolean useSpyForBeta = false;
  protected Date furthestExpiration, nearestExpiration;
  protected List<? extends PositionEntry> options, stocks;
  protected Cost totalCost;
  protected Percent betaVol;
  protected SecurityEntry lastExpiringOption, firstExpiringOption;


  protected PopCalculationParams(long now, List<? extends PositionEntry> options,
                                 List<? extends PositionEntry> stocks, Cost totalCost,
                                 Map<Security, Quote> quoteMap,
                                 UnderlyingQuote betaQuote) {
    this.now = now;
    this.quoteMap = quoteMap;
    this.options = options;
    this.stocks = stocks;
    // A null stock list becomes empty so that calcBetaQuote can call isEmpty on it.
    if (this.stocks == null) this.stocks = new ArrayList<>();
    this.totalCost = totalCost;

    // PopInputs is computed from the raw betaQuote argument; the lookup function reads underlying
    // quotes from quoteMap by security.
    PopInputs inputs = PopUtil.determinePopInputs(betaQuote, options, now,
        security -> (UnderlyingQuote) quoteMap.get(security));

    this.furthestExpiration = inputs.furthestExpiration;
    this.nearestExpiration = inputs.nearestExpiration;
    this.lastExpiringOption = inputs.lastExpiringOption;
    this.firstExpiringOption = inputs.firstExpiringOption;
    this.forwardDate = inputs.forwardDate;

    // Runs after quoteMap, options and stocks are set, because the hook reads them. It also runs
    // before calcBetaVol, which reads the field this line assigns.
    this.betaQuote = calcBetaQuote(betaQuote);
    this.betaVol = calcBetaVol(inputs.distinctExpirations, inputs.betaVol);
  }



  public static PopCalculationParams noBetaQuote(long now,
                                                 List<? extends PositionEntry> options,
                                                 List<? extends PositionEntry> stocks,
                                                 Cost totalCost,
                                                 Map<Security, Quote> quoteMap) {

    return new PopCalculationParams(now, options, stocks, totalCost, quoteMap, null);
  }

  public static PopCalculationParams withBetaQuote(long now,
                                                   List<? extends PositionEntry> options,
                                                   List<? extends PositionEntry> stocks,
                                                   Cost totalCost,
                                                   Map<Security, Quote> quoteMap,
                                                   UnderlyingQuote betaQuote) {
    return new PopCalculationParams(now, options, stocks, totalCost, quoteMap, betaQuote);
  }

  protected UnderlyingQuote calcBetaQuote(UnderlyingQuote betaQuote) {
    // With any position, the first option decides the reference, or the first stock if there are
    // no options. Its underlying's quote from quoteMap is returned in place of the argument, and
    // is null if the map lacks it. For example, a single call option returns quoteMap's quote for
    // that option's underlying.
    if (!stocks.isEmpty() || !options.isEmpty()) {
      SecurityEntry entry = options.isEmpty()
          ? stocks.get(0)
          : options.get(0);
      return entry == null || entry.getSecurity() == null ? betaQuote
          : (UnderlyingQuote) quoteMap.get(entry.getSecurity().getUnderlyingSecurity());
    }
    return betaQuote;
  }

  protected Percent calcBetaVol(Set<Date> distinctExpirations, Percent betaVol) {
    // The betaVol argument is ignored here; the volatility comes from PopUtil using the derived
    // betaQuote, the forward date and the furthest expiration.
    return PopUtil.determineBetaVolatilityIndex(betaQuote, forwardDate,
        furthestExpiration, distinctExpirations, now);
  }

  public UnderlyingQuote getBetaQuote() {
    return betaQuote;
  }

  public Security getBetaSecurity() {
    return betaQuote == null ? null : betaQuote.getSecurity();
  }

  public Percent getBetaVol() {
    return betaVol;
  }

  public Date getFurthestExpiration() {
    return furthestExpiration;
  }

  public Date getNearestExpiration() {
    return nearestExpiration;
  }

  public List<? extends PositionEntry> getOptions() {
    return options;
  }

  public Map<Security, Quote> getQuoteMap() {
    return quoteMap;
  }

  public List<? extends PositionEntry> getStocks() {
    return stocks;
  }

  public Cost getTotalCost() {
    return totalCost;
  }
  
  /**
   * Setters only replace the stored value; changing options or stocks does not recompute the beta
   * quote, the expirations or betaVol.
   */
  public void setBetaVol(Percent betaVol) {
    this.betaVol = betaVol;
  }

  public void setFurthestExpiration(Date furthestExpiration) {
    this.furthestExpiration = furthestExpiration;
  }

  public void setNearestExpiration(Date nearestExpiration) {
    this.nearestExpiration = nearestExpiration;
  }

  public void setOptions(List<? extends PositionEntry> options) {
    this.options = options;
  }

  public void setStocks(List<? extends PositionEntry> stocks) {
    this.stocks = stocks;
  }

  public void setTotalCost(Cost cost) {
    this.totalCost = cost;
  }
  
  public void setUseSpyForBeta(boolean useSpyForBeta) {
    this.useSpyForBeta = useSpyForBeta;
  }
  
  public boolean shouldUseSpyForBeta() {
    return this.useSpyForBeta;
  }
}
