/*
 * Holds the follow preferences: an integer array of hidden trader ids and a filter over
 * PublicOrderType. Both are stored as fields bound to this object under the Property keys.
 * followTrader and unfollowTrader rebuild the hidden list through a set, so duplicates collapse
 * and id order is not kept. They then set the trader's followed flag and write the new array back.
 */
package tasty.follow.model;

import com.cylania.boule.Key;
import com.cylania.preference.model.EnumField;
import com.cylania.preference.model.IntegerArrayField;
import com.cylania.preference.model.NamespacePreferences;
import com.cylania.preference.model.PreferenceUpdateState;
import com.cylania.util.BiMap;

import java.util.HashSet;
import java.util.Set;

public class FollowPreferences extends NamespacePreferences {

	public static enum Property implements Key {
		hiddenTraderIds, typeFilter,
	}

	private final IntegerArrayField hiddenTraderIds = new IntegerArrayField(this, Property.hiddenTraderIds);
	private final EnumField<PublicOrderType> typeFilter;

	public FollowPreferences(PreferenceUpdateState state, FollowPreferencesPlugin plugin) {
		super(state, plugin);

		// Each filter value maps to a stored string. ALL maps to null and is also the default.
		typeFilter = new EnumField<>(this, Property.typeFilter, PublicOrderType.ALL,
			BiMap.enums(PublicOrderType.class) //
				.map(PublicOrderType.ALL, null) //
				.map(PublicOrderType.CLOSING_ONLY, "closing") //
				.map(PublicOrderType.OPENING_ONLY, "opening") //
				.map(PublicOrderType.EARNINGS_ONLY, "earnings") //
				.done());
	}

	/**
	 * When we follow a trader, remove them from hidden lists.
	 * @param trader the {@link Trader} to unhide/follow.
	 */
	public void followTrader(Trader trader) {
		// A null trader, or one with no id, is ignored, and its followed flag is left unchanged.
		if (trader != null && trader.getId() != null) {
			Set<Integer> set = new HashSet<>();
			for (Integer id : hiddenTraderIds.getValue()) {
				set.add(id);
			}
			// Removing an id that is not hidden changes nothing. For example, hidden [3, 7] after
			// following 7 becomes [3].
			set.remove(trader.getIdInt());
			trader.setFollowed(true);
			// The flag is set on the trader before the new array is stored.
			FollowPreferences.this.setHiddenTraderIds(set.toArray(new Integer[set.size()]));
		}
	}

	public IntegerArrayField getHiddenTraderIds() {
		return hiddenTraderIds;
	}

	public PublicOrderType getTypeFilter() {
		return typeFilter.getValue();
	}

	public void setHiddenTraderIds(Integer... value) {
		hiddenTraderIds.setValue(value);
	}

	public void setTypeFilter(PublicOrderType value) {
		typeFilter.setValue(value);
	}

	/**
	 * When we don't follow a trader, add them to the hidden list.
	 * @param trader the {@link Trader} to hide/unfollow.
	 */
	public void unfollowTrader(Trader trader) {
		if (trader != null && trader.getId() != null) {
			Set<Integer> set = new HashSet<>();
			for (Integer id : hiddenTraderIds.getValue()) {
				set.add(id);
			}
			// Adding an id that is already hidden changes nothing. For example, [3] stays [3]
			// after unfollowing 3.
			set.add(trader.getIdInt());
			trader.setFollowed(false);
			FollowPreferences.this.setHiddenTraderIds(set.toArray(new Integer[set.size()]));
		}
	}
}
