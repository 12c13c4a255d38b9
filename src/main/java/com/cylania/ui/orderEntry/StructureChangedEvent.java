/*
 * Carries one structure notification: the order entry the sender was tracking and the set of
 * ChangeType kinds recorded for it. The set reference is stored as passed, with no copy, so the
 * event reads whatever the sender put into that set.
 */
package com.cylania.ui.orderEntry;

import com.cylania.boule.Event;
import com.cylania.trade.model.OrderEntry;

import java.util.Set;

public class StructureChangedEvent extends Event {

    /* Finals */
    private final OrderEntry orderEntry;
    /**
     * StructureChangedTracker passes its live EnumSet here and then swaps in a new one, so this
     * set stays as delivered.
     */
    private final Set<ChangeType> changeTypes;

    //region Inner Classes

    public static enum ChangeType {
        LegAdded,
        LegRemoved,
        OrderType,
        Action,
        Quantity,
        StrikePrice,
        ExpirationDate,
        OptionType
    }

    //endregion

    //region init

    public StructureChangedEvent(Object sender, OrderEntry orderEntry, Set<ChangeType> changeTypes) {
        super(sender, null);

        this.orderEntry = orderEntry;
        this.changeTypes = changeTypes;
    }

    //endregion

    //region public methods

    public boolean contains(ChangeType changeType) {
        // Answers from the stored set; a Quantity plus Action batch gives true for both and false
        // for LegAdded.
        return changeTypes.contains(changeType);
    }

    public Set<ChangeType> getChangeTypes() {
        return changeTypes;
    }

    public OrderEntry getOrderEntry() {
        return orderEntry;
    }

    //endregion

}
