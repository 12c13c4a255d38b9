/*
 * Queries the instruments/fixed-income-securities endpoint in two ways: listing bonds page by page
 * with optional filters, and fetching one bond's details by its security's symbol. The filtered
 * overload turns its arguments into RequestParameters and delegates to the parameter overload.
 * That overload sends the request and parses the paginated response with TwParseUtil, using
 * TwFixedIncomeParser for each entry.
 */
package com.cylania.tw.service;

import com.cylania.model.BondDetails;
import com.cylania.net.RequestParameters;
import com.cylania.service.FixedIncomeInstrumentsService;
import com.cylania.trade.model.Security;
import com.cylania.tw.net.TwHttpClient;
import com.cylania.tw.parser.TwFixedIncomeParser;
import com.cylania.tw.parser.TwParseUtil;
import com.cylania.util.DateTimeUtil;
import com.cylania.util.PaginatedResponse;
import com.cylania.util.WrappedRequestState;

import dagger.Reusable;

import java.util.Date;

import javax.inject.Inject;

@Reusable
public class TwFixedIncomeInstrumentsService implements FixedIncomeInstrumentsService {

	public static final String FIXED_INCOME_SECURITIES = "fixed-income-securities";
	private static final int PER_PAGE = 100;

	private final TwHttpClient httpClient;

	@Override
	public WrappedRequestState<PaginatedResponse<BondDetails>> getFixedIncomePage(boolean activeOnly,
            String symbol,
            Date beginDate,
            Date endDate,
            int perPage) {
		RequestParameters params = new RequestParameters();
		// A page size of zero or less falls back to 100; e.g. perPage 0 sends per-page=100, and
		// perPage 25 sends 25.
		params.add("per-page", perPage < 1 ? PER_PAGE : perPage);
		if (activeOnly) {
			params.add("active", true);
		}
		if (symbol != null) {
			params.add("symbol", symbol);
		}
		// Dates are sent as ISO date-time strings; a null bound leaves that side of the maturity
		// range open.
		if (beginDate != null) {
			params.add("maturity-date-after", DateTimeUtil.formatIsoDateTime(beginDate));
		}
		if (endDate != null) {
			params.add("maturity-date-before", DateTimeUtil.formatIsoDateTime(endDate));
		}
		return getFixedIncomePage(params);
	}

	@Override
	public WrappedRequestState<PaginatedResponse<BondDetails>> getFixedIncomePage(RequestParameters params) {
		// A null parameter set yields null rather than a request state, so callers must check
		// before chaining.
		if (params == null) {
			return null;
		}
		return httpClient.showAsync(params, TwInstrumentsService.INSTRUMENTS, FIXED_INCOME_SECURITIES)
            .thenApply(helper -> TwParseUtil.parsePaginatedResponse(helper, TwFixedIncomeParser::parseFixedIncome, params));
	}

	@Inject
	public TwFixedIncomeInstrumentsService(TwHttpClient httpClient) {
		this.httpClient = httpClient;
	}

    @Override
	public WrappedRequestState<BondDetails> getFixedIncomeDetails(Security security)
	{
		// The security must be non-null; its symbol becomes the last path segment.
		return this.httpClient.showAsync(TwInstrumentsService.INSTRUMENTS, FIXED_INCOME_SECURITIES, security.getSymbol())
                .thenApply(TwFixedIncomeParser::parseFixedIncome);
	}
	
}
