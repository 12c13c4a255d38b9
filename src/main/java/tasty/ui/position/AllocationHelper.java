/*
 * Builds an account's allocation view from its capital requirements. Each requirements group
 * becomes a security entry holding its share of total buying power, and entries are bucketed by
 * asset type. Each bucket is then sorted and given alpha values scaled to its own percent range.
 * createAllocationEntries drives the flow, calling buildSecurityEntry for each group and
 * calculateAlpha for each entry.
 */
package tasty.ui.position;

import com.cylania.text.TextBundle;
import com.cylania.trade.model.AssetType;
import com.cylania.trade.model.Cost;
import com.cylania.trade.util.TwSymbolUtil;
import com.cylania.tw.amargination.CapitalRequirements;
import com.cylania.tw.amargination.CapitalRequirementsGroup;
import com.cylania.tw.amargination.CapitalRequirementsPositionEntry;
import com.cylania.tw.model.TwAccount;

import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import tasty.common.Percent;
import tasty.common.util.ListUtil;
import tasty.common.util.NullableUtil;

class AllocationHelper { 
	
	private static final Comparator<AllocationSecurityEntry> ENTRY_COMPARATOR = Comparator.comparing(AllocationSecurityEntry::getPercent);
	
	/**
	 * A group with no underlying takes its description from the group and its asset type from its
	 * first position; otherwise it uses the translated underlying symbol and that symbol's mapped
	 * asset type.
	 */
	static AllocationSecurityEntry buildSecurityEntry(CapitalRequirementsGroup securityGroup, Cost totalBuyingPower) {		
		String description;
		AssetType assetType;
		if (securityGroup.getUnderlying() == null) {
			description = securityGroup.getDescription();
			assetType = calculateAssetTypeForNonUnderlying(securityGroup.getPositionEntries());
		} else {
			description = TwSymbolUtil.INSTANCE.translate(securityGroup.getUnderlying());
			assetType = mapAssetTypeToAllocationAssetType(securityGroup.getUnderlying().getAssetType());
		}
		
		Cost buyingPower = NullableUtil.orElse(securityGroup.getBuyingPower(), Cost.ZERO);
		// Null, zero or debit buying power yields null, which createAllocationEntries filters out.
		if (buyingPower.isZero() || buyingPower.isDebit()) {
			return null;
		}
		
		// The percent is buying power over total buying power; for example, 2500 of 10000 gives a
		// fraction of 0.25.
		return new AllocationSecurityEntry(assetType, Percent.fromFraction(buyingPower.getValue() / totalBuyingPower.getValue()), buyingPower, description, hasOptions(securityGroup));
	}
	
	// maps minPercent to 0.25 and maxPercent to 1; linear interpolation
	static double calculateAlpha(AllocationSecurityEntry entry, Percent minPercent, Percent maxPercent) {
		// Example: with min 0.10, max 0.50 and entry 0.30, this gives (0.20 / 0.40) * 0.75 + 0.25
		// = 0.625.
		double alpha = (entry.getPercent().getFraction() - minPercent.getFraction()) / 
				(maxPercent.getFraction() - minPercent.getFraction()) * 0.75 + 0.25;
		return alpha;
	}
	
	static AssetType calculateAssetTypeForNonUnderlying(List<CapitalRequirementsPositionEntry> entries) {
		if (entries == null || entries.isEmpty()) {
			return AssetType.UNKNOWN;
		}
		// Only the first position's security decides the type, and it is returned without passing
		// through mapAssetTypeToAllocationAssetType.
		return entries.get(0).getSecurity().getAssetType();
	}
	
	static Map<AssetType, AllocationAssetTypeEntry> createAllocationEntries(TwAccount account) {
		CapitalRequirements requirements = account.getCapitalRequirements();
		Cost totalBuyingPower = requirements.getTotalBuyingPower();
		Map<AssetType, AllocationAssetTypeEntry> map = new HashMap<>();
		
		requirements.getGroups()
			.stream()
			.map(securityGroup -> AllocationHelper.buildSecurityEntry(securityGroup, totalBuyingPower))
			.filter(Objects::nonNull)
			.forEach(securityEntry -> {
				// computeIfAbsent creates a bucket only when adding to it, so every bucket has at
				// least one entry and first and last below exist.
				AllocationAssetTypeEntry assetTypeEntry = map.computeIfAbsent(securityEntry.getAssetType(), AllocationAssetTypeEntry::new);
				assetTypeEntry.addSecurityEntry(securityEntry);
			});
		
		for (AllocationAssetTypeEntry assetTypeEntry : map.values()) {
			List<AllocationSecurityEntry> securityEntries = assetTypeEntry.getSecurityEntries();
			// sort entries in ascending order
			securityEntries.sort(ENTRY_COMPARATOR);
			
			Percent maxPercent = ListUtil.last(securityEntries).getPercent();
			Percent minPercent = ListUtil.first(securityEntries).getPercent();
			// When every entry in a bucket has the same percent, the lower bound drops to zero so
			// the range is not empty; with all entries at 0.2, each alpha is (0.2 / 0.2) * 0.75 +
			// 0.25 = 1.0.
			if (minPercent.equals(maxPercent)) {
				minPercent = Percent.ZERO;
			}
			
			for (AllocationSecurityEntry securityEntry : securityEntries) {
				securityEntry.setAlpha(calculateAlpha(securityEntry, minPercent, maxPercent));
			}
		}
		
		return map;
	}
	
	static boolean hasOptions(CapitalRequirementsGroup securityGroup) {
		// Requires a non-null first position entry before scanning for any option-like security.
		return ListUtil.first(securityGroup.getPositionEntries()) != null &&
						securityGroup.getPositionEntries().stream().anyMatch(p -> p.getSecurity().getAssetType().isOptionLike());
	}
	
	static AssetType mapAssetTypeToAllocationAssetType(AssetType assetType) {
		// Warrants fold into STOCK; any type not listed maps to UNKNOWN.
		switch (assetType) {
			case STOCK:
			case WARRANT:
				return AssetType.STOCK;
			case OPTION:
				return AssetType.OPTION;
			case FUTURES:
				return AssetType.FUTURES;
			case FUTURES_OPTION:
				return AssetType.FUTURES_OPTION;
			case CRYPTO:
				return AssetType.CRYPTO;
			case BOND:
				return AssetType.BOND;
			case FIXED_INCOME:
				return AssetType.FIXED_INCOME;
			case INDEX:
				return AssetType.INDEX;
			default:
				return AssetType.UNKNOWN;
		}
	}
	
	static String mapAssetTypeToDisplayName(AssetType assetType) {
		AssetType allocAssetType = mapAssetTypeToAllocationAssetType(assetType);
		if (allocAssetType == AssetType.UNKNOWN) {
			// Types that map to UNKNOWN display as "Other"; all others use the SECURITY text
			// bundle's name for the mapped type.
			return "Other";
		}
		return TextBundle.SECURITY.getNestedText(allocAssetType);
	}
}
