/*
 * Turns snapshot source entries into market data and market metric snapshot objects.
 * parseMarketDatas resolves each entry's security and uses the option builder when the asset type
 * is option-like, which also reads five Greeks; otherwise it uses the three-price underlying
 * builder. parseMarketMetric fills a new metric snapshot through the shared market-metrics parser.
 */
package com.cylania.tw.orderchain.parser;

import com.cylania.mapping.SourceHelper;
import com.cylania.trade.model.Security;
import com.cylania.tw.orderchain.MarketDataSnapshot;
import com.cylania.tw.orderchain.MarketMetricSnapshot;
import com.cylania.tw.parser.TwMarketMetricsParser;
import com.cylania.tw.parser.TwPositionParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public enum MarketStateSnapshotParser {
    $;

    /**
     * Passes bid, ask and last, then delta, gamma, theta, rho and vega, in that argument order.
     */
    private static MarketDataSnapshot buildOptionMarketData(Security security, SourceHelper helper) {
        return MarketDataSnapshot.createOptionSnapshot(security, helper.getDouble("bid"), helper.getDouble("ask"), helper.getDouble("last"),
                helper.getDouble("delta"), helper.getDouble("gamma"), helper.getDouble("theta"), helper.getDouble("rho"), helper.getDouble("vega"));
    }

    private static MarketDataSnapshot buildUnderlyingMarketData(Security security, SourceHelper helper) {
        return MarketDataSnapshot.createUnderlyingSnapshot(security, helper.getDouble("bid"), helper.getDouble("ask"), helper.getDouble("last"));
    }

    public static List<MarketDataSnapshot> parseMarketDatas(Iterable<SourceHelper> helpers) {
        final List<MarketDataSnapshot> marketDataSnapshots = new ArrayList<MarketDataSnapshot>();

        // The asset type of the parsed security decides per entry which builder is used, so one
        // input can mix option and underlying snapshots.
        for (SourceHelper th : helpers) {
            final Security security = TwPositionParser.parseSecurity(th);

            if (security.getAssetType().isOptionLike()) {
                marketDataSnapshots.add(buildOptionMarketData(security, th));
            } else {
                marketDataSnapshots.add(buildUnderlyingMarketData(security, th));
            }
        }

        // The result keeps the input order and cannot be modified; an empty input yields an empty
        // list.
        return Collections.unmodifiableList(marketDataSnapshots);
    }

    public static MarketMetricSnapshot parseMarketMetric(SourceHelper helper) {
        MarketMetricSnapshot marketMetricSnapshot = new MarketMetricSnapshot();
        TwMarketMetricsParser.parseMarketMetricsSource(marketMetricSnapshot, helper);
        return marketMetricSnapshot;
    }
}
