/*
 * Builds a DigitalAssetPermission from the record that TwParseUtil.getDataField returns for a
 * response. It reads the account number and the two enablement flags by their hyphenated keys.
 */
package com.cylania.tw.zerohash;

import com.cylania.mapping.SourceHelper;
import com.cylania.tw.parser.TwParseUtil;

public enum DigitalAssetPermissionParser {
  $; //NOSONAR

  public static DigitalAssetPermission parseDigitalAssetPermission(SourceHelper response) {
    var records = TwParseUtil.getDataField(response);

    return new DigitalAssetPermission(
        records.getString("account-number"),
        records.getBoolean("is-deposits-enabled"),
        records.getBoolean("is-withdrawals-enabled")
    );
  }
}
