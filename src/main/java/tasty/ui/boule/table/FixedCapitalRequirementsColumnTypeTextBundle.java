package tasty.ui.boule.table;

import tasty.ui.util.TitleLookup;
import tasty.ui.util.TitleType;

/**
 * Titles for each capital-requirements column. ELEVATED_EARNINGS and CHECKBOX get an empty title
 * because they show no header text.
 */
public class FixedCapitalRequirementsColumnTypeTextBundle extends BouleColumnTextBundle<FixedCapitalRequirementsColumnType> {

	public FixedCapitalRequirementsColumnTypeTextBundle() {
		super(FixedCapitalRequirementsColumnType.values(),
				FixedCapitalRequirementsColumnType.DESCRIPTION, TitleLookup.titles(TitleType.COMPACT, "Sym",
						TitleType.NORMAL, "Symbol",
						TitleType.DESCRIPTIVE, "Symbol"),
				FixedCapitalRequirementsColumnType.ELEVATED_EARNINGS, TitleLookup.titles(""),
				FixedCapitalRequirementsColumnType.CHECKBOX, TitleLookup.titles(""),
				FixedCapitalRequirementsColumnType.BUYING_POWER_EFFECT, TitleLookup.titles(TitleType.COMPACT, "Requirement",
						TitleType.NORMAL, "Requirement",
						TitleType.DESCRIPTIVE, "Requirement")
				);
	}

}
