/*
 * A pill-view row for one leg of an order node; the leg supplies both its description and its pill
 * entry.
 */
package tasty.ui.orderchains;

import com.cylania.trade.model.SecurityEntry;
import com.cylania.tw.orderchain.HasDescription;
import com.cylania.tw.orderchain.OrderChain;
import com.cylania.tw.orderchain.OrderNode;
import com.cylania.tw.orderchain.OrderNodeLeg;
import com.cylania.tw.orderchain.TransactionNode;

public class OrderNodeLegRow extends PillViewRow {
	private final OrderNodeLeg leg;

	public OrderNodeLegRow(OrderChain orderChain, OrderNode node, OrderNodeLeg leg) {
		super(orderChain, node);
		this.leg = leg;
	}
	
	@Override
	public HasDescription getDescriptionSource() {
		return getLeg();
	}

	public OrderNodeLeg getLeg() {
		return leg;
	}

	@Override
	public SecurityEntry getPillViewEntry() {
		return getLeg();
	}

	/**
	 * The leg counts as expired when any option-removal transaction of its node has a security
	 * equal to the leg's security. The check scans the transactions in order and gives false when
	 * the node has none.
	 */
	@Override
	public boolean isExpired() {
		SecurityEntry pillViewEntry = getPillViewEntry();
		OrderNode node = getNode();

		for (TransactionNode removalTransaction : node.getOptionRemovalTransactions()) {
			if (removalTransaction.getSecurity().equals(pillViewEntry.getSecurity())) {
				return true;
			}
		}
		
		return false;
	}

	@Override
	public boolean isLastOfGroup() {
		// Matches the leg by equals against the last element of the node's leg list.
		return getLeg().equals(getNode().getLegs().getLastObject());
	}

	@Override
	public OrderNode getNode() {
		return (OrderNode) super.getNode();
	}
}
