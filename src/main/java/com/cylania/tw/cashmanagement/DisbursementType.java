/*
 * Names the two disbursement kinds an external transaction can carry, with a lookup mapping built
 * from every constant.
 */
package com.cylania.tw.cashmanagement;

import com.cylania.tw.model.TwEnum;
import com.cylania.tw.model.TwEnumUtil;

public enum DisbursementType implements TwEnum {
    FULL_BALANCE,
    PARTIAL_BALANCE;

    public static final TwEnumUtil.Mapping<DisbursementType> MAPPING = TwEnumUtil.createMapping(values());

    /**
     * The display name is the constant name itself, for example PARTIAL_BALANCE.
     */
    @Override
    public String getDisplayName() {
        return name();
    }
}
