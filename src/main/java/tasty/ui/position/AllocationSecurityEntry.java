/*
 * Holds one security's allocation: asset type, share of buying power, buying power, description
 * and option flag. An alpha is set by AllocationHelper after it sorts the entry's bucket.
 */
package tasty.ui.position;

import com.cylania.trade.model.AssetType;
import com.cylania.trade.model.Cost;

import tasty.common.Percent;

public class AllocationSecurityEntry {
	
	private final AssetType assetType;
	private final Cost value;
	private final Percent percent;
	private final String description;
	/**
	 * Stays 0.0 until setAlpha runs; assigned values run from 0.25 at the bucket minimum to 1.0 at
	 * its maximum.
	 */
	private double alpha;
	private final boolean hasOptions;
	
	public AllocationSecurityEntry(AssetType assetType, Percent percent, Cost value, String description, boolean hasOptions) {
		this.assetType = assetType;
		this.percent = percent;
		this.value = value;
		this.description = description;
		this.hasOptions = hasOptions;
	}

	public AssetType getAssetType() {
		return assetType;
	}
	
	public Cost getValue() {
		return value;
	}
	
	public double getAlpha() {
		return alpha;
	}
	
	public Percent getPercent() {
		return percent;
	}
	
	public String getDescription() {
		return description;
	}
	
	public boolean hasOptions() {
		return hasOptions;
	}

	/**
	 * Package-private, so only code in this package assigns alpha.
	 */
	void setAlpha(double alpha) {
		this.alpha = alpha;
	}
}
