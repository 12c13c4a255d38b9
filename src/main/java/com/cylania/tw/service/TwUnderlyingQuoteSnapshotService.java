/*
 * Requests underlying quote snapshots only for securities that are not futures options, passing
 * the rest to the market-metric snapshot service, which fills the same QuoteSnapshots object. When
 * no securities remain, the snapshots are marked loaded without any request.
 */
package com.cylania.tw.service;

import com.cylania.model.QuoteSnapshots;
import com.cylania.trade.model.AssetType;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.UnderlyingQuote;

import dagger.Reusable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.inject.Inject;

@Reusable
public class TwUnderlyingQuoteSnapshotService extends TwBaseQuoteSnapshotService {
	private final TwMarketMetricQuoteSnapshotService marketMetricQuoteSnapshotService;
	
	@Inject
	public TwUnderlyingQuoteSnapshotService(TwMarketMetricQuoteSnapshotService marketMetricQuoteSnapshotService) {
		this.marketMetricQuoteSnapshotService = marketMetricQuoteSnapshotService;
	}
	
	@Override
	public QuoteSnapshots<UnderlyingQuote> updateSnapshots(QuoteSnapshots<UnderlyingQuote> quoteSnapshots, Collection<Security> securities) {
		// Empty input still marks the container loaded, so it doesn't stay unloaded.
		if (securities.isEmpty()) {
			quoteSnapshots.setLoaded();
			return quoteSnapshots;
		} else {
			List<Security> allowedList = new ArrayList<Security>(securities.size());
			for (Security security : securities) {
				AssetType at = security.getAssetType();
				// Only FUTURES_OPTION is dropped; a security with a null asset type is kept.
				if (at != AssetType.FUTURES_OPTION) {
					allowedList.add(security);
				}
			}
			
			if (allowedList.isEmpty()) {
				quoteSnapshots.setLoaded();
				return quoteSnapshots;
			}
			
			// The delegate's return value is not used; the caller gets back the object it passed
			// in, now updated.
			marketMetricQuoteSnapshotService.updateSnapshots(quoteSnapshots, allowedList);
			return quoteSnapshots;
		}
	}

}
