/*
 * Read-only view of profitability figures: a ProfitabilityResult, exposed both as a value and as
 * an observable property, plus five Percent pop values, each named by a Property key for change
 * events.
 */
package com.cylania.ui.orderEntry.manager;

import com.cylania.boule.Bouleable;
import com.cylania.boule.Key;
import com.cylania.boule.ReadOnlyProperty;
import com.cylania.profitability.ProfitabilityResult;

import tasty.common.Percent;

public interface OrderEntryProfitabilityState extends Bouleable {

	enum Property implements Key {
		profitabilityResult,
		pop,
		pop15,
		pop30,
		pop45,
		pop60,
	}

	Percent getPop();

	Percent getPop15();

	Percent getPop30();

	Percent getPop45();

	Percent getPop60();

	ProfitabilityResult getProfitabilityResult();

	ReadOnlyProperty<ProfitabilityResult> profitabilityResultProperty();
}
