/*
 * Formats curve-analysis state values into header text: the effective days to expiration and
 * titles for the greek mode and the zone mode. Each constant reads a single property through its
 * key.
 */
package tasty.ui.orderentry.curve.analysis;

import com.cylania.boule.Key;
import com.cylania.math.util.DistributionHelper;
import com.cylania.pricing.GreekEquationFactory;
import com.cylania.text.SecurityFormatter;

import tasty.ui.boule.UiBouleField;
import tasty.ui.boule.UiFormatter;
import tasty.ui.orderentry.curve.analysis.CurveAnalysisState.Property;

public enum UiCurveAnalysisState implements UiBouleField<CurveAnalysisState> {

    EFFECTIVE_DTE(Property.distributionHelper, x -> {
        DistributionHelper distributionHelper = x.getDistributionHelper();

        // When no distribution helper is present, the fallback text is the "--" placeholder;
        // otherwise SecurityFormatter formats the helper's days to expiration.
        return distributionHelper == null ? "--" :
            SecurityFormatter.daysToExpiration(distributionHelper.getDaysToExpiration());
    }),

    GREEK_MODE_TITLE(Property.theoGreekMode,
        x -> {
            GreekEquationFactory theoGreekMode = x.getTheoGreekMode();

            // The title is the mode's symbol followed by " THEO", so a symbol S gives "S THEO"; a
            // missing mode yields null rather than a placeholder.
            return theoGreekMode == null ? null :
                theoGreekMode.getSymbol() + " THEO";
        }),

    ZONE_MODE_TITLE(Property.zoneMode,
            x -> {
                CurveAnalysisZoneMode zoneMode = x.getZoneMode();

                // A missing zone mode also yields null, unlike the "--" fallback of EFFECTIVE_DTE.
                return zoneMode == null ? null :
                    zoneMode.getDisplayName();
            });

    private final Key key;
    private final UiFormatter<CurveAnalysisState> formatter;

    UiCurveAnalysisState(Key key, UiFormatter<CurveAnalysisState> formatter) {
        this.key = key;
        this.formatter = formatter;
    }

    @Override
    public UiFormatter<CurveAnalysisState> getFormatter() {
        return formatter;
    }

    @Override
    public Key getKey() {
        return key;
    }
}
