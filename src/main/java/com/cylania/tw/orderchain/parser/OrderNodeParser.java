/*
 * Creates order nodes and fills them from a source in update. Costs, fee totals and counts are set
 * first, then the optional market state snapshot. Legs are then synced by security, and the
 * option-removal transactions are rebuilt as new transaction nodes for the order's account. The
 * snapshot takes its time from the node's occurred-at, so it uses whatever value the node holds
 * when update runs.
 */
package com.cylania.tw.orderchain.parser;

import com.cylania.mapping.SourceHelper;
import com.cylania.marketmetrics.MarketMetrics;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.SecurityComparators;
import com.cylania.tw.orderchain.MarketDataSnapshot;
import com.cylania.tw.orderchain.MarketMetricSnapshot;
import com.cylania.tw.orderchain.MarketStateSnapshot;
import com.cylania.tw.orderchain.OrderNode;
import com.cylania.tw.orderchain.OrderNodeLeg;
import com.cylania.tw.orderchain.TransactionNode;
import com.cylania.tw.parser.TwMarketMetricsParser;
import com.cylania.tw.util.TwCostUtil;
import com.cylania.util.ArrayProxyMap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public enum OrderNodeParser {
    $;

    public static OrderNode create(Account account, SourceHelper helper) {
        return new OrderNode(Util.getId(helper), account);
    }

    /**
     * Matches legs to existing ones by security and updates them in place, adds legs for new
     * securities, and keeps legs absent from the source; the map is then sorted by security.
     */
    public static void parseLegs(SourceHelper orderNodeHelper,
                                 ArrayProxyMap<Security, OrderNodeLeg> target) {
        final Iterable<SourceHelper> legHelpers = orderNodeHelper.getChildren("legs");

        for (SourceHelper th : legHelpers) {
            final Security instrument = Util.getInstrument(th);
            OrderNodeLeg leg = target.findByKey(instrument);

            if (leg == null) {
                leg = OrderNodeLegParser.create(instrument, th);
                target.add(leg);
            }

            OrderNodeLegParser.update(leg, th);
        }

        SecurityComparators.sort(target);
    }

    private static void parseMarketStateSnapshot(final OrderNode target,
                                                 final SourceHelper helper) {
        // Without the field, the node keeps any snapshot it already had.
        if (!helper.hasField("market-state-snapshot")) {
            return;
        }

        final SourceHelper marketStateSnapshot = helper.<SourceHelper>getChild("market-state-snapshot");

        final double totalDelta = marketStateSnapshot.getDouble("total-delta");
        final double totalTheta = marketStateSnapshot.getDouble("total-theta");
        // Read from the node, not the source, so the shared occurred-at must be set before this
        // runs, as the dispatcher's update does.
        final Date occurredAt = target.getOccurredAt();

        final MarketMetricSnapshot marketMetricSnapshot = new MarketMetricSnapshot();

        // The lambda casts its two arguments to the types the market-metrics parser expects.
        marketStateSnapshot.parseObject("market-metric",
                (metrics, metricHelper) -> TwMarketMetricsParser.parseMarketMetricsSource((MarketMetrics) metrics,
                        (SourceHelper) metricHelper), marketMetricSnapshot);

        final Iterable<SourceHelper> marketDataHelpers = marketStateSnapshot.getChildren("market-datas");
        // Each entry becomes an option or underlying snapshot depending on its security's asset
        // type.
        final List<MarketDataSnapshot> marketDatas = MarketStateSnapshotParser.parseMarketDatas(marketDataHelpers);

        target.setMarketStateSnapshot(new MarketStateSnapshot(marketMetricSnapshot, marketDatas, totalDelta, totalTheta, occurredAt));
    }

    /**
     * Builds a new transaction node for every entry on each call, so earlier transaction node
     * objects are replaced rather than updated; a missing or empty array gives an empty list.
     */
    public static List<TransactionNode> parseOptionRemovalTransaction(Account account, SourceHelper helper) {
        if (!helper.hasField("option-removal-transactions")) {
            return Collections.emptyList();
        }

        final Iterable<SourceHelper> descendantHelpers = helper.getChildren("option-removal-transactions");
        final Iterator<SourceHelper> descendantIterator = descendantHelpers.iterator();

        if (!descendantIterator.hasNext()) {
            return Collections.emptyList();
        }

        final List<TransactionNode> nodes = new ArrayList<TransactionNode>();
        while (descendantIterator.hasNext()) {
            SourceHelper th = descendantIterator.next();
            // Each transaction node gets the account passed in, not one named in the transaction
            // source.
            TransactionNode node = TransactionNodeParser.create(account, th);
            TransactionNodeParser.update(node, th);
            nodes.add(node);
        }

        return Collections.unmodifiableList(nodes);
    }

    public static OrderNode update(OrderNode target, SourceHelper source) {
        target.setTotalFees(TwCostUtil.parseCost(source, "total-fees", "total-fees-effect"));
        target.setTotalFillCost(TwCostUtil.parseCost(source, "total-fill-cost", "total-fill-cost-effect"));
        // The quantity is read as a double and truncated toward zero by the cast, so 2.9 becomes
        // 2.
        target.setGcdQuantity((int) source.getDouble("gcd-quantity"));
        target.setFillCostPerQuantity(TwCostUtil.parseCost(source, "fill-cost-per-quantity", "fill-cost-per-quantity-effect"));
        target.setOrderFillCount(source.getInt("order-fill-count"));
        target.setRoll(source.getBoolean("roll"));
        parseMarketStateSnapshot(target, source);
        parseLegs(source, target.getLegs());
        // Uses the order's own account for the nested transaction nodes.
        target.setOptionRemovalTransactions(parseOptionRemovalTransaction(target.getAccount(), source));
        return target;
    }
}
