/*
 * Builds the data for a menu item that shows the market state snapshots recorded on a chain row's
 * orders, in time order. The static helper filters and sorts a chain's nodes. The instance method
 * applies it to the row's current chain on every call, so the result is never cached.
 */
package tasty.ui.position;

import com.cylania.tw.orderchain.MarketStateSnapshot;
import com.cylania.tw.orderchain.OrderChain;
import com.cylania.tw.orderchain.OrderChainNode;
import com.cylania.tw.orderchain.OrderNode;

import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import tasty.ui.orderchains.BaseChainRowEntry;
import tasty.ui.util.BouleMenuActionItem;

public class ViewMarketStateSnapshotsMenuItem extends BouleMenuActionItem {
    private final BaseChainRowEntry row;

    ViewMarketStateSnapshotsMenuItem(BaseChainRowEntry row) {
        super(ManagePositionAction.MARKET_STATE_SNAPSHOTS.getTitle(), ManagePositionAction.MARKET_STATE_SNAPSHOTS.getIcon(), ManagePositionAction.MARKET_STATE_SNAPSHOTS, BouleMenuActionItem.NO_OP);
        this.row = row;
    }

    /**
     * Keeps only order nodes that have both a time and a snapshot, so the sort never compares a
     * null time. Nodes missing either are dropped, and an empty chain gives an empty list.
     */
    public static List<MarketStateSnapshot> getSortedSnapshotsFromOrderChain(OrderChain chain) {
        return chain.getNodes().stream().filter(node -> node instanceof OrderNode).map(node -> ((OrderNode) node)).filter(node -> node.getOccurredAt() != null && node.getMarketStateSnapshot() != null).sorted(Comparator.comparing(OrderChainNode::getOccurredAt)).map(OrderNode::getMarketStateSnapshot).collect(Collectors.toList());
    }

    public List<MarketStateSnapshot> getSnapshotData() {
        return getSortedSnapshotsFromOrderChain(this.row.getOrderChain());
    }
}
