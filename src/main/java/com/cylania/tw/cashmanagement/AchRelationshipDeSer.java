/*
 * Defines the single deserialiser for AchRelationship objects, describing how each hyphenated json
 * key maps onto a getter and setter pair of the model.
 */
package com.cylania.tw.cashmanagement;

import com.cylania.tw.deser.TwFieldSchema;
import com.cylania.tw.deser.TwSchemaDeSer;

/**
 * The deserialiser for ach relationship objects.
 */
public class AchRelationshipDeSer extends TwSchemaDeSer<AchRelationship> {
  /**
   * Shared singleton; the private constructor means this is the only instance.
   */
  public static final AchRelationshipDeSer INSTANCE = new AchRelationshipDeSer();

  private AchRelationshipDeSer() {
    // Supplies AchRelationship::new as the instance factory and a schema that starts with
    // twResource() before the class's own fields. Enum fields decode through
    // AchRelationshipStatus.MAPPING and AchApprovalMethod.MAPPING; note that
    // "ach-relationship-method" feeds approvalMethod. "external-institution" is decoded by
    // creating a fresh ExternalInstitution and handing it to ExternalInstitutionDeSer.INSTANCE.
    super(AchRelationship::new,
        TwFieldSchema.build(AchRelationship.class)
            .twResource()
            .string("account-number", AchRelationship::getAccountNumber, AchRelationship::setAccountNumber)
            .string("bank-account-number-mask", AchRelationship::getBankAccountNumberMask, AchRelationship::setBankAccountNumberMask)
            .string("external-account-number", AchRelationship::getExternalAccountNumber, AchRelationship::setExternalAccountNumber)
            .string("external-account-type", AchRelationship::getExternalAccountType, AchRelationship::setExternalAccountType)
            .string("nickname", AchRelationship::getNickname, AchRelationship::setNickname)
            .twEnum("ach-relationship-status", AchRelationship::getStatus, AchRelationship::setStatus,
                AchRelationshipStatus.MAPPING)
            .twEnum("ach-relationship-method", AchRelationship::getApprovalMethod,
                AchRelationship::setApprovalMethod, AchApprovalMethod.MAPPING)

            .integer("approval-attempts-count",
                AchRelationship::getApprovalAttemptsCount, AchRelationship::setApprovalAttemptsCount)
            .booleanB("max-approval-attempts",
                AchRelationship::isMaxApprovalAttempts, AchRelationship::setMaxApprovalAttempts)
            .string("cancellation-comment",
                AchRelationship::getCancellationComment, AchRelationship::setCancellationComment)
            .nested("external-institution",
                AchRelationship::getExternalInstitution, AchRelationship::setExternalInstitution,
                helper -> new ExternalInstitution(), ExternalInstitutionDeSer.INSTANCE)
    );
  }
}
