/*
 * Configures the paginated column manager for the curve analysis table. The checkbox, account
 * shape and security columns are fixed. A list of gain, cost, mark, implied volatility and
 * theoretical value columns is passed as the user-selected columns.
 */
package tasty.ui.orderentry.curve.analysis;

import dagger.Reusable;

import javax.inject.Inject;

import tasty.runloop.RunLoop;
import tasty.ui.boule.table.BouleColumnMetaFactory;
import tasty.ui.boule.table.BouleColumnTextBundleFactory;
import tasty.ui.boule.table.BoulePaginatedColumnsManager;

@Reusable
public class CurveAnalysisPaginatedColumnsManager extends BoulePaginatedColumnsManager<CurveAnalysisSecurityEntry, FixedCurveAnalysisEntryColumnType, CurveAnalysisEntryColumnType> {
    @Inject
    public CurveAnalysisPaginatedColumnsManager(RunLoop runLoop, BouleColumnMetaFactory columnMetaFactory, BouleColumnTextBundleFactory textBundleFactory) {
        super(runLoop, columnMetaFactory, textBundleFactory);
        setFixedColumnTypes(
                FixedCurveAnalysisEntryColumnType.CHECKBOX,
                FixedCurveAnalysisEntryColumnType.ACCOUNT_SHAPE,
                FixedCurveAnalysisEntryColumnType.SECURITY
        );
        setUserSelectedColumnTypes(
                CurveAnalysisEntryColumnType.GAIN,
                CurveAnalysisEntryColumnType.THEO_PROFIT_LOSS,
                CurveAnalysisEntryColumnType.COST,
                CurveAnalysisEntryColumnType.THEO_NET_LIQ,
                CurveAnalysisEntryColumnType.THEO_NET_LIQ_CHANGE,
                CurveAnalysisEntryColumnType.MARK,
                CurveAnalysisEntryColumnType.THEO_NET_LIQ_PER_QUANTITY,
                CurveAnalysisEntryColumnType.THEO_PROFIT_LOSS_PER_QUANTITY,
                CurveAnalysisEntryColumnType.COST,
                CurveAnalysisEntryColumnType.THEO_COST,
                CurveAnalysisEntryColumnType.IMPLIED_VOLATILITY
        );
    }
}
