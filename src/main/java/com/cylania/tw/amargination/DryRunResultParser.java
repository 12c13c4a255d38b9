/*
 * Maps a dry-run response, read through a SourceHelper, onto a DryRunResult with one hyphenated
 * key per field. The five Cost arguments share a type, so reordering them would still compile but
 * swap the values.
 */
package com.cylania.tw.amargination;

import com.cylania.mapping.SourceHelper;
import com.cylania.tw.util.TwCostUtil;

public enum DryRunResultParser {
	$;
	
	public static DryRunResult parse(SourceHelper jsonHelper) {
		return new DryRunResult(
				TwCostUtil.parseCost(jsonHelper, "change-in-margin-requirement"), 
				TwCostUtil.parseCost(jsonHelper, "change-in-buying-power"), 
				TwCostUtil.parseCost(jsonHelper, "current-buying-power"), 
				TwCostUtil.parseCost(jsonHelper, "new-buying-power"), 
				TwCostUtil.parseCost(jsonHelper, "isolated-order-margin-requirement"),
				jsonHelper.getBoolean("is-spread"));
	}
}
