/*
 * A row that heads an order node and uses the NODE_HEADER type. Its description comes from the
 * node itself, and getNode narrows the stored node to OrderNode, which the constructor guarantees.
 */
package tasty.ui.orderchains;

import com.cylania.tw.orderchain.HasDescription;
import com.cylania.tw.orderchain.OrderChain;
import com.cylania.tw.orderchain.OrderNode;

public class OrderNodeHeaderRow extends BaseChainRowEntry {
	public OrderNodeHeaderRow(OrderChain orderChain, OrderNode node) {
		super(orderChain, node, OrderChainRowType.NODE_HEADER);
	}

	@Override
	public HasDescription getDescriptionSource() {
		return getNode();
	}

	@Override
	public OrderNode getNode() {
		return (OrderNode) super.getNode();
	}
}
