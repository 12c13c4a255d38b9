/*
 * Builds BondDetails from fixed-income sources. parseFixedIncome unwraps the data field, turns the
 * symbol into a FIXED_INCOME security, and reads the active flag, description, face value,
 * security type, maturity date and issuer. parseFixedIncomeList applies it to every entry of an
 * items array.
 */
package com.cylania.tw.parser;

import com.cylania.mapping.SourceHelper;
import com.cylania.model.BondDetails;
import com.cylania.trade.model.AssetType;
import com.cylania.trade.util.TwSymbolUtil;

import java.util.List;

public enum TwFixedIncomeParser {
  $;

  public static BondDetails parseFixedIncome(SourceHelper source) {
    SourceHelper helper = TwParseUtil.getDataField(source);
    return BondDetails.create(
        TwSymbolUtil.toSecurity(helper.getString("symbol"), AssetType.FIXED_INCOME),
        helper.getBoolean("active"),
        helper.get("description"),
        helper.getDouble("face-value"),
        helper.getString("security-type"),
        helper.getDate("maturity-date"),
        helper.getString("issuer")
    );
  }

  public static List<BondDetails> parseFixedIncomeList(SourceHelper source) {
    return TwParseUtil.parseItemsArray(source, TwFixedIncomeParser::parseFixedIncome);
  }
}
