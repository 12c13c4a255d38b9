/*
 * Reads equity market time from the market-time/equities/sessions endpoints: the current state,
 * the next session and the previous session. Each method starts an asynchronous show request and
 * returns a WrappedRequestState holding the parsed model. The current-time response goes straight
 * to TwMarketTimeParser.parseMarketTime. Session responses first have their data field extracted
 * and are then parsed through thenApplyAsync on the injected AsyncTaskService.
 */
package com.cylania.tw.service;

import com.cylania.tw.model.TwMarketSession;
import com.cylania.tw.model.TwMarketTime;
import com.cylania.tw.net.TwHttpClient;
import com.cylania.tw.parser.TwMarketTimeParser;
import com.cylania.tw.parser.TwParseUtil;
import com.cylania.util.AsyncTaskService;
import com.cylania.util.WrappedRequestState;

import javax.inject.Inject;

public class TwMarketTimeService {

    private final TwHttpClient twHttpClient;
    /**
     * Executor used only by the two session lookups for their parsing step.
     */
    private final AsyncTaskService asyncTaskService;

    @Inject
    public TwMarketTimeService(TwHttpClient twHttpClient, AsyncTaskService asyncTaskService) {

        this.twHttpClient = twHttpClient;
        this.asyncTaskService = asyncTaskService;
    }

    /**
     * The whole response is handed to parseMarketTime, with no data-field extraction as in the
     * session lookups.
     */
    public WrappedRequestState<TwMarketTime> fetchCurrent() {
        return twHttpClient.showAsync("market-time",
                "equities",
                "sessions",
                "current").thenApply(TwMarketTimeParser::parseMarketTime);
    }

    /**
     * Same path shape as fetchCurrent, with "next" as the last segment; the result is a session
     * rather than a market time.
     */
    public WrappedRequestState<TwMarketSession> fetchNextSession() {
        return twHttpClient.showAsync("market-time",
                "equities",
                "sessions",
                "next").thenApplyAsync(sh -> TwMarketTimeParser.parseMarketSession(TwParseUtil.getDataField(sh)), asyncTaskService);
    }

    public WrappedRequestState<TwMarketSession> fetchPreviousSession() {
        return twHttpClient.showAsync("market-time",
                "equities",
                "sessions",
                "previous").thenApplyAsync(sh -> TwMarketTimeParser.parseMarketSession(TwParseUtil.getDataField(sh)), asyncTaskService);
    }
}
