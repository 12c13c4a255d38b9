/*
 * Holds the fixed user-facing text for crypto trading: a risk-disclosure link, an FAQ link, a send
 * label, the tooltip and trading-notice wording, a trade-with title, and the enable-trading button
 * with its body text. Every member is a static constant.
 */
package com.cylania.tw.util;

public enum TwZeroHashUtil {
  $; //NOSONAR

  public static final String ZH_DISCLOSURE_LINK =
      "https://zerohash.zendesk.com/hc/en-us/articles/28327983001235-General-Risks-of-Digital-Assets";

  public static final String ZH_SEND_LABEL = "Send to ZH";

  public static final String ZH_FAQ_URL = "https://zerohash.zendesk.com/hc/en-us/articles/8693333871379-FAQ";

  public static final String ZH_TOOLTIP_INFO =
      "Cryptocurrency information provided by Zero Hash Liquidity Services LLC and cryptocurrency custody provided by " +
      "Zero Hash LLC";

  /**
   * This is the tooltip wording with a closing period added.
   */
  public static final String ZH_TRADING_NOTICE =
      "Cryptocurrency trading provided by Zero Hash Liquidity Services LLC and cryptocurrency custody provided by " +
      "Zero Hash LLC.";

  public static final String TRADE_WITH_TITLE = "Trade with";

  public static final String ENABLE_CRYPTO_BUTTON = "Enable Crypto Trading";

  public static final String ENABLE_CRYPTO_BODY_TEXT = "If this message is unexpected, make sure the correct " +
          "account is selected.";
}
