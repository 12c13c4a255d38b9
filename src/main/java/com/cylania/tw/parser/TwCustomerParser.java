/*
 * Copies the external CRM id and the regulatory domain from a customer source, unwrapped by
 * TwParseUtil.getDataField, onto an existing TwUser. It mutates that user and returns the same
 * instance.
 */
package com.cylania.tw.parser;

import com.cylania.mapping.SourceHelper;
import com.cylania.tw.model.TwUser;

public enum TwCustomerParser {
  $;

  public static TwUser parse(TwUser user, SourceHelper helper) {
    var helperOrData = TwParseUtil.getDataField(helper);
    String externalCrmId = helperOrData.getString("ext-crm-id");
    String regulatoryDomain = helperOrData.getString("regulatory-domain");
    user.setExternalCrmId(externalCrmId);
    user.setRegulatoryDomain(regulatoryDomain);
    return user;
  }
}
