/*
 * Formats security attributes for display: call or put labels, expiration dates and day counts,
 * strike prices, option expiration tags and unit labels. The day-count methods all end in
 * daysToExpiration(int), which renders "Nd". The security variant first reports "Exp" once the
 * shifted expiration time has passed. Labels come from the security text bundle, keyed by enum
 * constants or by the nested "unitDescription" and "unitType" sections, and a null security is
 * treated as stock. Futures and futures options use a separate numeric setting for strike prices.
 */
package com.cylania.text;

import androidx.annotation.NonNull;

import com.cylania.trade.model.AssetType;
import com.cylania.trade.model.OptionChain;
import com.cylania.trade.model.OptionExpiration;
import com.cylania.trade.model.OptionExpirationType;
import com.cylania.trade.model.OptionSettlementType;
import com.cylania.trade.model.OptionType;
import com.cylania.trade.model.Security;
import com.cylania.trade.util.OptionUtil;
import com.cylania.trade.util.TwSymbolUtil;
import com.cylania.util.DateFormatter;
import com.cylania.util.StringBuilderUtil;

import java.util.Date;
import java.util.concurrent.TimeUnit;

public final class SecurityFormatter {

  /**
   * Offset added to the expiration time of AM settled securities before comparing with now.
   */
  private static final long AM_EXP_OFFSET =
      -TimeUnit.MINUTES.toMillis(15) + -TimeUnit.HOURS.toMillis(17);
  /**
   * Offset added to the expiration time of other securities before comparing with now.
   */
  private static final long PM_EXP_OFFSET = TimeUnit.MINUTES.toMillis(90);

  public static String callOrPutLong(OptionType optionType) {
    return TextBundle.SECURITY.getNestedText(optionType);
  }

  public static String callOrPutShort(OptionType optionType) {
    // Returns the enum's own short code, unlike callOrPutLong, which looks up bundle text.
    return optionType.getShortCode();
  }

  @NonNull
  public static String daysToExpiration(Security security) {
    return daysToExpiration(security, System.currentTimeMillis());
  }

  public static String expirationDate(Date date) {
    return DateFormatter.ABBREV_MONTH_DAY.format(date);
  }

  public static String expirationDateLong(Date date) {
    return DateFormatter.ABBREV_MONTH_DAY_YEAR.format(date);
  }

  public static String strikePrice(double strikePrice, Security security) {
    return strikePrice(new StringBuilder(), strikePrice, security).toString();
  }

  @NonNull
  public static String daysToExpiration(Security security, long now) {
    // A null security or expiration gives "--". Otherwise the expiration instant is shifted back
    // 17h15m for AM-settled securities or forward 90 minutes for others. If that shifted time is
    // before now the text is "Exp", else it is the rounded day count. For example, an AM-settled
    // option expiring 18 hours from now still shows a day count, but at 17 hours away it already
    // shows "Exp".
    return security == null || security.getExpirationDate() == null ? "--"
        : security.getExpirationDate().getTime() + (security.isAmSettled() ? AM_EXP_OFFSET
            : PM_EXP_OFFSET) < now ? "Exp"
            : daysToExpiration(OptionUtil.daysToExpiration(security, now));
  }

  private SecurityFormatter() {
  }

  private static StringBuilder equityStrikePrice(StringBuilder sb, double strikePrice) {
    return StringBuilderUtil.appendNumeric(sb, strikePrice, false, false, 0, 2,
        StringBuilderUtil.ROUND_MODE);
  }

  private static StringBuilder futuresStrikePrice(StringBuilder sb, double strikePrice) {
    // Matches the equity variant except for 7 instead of 2 as the sixth argument.
    return StringBuilderUtil.appendNumeric(sb, strikePrice, false, false, 0, 7,
        StringBuilderUtil.ROUND_MODE);
  }

  public static String futuresWithExp(Security security) {
    if (security == null) {
      return null;
    }
    Date expirationDate = security.getExpirationDate();
    // Without an expiration only the translated symbol is returned, with no trailing space.
    if (expirationDate == null) {
      return TwSymbolUtil.INSTANCE.translate(security);
    }
    return TwSymbolUtil.INSTANCE.translate(security) + " " + DateFormatter.ABBREV_MONTH_YEAR_DATE
        .format(expirationDate);
  }

  public static String callOrPutLong(Security security) {
    return callOrPutLong(security.getCallOrPut());
  }

  public static String callOrPutShort(Security security) {
    return callOrPutShort(security.getCallOrPut());
  }

  @NonNull
  public static String daysToExpiration(OptionExpiration optionExpiration) {
    long now = System.currentTimeMillis();
    return daysToExpiration(OptionUtil.daysToExpiration(optionExpiration, now));
  }

  public static String expirationDate(Security security) {
    return expirationDate(security.getExpirationDate());
  }

  public static String expirationDateLong(Security security) {
    return expirationDateLong(security.getExpirationDate());
  }

  public static String strikePrice(Security security) {
    return strikePrice(security.getStrikePrice(), security);
  }

  public static String optionDescription(Security security) {
    // Joins the long date, the strike and the long call or put label with single spaces.
    return SecurityFormatter.expirationDateLong(security) + " " + SecurityFormatter
        .strikePrice(security) + " " + callOrPutLong(security);
  }

  public static StringBuilder strikePrice(StringBuilder sb, double strikePrice, Security security) {
    // A null security is formatted like an equity.
    if (security == null) {
      return equityStrikePrice(sb, strikePrice);
    }
    if (security.getAssetType().isFutures() || security.getAssetType().isFuturesOption()) {
      return futuresStrikePrice(sb, strikePrice);
    }
    return equityStrikePrice(sb, strikePrice);
  }

  @NonNull
  public static String daysToExpiration(double days) {
    // Rounds half up to a whole day, so 2.5 becomes "3d" and 2.4 becomes "2d".
    return daysToExpiration((int) Math.round(days));
  }

  @NonNull
  public static String daysToExpiration(int days) {
    return days + "d";
  }


  /**
   * Returns am, w, q or eom if the option's own expiration is AM settled, weekly, quarterly or
   * end of month, and an empty string otherwise.
   */
  public static String optionDetailExtra(Security optionSecurity, OptionChain optionChain) {
    if (optionSecurity == null || optionChain == null) {
      return "";
    }
    OptionExpiration expiration = optionChain.getExpirations()
        .findExpiration(optionSecurity);
    if (expiration == null) {
      return "";
    }
    // Settlement is checked before type, so an AM-settled weekly expiration yields "am", not "w".
    if (expiration.getSettlementType() == OptionSettlementType.AM) {
      return "am";
    }
    OptionExpirationType expirationType = expiration.getExpirationType();
    if (expirationType == OptionExpirationType.WEEKLY) {
      return "w";
    }
    if (expirationType == OptionExpirationType.QUARTERLY) {
      return "q";
    }
    if (expirationType == OptionExpirationType.END_OF_MONTH) {
      return "eom";
    }
    return "";
  }

  @NonNull
  public static String unitDescription(Security security) {
    AssetType assetType = security == null ? AssetType.STOCK : security.getAssetType();
    return TextBundle.SECURITY.getNested("unitDescription").getNestedText(assetType);
  }

  @NonNull
  public static String unitType(Security security) {
    AssetType assetType = security == null ? AssetType.STOCK : security.getAssetType();
    return TextBundle.SECURITY.getNested("unitType").getNestedText(assetType);
  }
}
