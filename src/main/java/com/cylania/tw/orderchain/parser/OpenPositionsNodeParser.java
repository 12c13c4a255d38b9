/*
 * Creates open-positions nodes and reconciles their entries, keyed by security, with the source's
 * "entries" array. After an update the node holds exactly the listed securities, sorted by
 * security.
 */
package com.cylania.tw.orderchain.parser;

import com.cylania.mapping.SourceHelper;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.PositionType;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.SecurityComparators;
import com.cylania.tw.orderchain.OpenPositionsEntry;
import com.cylania.tw.orderchain.OpenPositionsNode;
import com.cylania.util.ArrayProxyMap;

import java.util.HashSet;
import java.util.Set;

public enum OpenPositionsNodeParser {
    $;

    public static OpenPositionsNode create(Account account, SourceHelper helper) {
        return new OpenPositionsNode(Util.getId(helper), account);
    }

    public static OpenPositionsNode update(OpenPositionsNode target, SourceHelper helper) {
        final ArrayProxyMap<Security, OpenPositionsEntry> positionEntries = target.getPositionsNodeEntries();
        // Copy of the current keys; any key still in it after the loop was absent from the source
        // and is removed. Example: with entries A and B and an input listing B and C, B is
        // updated, C is added and A is removed.
        final Set<Security> existingKeys = new HashSet<Security>(positionEntries.keySet());
        final Iterable<SourceHelper> entryHelpers = helper.getChildren("entries");

        for (SourceHelper th : entryHelpers) {
            final Security instrument = Util.getInstrument(th);
            existingKeys.remove(instrument);

            OpenPositionsEntry positionEntry = positionEntries.findByKey(instrument);

            if (positionEntry == null) {
                positionEntry = new OpenPositionsEntry(instrument);
                positionEntries.add(positionEntry);
            }

            // Type and quantity are overwritten on both new and existing entries.
            positionEntry.setPositionType(PositionType.parse(th.get("quantity-type")));
            positionEntry.setQuantity(th.getQuantity("quantity"));
        }

        positionEntries.removeByKeys(existingKeys);
        // Sorting after removal gives security order whatever order the input used.
        SecurityComparators.sort(positionEntries);

        return target;
    }
}
