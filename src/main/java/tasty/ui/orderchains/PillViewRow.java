/*
 * Base for rows shown as a pill: subclasses supply the security entry, and the base computes the
 * days-to-expiration text and defaults isExpired to false.
 */
package tasty.ui.orderchains;

import com.cylania.text.SecurityFormatter;
import com.cylania.trade.model.SecurityEntry;
import com.cylania.trade.util.OptionUtil;
import com.cylania.tw.orderchain.OrderChain;
import com.cylania.tw.orderchain.OrderChainNode;

import java.util.Date;

public abstract class PillViewRow extends BaseChainRowEntry {

	public PillViewRow(OrderChain orderChain, OrderChainNode node) {
		super(orderChain, node, OrderChainRowType.PILL_VIEW);
	}

	/**
	 * The reference time is the node's occurredAt, or else the chain's computed last occurrence;
	 * when both are null the method returns null. Days run from that time to the entry's
	 * expiration, with the security's AM-settled flag passed through, and are then formatted as
	 * text.
	 */
	public String getDaysToExpiration() {
		Date date = getNode().getOccurredAt();
		if (date == null) {
			date = getOrderChain().getComputedData().getLastOccurredAt();
		}
		if (date == null) {
			return null;
		}

		SecurityEntry entry = getPillViewEntry();

		long timestamp = date.getTime();
		long daysToExpiration = OptionUtil.daysToExpiration(timestamp, entry.getExpirationDate(), entry.getSecurity().isAmSettled());
		return SecurityFormatter.daysToExpiration(daysToExpiration);
	}

	public abstract SecurityEntry getPillViewEntry();

	public boolean isExpired() {
		return false;
	}
}
