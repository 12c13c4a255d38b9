/*
 * Top row of an order chain, with no node, described by the chain itself.
 */
package tasty.ui.orderchains;

import com.cylania.tw.orderchain.HasDescription;
import com.cylania.tw.orderchain.OrderChain;

public class OrderChainHeaderRow extends BaseChainRowEntry {
    public OrderChainHeaderRow(final OrderChain orderChain) {
        super(orderChain, null, OrderChainRowType.CHAIN_HEADER);
    }

    @Override
    public HasDescription getDescriptionSource() {
        return getOrderChain();
    }
}
