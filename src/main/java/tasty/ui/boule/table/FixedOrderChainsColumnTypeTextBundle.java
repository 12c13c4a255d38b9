/*
 * Provides the header titles for FixedOrderChainsColumnType. It hands the superclass every enum
 * value, followed by pairs of a constant and its titles. Each title set has COMPACT, NORMAL and
 * DESCRIPTIVE entries. Only some columns shorten the COMPACT text, for example "Avg Trd Pr"
 * against "Avg Trade Price"; the rest repeat the same text three times. Adding a constant to the
 * enum means adding a matching pair here.
 */
package tasty.ui.boule.table;

import tasty.ui.util.TitleLookup;
import tasty.ui.util.TitleType;

public class FixedOrderChainsColumnTypeTextBundle extends BouleColumnTextBundle<FixedOrderChainsColumnType> {

	public FixedOrderChainsColumnTypeTextBundle() {
		// Pairs follow the enum's declaration order. TOTAL_COMMISSION's titles read "Commissions"
		// although its field is TOTAL_COMMISSIONS.
		super(FixedOrderChainsColumnType.values(),
				FixedOrderChainsColumnType.TOTAL_GAIN, TitleLookup.titles(TitleType.COMPACT, "Total P/L",
						TitleType.NORMAL, "Total P/L",
						TitleType.DESCRIPTIVE, "Total P/L"),
				FixedOrderChainsColumnType.TOTAL_COST_PER_UNIT, TitleLookup.titles(TitleType.COMPACT, "Avg Trd Pr",
						TitleType.NORMAL, "Avg Trade Price",
						TitleType.DESCRIPTIVE, "Average Trade Price"),
				FixedOrderChainsColumnType.CURRENT_VALUE_PER_UNIT, TitleLookup.titles(TitleType.COMPACT, "Mrk",
						TitleType.NORMAL, "Mark",
						TitleType.DESCRIPTIVE, "Mark"),
				FixedOrderChainsColumnType.TOTAL_COST, TitleLookup.titles(TitleType.COMPACT, "Cst Basis",
						TitleType.NORMAL, "Cost Basis",
						TitleType.DESCRIPTIVE, "Cost Basis"),
				FixedOrderChainsColumnType.CURRENT_VALUE, TitleLookup.titles(TitleType.COMPACT, "Net Liq",
						TitleType.NORMAL, "Net Liq",
						TitleType.DESCRIPTIVE, "Net Liq"),
				FixedOrderChainsColumnType.REALIZED_GAIN, TitleLookup.titles(TitleType.COMPACT, "Rlzd P/L",
						TitleType.NORMAL, "Realized P/L",
						TitleType.DESCRIPTIVE, "Realized P/L"),
				FixedOrderChainsColumnType.TOTAL_COMMISSION, TitleLookup.titles(TitleType.COMPACT, "Comms",
						TitleType.NORMAL, "Commissions",
						TitleType.DESCRIPTIVE, "Commissions"),
				FixedOrderChainsColumnType.TOTAL_FEES, TitleLookup.titles(TitleType.COMPACT, "Fees",
						TitleType.NORMAL, "Fees",
						TitleType.DESCRIPTIVE, "Fees"),
				FixedOrderChainsColumnType.DURATION, TitleLookup.titles(TitleType.COMPACT, "Dur",
						TitleType.NORMAL, "Duration",
						TitleType.DESCRIPTIVE, "Duration")
				);
	}

}
