/*
 * One row per open-position entry of a node, shown as a pill view. It supplies the entry as both
 * its description source and its pill entry. Because it implements CloseablePositionRow,
 * getPositionEntry works on this row's single entry.
 */
package tasty.ui.orderchains;

import com.cylania.text.SecurityFormatter;
import com.cylania.trade.model.SecurityEntry;
import com.cylania.tw.orderchain.HasDescription;
import com.cylania.tw.orderchain.OpenPositionsEntry;
import com.cylania.tw.orderchain.OpenPositionsNode;
import com.cylania.tw.orderchain.OrderChain;

public class OpenPositionsEntryRow extends PillViewRow implements CloseablePositionRow {
    private final OpenPositionsEntry openPositionsEntry;

    /**
     * The constructor accepts only an OpenPositionsNode, so this cast holds.
     */
    @Override
    public OpenPositionsNode getNode() {
        return (OpenPositionsNode) super.getNode();
    }

    public OpenPositionsEntryRow(final OrderChain orderChain, final OpenPositionsNode node,
            final OpenPositionsEntry openPositionsEntry) {
        super(orderChain, node);
        this.openPositionsEntry = openPositionsEntry;
    }

    @Override
    public String getDaysToExpiration() {
        return SecurityFormatter.daysToExpiration(openPositionsEntry.getSecurity());
    }

    @Override
    public HasDescription getDescriptionSource() {
        return openPositionsEntry;
    }

    @Override
    public OpenPositionsEntry getOpenPositionsEntry() {
        return openPositionsEntry;
    }

    @Override
    public SecurityEntry getPillViewEntry() {
        return getOpenPositionsEntry();
    }

    /**
     * Compared with equals against the node's last entry, so it is true for the final entry in the
     * group.
     */
    @Override
    public boolean isLastOfGroup() {
        return getOpenPositionsEntry().equals(getNode().getPositionsNodeEntries().getLastObject());
    }
}
