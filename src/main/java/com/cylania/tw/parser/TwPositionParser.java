/*
 * Syncs an account's Position model with a list of position items. Each item is routed by asset
 * type to the bonds, stocks or options collection, found or created there by its security, and
 * updated in place inside a property-change batch. Entries present before the sync but absent from
 * the response are removed afterwards, and the position is then marked loaded. parseSecurity
 * rebuilds an option security when the underlying named in the response differs from the one
 * derived from its symbol.
 */
package com.cylania.tw.parser;

import androidx.annotation.NonNull;

import com.cylania.boule.DeferredBlock;
import com.cylania.mapping.SourceHelper;
import com.cylania.trade.model.AssetType;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.Position;
import com.cylania.trade.model.PositionEntries;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.PositionType;
import com.cylania.trade.model.Security;
import com.cylania.trade.util.PositionUtil;
import com.cylania.trade.util.TwSymbolUtil;
import com.cylania.tw.util.TwCostUtil;
import com.cylania.util.ArrayProxyMap;
import com.cylania.util.RequestStateModelParser;

import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

import tasty.common.Quantity;

public enum TwPositionParser implements RequestStateModelParser<Position> {
	INSTANCE;

	@Override
	public void parse(final Position position, SourceHelper root) {
		final PositionEntries
				options = position.getOptions(),
				stocks = position.getStocks(),
				bonds = position.getBonds();

		// Every existing entry starts as a removal candidate, and each entry the response touches
		// is struck off. Whatever remains after the loop is stale. The set is sized to the
		// combined count of the three collections.
		Set<PositionEntry> entriesToRemove =
				new HashSet<>(options.size() + stocks.size() + bonds.size());

		entriesToRemove.addAll(options);
		entriesToRemove.addAll(stocks);
		entriesToRemove.addAll(bonds);

		for(SourceHelper entry : root.getChildren("items")) {
			PositionEntry positionEntry = parseEntry(position, entry);

			// A null result means the asset type has no collection or no entry could be created,
			// so nothing is struck off for that item.
			if(positionEntry != null) entriesToRemove.remove(positionEntry);
		}

		// Each stale entry is removed from the first collection that accepts it, checking stocks,
		// then options, then bonds.
		for(PositionEntry oldEntry : entriesToRemove) {
			if(stocks.accepts(oldEntry)) {
				stocks.remove(oldEntry);

			}
			else if(options.accepts(oldEntry)) {
				options.remove(oldEntry);

			}
			else if(bonds.accepts(oldEntry)) {
				bonds.remove(oldEntry);
			}
		}

		position.setLoaded();
	}

	public static PositionEntries findSource(Position position, Security security) {
		AssetType assetType = security.getAssetType();

		// Bond and fixed income are tested first, so a type that is also underlying-like still
		// goes to bonds. A type matching none of the three branches yields null.
		if(assetType.isBond() || assetType.isFixedIncome()) {
			return position.getBonds();

		}
		else if(assetType.isUnderlyingLike()) {
			return position.getStocks();

		}
		else if(assetType.isOptionLike()) {
			return position.getOptions();
		}

		return null;
	}

	public static PositionEntry parseEntry(Position position, SourceHelper root) {
		final Security security = parseSecurity(root);

		// The PositionEntries returned by findSource is used through its ArrayProxyMap view, keyed
		// by Security.
		ArrayProxyMap<Security, PositionEntry> modelBank = findSource(position, security);

		if(modelBank == null) return null;

		PositionEntry out = modelBank.findByKeyElseCreate(security);

		if(out == null) return null;

		// Property changes are batched until defer.close() in the finally block. That block runs
		// even if a field fails to parse partway through, so the batch is always closed.
		DeferredBlock defer = out.beginPropertyChanges();

		try {
			final PositionType positionType = PositionType.parse(
					root.get("quantity-direction"));

			out.setPositionType(positionType);

			String quantityStr = root.getString("quantity");

			// The sign is stripped, so the stored quantity is a magnitude and the side is carried
			// by the position type set above. For example, "-5" is stored as 5.
			if(quantityStr.startsWith("-")) {
				out.setQuantity(
						Quantity.parse(
								quantityStr.substring(1)
						)
				);

			}
			else {
				out.setQuantity(
						Quantity.parse(
								quantityStr
						)
				);
			}

			out.setClosePrice(root.getDouble("close-price"));
			out.setAveragePrice(root.getDouble("average-open-price"));
			out.setAverageYearlyMarketClosePrice(root.getDouble("average-yearly-market-close-price"));
			out.setAverageDailyMarketClosePrice(root.getDouble("average-daily-market-close-price"));
			out.setRealizedDayGain(
					TwCostUtil.parseCost(
							root,
							"realized-day-gain",
							"realized-day-gain-effect"
					)
			);
			out.setRealizedDayGainDate(root.getDate("realized-day-gain-date"));
			out.setRealizedToday(
					TwCostUtil.parseCost(
							root,
							"realized-today",
							"realized-today-effect"
					)
			);
			out.setRealizedTodayDate(root.getDate("realized-today-date"));
			out.setCreatedAt(root.getDateTime("created-at"));

			// A bond's current value is the close price, with the close cost effect, multiplied by
			// the quantity. A zero quantity gives Cost.ZERO. Asset types other than bond and fixed
			// income leave the current value untouched here.
			if(security.getAssetType().isBond()) {
				if(Quantity.isNonZero(out.getQuantity())) {
					final Cost current = Cost.create(
							out.getClosePrice(),
							out.getCloseCostEffect()
					);

					out.setCurrentValue(current.multiply(
							out.getQuantity()
					));

				}
				else {
					out.setCurrentValue(Cost.ZERO);
				}
			}
			else if(security.getAssetType().isFixedIncome()) {
				if(Quantity.isNonZero(out.getQuantity())) {
					// A zero close price is treated as missing, and the average open price is used
					// instead. For example, a close of 0 with an average of 98.5 passes 98.5 to
					// PositionUtil.calcCurrentValue.
					final double useValue =
							(out.getClosePrice() == 0) ?
									out.getAveragePrice() :
									out.getClosePrice();

					out.setCurrentValue(PositionUtil.calcCurrentValue(
							out,
							useValue
					));

				}
				else {
					out.setCurrentValue(Cost.ZERO);
				}
			}
		}
		finally {
			defer.close();
		}

		return out;
	}

	@NonNull
	public static Security parseSecurity(SourceHelper root) {
		Security out = TwSymbolUtil.toSecurity(
				root.get("symbol"),
				root.get("instrument-type")
		);

		// For option-like securities, the underlying-symbol field is compared with the underlying
		// derived from the option symbol. When they differ, the security is rebuilt as
		// AssetType.OPTION with every option detail copied and the response's underlying
		// substituted. In that case an option-like type other than OPTION becomes OPTION.
		if(out.getAssetType().isOptionLike()) {
			Security underlying = TwSymbolUtil.INSTANCE.parse(
					root.get("underlying-symbol")
			);

			if(!Objects.equals(underlying, out.getUnderlyingSecurity())) {
				out = Security.build(
								out.getSymbol(),
								AssetType.OPTION
						)
						.setRootSymbol(out.getRootSymbol())
						.setAmSettled(out.isAmSettled())
						.setUnderlyingSecurity(underlying)
						.setExpirationCode(out.getExpirationCode())
						.setOptionChainType(out.getOptionChainType())
						.setCallOrPut(out.getCallOrPut())
						.setStrikePrice(out.getStrikePrice())
						.setExpirationDateDetail(out.getExpirationDateDetail())
						.toSecurity();
			}
		}

		return out;
	}
}
