/*
 * Lists the ways a bank account can be verified; MAPPING, built from values(), is the lookup
 * AchRelationshipDeSer uses for the approval-method field, and each display name is the constant's
 * own name.
 */
package com.cylania.tw.cashmanagement;

import com.cylania.tw.model.TwEnum;
import com.cylania.tw.model.TwEnumUtil;

/**
 * Bank account verification types.
 */
public enum AchApprovalMethod implements TwEnum {
  MICRO_DEPOSIT, YODLEE, PLAID, GIACT, APEX, VOIDED_CHECK;

  public static final TwEnumUtil.Mapping<AchApprovalMethod> MAPPING =
      TwEnumUtil.createMapping(values());

  @Override
  public String getDisplayName() {
    return name();
  }
}
