/*
 * A single row for a transaction node. It uses the same NODE_HEADER type as order-node headers but
 * has no child rows, and it takes its description from the node.
 */
package tasty.ui.orderchains;

import com.cylania.tw.orderchain.HasDescription;
import com.cylania.tw.orderchain.OrderChain;
import com.cylania.tw.orderchain.TransactionNode;

public class TransactionNodeRow extends BaseChainRowEntry {

	public TransactionNodeRow(OrderChain orderChain, TransactionNode node) {
		super(orderChain, node, OrderChainRowType.NODE_HEADER);
	}

	@Override
	public HasDescription getDescriptionSource() {
		return getNode();
	}

	@Override
	public TransactionNode getNode() {
		return (TransactionNode) super.getNode();
	}
}
