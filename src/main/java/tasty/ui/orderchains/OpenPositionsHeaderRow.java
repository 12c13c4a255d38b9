/*
 * Header row for an open-positions node. It is described by the node itself and, for closing, uses
 * the node's first entry.
 */
package tasty.ui.orderchains;

import com.cylania.tw.orderchain.HasDescription;
import com.cylania.tw.orderchain.OpenPositionsEntry;
import com.cylania.tw.orderchain.OpenPositionsNode;
import com.cylania.tw.orderchain.OrderChain;

public class OpenPositionsHeaderRow extends BaseChainRowEntry implements CloseablePositionRow {
    @Override
    public OpenPositionsNode getNode() {
        return (OpenPositionsNode) super.getNode();
    }

    public OpenPositionsHeaderRow(final OrderChain orderChain, final OpenPositionsNode node) {
        super(orderChain, node, OrderChainRowType.NODE_HEADER);
    }

    @Override
    public HasDescription getDescriptionSource() {
        return getNode();
    }

    /**
     * getPositionEntry in CloseablePositionRow reads this, so from a header row it acts on the
     * node's first entry only.
     */
    @Override
    public OpenPositionsEntry getOpenPositionsEntry() {
        return getNode().getPositionsNodeEntries().getFirstObject();
    }
}
