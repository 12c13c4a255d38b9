/*
 * The totals row of the curve analysis: a CurveAnalysisSecurityEntry with no account, no security
 * entry and a null quantity, whose cost, theo net liq and gain are set by
 * CurveAnalysisStatistics.updateTotals.
 */
package tasty.ui.orderentry.curve.analysis;

import com.cylania.boule.ReadOnlyProperty;
import com.cylania.boule.computed.ImmutableProperty;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.SecurityEntry;

public class CurveAnalysisTotalsEntry extends CurveAnalysisSecurityEntry {

    private final ReadOnlyProperty<Account> account = ImmutableProperty.alwaysNull();

    public CurveAnalysisTotalsEntry() {
        // Clears the quantity at construction, so the row starts with a null quantity.
        quantity.set(null);
    }

    @Override
    public ReadOnlyProperty<Account> accountProperty() {
        return account;
    }

    @Override
    public SecurityEntry getSecurityEntry() {
        // Has no SecurityEntry of its own; code that calls getSecurityEntry on this row receives
        // null.
        return null;
    }
}
