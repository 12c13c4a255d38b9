/*
 * Groups allocation security entries under one asset type. Its display name is resolved once at
 * construction, and its total is computed on demand from the entries' values.
 */
package tasty.ui.position;

import com.cylania.trade.model.AssetType;

import java.util.ArrayList;
import java.util.List;

public class AllocationAssetTypeEntry {

	private final AssetType assetType;
	private final String description;
	private final List<AllocationSecurityEntry> securityEntries;
	
	public AllocationAssetTypeEntry(AssetType assetType) {
		this.assetType = assetType;
		this.description = AllocationHelper.mapAssetTypeToDisplayName(assetType);
		this.securityEntries = new ArrayList<>();
	}
	
	public void addSecurityEntry(AllocationSecurityEntry securityEntry) {
		securityEntries.add(securityEntry);
	}

	public AssetType getAssetType() {
		return assetType;
	}

	public String getDescription() {
		return description;
	}

	/**
	 * Returns the live list, which AllocationHelper sorts in place.
	 */
	public List<AllocationSecurityEntry> getSecurityEntries() {
		return securityEntries;
	}
	
	public double getTotalBuyingPower() {
		// Sums the raw Cost values of the entries; an empty list gives 0.
		return securityEntries.stream().mapToDouble(entry -> entry.getValue().getValue()).sum();
	}
}
