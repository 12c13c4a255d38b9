/*
 * Creates option-removal-group nodes and syncs their entries, keyed by security, with the source's
 * "transactions" array. Securities no longer listed are dropped, new ones are added with their
 * action and quantity, and the result is sorted by security.
 */
package com.cylania.tw.orderchain.parser;

import com.cylania.mapping.SourceHelper;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.Action;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.SecurityComparators;
import com.cylania.tw.orderchain.OptionRemovalGroupEntry;
import com.cylania.tw.orderchain.OptionRemovalGroupNode;
import com.cylania.tw.util.TwActionUtil;
import com.cylania.util.ArrayProxyMap;

import java.util.HashSet;
import java.util.Set;

public enum OptionRemovalGroupNodeParser {
    $;

    public static OptionRemovalGroupNode create(Account account, SourceHelper orderChainNode) {
        return new OptionRemovalGroupNode(Util.getId(orderChainNode), account);
    }

    public static OptionRemovalGroupNode update(OptionRemovalGroupNode target, SourceHelper helper) {
        final ArrayProxyMap<Security, OptionRemovalGroupEntry> attributes = target.getEntries();
        final Set<Security> existingInstrumentKeys = new HashSet<Security>(attributes.keySet());

        for (SourceHelper th : helper.getChildren("transactions")) {
            final Security instrument = Util.getInstrument(th);
            existingInstrumentKeys.remove(instrument);

            // An existing entry is kept unchanged; action and quantity are only read when the
            // entry is first created.
            if (attributes.findByKey(instrument) != null) {
                continue;
            }

            final Action action = TwActionUtil.parse(th.getString("action"));
            final OptionRemovalGroupEntry entry = new OptionRemovalGroupEntry(instrument, action);
            entry.setQuantity(th.getQuantity("quantity"));
            attributes.add(entry);
        }

        // Keys left in the set had no matching transaction in this input.
        attributes.removeByKeys(existingInstrumentKeys);
        SecurityComparators.sort(attributes);

        return target;
    }
}
