/*
 * The statuses an ACH relationship can report; AchRelationship's is* checks and
 * AchRelationshipDeSer's status field both rely on these constants.
 */
package com.cylania.tw.cashmanagement;

import com.cylania.tw.model.TwEnum;
import com.cylania.tw.model.TwEnumUtil;

/**
 * Supported AchRelationship Statuses
 */
public enum AchRelationshipStatus implements TwEnum {
  PRE_SEND,
  REJECTED,
  PENDING,
  APPROVED,
  CANCELED,
  IDENTITY_FAIL,
  PREVIOUS_ACH_RETURNED_R10,
  IDENTITY_MISSING;

  /**
   * The lookup passed to the deserialiser's "ach-relationship-status" field, built from every
   * constant.
   */
  public static final TwEnumUtil.Mapping<AchRelationshipStatus> MAPPING =
      TwEnumUtil.createMapping(values());

  @Override
  public String getDisplayName() {
    return name();
  }
}
