package com.cylania.ui.model;

import com.cylania.trade.model.OptionChain;
import com.cylania.trade.model.OptionExpiration;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.util.SecurityEntriesUtil;

import java.util.List;
import java.util.Objects;

/**
 * Groups the order entry results and the position entries that belong to one option chain.
 */
public class PermutationResult {
    private final OptionChain optionChain;
    private final List<OrderEntryResult> results;
    private final List<PositionEntry> positionEntries;

    public PermutationResult(OptionChain optionChain, List<OrderEntryResult> results, List<PositionEntry> positionEntries) {
        // Only the chain must be non-null. The two lists are stored exactly as passed, and either
        // may be null.
        Objects.requireNonNull(optionChain);
        this.optionChain = optionChain;
        this.results = results;
        this.positionEntries = positionEntries;
    }

    /**
     * Determines the option expiration of an OrderEntry's leg with the furthest expiration (if present)
     * @param entry OrderEntry from which to retrieve leg expiration values.
     * @return Furthest option expiration. This may be null if there is no such leg or its expiration is not present in the current option chain.
     */
    public OptionExpiration findFurthestExpiration(OrderEntry entry) {
        final OrderEntryLeg furthestExpirationLeg = SecurityEntriesUtil.getFurthestExpirationEntry(entry.getLegs());

        if (furthestExpirationLeg == null) {
            return null;
        }

        // Null when the furthest leg's security has no matching expiration in this chain.
        return this.optionChain.getExpirations().findExpiration(furthestExpirationLeg.getSecurity());
    }

    public OptionChain getOptionChain() {
        return optionChain;
    }

    public List<PositionEntry> getPositionEntries() {
        return positionEntries;
    }

    public List<OrderEntryResult> getResults() {
        return results;
    }
}
