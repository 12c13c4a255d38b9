/*
 * Totals row for a set of order chains; its description comes from the summary statistics it
 * holds, not from a chain.
 */
package tasty.ui.orderchains;

import com.cylania.tw.orderchain.HasDescription;

public class ChainsTotalsRow extends BaseChainRowEntry {
    private final OrderChainsSummaryStatistics summaryStatistics;

    public ChainsTotalsRow(final OrderChainsSummaryStatistics summaryStatistics) {
        // A totals row belongs to no single chain or node, so both are passed as null.
        super(null, null, OrderChainRowType.CHAINS_TOTALS);
        this.summaryStatistics = summaryStatistics;
    }

    @Override
    public HasDescription getDescriptionSource() {
        return getOrderChainsSummaryStatistics();
    }

    public OrderChainsSummaryStatistics getOrderChainsSummaryStatistics() {
        return summaryStatistics;
    }
}
