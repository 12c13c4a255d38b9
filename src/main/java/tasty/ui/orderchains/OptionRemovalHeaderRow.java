/*
 * Header row for an option-removal group node, described by the node itself.
 */
package tasty.ui.orderchains;

import com.cylania.tw.orderchain.HasDescription;
import com.cylania.tw.orderchain.OptionRemovalGroupNode;
import com.cylania.tw.orderchain.OrderChain;

public class OptionRemovalHeaderRow extends BaseChainRowEntry {
    @Override
    public OptionRemovalGroupNode getNode() {
        return (OptionRemovalGroupNode) super.getNode();
    }

    public OptionRemovalHeaderRow(final OrderChain orderChain,
                                  final OptionRemovalGroupNode node) {
        // Shares the NODE_HEADER type with open-position headers; callers tell the two apart by
        // class, not by isA.
        super(orderChain, node, OrderChainRowType.NODE_HEADER);
    }

    @Override
    public HasDescription getDescriptionSource() {
        return getNode();
    }
}
