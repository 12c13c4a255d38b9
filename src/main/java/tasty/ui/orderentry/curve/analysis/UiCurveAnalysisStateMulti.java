/*
 * Combines the evaluation date and the days to expiration into one expiration detail string.
 * Because the formatter reads both values, the constant lists both the distributionHelper and
 * evaluateAtDate keys.
 */
package tasty.ui.orderentry.curve.analysis;

import com.cylania.boule.Key;
import com.cylania.math.util.DistributionHelper;
import com.cylania.text.SecurityFormatter;
import com.cylania.util.DateFormatter;

import java.util.Date;

import tasty.ui.boule.UiBouleMultiField;
import tasty.ui.boule.UiFormatter;
import tasty.ui.orderentry.curve.analysis.CurveAnalysisState.Property;

public enum UiCurveAnalysisStateMulti implements UiBouleMultiField<CurveAnalysisState> {

    EXP_DATE_DETAILS(x -> {
        DistributionHelper distributionHelper = x.getDistributionHelper();

        // Only the distribution helper is checked for null, and its absence shows "--" even if an
        // evaluation date is set.
        if (distributionHelper == null) {
            return "--";
        } else {
            Date evaluateAtDate = x.getEvaluateAtDate();

            // The result has the form "<abbreviated month day> (<days to expiration>)", with the
            // date taken from evaluateAtDate and the count from the helper.
            return DateFormatter.ABBREV_MONTH_DAY.format(evaluateAtDate) + " ("
                + SecurityFormatter.daysToExpiration(distributionHelper.getDaysToExpiration()) + ")";
        }
    }, Property.distributionHelper, Property.evaluateAtDate);

    private final Key[] keys;
    private final UiFormatter<CurveAnalysisState> formatter;

    UiCurveAnalysisStateMulti(UiFormatter<CurveAnalysisState> formatter, Key ... keys) {
        this.keys = keys;
        this.formatter = formatter;
    }

    @Override
    public UiFormatter<CurveAnalysisState> getFormatter() {
        return formatter;
    }

    @Override
    public Key[] getKeys() {
        return keys;
    }
}
