/*
 * Builds a position group for an account and attaches wrappers around the account's existing
 * position entries that match the group's listed symbols. Members are never created here: each one
 * is looked up in the account's position. The account's positions must therefore already be parsed
 * for the group to receive any entries.
 */
package com.cylania.tw.parser;

import com.cylania.mapping.SourceHelper;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.PositionEntryDelegated;
import com.cylania.trade.model.PositionGroup;
import com.cylania.trade.model.Security;
import com.cylania.trade.util.TwSymbolUtil;

public class TwPositionGroupParser {

	public static PositionGroup parseWithAccount(SourceHelper helper, Account account) {
		final String id = helper.get("id");
		Security underlyingSecurity = TwSymbolUtil.INSTANCE.parse(helper.get("underlying-symbol"));
		PositionGroup positionGroup = new PositionGroup(id, account, underlyingSecurity);

		positionGroup.setName(helper.get("name"));

		// A symbol with no entry in the account is left out of the group. An
		// IllegalArgumentException from the lookup skips only that one position, and the remaining
		// children are still processed.
		for(SourceHelper child : helper.getChildren("positions")) {
			final Security security = TwSymbolUtil.toSecurity(
					child.get("symbol"),
					child.get("instrument-type")
			);

			try {
				PositionEntry positionEntry =
						account.getPosition().findPositionEntry(security);

				if(positionEntry != null) {
					PositionEntryDelegated delegated =
							new PositionEntryDelegated(positionEntry, positionGroup, true);

					positionGroup.getEntries().add(delegated);
				}
			}
			catch(IllegalArgumentException e) {
				// skip this position
			}
		}

		return positionGroup;
	}
}
