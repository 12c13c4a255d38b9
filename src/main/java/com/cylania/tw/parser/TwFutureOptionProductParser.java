/*
 * Parses future option product sources into FutureOptionProduct. parse unwraps the data field,
 * takes the future root symbol from the nested "future-product" object, reads the product's
 * expiration-type, and passes that type to parseExpirationTimes so that each cutoff time marked
 * "Default" inherits it. translateExpirationType is the single string-to-enum mapping. It throws
 * IllegalStateException on unknown text, and a null string makes the switch throw
 * NullPointerException.
 */
package com.cylania.tw.parser;

import com.cylania.mapping.SourceHelper;
import com.cylania.trade.model.FutureOptionProduct;
import com.cylania.trade.model.OptionExpirationType;

import java.util.List;

public enum TwFutureOptionProductParser {
  $;

  public static FutureOptionProduct parse(SourceHelper helper) {
    SourceHelper data = TwParseUtil.getDataField(helper);
    SourceHelper futureProductHelper = data.getChild("future-product");
    // A missing future-product object leaves the future root symbol null instead of failing.
    String futureRootSymbol = futureProductHelper == null ? null : futureProductHelper.getString("root-symbol");
    String optionRootSymbol = data.getString("root-symbol");
    boolean supported = data.getBoolean("supported");
    // Parsed before the cutoff times because it is their fallback when their timing is "Default".
    OptionExpirationType expirationType = parseExpirationType(data);
    List<FutureOptionProduct.ExpirationTime> expirationTimes = parseExpirationTimes(data, expirationType);
    boolean amSettled = data.getBoolean("is-am-settled");
    return FutureOptionProduct.create(
        futureRootSymbol,
        optionRootSymbol,
        supported,
        expirationType,
        expirationTimes,
        amSettled
    );
  }

  static FutureOptionProduct.ExpirationTime parseExpirationTime(
      SourceHelper source,
      OptionExpirationType defaultExpirationType
  ) {
    int offsetSeconds = source.getInt("offset-seconds");
    String timezone = source.getString("timezone");
    String timing = source.getString("timing");
    // The zone is parsed from the timezone text, and the raw text is also kept on the
    // ExpirationTime.
    FutureOptionProduct.ExpirationTime.Zone zone = FutureOptionProduct.ExpirationTime.Zone.parse(timezone);

    // Example: timing "Default" on a product whose expiration-type is "Weekly" gives WEEKLY, while
    // timing "Quarterly" gives QUARTERLY whatever the product type.
    OptionExpirationType expirationType = "Default".equals(timing) ? defaultExpirationType : translateExpirationType(timing);
    return FutureOptionProduct.ExpirationTime.create(
        expirationType,
        offsetSeconds,
        timezone,
        timing,
        zone
    );
  }

  static List<FutureOptionProduct.ExpirationTime> parseExpirationTimes(
      SourceHelper source,
      OptionExpirationType defaultExpirationType
  ) {
    // mapIndex yields one ExpirationTime per element of futures-trading-cutoff-times, reading the
    // child at each index.
    var helper = source.getArray("futures-trading-cutoff-times");
    return helper.mapIndex(
        index -> parseExpirationTime(helper.getChild(index), defaultExpirationType)
    );
  }

  static OptionExpirationType parseExpirationType(SourceHelper source) {
    return translateExpirationType(source.getString("expiration-type"));
  }

  public static List<FutureOptionProduct> parseList(SourceHelper source) {
    return TwParseUtil.parseItemsArray(source, TwFutureOptionProductParser::parse);
  }

  /**
   * Matching is exact and case-sensitive, so "weekly" or "End-of-Month" would throw.
   */
  static OptionExpirationType translateExpirationType(String expirationType) {
    return switch (expirationType) {
      case "Weekly" -> OptionExpirationType.WEEKLY;
      case "Quarterly" -> OptionExpirationType.QUARTERLY;
      case "End-Of-Month" -> OptionExpirationType.END_OF_MONTH;
      case "Regular" -> OptionExpirationType.REGULAR;
      default -> throw new IllegalStateException("Unknown expiration-type: " + expirationType);
    };
  }
}
