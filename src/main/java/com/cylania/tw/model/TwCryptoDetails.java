/*
 * Describes one tradable crypto security: closing-only and active flags, plus a tick size. From
 * that tick size the constructor derives a price step configuration and a price formatter. The
 * static registerPriceStepAndFormatter collects these derived objects from a list and passes them,
 * keyed by security, to the shared step and formatter registries. Prices for each listed security
 * then follow its own tick size.
 */
package com.cylania.tw.model;

import com.cylania.trade.model.Security;
import com.cylania.trade.util.pricestep.BigDecimalPriceStepConfig;
import com.cylania.trade.util.pricestep.PriceStepConfig;
import com.cylania.trade.util.pricestep.PriceStepConfigUtil;
import com.cylania.util.NumberPriceFormatter;
import com.cylania.util.PriceFormatter;
import com.cylania.util.QuotePriceFormatter;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TwCryptoDetails
{
  private final Security security;
  private final boolean isClosingOnly;
  private final boolean active;
  private final BigDecimal tickSize;
  private final PriceStepConfig priceStepConfig;
  private final PriceFormatter priceFormatter;

  public TwCryptoDetails(Security security, boolean isClosingOnly, boolean active, BigDecimal tickSize)
  {
    this.security = security;
    this.isClosingOnly = isClosingOnly;
    this.active = active;
    this.tickSize = tickSize;
    // Both derived objects are built once here from the same tickSize, so they always agree with
    // getTickSize.
    this.priceStepConfig = new BigDecimalPriceStepConfig(tickSize);
    this.priceFormatter = NumberPriceFormatter.determinePriceFormatterFromPriceStep(tickSize);
  }

  /**
   * Within one call, a later entry for the same security replaces an earlier one in both maps, so
   * the last duplicate wins.
   */
  public static void registerPriceStepAndFormatter(List<TwCryptoDetails> cryptoDetails)
  {
    // The maps are sized to the list. An empty list still passes two empty maps to the registries.
    Map<Security, PriceStepConfig> stepConfigMap = new HashMap<>(cryptoDetails.size());
    Map<Security, PriceFormatter> priceFormatterMap = new HashMap<>(cryptoDetails.size());

    for (TwCryptoDetails details : cryptoDetails)
    {
      stepConfigMap.put(details.getSecurity(), details.getPriceStepConfig());
      priceFormatterMap.put(details.getSecurity(), details.getPriceFormatter());
    }

    PriceStepConfigUtil.registerPriceStepConfigs(stepConfigMap);
    QuotePriceFormatter.registerSimpleFormatters(priceFormatterMap);
  }

  public PriceFormatter getPriceFormatter()
  {
    return priceFormatter;
  }

  public PriceStepConfig getPriceStepConfig()
  {
    return priceStepConfig;
  }

  public Security getSecurity()
  {
    return security;
  }

  public BigDecimal getTickSize()
  {
    return tickSize;
  }

  public boolean isActive()
  {
    return active;
  }

  public boolean isClosingOnly()
  {
    return isClosingOnly;
  }
}
