/*
 * Chooses which profit/loss function of CurveAnalysisManager a zone uses: THEO calls
 * calcTheoProfitLossAt and AT_EXP calls calcExpirationProfitLossAt, both at the given price. Each
 * constant also holds its display label.
 */
package tasty.ui.orderentry.curve.analysis;

import com.cylania.trade.model.Cost;

public enum CurveAnalysisZoneMode {
    THEO("P/L THEO") {
        @Override
        public Cost calcProfitLossAt(final CurveAnalysisManager manager, final double price) {
            return manager.calcTheoProfitLossAt(price);
        }
    },
    AT_EXP("P/L @ EXP") {
        @Override
        public Cost calcProfitLossAt(final CurveAnalysisManager manager, final double price) {
            return manager.calcExpirationProfitLossAt(price);
        }
    };



    private final String displayName;

    CurveAnalysisZoneMode(final String displayName) {
        this.displayName = displayName;
    }


    /**
     * Each constant supplies its own body, so adding a constant requires an override.
     */
    public abstract Cost calcProfitLossAt(final CurveAnalysisManager manager, final double price);

    public String getDisplayName() {
        return displayName;
    }
}
