/*
 * Base for one row in an order-chain table. It holds the chain, an optional node, and a row type
 * that callers test with isA. Subclasses override getDescriptionSource to name what describes the
 * row, and override isLastOfGroup when the row is one entry in a node's list. The duration column
 * is always formatted from the chain held here.
 */
package tasty.ui.orderchains;

import com.cylania.tw.orderchain.HasDescription;
import com.cylania.tw.orderchain.OrderChain;
import com.cylania.tw.orderchain.OrderChainNode;

import java.util.concurrent.TimeUnit;

import tasty.ui.boule.UiOrderChainStatisticsMulti;

public abstract class BaseChainRowEntry {
    private static final double MILLISECONDS_PER_DAY = TimeUnit.DAYS.toMillis(1);
    private static final double MILLISECONDS_PER_HOUR = TimeUnit.HOURS.toMillis(1);
    private final OrderChain orderChain;
    private final OrderChainNode node;
    private final OrderChainRowType type;

    public BaseChainRowEntry(final OrderChain orderChain, final OrderChainNode node,
            final OrderChainRowType type) {
        this.orderChain = orderChain;
        this.node = node;
        this.type = type;
    }

    /**
     * Defaults to no description source; each subclass shown overrides this.
     */
    public HasDescription getDescriptionSource() {
        return null;
    }

    public String getDuration() {
        return UiOrderChainStatisticsMulti.DURATION.format(orderChain);
    }

    public OrderChainNode getNode() {
        return node;
    }

    public OrderChain getOrderChain() {
        return orderChain;
    }

    public boolean hasMarketSnapshots() {
        return orderChain.hasMarketSnapshots();
    }

    /**
     * Enum identity comparison; every row has exactly the one type it was given at construction.
     */
    public boolean isA(final OrderChainRowType type) {
        return this.type == type;
    }

    /**
     * False unless a subclass checks its position within a node's entries.
     */
    public boolean isLastOfGroup() {
        return false;
    }
}
