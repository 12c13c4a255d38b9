/*
 * Supplies the shared deserializer that maps ExternalTransaction to hyphen-keyed fields. Enum
 * fields go through each enum's MAPPING so that text values become constants. Calendar dates and
 * timestamps use separate date and dateTime entries. The ach-relationship entry creates a fresh
 * AchRelationship and delegates its fields to AchRelationshipDeSer.
 */
package com.cylania.tw.cashmanagement;

import com.cylania.tw.deser.TwFieldSchema;
import com.cylania.tw.deser.TwSchemaDeSer;

public class ExternalTransactionDeSer extends TwSchemaDeSer<ExternalTransaction> {

    /**
     * Single instance built at class load; the private constructor keeps others from creating
     * more.
     */
    public static final ExternalTransactionDeSer INSTANCE = new ExternalTransactionDeSer();

    private ExternalTransactionDeSer() {
        // Several keys differ from the Java names: direction and state feed transferDirection and
        // transferState, and funds-available-date feeds fundsAvailabilityDate.
        // buying-power-granted-at feeds buyingPowerGrantedTime, and verified-at feeds
        // verificationDateTime. The nested factory ignores its argument sh.
        super(ExternalTransaction::new,
                TwFieldSchema.build(ExternalTransaction.class)
                    .twResource()
                    .string("account-number", ExternalTransaction::getAccountNumber, ExternalTransaction::setAccountNumber)
                    .date("banking-date", ExternalTransaction::getBankingDate, ExternalTransaction::setBankingDate)
                    .twEnum("direction", ExternalTransaction::getTransferDirection, ExternalTransaction::setTransferDirection, TransferDirection.MAPPING)
                    .date("funds-available-date", ExternalTransaction::getFundsAvailabilityDate, ExternalTransaction::setFundsAvailabilityDate)
                    .bigDecimal("amount", ExternalTransaction::getAmount, ExternalTransaction::setAmount)
                    .twEnum("state", ExternalTransaction::getTransferState, ExternalTransaction::setTransferState, TransferState.MAPPING)
                    .string("ext-transfer-id", ExternalTransaction::getExtTransferId, ExternalTransaction::setExtTransferId)
                    .string("ach-relationship-id", ExternalTransaction::getAchRelationshipId, ExternalTransaction::setAchRelationshipId)
                    .twEnum("disbursement-type", ExternalTransaction::getDisbursementType, ExternalTransaction::setDisbursementType, DisbursementType.MAPPING)
                    .string("bank-account-type", ExternalTransaction::getBankAccountType, ExternalTransaction::setBankAccountType)
                    .twEnum("transfer-method", ExternalTransaction::getTransferMethod, ExternalTransaction::setTransferMethod, TransferMethod.MAPPING)
                    .dateTime("buying-power-granted-at", ExternalTransaction::getBuyingPowerGrantedTime, ExternalTransaction::setBuyingPowerGrantedTime)
                    .dateTime("verified-at", ExternalTransaction::getVerificationDateTime, ExternalTransaction::setVerificationDateTime)
                    .booleanB("is-cancelable", ExternalTransaction::isCancelable, ExternalTransaction::setCancelable)
                    .booleanB("is-clearing-accepted", ExternalTransaction::isClearingAccepted, ExternalTransaction::setClearingAccepted)
                .nested("ach-relationship",
                        ExternalTransaction::getAchRelationship,
                        ExternalTransaction::setAchRelationship,
                        sh -> new AchRelationship(),
                        AchRelationshipDeSer.INSTANCE)
        );
    }
}
