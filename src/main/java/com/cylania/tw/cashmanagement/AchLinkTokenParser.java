/*
 * A single-constant enum used only to hold the static parser that turns a response into an
 * AchLinkToken.
 */
package com.cylania.tw.cashmanagement;

import com.cylania.mapping.SourceHelper;
import com.cylania.tw.parser.TwParseUtil;

public enum AchLinkTokenParser {
  $;

  /**
   * Parses {@link AchLinkToken} objects.
   */
  public static AchLinkToken parseAchLinkToken(SourceHelper json) {
    // The fields are read from the nested data object rather than from the top-level json.
    final SourceHelper data = TwParseUtil.getDataField(json);
    return new AchLinkToken(data.getString("request-id"), data.getDateTime("expiration"),
        data.getString("link-token"));
  }
}
