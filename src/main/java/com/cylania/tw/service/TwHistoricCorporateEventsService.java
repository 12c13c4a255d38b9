/*
 * Returns past earnings reports and dividends for a security as lists of TwCorporateEvent.
 * Earnings come from RefinitivProxyClient's historic-earnings call, built from the security's full
 * parameters. Dividends come from market-metrics/historic-corporate-events/dividends, using the
 * symbol translated by TwSymbolUtil. Both first check isInvalid; for a null security or a
 * non-stock asset type they answer with an already-successful empty list and send no request.
 */
package com.cylania.tw.service;

import com.cylania.trade.model.Security;
import com.cylania.trade.util.TwSymbolUtil;
import com.cylania.tw.model.TwCorporateEvent;
import com.cylania.tw.net.TwHttpClient;
import com.cylania.tw.parser.TwDividendEventParser;
import com.cylania.tw.parser.TwEarningsEventParser;
import com.cylania.tw.refinitiv.RefinitivProxyClient;
import com.cylania.util.WrappedRequestState;

import dagger.Reusable;

import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

@Reusable
public class TwHistoricCorporateEventsService {

    private final TwHttpClient twHttpClient;
    private final RefinitivProxyClient refinitivProxyClient;
	
    /**
     * The date arguments are dropped: both overloads pass straight through to the security-only
     * version, so every call returns the same unfiltered history.
     */
    public WrappedRequestState<List<TwCorporateEvent>> getEarningsReports(Security security, Date fromDate, Date toDate) {
        return getEarningsReports(security, fromDate);
    }

    public WrappedRequestState<List<TwCorporateEvent>> getEarningsReports(Security security, Date fromDate) {
        return getEarningsReports(security);
    }

    public WrappedRequestState<List<TwCorporateEvent>> getEarningsReports(Security security) {
        if (this.isInvalid(security)) {
            return WrappedRequestState.wrappedSuccess(Collections.emptyList());
        }
        return refinitivProxyClient.fetchMany(TwEarningsEventParser::parseEarningsEvent,
                refinitivProxyClient.toFullSecurityParams(security), "historic-earnings");
	}

    @Inject
	public TwHistoricCorporateEventsService(TwHttpClient twHttpClient, RefinitivProxyClient refinitivProxyClient) {
		this.twHttpClient = twHttpClient;
		this.refinitivProxyClient = refinitivProxyClient;
	}

    /**
     * Null is tested first, so the asset-type lookup never runs on a null security.
     */
    private boolean isInvalid(Security security) {
        return security == null || !security.getAssetType().isStock();
    }

    public WrappedRequestState<List<TwCorporateEvent>> getDividends(Security security) {
        if (this.isInvalid(security)) {
            return WrappedRequestState.wrappedSuccess(Collections.emptyList());
        }
        return this.twHttpClient.indexAsync2Parse(TwDividendEventParser::parseDividendEvent, "market-metrics",
            "historic-corporate-events", "dividends", TwSymbolUtil.INSTANCE.translate(security));
	}
	
}
