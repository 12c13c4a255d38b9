/*
 * Does the actual network work behind the research interface. Consensus and snapshot-report
 * fetches go through RefinitivProxyClient, with parameters for instrument type and exchange and a
 * final path segment holding the translated symbol. Each response is handed to its parser. The
 * fundamentals page is not fetched here: the code only builds a URL for a web view.
 */
package com.cylania.tw.refinitiv;

import androidx.annotation.NonNull;

import com.cylania.trade.model.Security;
import com.cylania.trade.util.TwSymbolUtil;
import com.cylania.tw.config.TwEnvironment;
import com.cylania.tw.service.WebViewService;
import com.cylania.util.WrappedRequestState;

import dagger.Reusable;

import java.util.Collections;

import javax.inject.Inject;

@Reusable
class HttpRefinitivResearchService implements RefinitivResearchService {
    /**
     * The path segments below are added after the proxy client's base path, so a consensus request
     * for symbol X ends in refinitiv-proxy/tasty/consensus/X.
     */
    private static final String CONSENSUS_PATH = "consensus";
    private static final String SNAPSHOT_REPORT_PATH = "snapshot-reports";
    /**
     * URL fragment that picks the chart view inside the fundamentals page.
     */
    private static final String FUNDAMENTAL_ROUTE = "#/financials/chart";
    private static final String FUNDAMENTAL_PATH = "research-financials.html";
    private final RefinitivProxyClient client;
    private final TwEnvironment twEnvironment;
    private final WebViewService webViewService;

    @Inject
    public HttpRefinitivResearchService(
            RefinitivProxyClient client,
            TwEnvironment twEnvironment,
            WebViewService webViewService
    ) {
        this.client = client;
        this.twEnvironment = twEnvironment;
        this.webViewService = webViewService;
    }

    @Override
    public WrappedRequestState<RefinitivConsensus> fetchConsensus(@NonNull Security security) {
        // The symbol goes into the path as the last segment. Instrument type and exchange come
        // from toSecurityParams as request parameters, and the plain symbol parameter is not
        // added.
        return client.fetch(RefinitivConsensusParser::parse,
                client.toSecurityParams(security),
                CONSENSUS_PATH, TwSymbolUtil.INSTANCE.translate(security));
    }

    @Override
    public WrappedRequestState<RefinitivSnapshotReport> fetchSnapshotReport(@NonNull Security security) {
        return client.fetch(RefinitivSnapshotReportParser::parse,
                client.toSecurityParams(security),
                SNAPSHOT_REPORT_PATH, TwSymbolUtil.INSTANCE.translate(security));
    }

    @Override
    public String getFundamentalsUrl(Security security, boolean windsorTw) {
        // The fragment is added after getUrl has built the whole URL, so it ends up after any
        // query that getUrl adds from the symbol map.
        return webViewService.getUrl(twEnvironment.getFundamentalsUrl(), FUNDAMENTAL_PATH, windsorTw, Collections.singletonMap("symbol", TwSymbolUtil.INSTANCE.translate(security))) + FUNDAMENTAL_ROUTE;
    }
}
