/*
 * Classifies a trade cost as a credit, a debit or no cost, with display names and short codes. It
 * converts from signed values and from text. GAIN and LOSS are aliases for CREDIT and DEBIT, and
 * the gain and loss methods delegate to the credit and debit ones.
 */
package com.cylania.trade.model;

import tasty.common.util.NumberUtil;
import tasty.common.util.TextCase;

public enum CostEffect {

    CREDIT("credit", "cr"),

    DEBIT("debit", "db"),

    /**
     * Trade cost is 0
     */
    NO_COST("no cost", "");

    public static final CostEffect
            GAIN = CREDIT,
            LOSS = DEBIT;

    private final String displayName;
    private final String shortCode;

    CostEffect(String displayName, String shortCode) {
        this.displayName = displayName;
        this.shortCode = shortCode;
    }

    /**
     * A negative value is a credit and a positive one a debit, and values near zero give NO_COST.
     * For example, -2.5 gives CREDIT and 4 gives DEBIT.
     */
    public static CostEffect effectFromValue(double value) {
        if (NumberUtil.isNearZero(value)) {
            return CostEffect.NO_COST;
        } else if (value < 0) {
            return CostEffect.CREDIT;
        } else {
            return CostEffect.DEBIT;
        }
    }

    /**
     * True only for one CREDIT and one DEBIT; NO_COST is opposite to nothing, itself included.
     */
    public static boolean isOpposite(CostEffect t1, CostEffect t2) {
        if (NO_COST == t1 || NO_COST == t2) {
            return false;
        }
        return t1 != t2;
    }

    /**
     * Matching is on the lowercased input, so "DB" or "Net_Credit" also parse. Null or blank input
     * gives null, while any other unmatched text gives NO_COST.
     */
    public static CostEffect parse(String str) {
        if (!TextCase.hasText(str)) {
            return null;
        }

        switch (str.toLowerCase()) {
            case "d":
            case "db":
            case "debit":
            case "net_debit":
            case "Debit":
                return DEBIT;
            case "c":
            case "cr":
            case "credit":
            case "net_credit":
            case "Credit":
                return CREDIT;
            default:
                return NO_COST;
        }
    }

    /**
     * The full string, e.g. "debit" for {@link #DEBIT}
     */
    public String getDisplayName() {
        return displayName;
    }

    /**
     * Get the opposite effect (debit -> credit, no_cost -> no_cost)
     */
    public CostEffect getOpposite() {
        switch (this) {
            case CREDIT:
                return DEBIT;
            case DEBIT:
                return CREDIT;
            default:
                return NO_COST;
        }
    }

    /**
     * Replaces the display name only for NO_COST.
     */
    public String getRollFuturesDisplayName() {
        return this == NO_COST ? "roll for $0" : getDisplayName();
    }

    /**
     * The shortest code, e.g. "db" for {@link #DEBIT}
     */
    public String getShortCode() {
        return shortCode;
    }

    public boolean isCredit() {
        return CREDIT == this;
    }

    public boolean isDebit() {
        return DEBIT == this;
    }

    public boolean isGain() {
        return isCredit();
    }

    public boolean isLoss() {
        return isDebit();
    }
}
