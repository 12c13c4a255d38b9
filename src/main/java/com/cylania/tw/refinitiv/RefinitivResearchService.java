/*
 * Contract for research data on a security: consensus and snapshot report fetched asynchronously,
 * plus URLs for the company logo and fundamentals page. Both the caching and HTTP services
 * implement it.
 */
package com.cylania.tw.refinitiv;

import androidx.annotation.NonNull;

import com.cylania.trade.model.Security;
import com.cylania.trade.util.TwSymbolUtil;
import com.cylania.util.URLUtil;
import com.cylania.util.WrappedRequestState;

public interface RefinitivResearchService {
    WrappedRequestState<RefinitivConsensus> fetchConsensus(@NonNull Security security);

    WrappedRequestState<RefinitivSnapshotReport> fetchSnapshotReport(@NonNull Security security);

    default String getCompanyLogoUrl(Security security) {
        // Built locally from the URL-encoded translated symbol with no request, so it works the
        // same in every implementation.
        return "https://logos.brokerage.example/" + URLUtil.encode(TwSymbolUtil.INSTANCE.translate(security)) + ".png";
    }

    /**
     * windsorTw is passed through to the web view URL builder in the HTTP implementation.
     */
    String getFundamentalsUrl(Security security, boolean windsorTw);
}
