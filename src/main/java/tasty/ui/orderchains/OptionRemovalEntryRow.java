/*
 * Pill-view row for one entry of an option-removal group. It is always reported as expired and
 * marks itself as last when it holds the group's final entry.
 */
package tasty.ui.orderchains;

import com.cylania.trade.model.SecurityEntry;
import com.cylania.tw.orderchain.OptionRemovalGroupEntry;
import com.cylania.tw.orderchain.OptionRemovalGroupNode;
import com.cylania.tw.orderchain.OrderChain;

public class OptionRemovalEntryRow extends PillViewRow {
    private final OptionRemovalGroupEntry entry;

    @Override
    public OptionRemovalGroupNode getNode() {
        return (OptionRemovalGroupNode) super.getNode();
    }

    public OptionRemovalEntryRow(final OrderChain orderChain, final OptionRemovalGroupNode node,
            final OptionRemovalGroupEntry entry) {
        super(orderChain, node);
        this.entry = entry;
    }

    public OptionRemovalGroupEntry getEntry() {
        return entry;
    }

    @Override
    public SecurityEntry getPillViewEntry() {
        return getEntry();
    }

    /**
     * Every option-removal entry is shown as expired, whatever its security.
     */
    @Override
    public boolean isExpired() {
        return true;
    }

    /**
     * Compared with equals against the last entry of the node's entry list.
     */
    @Override
    public boolean isLastOfGroup() {
        return getEntry().equals(getNode().getEntries().getLastObject());
    }
}
