/*
 * Supplies header titles for each fixed curve analysis column. The constructor passes all enum
 * constants together with a flat array of pairs, each constant followed by its title.
 */
package tasty.ui.orderentry.curve.analysis;

import static tasty.ui.orderentry.curve.analysis.FixedCurveAnalysisEntryColumnType.ACCOUNT_SHAPE;
import static tasty.ui.orderentry.curve.analysis.FixedCurveAnalysisEntryColumnType.CHECKBOX;
import static tasty.ui.orderentry.curve.analysis.FixedCurveAnalysisEntryColumnType.QUANTITY;
import static tasty.ui.orderentry.curve.analysis.FixedCurveAnalysisEntryColumnType.SECURITY;
import static tasty.ui.util.TitleLookup.EMPTY_STRING;
import static tasty.ui.util.TitleLookup.titles;

import tasty.ui.boule.table.BouleColumnTextBundle;

public class FixedCurveAnalysisEntryColumnTypeTextBundle extends BouleColumnTextBundle<FixedCurveAnalysisEntryColumnType> {
    public FixedCurveAnalysisEntryColumnTypeTextBundle() {
        // Entries must stay in constant-then-title pairs; CHECKBOX and ACCOUNT_SHAPE get
        // EMPTY_STRING as title, while QUANTITY and SECURITY pass three title variants to titles.
        super(FixedCurveAnalysisEntryColumnType.values(), new Object[] {
            CHECKBOX,           EMPTY_STRING,
            ACCOUNT_SHAPE,      EMPTY_STRING,
            QUANTITY,           titles("Qty", "Quantity", "Quantity"),
            SECURITY,           titles("Desc", "Description", "Description"),
        });
    }
}
