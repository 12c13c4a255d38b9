/*
 * Fills an order chain from a source. The "lite-nodes" array is synced into the chain's node map
 * through syncOps, which create nodes for the account named in each input and update them in place
 * through the type dispatcher. Each node then takes the chain's underlying security and the nodes
 * are re-sorted. Finally the "computed-data" child is parsed into the chain's computed data inside
 * a property-change block that is closed in a finally. The trade session resolves account numbers
 * to accounts.
 */
package com.cylania.tw.orderchain.parser;

import com.cylania.boule.DeferredBlock;
import com.cylania.mapping.SourceHelper;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.TradeSession;
import com.cylania.tw.orderchain.ComputedData;
import com.cylania.tw.orderchain.OrderChain;
import com.cylania.tw.orderchain.OrderChainNode;
import com.cylania.tw.util.TwCostUtil;
import com.cylania.util.ArrayProxyMap;
import com.cylania.util.ArrayProxyMapSyncUtil;
import com.cylania.util.RequestStateParser;

import dagger.Reusable;

import java.util.Comparator;
import java.util.Date;

import javax.inject.Inject;

@Reusable
public class OrderChainParser implements RequestStateParser<OrderChain, SourceHelper> {

    /**
     * Callbacks for the map sync utility: the input's id is the key, createEntry builds a node of
     * the input's type for the account the input names, and updateEntry applies the shared and
     * type-specific fields to an existing node.
     */
    private final ArrayProxyMapSyncUtil.SyncOps<String, OrderChainNode, SourceHelper> syncOps =
            new ArrayProxyMapSyncUtil.SyncOps<String, OrderChainNode, SourceHelper>() {

                @Override
                public OrderChainNode createEntry(String key, ArrayProxyMap<String, OrderChainNode> target, SourceHelper input) {
                    return AbstractChainNodeParser.create(OrderChainParser.this.getAccount(Util.getAccountNumber(input)), input);
                }

                @Override
                public String getInputKey(SourceHelper input) {
                    return Util.getId(input);
                }

                @Override
                public void updateEntry(SourceHelper input, OrderChainNode entry) {
                    AbstractChainNodeParser.update(input, entry);
                }
            };

    /**
     * Used only to resolve account numbers when new nodes are created.
     */
    private final TradeSession tradeSession;

    @Inject
    public OrderChainParser(TradeSession tradeSession) {

        this.tradeSession = tradeSession;
    }

    private Account getAccount(String accountNumber) {
        return tradeSession.getAccounts().findByKey(accountNumber);
    }

    @Override
    public void parse(OrderChain target, final SourceHelper source) {
        final Iterable<SourceHelper> nodesHelper = source.getChildren("lite-nodes");

        ArrayProxyMapSyncUtil.syncInputsToMap(target.getNodes(), nodesHelper, syncOps);

        // Runs after the sync, so nodes created in this pass also get the chain's underlying
        // security.
        for (OrderChainNode node : target.getNodes()) {
            node.setUnderlyingSecurity(target.getUnderlyingSecurity());
        }

        // Nodes without an occurrence time come first, the rest newest first
        target.getNodes().sort(new Comparator<OrderChainNode>() {
            @Override
            public int compare(OrderChainNode a, OrderChainNode b) {
                final Date aOccuredAt = a.getOccurredAt();
                final Date bOccurredAt = b.getOccurredAt();

                if (aOccuredAt == null) {
                    return -1;
                }

                if (bOccurredAt == null) {
                    return 1;
                }

                // b is compared to a, which reverses the natural order. Example: nodes that
                // occurred on the 1st and the 3rd sort as the 3rd, then the 1st.
                return bOccurredAt.compareTo(aOccuredAt);
            }
        });

        // Holds the chain's property changes in the deferred block while computed data is set; the
        // finally closes it even if parsing throws.
        DeferredBlock deferredBlock = target.beginPropertyChanges();

        try {
            final SourceHelper computedDataHelper = source.<SourceHelper>getChild("computed-data");
            parseComputedData(target.getComputedData(), computedDataHelper, target.getUnderlyingSecurity());
        } finally {
            deferredBlock.close();
        }
    }

    /**
     * The shared statistics come from the same helper the open-chain parser uses; the remaining
     * fields are read here.
     */
    private void parseComputedData(ComputedData computedData, SourceHelper source, Security underlyingSecurity) {
        Util.parseOrderChainStatistics(computedData, source, underlyingSecurity);

        // The notional multiplier is overwritten only when present, so an earlier value survives
        // input that lacks it; the other fields are set on every call.
        if (source.hasField("notional-multiplier")) {
            computedData.setNotionalMultiplier(source.getQuantity("notional-multiplier"));
        }

        computedData.setOpen(source.getBoolean("open"));

        computedData.setUpdatedAt(source.getDateTime("updated-at"));
        computedData.setWinnerRealizedAndClosed(source.getBoolean("winner-realized-and-closed"));
        computedData.setWinnerRealized(source.getBoolean("winner-realized"));
        computedData.setWinnerRealizedWithFees(source.getBoolean("winner-realized-with-fees"));
        computedData.setRollCount(source.getInt("roll-count"));
        computedData.setOpenedAt(source.getDateTime("opened-at"));
        computedData.setClosedAt(source.getDateTime("closed-at"));
        computedData.setLastOccurredAt(source.getDateTime("last-occurred-at"));
        computedData.setStartedAtDaysToExpiration(source.getInt("started-at-days-to-expiration"));
        computedData.setDuration(source.getLong("duration"));
        // Each cost pairs an amount field with its matching effect field.
        computedData.setTotalOpeningCost(TwCostUtil.parseCost(source, "total-opening-cost", "total-opening-cost-effect"));
        computedData.setTotalClosingCost(TwCostUtil.parseCost(source, "total-closing-cost", "total-closing-cost-effect"));
        computedData.setFeesMissing(source.getBoolean("fees-missing"));
    }
}
