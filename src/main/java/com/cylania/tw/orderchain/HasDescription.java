/*
 * Gives order chain elements a description under a shared observable key, plus a helper that
 * returns a description only for futures and futures option securities.
 */
package com.cylania.tw.orderchain;

import com.cylania.boule.Bouleable;
import com.cylania.boule.Key;
import com.cylania.trade.model.AssetType;
import com.cylania.trade.model.Security;

/**
 * An order chain element with a description column; description is the key its change is
 * announced under.
 */
public interface HasDescription extends Bouleable {
	enum Property implements Key {
		description
	}

	String getDescription();

	/**
	 * The description of a futures or futures option entry is its security's description; other
	 * entries have none (null).
	 */
	static String getFuturesEntryDescription(Security security) {
		if (security == null) {
			return null;
		}
		final AssetType assetType = security.getAssetType();
		// A null asset type, like any type that is neither futures nor a futures option, falls
		// through to null.
		if (assetType != null && (assetType.isFutures() || assetType.isFuturesOption())) {
			return security.getDescription();
		}
		return null;
	}
}
