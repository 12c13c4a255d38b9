/*
 * Mixin for rows whose positions can be closed. It builds a position group for the row's chain and
 * turns the row's open-position entries into position entries tied to that group. Each entry is
 * looked up in the account by security, and the row's own quantity is copied onto the new entry.
 */
package tasty.ui.orderchains;

import com.cylania.trade.model.Account;
import com.cylania.trade.model.Position;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.PositionEntryDelegated;
import com.cylania.trade.model.PositionGroup;
import com.cylania.tw.orderchain.OpenPositionsEntry;
import com.cylania.tw.orderchain.OpenPositionsNode;
import com.cylania.tw.orderchain.OrderChain;

import java.util.Collection;
import java.util.stream.Stream;

import tasty.common.util.StreamUtil;

public interface CloseablePositionRow {
    /**
     * The group takes the chain's id and underlying security, so positions closed from one chain
     * share a group.
     */
    default PositionGroup createPositionGroup(final Account account) {
        final OrderChain orderChain = getOrderChain();
        return new PositionGroup(orderChain.getId(), account, orderChain.getUnderlyingSecurity());
    }

    /**
     * Entries whose security the account no longer holds are dropped. For example, a node with
     * three entries, one of them not held, yields a list of two.
     */
    default Collection<PositionEntry> getClosablePositions(final Account account,
                                                           final PositionGroup group) {
        final OpenPositionsNode node = getNode();
        final Position position = account.getPosition();
        return node.getPositionsNodeEntries().stream()
                .flatMap((nodeEntry) -> {
                    final PositionEntry positionEntry = position.findPositionEntry(nodeEntry.getSecurity());
                    if (positionEntry == null) {
                        return Stream.empty();
                    }
                    // The delegated entry is tied to the given group and then given the quantity
                    // from the node entry, not the account's full quantity.
                    final PositionEntry entry = new PositionEntryDelegated(positionEntry, group);
                    entry.setQuantity(nodeEntry.getQuantity());
                    return Stream.of(entry);
                })
                .collect(StreamUtil.toListSized(node.getPositionsNodeEntries()));
    }

    OpenPositionsNode getNode();

    OpenPositionsEntry getOpenPositionsEntry();

    OrderChain getOrderChain();

    /**
     * Single-entry form of getClosablePositions; it returns null when the account holds no entry
     * for that security.
     */
    default PositionEntry getPositionEntry(final Account account, final PositionGroup positionGroup) {
        final OpenPositionsEntry entry = getOpenPositionsEntry();
        final PositionEntry positionEntry = account.getPosition().findPositionEntry(entry.getSecurity());
        if (positionEntry == null) {
            return null;
        }
        final PositionEntry newEntry = new PositionEntryDelegated(positionEntry, positionGroup);
        newEntry.setQuantity(entry.getQuantity());
        return newEntry;
    }
}
