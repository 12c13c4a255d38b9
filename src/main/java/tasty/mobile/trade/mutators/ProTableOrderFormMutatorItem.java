/*
 * Enumerates the controls the order form can show, each with a display title returned by getTitle;
 * MID_NAT, STATISTICS and STRIKE_WIDTH_QUANTITY have empty titles.
 */
package tasty.mobile.trade.mutators;

import androidx.annotation.NonNull;

public enum ProTableOrderFormMutatorItem {
    MID_NAT(""),
    STATISTICS(""),
    STRIKE_WIDTH_QUANTITY(""),
    ORDER_TYPE("Order type"),
    COST_TYPE("Cost Type"),
    TIF("Time-In-Force"),
    GTD("GTD Date"),
    EXPIRATION("Expiration"),
    STOP_PRICE("Stop Price"),
    LIMIT_PRICE("Limit Price"),
    BRACKET("Bracket");

    private final String title;

    ProTableOrderFormMutatorItem(String title) {
        this.title = title;
    }

    @NonNull
    public String getTitle() {
        return title;
    }
}
