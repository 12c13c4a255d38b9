/*
 * Provides one shared deserializer that maps ExternalInstitution to the keys account-number,
 * institution-type and ach-relationship-id, added after the twResource() entries.
 */
package com.cylania.tw.cashmanagement;

import com.cylania.tw.deser.TwFieldSchema;
import com.cylania.tw.deser.TwSchemaDeSer;

public class ExternalInstitutionDeSer extends TwSchemaDeSer<ExternalInstitution> {

    public static final ExternalInstitutionDeSer INSTANCE = new ExternalInstitutionDeSer();

    private ExternalInstitutionDeSer() {
        // Unlike the digital-asset schemas, no explicit id entry is listed here. The ach
        // relationship id uses an integer entry to match the int field.
        super(ExternalInstitution::new,
                TwFieldSchema.build(ExternalInstitution.class)
                        .twResource()
                        .string("account-number", ExternalInstitution::getAccountNumber, ExternalInstitution::setAccountNumber)
                        .string("institution-type", ExternalInstitution::getInstitutionType, ExternalInstitution::setInstitutionType)
                        .integer("ach-relationship-id", ExternalInstitution::getAchRelationshipId, ExternalInstitution::setAchRelationshipId));
    }
}
