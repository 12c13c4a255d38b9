package com.cylania.trade.model;

import tasty.common.util.TextCase;

/**
 * Declaration order matters: parse takes the first constant whose name is a prefix of the input.
 */
public enum FutureOptionProductCode {

    E1A,
    E2A,
    E3A,
    E4A,
    E5A,
    EW1,
    EW2,
    EW3,
    EW4,
    E1C,
    E2C,
    E3C,
    E4C,
    E5C,
    ES,
    EW,
    MES,
    EX1,
    EX2,
    EX3,
    EX4,
    EX,
    NQ,
    QNE,
    QN1,
    QN2,
    QN3,
    QN4,
    MNQ,
    MQE,
    MQ1,
    MQ2,
    MQ3,
    MQ4,
    RTO,
    RTM,
    R1E,
    R2E,
    R3E,
    R4E,
    NOT_APPLICABLE;

    /**
     * Blank or unmatched input gives NOT_APPLICABLE. Because a shorter constant can be a prefix of
     * a longer one, "EWx" matches EW1 through EW4 only if they come before EW, as they do here;
     * likewise EX1 through EX4 come before EX.
     */
    public static FutureOptionProductCode parse(String productCode) {
        if (!TextCase.hasText(productCode)) {
            return NOT_APPLICABLE;
        }
        for (FutureOptionProductCode code : values()) {
            if (productCode.startsWith(code.name())) {
                return code;
            }
        }
        return NOT_APPLICABLE;
    }
}
