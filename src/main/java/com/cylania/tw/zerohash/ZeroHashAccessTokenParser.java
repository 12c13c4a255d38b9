/*
 * Reads the "token" string from a response's data record and wraps it in an access-token value.
 */
package com.cylania.tw.zerohash;

import com.cylania.mapping.SourceHelper;
import com.cylania.tw.parser.TwParseUtil;

public enum ZeroHashAccessTokenParser {
  $; //NOSONAR

  public static ZeroHashAccessToken parseZeroHashToken(SourceHelper response) {
    var records = TwParseUtil.getDataField(response);

    return new ZeroHashAccessToken(
        records.getString("token")
    );
  }
}
