/*
 * Immutable bundle of values derived from a set of options for probability calculations: the beta
 * quote and volatility, the first and last expiring options, and dates derived from them. Nearest
 * and furthest expirations are computed in the constructor rather than passed in.
 */
package com.cylania.pop;

import androidx.annotation.Nullable;

import com.cylania.trade.model.SecurityEntry;
import com.cylania.trade.model.UnderlyingQuote;

import java.util.Collections;
import java.util.Date;
import java.util.Set;

import tasty.common.Percent;
import tasty.common.util.NullableUtil;

public class PopInputs {

  public final UnderlyingQuote betaQuote;
  public final @Nullable
  SecurityEntry firstExpiringOption, lastExpiringOption;
  public final @Nullable
  Date nearestExpiration, furthestExpiration, forwardDate;
  public final Set<Date> distinctExpirations;
  public final long now;
  public final Percent betaVol;

  PopInputs(@Nullable UnderlyingQuote betaQuote,
            @Nullable SecurityEntry firstExpiringOption, @Nullable SecurityEntry lastExpiringOption,
            @Nullable Date forwardDate, Set<Date> distinctExpirations,
            long now, Percent betaVol) {
    this.betaQuote = betaQuote;
    this.firstExpiringOption = firstExpiringOption;
    this.lastExpiringOption = lastExpiringOption;

    // Null when there is no first expiring option.
    this.nearestExpiration = NullableUtil.mapOrNull(firstExpiringOption, SecurityEntry::getExpirationDate);
    this.furthestExpiration = PopUtil.getFurthestExpiration(lastExpiringOption, forwardDate);
    this.forwardDate = forwardDate;

    // Wrapped read-only, but it is a view, so later changes to the caller's set still show
    // through.
    this.distinctExpirations = Collections.unmodifiableSet(distinctExpirations);
    this.now = now;
    this.betaVol = betaVol;
  }
}
