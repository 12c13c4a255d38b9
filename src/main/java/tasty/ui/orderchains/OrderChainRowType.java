/*
 * Kinds of order-chain table rows that callers test with BaseChainRowEntry.isA.
 */
package tasty.ui.orderchains;

public enum OrderChainRowType {
    CHAIN_HEADER,
    CHAINS_TOTALS,
    NODE_HEADER,
    PILL_VIEW;
}
