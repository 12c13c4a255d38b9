/*
 * Plain holder for an external institution's account number, institution type and numeric ach
 * relationship id, filled through its setters by ExternalInstitutionDeSer.
 */
package com.cylania.tw.cashmanagement;

import com.cylania.tw.model.TwResource;

public class ExternalInstitution extends TwResource {

    private String accountNumber;

    /**
     * A primitive int, so an unset value reads as 0. ExternalTransaction keeps its ach
     * relationship id as a String instead.
     */
    private int achRelationshipId;

    private String institutionType;

    public String getAccountNumber() {
        return accountNumber;
    }

    public int getAchRelationshipId() {
        return achRelationshipId;
    }

    public String getInstitutionType() {
        return institutionType;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setAchRelationshipId(int achRelationshipId) {
        this.achRelationshipId = achRelationshipId;
    }

    public void setInstitutionType(String institutionType) {
        this.institutionType = institutionType;
    }
}
